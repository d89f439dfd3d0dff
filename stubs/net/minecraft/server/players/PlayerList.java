// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** The players on the server (the start adds them to m_11314_()), and the distances set. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private int viewDistance = 10;
    private int simulationDistance = 10;

    public PlayerList(MinecraftServer server) {
    }

    /** getPlayers: the live list */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer by UUID */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_142081_().equals(id)) return player;
        }
        return null;
    }

    /** broadcastAll: sends the packet on every player's connection */
    public void m_11268_(Packet<?> packet) {
        for (ServerPlayer player : players) {
            if (player.f_8906_ != null) player.f_8906_.m_141995_(packet);
        }
    }

    /** broadcastAll to the players in one dimension */
    public void m_11270_(Packet<?> packet, ResourceKey<Level> dimension) {
        for (ServerPlayer player : players) {
            if (player.f_8906_ != null && player.f_19853_.m_46472_() == dimension) player.f_8906_.m_141995_(packet);
        }
    }

    /** setViewDistance */
    public void m_11217_(int distance) {
        this.viewDistance = distance;
    }

    public int getViewDistance() {
        return viewDistance;
    }

    /** setSimulationDistance */
    public void m_184211_(int distance) {
        this.simulationDistance = distance;
    }

    public int getSimulationDistance() {
        return simulationDistance;
    }
}
