// Stand-in for Forge 1.18.2's event bus (the host, absent here): written from the mod's calls.
package net.minecraftforge.eventbus.api;

/** Listeners run in this order (declaration order). */
public enum EventPriority {
    NORMAL, LOWEST
}
