// Stand-in for Forge's SimpleChannel: one client in this program; every message is encoded, decoded and handled.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    /**
     * The id and direction are ignored, so messages are told apart by class alone; Forge sends the
     * id with each message.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    public Set<Class<?>> messageTypes() {
        return messages.keySet();
    }

    /** Handled on the server, sent by the player this client plays. */
    public <M> void sendToServer(M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        deliver(message, player == null ? null : player.server, player != null);
    }

    /** Handled on this client when it plays the target; any other player's client is another program. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        deliver(message, null, player != null && player.server == target.target());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender, boolean arrives) {
        MessageBuilder<M> builder = (MessageBuilder<M>) messages.get(message.getClass());
        if (builder == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        builder.encoder.accept(message, buf);
        M received = builder.decoder.apply(buf);
        if (arrives) {
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            // The handler runs at once on the calling thread; Forge's consumerMainThread queues it
            // for the main thread.
            builder.consumer.accept(received, () -> context);
        }
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
