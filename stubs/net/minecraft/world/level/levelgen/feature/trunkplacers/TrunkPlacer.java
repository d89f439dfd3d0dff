// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

/** How a tree's trunk is laid out (not computed here): its heights. */
public abstract class TrunkPlacer {
    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    protected TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }
}
