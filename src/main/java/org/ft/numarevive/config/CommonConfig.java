/*
 * Builds the common Forge config with three boolean switches under a "general" section: self
 * revive and reviving others default to true, damage in critical state to false. The static block
 * creates the values before COMMON_CONFIG is built; other code reads the switches through the
 * public fields.
 */
package org.ft.numarevive.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class CommonConfig {

    public static final ForgeConfigSpec COMMON_CONFIG;
    public static final ForgeConfigSpec.BooleanValue SELF_REVIVE;
    public static final ForgeConfigSpec.BooleanValue REVIVE;
    public static final ForgeConfigSpec.BooleanValue DAMAGE;

    static {
        ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

        COMMON_BUILDER.comment("General settings").push("general");

        SELF_REVIVE = COMMON_BUILDER
                .comment("Enable self reviving")
                .define("self_revive", true);

        REVIVE = COMMON_BUILDER
                .comment("Enable reviving other players reviving")
                .define("revive", true);

        DAMAGE = COMMON_BUILDER
                .comment("Enable damage while in critical state")
                .define("damage", false);

        // pop closes the "general" section before build, so all three keys stay nested under it.
        COMMON_BUILDER.pop();
        COMMON_CONFIG = COMMON_BUILDER.build();
    }

}
