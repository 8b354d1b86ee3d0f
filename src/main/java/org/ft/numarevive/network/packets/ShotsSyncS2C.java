/*
 * Carries the tries count to the client as one int. toBytes and the buffer constructor share one
 * int layout.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientShotsData;

public class ShotsSyncS2C {
    private final int value;

    public ShotsSyncS2C(int value) {
        this.value = value;
    }

    public ShotsSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork moves the write into ClientShotsData onto the main thread.
        context.enqueueWork(() -> {
            ClientShotsData.set(value);
        });
        return true;
    }

}
