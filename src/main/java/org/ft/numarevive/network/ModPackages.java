/*
 * Sets up the mod's single network channel and wraps sending over it. register builds the channel,
 * stores it in a static field, and binds each message class to an id, a decoder, an encoder and a
 * handler. sendToServer and sendToPlayer then route through that stored channel, so register has
 * to run before either send method, since until then the field is null.
 */
package org.ft.numarevive.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.ft.numarevive.network.packets.CooldownSyncS2C;
import org.ft.numarevive.network.packets.DeathStageSyncS2C;
import org.ft.numarevive.network.packets.ReviveC2S;
import org.ft.numarevive.network.packets.SelfReviveC2S;
import org.ft.numarevive.network.packets.SelfReviveSyncS2C;
import org.ft.numarevive.network.packets.ShotsSyncS2C;
import org.ft.numarevive.network.packets.TableSyncS2C;
import org.ft.numarevive.network.packets.TargetSyncS2C;
import org.ft.numarevive.network.packets.TimeSyncS2C;
import org.ft.numarevive.network.packets.TriggerModSyncS2C;
import org.ft.numarevive.network.packets.TriggerSyncS2C;

public class ModPackages {
    /**
     * Set once by register and read by both send methods; it stays null until register has run.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Next message id to hand out; it starts at 0 and only grows.
     */
    private static int packetId = 0;

    /**
     * Returns the current id and then increments it, so the eleven registrations below get ids 0
     * through 10 in the order they appear.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The channel is named numarevive:packages with protocol string 1.0, and both accept
        // checks return true for any remote version string.
        SimpleChannel channel = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("numarevive", "packages")).networkProtocolVersion(() -> "1.0").clientAcceptedVersions(s -> true).serverAcceptedVersions(s -> true).simpleChannel();

        INSTANCE = channel;

        // Ids come from call order, so client and server must register these in the same sequence,
        // and inserting or moving a line shifts every later id. Each message decodes with its
        // buffer constructor and encodes with toBytes, and consumerMainThread runs handle on the
        // main game thread.
        channel.messageBuilder(DeathStageSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(DeathStageSyncS2C::new).encoder(DeathStageSyncS2C::toBytes).consumerMainThread(DeathStageSyncS2C::handle).add();
        channel.messageBuilder(TriggerSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(TriggerSyncS2C::new).encoder(TriggerSyncS2C::toBytes).consumerMainThread(TriggerSyncS2C::handle).add();
        channel.messageBuilder(TriggerModSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(TriggerModSyncS2C::new).encoder(TriggerModSyncS2C::toBytes).consumerMainThread(TriggerModSyncS2C::handle).add();
        channel.messageBuilder(CooldownSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(CooldownSyncS2C::new).encoder(CooldownSyncS2C::toBytes).consumerMainThread(CooldownSyncS2C::handle).add();
        channel.messageBuilder(TargetSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(TargetSyncS2C::new).encoder(TargetSyncS2C::toBytes).consumerMainThread(TargetSyncS2C::handle).add();
        channel.messageBuilder(TimeSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(TimeSyncS2C::new).encoder(TimeSyncS2C::toBytes).consumerMainThread(TimeSyncS2C::handle).add();
        channel.messageBuilder(ShotsSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(ShotsSyncS2C::new).encoder(ShotsSyncS2C::toBytes).consumerMainThread(ShotsSyncS2C::handle).add();
        channel.messageBuilder(TableSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(TableSyncS2C::new).encoder(TableSyncS2C::toBytes).consumerMainThread(TableSyncS2C::handle).add();
        channel.messageBuilder(SelfReviveSyncS2C.class, id(), NetworkDirection.PLAY_TO_CLIENT).decoder(SelfReviveSyncS2C::new).encoder(SelfReviveSyncS2C::toBytes).consumerMainThread(SelfReviveSyncS2C::handle).add();
        // These last two are the only client-to-server messages; the nine above all go from server
        // to client.
        channel.messageBuilder(SelfReviveC2S.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(SelfReviveC2S::new).encoder(SelfReviveC2S::toBytes).consumerMainThread(SelfReviveC2S::handle).add();
        channel.messageBuilder(ReviveC2S.class, id(), NetworkDirection.PLAY_TO_SERVER).decoder(ReviveC2S::new).encoder(ReviveC2S::toBytes).consumerMainThread(ReviveC2S::handle).add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Delivers to one player through the PLAYER distributor target, with the player captured in a
     * supplier.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
