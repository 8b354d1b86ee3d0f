/*
 * Carries an int array from server to client and stores it in ClientTableData on the client's main
 * thread; the decoder reads with m_130100_ what toBytes writes with m_130089_, so the two must
 * stay paired.
 */
package org.ft.numarevive.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import org.ft.numarevive.client.caps.ClientTableData;

public class TableSyncS2C {
    private final int[] array;

    public TableSyncS2C(int[] value) {
        this.array = value;
    }

    public TableSyncS2C(FriendlyByteBuf buf) {
        this.array = buf.m_130100_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130089_(this.array);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ClientTableData.set(array);
        });
        return true;
    }

}
