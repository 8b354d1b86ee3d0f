/*
 * Checks that the second-wind effect holds off a downed player's downed state and ends it when the
 * effect expires. While the effect lasts, the player is expected to stand, be free to interact and
 * move faster, with client death stage still 1. Afterwards the stage is 0 on both sides and speed
 * is back at its base.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.effects.ModEffects;
import org.junit.jupiter.api.Test;

import standin.Host;

class SecondWindTest extends ModTest {
    @Test
    void secondWindSuspendsTheDownedStateAndEndsItWhenItRunsOut() {
        ServerPlayer player = downed();
        player.m_7292_(new MobEffectInstance(ModEffects.SECOND_WIND.get(), 20));
        Host.tick();
        assertEquals(600, part(player, CapabilityProvider.TIME).getValue());
        assertEquals(Pose.STANDING, player.m_20089_());
        // Forge's post returns whether the event was cancelled, so false means interacting is not
        // blocked.
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player)));
        assertEquals(0.12, player.m_21051_(Attributes.f_22279_).m_22135_());
        assertEquals(1, ClientDeathStageData.getValue());
        // With the tick above, these make 20, the effect's duration; the stub MobEffectInstance
        // counts down one per tick and reports the effect over at 0.
        for (int i = 0; i < 19; i++) {
            Host.tick();
        }
        assertFalse(player.m_21023_(ModEffects.SECOND_WIND.get()));
        assertEquals(0, part(player, CapabilityProvider.DEATH_STAGE).getValue());
        assertEquals(0, ClientDeathStageData.getValue());
        assertEquals(0.10, player.m_21051_(Attributes.f_22279_).m_22135_());
    }
}
