// Stand-in for Forge's NetworkRegistry: builds named channels and finds them by name.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    public static Optional<SimpleChannel> findTarget(ResourceLocation name) {
        return Optional.ofNullable(CHANNELS.get(name));
    }

    /** Client and server are one program here, with one protocol version, so the version checks are not asked. */
    public static class ChannelBuilder {
        private final ResourceLocation name;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            return this;
        }

        public SimpleChannel simpleChannel() {
            SimpleChannel channel = new SimpleChannel();
            CHANNELS.put(name, channel);
            return channel;
        }
    }
}
