/*
 * Serves as the mod's entry point: on construction it registers the mod effects on the mod event
 * bus, the COMMON config spec and the network packets.
 */
package org.ft.numarevive;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.ft.numarevive.config.CommonConfig;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.network.ModPackages;

@Mod("numarevive")
public class NumaRevive {

    public NumaRevive() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEffects.register(modEventBus);
        // The COMMON type is what gives the config file the name numarevive-common.toml that
        // ModTest writes.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CommonConfig.COMMON_CONFIG);
        ModPackages.register();
    }
}
