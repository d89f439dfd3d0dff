// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command and where; keeps the feedback the command sends. */
public class CommandSourceStack {
    private static final UUID NIL_UUID = new UUID(0L, 0L);
    private final Entity entity;
    private final Vec3 position;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final List<Component> successes = new ArrayList<>();
    private final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(Entity entity, Vec3 position, ServerLevel level, MinecraftServer server) {
        this.entity = entity;
        this.position = position;
        this.level = level;
        this.server = server;
    }

    /** getPosition */
    public Vec3 m_81371_() {
        return position;
    }

    /** sendSuccess: kept here and sent to the entity (a player keeps it as a chat message) */
    public void m_81354_(Component message, boolean allowLogging) {
        successes.add(message);
        if (entity != null) entity.m_6352_(message, NIL_UUID);
    }

    /** sendFailure: kept here and sent to the entity */
    public void m_81352_(Component message) {
        failures.add(message);
        if (entity != null) entity.m_6352_(message, NIL_UUID);
    }

    /** Stand-in: the success messages sent so far. */
    public List<Component> getSuccesses() {
        return successes;
    }

    /** Stand-in: the failure messages sent so far. */
    public List<Component> getFailures() {
        return failures;
    }
}
