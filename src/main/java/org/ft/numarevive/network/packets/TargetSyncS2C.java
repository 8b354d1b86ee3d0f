/*
 * Carries the hits count to the client as one int. The buffer constructor mirrors toBytes.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientTargetData;

public class TargetSyncS2C {
    private final int value;

    public TargetSyncS2C(int value) {
        this.value = value;
    }

    public TargetSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // ClientTargetData is updated on the main thread, not the network thread.
        context.enqueueWork(() -> {
            ClientTargetData.set(value);
        });
        return true;
    }

}
