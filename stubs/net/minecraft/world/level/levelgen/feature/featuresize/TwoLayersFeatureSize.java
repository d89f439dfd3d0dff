// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

public class TwoLayersFeatureSize extends FeatureSize {
    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }
}
