// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.pathfinder;

/** Kinds of block for path costs (mobs keep a malus per kind). */
public enum BlockPathTypes {
    DANGER_FIRE, DAMAGE_FIRE
}
