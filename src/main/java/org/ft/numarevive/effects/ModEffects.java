/*
 * Declares the mod's mob-effect registry under the "numarevive" namespace and its single
 * SECOND_WIND entry. Calling register with the mod event bus attaches the DeferredRegister; until
 * that happens, SECOND_WIND.get() cannot resolve.
 */
package org.ft.numarevive.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "numarevive");

    public static final RegistryObject<MobEffect> SECOND_WIND = MOB_EFFECTS
            .register("second_wind", () -> new SecondWind(MobEffectCategory.NEUTRAL, 16762880));


    public static void register(IEventBus eventBus){
        MOB_EFFECTS.register(eventBus);
    }
}
