// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.pathfinder;

/** What a path search may walk through (path finding is not computed here). */
public abstract class NodeEvaluator {
}
