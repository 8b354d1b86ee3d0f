/*
 * Carries the self-revive setting to the client as one boolean. writeBoolean and readBoolean must
 * stay paired.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientSelfReviveData;

public class SelfReviveSyncS2C {
    private final boolean value;

    public SelfReviveSyncS2C(boolean value) {
        this.value = value;
    }

    public SelfReviveSyncS2C(FriendlyByteBuf buf) {
        this.value = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.value);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // ClientSelfReviveData is set on the main thread; ConfigTest shows it arrives on login.
        context.enqueueWork(() -> {
            ClientSelfReviveData.set(value);
        });
        return true;
    }

}
