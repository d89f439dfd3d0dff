// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.pathfinder;

/** A path search set up with its evaluator and size (path finding is not computed here). */
public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }
}
