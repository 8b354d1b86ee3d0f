// Stand-in for Forge's ModLoadingContext: registers a mod's configs, each read from its file at once.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    /** The id of the mod being loaded, set by the host. */
    public String activeModId;
    public final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModConfig config = new ModConfig(type, spec, activeModId);
        configs.add(config);
        config.load();
    }
}
