/*
 * Carries the downed player's death stage to the client as one int. The buffer constructor reads
 * exactly what toBytes writes.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientDeathStageData;

public class DeathStageSyncS2C {
    private final int value;

    public DeathStageSyncS2C(int value) {
        this.value = value;
    }

    public DeathStageSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The store into ClientDeathStageData runs later, on the main thread, through enqueueWork.
        context.enqueueWork(() -> {
            ClientDeathStageData.set(value);
        });
        return true;
    }

}
