// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.pathfinder;

/** A found path (path finding is not computed here, so none is ever made by the stand-in). */
public class Path {
}
