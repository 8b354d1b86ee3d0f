// Stand-in for Forge's ForgeRegistries: the registry this mod fills.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;

public class ForgeRegistries {
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
}
