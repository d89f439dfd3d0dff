// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The server side of a player's connection. */
public class ServerGamePacketListenerImpl implements PacketListener {
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.f_9742_ = connection;
        player.f_8906_ = this;
    }

    /** send: the packet is kept on the connection */
    public void m_141995_(Packet<?> packet) {
        f_9742_.send(packet);
    }

    @Override
    public Connection m_6198_() {
        return f_9742_;
    }
}
