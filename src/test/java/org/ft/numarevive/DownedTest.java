/*
 * Covers the downed state on the server. A lethal fall in survival sets death stage 1 and a
 * 600-tick timer. The timer runs down to a death by the recorded first cause. Attacks, interaction
 * and further damage are blocked unless the config sets damage = true.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.client.caps.ClientTimeData;
import org.ft.numarevive.event.ModEvents;
import org.junit.jupiter.api.Test;

import standin.Host;

class DownedTest extends ModTest {
    @Test
    void lethalDamageDownsASurvivalPlayerButKillsACreativeOne() {
        ServerPlayer player = downed();
        assertFalse(player.m_21224_());
        assertEquals(1, part(player, CapabilityProvider.DEATH_STAGE).getValue());
        assertEquals(20, player.m_21223_());
        assertEquals(600, part(player, CapabilityProvider.TIME).getValue());
        // ModEvents.damageSource keeps the exact source object that did the downing.
        assertSame(FALL, ModEvents.damageSource.get(player));
        assertEquals(1, ClientDeathStageData.getValue());
        Host.tick();
        assertEquals(Pose.SWIMMING, player.m_20089_());

        ServerPlayer creative = Host.login(null);
        // In creative the same 30 is not intercepted: m_21224_ turns true and the stage stays 0.
        creative.m_143403_(GameType.CREATIVE);
        creative.m_6469_(FALL, 30);
        assertTrue(creative.m_21224_());
        assertEquals(0, part(creative, CapabilityProvider.DEATH_STAGE).getValue());
    }

    @Test
    void theTimerCountsDownAndAtZeroThePlayerDiesByTheFirstCause() {
        ServerPlayer player = downed();
        Host.tick();
        // One tick takes 600 to 599, and the new value is already in ClientTimeData.
        assertEquals(599, part(player, CapabilityProvider.TIME).getValue());
        assertEquals(599, ClientTimeData.getValue());
        // 599 more ticks bring the timer to 0 without m_21224_ turning true; only the next tick,
        // the 601st, ends the player.
        for (int i = 0; i < 599; i++) {
            Host.tick();
        }
        assertFalse(player.m_21224_());
        Host.tick();
        assertTrue(player.m_21224_());
        // assertSame: m_21225_ returns the stored FALL from the downing, not a new source.
        assertSame(FALL, player.m_21225_());
        assertEquals(0, part(player, CapabilityProvider.DEATH_STAGE).getValue());
    }

    @Test
    void aDownedPlayerCannotAttackOrInteractAndTakesDamageOnlyWhenConfigured() throws IOException {
        ServerPlayer player = Host.login(null);
        ServerPlayer other = Host.login(null);
        // Before the fall neither event is cancelled; after it, both posts return true.
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, other)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player)));
        player.m_6469_(FALL, 30);
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, other)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(player)));
        // By default a further hit of 5 is refused (m_6469_ returns false) and m_21223_ stays 20.
        assertFalse(player.m_6469_(FALL, 5));
        assertEquals(20, player.m_21223_());

        config("damage = true");
        // With damage = true the same 5 lands, giving 20 - 5 = 15, and a further 30 makes m_21224_
        // true.
        assertTrue(player.m_6469_(FALL, 5));
        assertEquals(15, player.m_21223_());
        player.m_6469_(FALL, 30);
        assertTrue(player.m_21224_());
    }
}
