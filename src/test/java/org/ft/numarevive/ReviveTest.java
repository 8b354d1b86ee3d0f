/*
 * Covers pairing a reviver with a downed target through the revive key. Pairing freezes the
 * target's timer, and the reviver's tries play for the target. A pairing ends on a second press,
 * on a win, on moving apart, on logout, or on either side going down or dying. paired checks
 * ModEvents.revivedPlayers, keyed by target, and ModEvents.revivingPlayers, keyed by reviver, in
 * both directions, so any leftover entry counts.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.client.caps.ClientTimeData;
import org.ft.numarevive.effects.ModEffects;
import org.ft.numarevive.event.ModEvents;
import org.ft.numarevive.util.KeyBinding;
import org.junit.jupiter.api.Test;

import standin.Host;

class ReviveTest extends ModTest {
    private static boolean paired(ServerPlayer reviver, ServerPlayer target) {
        return ModEvents.revivedPlayers.containsKey(target) || ModEvents.revivingPlayers.containsKey(reviver)
                || ModEvents.revivedPlayers.containsValue(reviver) || ModEvents.revivingPlayers.containsValue(target);
    }

    private static void pressRevive() {
        KeyBinding.REVIVE_KEY.click();
        Host.clientTick();
    }

    @Test
    void theReviveKeyPairsFreezesTheTimerShowsTheReviverTheBarAndCancels() {
        ServerPlayer[] pair = pair();
        // Two server ticks leave TIME at 600. The client, playing the reviver, reads death stage
        // -1 and time 600 and still draws a HUD.
        Host.tick();
        Host.tick();
        assertEquals(600, part(pair[1], CapabilityProvider.TIME).getValue());
        assertEquals(-1, ClientDeathStageData.getValue());
        assertEquals(600, ClientTimeData.getValue());
        assertFalse(Host.drawHud(320, 240).isEmpty());
        // A second press by the reviver cancels the pairing, and the next tick counts the timer
        // down again to 599.
        pressRevive();
        assertFalse(paired(pair[0], pair[1]));
        Host.tick();
        assertEquals(599, part(pair[1], CapabilityProvider.TIME).getValue());
    }

    @Test
    void theReviversTriesPlayForTheTargetWithTheEasierRoll() {
        ServerPlayer[] pair = pair();
        // Helped, the roll is 1 to 9, so 9 hits always win.
        for (int i = 0; i < 9; i++) {
            tryAt(pair[1], 90);
        }
        // The tenth try is a miss at 0, closing the round of ten; the nine hits alone decide the
        // win.
        tryAt(pair[1], 0);
        assertTrue(pair[1].m_21023_(ModEffects.SECOND_WIND.get()));
        assertEquals(600, part(pair[1], CapabilityProvider.TIME).getValue());
        // The reviver's own SHOTS stays 0 because the tries belong to the target; the win also
        // ends the pairing.
        assertEquals(0, part(pair[0], CapabilityProvider.SHOTS).getValue());
        assertFalse(paired(pair[0], pair[1]));
    }

    @Test
    void noPairingBeyondReachAndMovingApartEndsIt() {
        ServerPlayer[] pair = pair();
        // At 1.6 blocks east, a single tick is enough to drop the pairing made at 1.0.
        pair[0].m_6034_(1.6, 0, 0);
        Host.tick();
        assertFalse(paired(pair[0], pair[1]));
        // A fresh press from 2.5 blocks pairs nothing.
        lookAt(pair[0], 2.5);
        pressRevive();
        assertFalse(paired(pair[0], pair[1]));
    }

    @Test
    void aPressOnAStandingPlayerOrOnAnotherReviversTargetChangesNoPairing() {
        ServerPlayer reviver = Host.login(null);
        ServerPlayer standing = Host.login(null);
        lookAt(reviver, 1.0);
        // Facing a player who is not downed pairs nothing.
        pressRevive();
        assertFalse(paired(reviver, standing));
        logoutAll();

        ServerPlayer[] first = pair();
        // The first pair goes to z 10 and the second reviver to z -10, so after lookAt first[0]
        // faces only the second target.
        first[0].m_6034_(0, 0, 10);
        first[1].m_6034_(0, 0, 10);
        ServerPlayer[] second = pair();
        second[0].m_6034_(0, 0, -10);
        Host.play(first[0]);
        lookAt(first[0], 1.0);
        // first[0] presses while facing the second reviver's target, and all four map entries stay
        // as they were. The press neither takes that target nor drops first[0]'s own pairing.
        pressRevive();
        assertSame(first[0], ModEvents.revivedPlayers.get(first[1]));
        assertSame(first[1], ModEvents.revivingPlayers.get(first[0]));
        assertSame(second[0], ModEvents.revivedPlayers.get(second[1]));
        assertSame(second[1], ModEvents.revivingPlayers.get(second[0]));
    }

    @Test
    void reviveOffInTheConfigStopsPairing() throws IOException {
        // revive = false keeps the key from pairing even at 1.0 blocks.
        config("revive = false");
        ServerPlayer reviver = Host.login(null);
        ServerPlayer target = downed();
        lookAt(reviver, 1.0);
        pressRevive();
        assertFalse(paired(reviver, target));
    }

    @Test
    void loggingOutOrDyingOnEitherSideLeavesNoPairing() {
        // Four ways out: the reviver logs out, the target logs out, the reviver takes a 30 fall,
        // or the target takes another 30 fall with its TIME already at 0.
        List<Consumer<ServerPlayer[]>> leaving = List.of(
                pair -> Host.logout(pair[0]),
                pair -> Host.logout(pair[1]),
                pair -> pair[0].m_6469_(FALL, 30),
                pair -> {
                    part(pair[1], CapabilityProvider.TIME).setValue(0);
                    pair[1].m_6469_(FALL, 30);
                });
        for (Consumer<ServerPlayer[]> leave : leaving) {
            ServerPlayer[] pair = pair();
            leave.accept(pair);
            assertFalse(paired(pair[0], pair[1]));
            // Logs everyone out so that each case starts from a fresh pair().
            logoutAll();
        }
    }
}
