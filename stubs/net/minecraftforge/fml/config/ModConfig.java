// Stand-in for Forge's ModConfig: a spec and its file, config/<modid>-<type>.toml under the game folder.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final ForgeConfigSpec spec;
    private final Path file;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.file = Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    /** Reads the file into the spec; without a file the spec answers its defaults. */
    public void load() {
        if (!Files.exists(file)) {
            spec.setConfig(null);
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            spec.setConfig(new TomlParser().parse(reader));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
