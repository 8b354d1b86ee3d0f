/*
 * Carries the server's cooldown to the client as one int. toBytes and the buffer constructor must
 * keep the same single-int format.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientCooldownData;

public class CooldownSyncS2C {
    private final int value;

    public CooldownSyncS2C(int value) {
        this.value = value;
    }

    public CooldownSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork defers the store into ClientCooldownData to the main thread.
        context.enqueueWork(() -> {
            ClientCooldownData.set(value);
        });
        return true;
    }

}
