// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** The integrated server: its levels by dimension, its players, advancements and commands. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();

    public MinecraftServer() {
    }

    /** Stand-in: the start adds each level it builds under its dimension key. */
    public void addLevel(ResourceKey<Level> dimension, ServerLevel level) {
        levels.put(dimension, level);
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** Runs the task now: server and client share one thread here. */
    public void execute(Runnable task) {
        task.run();
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /** getCommands */
    public Commands m_129892_() {
        return commands;
    }
}
