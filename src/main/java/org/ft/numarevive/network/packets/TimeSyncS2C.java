/*
 * Carries the downed timer to the client as one int, read back in the order toBytes wrote it.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientTimeData;

public class TimeSyncS2C {
    private final int value;

    public TimeSyncS2C(int value) {
        this.value = value;
    }

    public TimeSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The enqueued work stores the value in ClientTimeData on the main thread.
        context.enqueueWork(() -> {
            ClientTimeData.set(value);
        });
        return true;
    }

}
