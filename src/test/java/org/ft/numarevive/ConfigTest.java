/*
 * Checks that self_revive = false reaches the client cache on login, and that with it off only a
 * paired reviver's tries add to the downed player's SHOTS.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.server.level.ServerPlayer;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientSelfReviveData;
import org.junit.jupiter.api.Test;

import standin.Host;

class ConfigTest extends ModTest {
    @Test
    void selfReviveOffReachesTheClientOnLoginAndOnlyAReviversTriesCount() throws IOException {
        Host.login(null);
        assertTrue(ClientSelfReviveData.getValue());
        logoutAll();
        config("self_revive = false");
        ServerPlayer[] pair = pair();
        assertFalse(ClientSelfReviveData.getValue());
        tryAt(pair[1], 90);
        assertEquals(1, part(pair[1], CapabilityProvider.SHOTS).getValue());
        // With the client playing the target herself, her own try is ignored and SHOTS stays 1. It
        // stays 1 after the reviver logs out too.
        Host.play(pair[1]);
        tryAt(pair[1], 90);
        assertEquals(1, part(pair[1], CapabilityProvider.SHOTS).getValue());
        Host.logout(pair[0]);
        tryAt(pair[1], 90);
        assertEquals(1, part(pair[1], CapabilityProvider.SHOTS).getValue());
    }
}
