/*
 * Exercises the revive mini-game on one downed player: the slider sweep, the hit zone, the
 * cooldown window and the end of a round of ten tries. Tries go through ModTest.tryAt, which sets
 * the slider and a zero cooldown before clicking. Each try's outcome therefore depends only on the
 * slider value passed in.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.server.level.ServerPlayer;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientTableData;
import org.ft.numarevive.client.caps.ClientTriggerData;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.util.KeyBinding;
import org.junit.jupiter.api.Test;

import standin.Host;

class MiniGameTest extends ModTest {
    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            Host.tick();
        }
    }

    private static int trigger(ServerPlayer player) {
        return part(player, CapabilityProvider.TRIGGER).getValue();
    }

    @Test
    void theSliderSweepsBetweenItsEndsFasterWithEachHit() {
        ServerPlayer player = downed();
        // 44 ticks take the slider to 176; the next tick holds it there and flips TRIGGER_MOD to
        // -1.
        ticks(44);
        assertEquals(176, trigger(player));
        ticks(1);
        assertEquals(176, trigger(player));
        assertEquals(-1, part(player, CapabilityProvider.TRIGGER_MOD).getValue());
        // 44 ticks back down reach 4 and flip TRIGGER_MOD to 1.
        ticks(44);
        assertEquals(4, trigger(player));
        assertEquals(1, part(player, CapabilityProvider.TRIGGER_MOD).getValue());
        // With TARGET at 2, one tick moves the slider from 4 to 16, a step of 12, so the sweep
        // quickens with hits; the client copy follows.
        part(player, CapabilityProvider.TARGET).setValue(2);
        ticks(1);
        assertEquals(16, trigger(player));
        assertEquals(16, ClientTriggerData.getValue());
    }

    @Test
    void aTryIn68To114IsAHitAndOutsideAMiss() {
        ServerPlayer player = downed();
        part(player, CapabilityProvider.TIME).setValue(300);
        // Worked numbers: a hit at 68 sets cooldown 10, TARGET 1 and time 300 + 5 = 305. A miss at
        // 115 sets cooldown -10, leaves TARGET at 1 and takes time to 305 - 30 = 275.
        tryAt(player, 68);
        assertEquals(10, part(player, CapabilityProvider.COOLDOWN).getValue());
        assertEquals(1, part(player, CapabilityProvider.TARGET).getValue());
        assertEquals(305, part(player, CapabilityProvider.TIME).getValue());
        tryAt(player, 115);
        assertEquals(-10, part(player, CapabilityProvider.COOLDOWN).getValue());
        assertEquals(1, part(player, CapabilityProvider.TARGET).getValue());
        assertEquals(275, part(player, CapabilityProvider.TIME).getValue());
        tryAt(player, 114);
        tryAt(player, 67);
        assertEquals(4, part(player, CapabilityProvider.SHOTS).getValue());
        assertEquals(2, part(player, CapabilityProvider.TARGET).getValue());
        // TABLE records each try in order: 1 for a hit, -1 for a miss, and 0 for a slot not yet
        // used.
        int[] marks = {1, -1, 1, -1, 0, 0, 0, 0, 0, 0};
        assertArrayEquals(marks, part(player, CapabilityProvider.TABLE).getArray());
        assertArrayEquals(marks, ClientTableData.getValue());
    }

    @Test
    void triesWhileTheCooldownIsOutsideMinus5To5AreIgnored() {
        ServerPlayer player = downed();
        part(player, CapabilityProvider.TRIGGER).setValue(90);
        // 6 and -6 are refused while 5 and -5 are accepted, so the window includes both ends: 2
        // tries.
        for (int cooldown : new int[]{6, -6, 5, -5}) {
            part(player, CapabilityProvider.COOLDOWN).setValue(cooldown);
            KeyBinding.MINI_GAME_KEY.click();
            Host.clientTick();
        }
        assertEquals(2, part(player, CapabilityProvider.SHOTS).getValue());
    }

    @Test
    void tenHitsWinSecondWindAgainstTheRollAndEachRoundResets() {
        ServerPlayer player = downed();
        part(player, CapabilityProvider.TIME).setValue(100);
        // Alone, 10 hits beat the roll of 1 to 14 ten times in fourteen.
        for (int round = 0; round < 40 && !player.m_21023_(ModEffects.SECOND_WIND.get()); round++) {
            for (int i = 0; i < 10; i++) {
                tryAt(player, 90);
            }
            // Whether won or lost, a round of ten leaves SHOTS, TARGET and TABLE at zero.
            assertEquals(0, part(player, CapabilityProvider.SHOTS).getValue());
            assertEquals(0, part(player, CapabilityProvider.TARGET).getValue());
            assertArrayEquals(new int[10], part(player, CapabilityProvider.TABLE).getArray());
        }
        // The win grants SECOND_WIND for 6000 ticks and sets the timer back to 600.
        assertEquals(6000, player.m_21124_(ModEffects.SECOND_WIND.get()).m_19557_());
        assertEquals(600, part(player, CapabilityProvider.TIME).getValue());
    }

    @Test
    void aRoundWithoutHitsNeverWins() {
        ServerPlayer player = downed();
        // Ten misses cost 30 each, so 600 - 300 = 300; no effect is granted and TABLE is cleared.
        for (int i = 0; i < 10; i++) {
            tryAt(player, 0);
        }
        assertFalse(player.m_21023_(ModEffects.SECOND_WIND.get()));
        assertEquals(300, part(player, CapabilityProvider.TIME).getValue());
        assertArrayEquals(new int[10], part(player, CapabilityProvider.TABLE).getArray());
    }
}
