// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A player on the server side: its connection keeps what is sent to it; messages are kept by Player.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements;

    /** A player named name in the given server level, with a fresh connection. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(server, new Connection(), this);
        this.advancements = new PlayerAdvancements(this);
    }

    @Override
    public ServerLevel m_183503_() { return (ServerLevel) this.f_19853_; }

    public PlayerAdvancements m_8960_() { return advancements; }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.f_19853_ = level;
        this.m_7678_(x, y, z, yRot, xRot);
    }
}
