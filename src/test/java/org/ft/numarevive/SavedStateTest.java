/*
 * Checks that the mod's eight per-player values survive a save and a new login. A player joins
 * with no saved tag, and each capability reached through part is set. Then m_20240_ writes the
 * attached providers into one CompoundTag. After logoutAll, a second player joins from that tag,
 * and both its server values and the eight client-side caches are expected to hold what was set.
 */
package org.ft.numarevive;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

import org.ft.numarevive.capabilities.CapabilityProvider;
import org.ft.numarevive.client.caps.ClientCooldownData;
import org.ft.numarevive.client.caps.ClientDeathStageData;
import org.ft.numarevive.client.caps.ClientShotsData;
import org.ft.numarevive.client.caps.ClientTableData;
import org.ft.numarevive.client.caps.ClientTargetData;
import org.ft.numarevive.client.caps.ClientTimeData;
import org.ft.numarevive.client.caps.ClientTriggerData;
import org.ft.numarevive.client.caps.ClientTriggerModData;
import org.junit.jupiter.api.Test;

import standin.Host;

class SavedStateTest extends ModTest {
    @Test
    void theEightValuesAreSavedLoadedAndSentOnJoin() {
        ServerPlayer saved = Host.login(null);
        int[] table = {1, -1, 1, 0, 0, 0, 0, 0, 0, 0};
        part(saved, CapabilityProvider.DEATH_STAGE).setValue(1);
        part(saved, CapabilityProvider.TRIGGER).setValue(77);
        // The negative trigger modifier and cooldown check that signs survive both saving and
        // sending.
        part(saved, CapabilityProvider.TRIGGER_MOD).setValue(-2);
        part(saved, CapabilityProvider.COOLDOWN).setValue(-7);
        part(saved, CapabilityProvider.TARGET).setValue(2);
        part(saved, CapabilityProvider.SHOTS).setValue(3);
        part(saved, CapabilityProvider.TIME).setValue(432);
        // A copy is handed over so the expected array stays as written, whatever the capability
        // does with its argument.
        part(saved, CapabilityProvider.TABLE).setArray(table.clone());
        CompoundTag tag = saved.m_20240_(new CompoundTag());
        logoutAll();

        ServerPlayer loaded = Host.login(tag);
        assertEquals(432, part(loaded, CapabilityProvider.TIME).getValue());
        // This compares contents, not identity: the stub CompoundTag hands back a fresh copy of a
        // saved array.
        assertArrayEquals(table, part(loaded, CapabilityProvider.TABLE).getArray());
        assertEquals(1, ClientDeathStageData.getValue());
        assertEquals(77, ClientTriggerData.getValue());
        assertEquals(-2, ClientTriggerModData.getValue());
        assertEquals(-7, ClientCooldownData.getValue());
        assertEquals(2, ClientTargetData.getValue());
        assertEquals(3, ClientShotsData.getValue());
        assertEquals(432, ClientTimeData.getValue());
        assertArrayEquals(table, ClientTableData.getValue());
    }
}
