/*
 * Checks what loading the mod registers: the second_wind effect, identical to
 * ModEffects.SECOND_WIND; the numarevive:packages channel; the four key mappings, in order, in the
 * client options; and the three HUD overlays in registration order.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.ft.numarevive.client.hud.HudOverlay;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.effects.SecondWind;
import org.ft.numarevive.util.KeyBinding;
import org.junit.jupiter.api.Test;

import standin.Host;

class LoadTest extends ModTest {
    @Test
    void theHostLoadsTheEffectChannelKeysAndOverlays() {
        assertInstanceOf(SecondWind.class, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("numarevive", "second_wind")));
        assertSame(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("numarevive", "second_wind")), ModEffects.SECOND_WIND.get());
        // Adding or removing a packet type on the channel changes this count of 11.
        assertEquals(11, NetworkRegistry.findTarget(new ResourceLocation("numarevive", "packages")).orElseThrow().messageTypes().size());
        assertEquals(List.of(KeyBinding.MINI_GAME_KEY, KeyBinding.REVIVE_KEY, KeyBinding.CARRY_KEY, KeyBinding.FINISH_KEY),
                Minecraft.m_91087_().f_91066_.f_92059_);
        // List.copyOf of OVERLAYS.values compares order as well as content.
        assertEquals(List.of(HudOverlay.HUD_REVIVE, HudOverlay.HUD_TIMER, HudOverlay.HUD_VIGNETTE), List.copyOf(Host.OVERLAYS.values()));
    }
}
