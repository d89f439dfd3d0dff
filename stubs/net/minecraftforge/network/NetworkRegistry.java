// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    /** One JVM hosts both sides, so the version checks always pass; they are not called. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // A name that is already taken gives a second channel here, unlike Forge, which throws
        // IllegalArgumentException when a channel name is registered twice.
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.add(channel);
        return channel;
    }

    /** Every channel made, in order (SimpleChannel.messageTypes lists them for the start). */
    public static List<SimpleChannel> channels() {
        return Collections.unmodifiableList(CHANNELS);
    }

    public static class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> clientAccepted;
        private Predicate<String> serverAccepted;

        private ChannelBuilder(ResourceLocation name) {
            this.name = name;
        }

        public static ChannelBuilder named(ResourceLocation name) {
            return new ChannelBuilder(name);
        }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepted) {
            this.clientAccepted = accepted;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepted) {
            this.serverAccepted = accepted;
            return this;
        }

        public SimpleChannel simpleChannel() {
            return newSimpleChannel(name, version, clientAccepted, serverAccepted);
        }
    }
}
