// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A channel: keeps each registered message (id, encoder, decoder, handler, direction). A send really
 * encodes into a FriendlyByteBuf, decodes it and calls the handler. Sends to clients are kept per player;
 * the one client of this JVM (the LocalPlayer with the same UUID) also gets them handled.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final Map<ServerPlayer, List<Object>> sentToClients = new HashMap<>();

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        for (Message<?> m : messages.values()) {
            if (m.id() == index) throw new IllegalArgumentException("Duplicate message id " + index + " on channel " + name);
        }
        messages.put(messageType, new Message<>(index, messageType, encoder, decoder, messageConsumer, networkDirection));
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /** From the client: handled on the server with the client's ServerPlayer as sender. */
    public <M> void sendToServer(M message) {
        // If there is no current server, no LocalPlayer, or no server player with its UUID, the
        // handler still runs here with a null sender; in Forge a message the server receives
        // always comes in on a player's connection, which gives the sender.
        ServerPlayer sender = null;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        UUID local = localPlayerId();
        if (server != null && local != null) {
            for (ServerPlayer p : server.m_6846_().m_11314_()) {
                if (local.equals(p.m_142081_())) sender = p;
            }
        }
        // The handler runs synchronously, before sendToServer returns, on the caller's thread; in
        // Forge the message goes over the connection and is handled later on the receiving side's
        // network thread.
        handle(message, roundTrip(message), NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** To the player whose connection this is. */
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p.f_8906_ != null && p.f_8906_.f_9742_ == connection) toClient(p, message);
        }
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer p : target.players()) toClient(p, message);
    }

    private void toClient(ServerPlayer player, Object message) {
        Object decoded = roundTrip(message);
        Message<?> m = messages.get(message.getClass());
        if (m.direction().isPresent() && m.direction().get() != NetworkDirection.PLAY_TO_CLIENT) return;
        sentToClients.computeIfAbsent(player, p -> new ArrayList<>()).add(decoded);
        UUID local = localPlayerId();
        if (local == null || !local.equals(player.m_142081_())) return;
        try {
            // The client handler also runs before send or sendTo returns, not later on the
            // client's network thread as in Forge.
            handle(message, decoded, NetworkDirection.PLAY_TO_CLIENT, null);
        } catch (RuntimeException e) {
            // The client handles it on its own thread in the game: a failure there does not stop the server.
            System.err.println("[client] " + name + ": handling " + message.getClass().getSimpleName() + " failed: " + e);
            e.printStackTrace();
        }
    }

    private static UUID localPlayerId() {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc == null ? null : mc.f_91074_;
        return player == null ? null : player.m_142081_();
    }

    @SuppressWarnings("unchecked")
    private <M> Object roundTrip(M message) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder().accept(message, buf);
        return m.decoder().apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(Object original, Object decoded, NetworkDirection direction, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(original.getClass());
        if (m.direction().isPresent() && m.direction().get() != direction) return;
        NetworkEvent.Context ctx = new NetworkEvent.Context(direction, sender);
        m.consumer().accept((M) decoded, () -> ctx);
    }

    /** The host's part (the start prints it): channel name -> its message classes, every channel in creation order. */
    public static Map<String, List<String>> messageTypes() {
        Map<String, List<String>> types = new LinkedHashMap<>();
        for (SimpleChannel c : NetworkRegistry.channels()) {
            String key = c.name.toString();
            for (int n = 2; types.containsKey(key); n++) key = c.name + "#" + n;
            List<String> names = new ArrayList<>();
            for (Class<?> type : c.messages.keySet()) names.add(type.getSimpleName());
            types.put(key, names);
        }
        return types;
    }

    /** The host's part (tests): the messages (as the client decoded them) sent to this player, oldest first. */
    public List<Object> messagesSentTo(ServerPlayer player) {
        return sentToClients.computeIfAbsent(player, p -> new ArrayList<>());
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.registerMessage(id, type, encoder, decoder, consumer, Optional.ofNullable(direction));
        }
    }
}
