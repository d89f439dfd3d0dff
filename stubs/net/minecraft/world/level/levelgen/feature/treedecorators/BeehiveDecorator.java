// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

public class BeehiveDecorator extends TreeDecorator {
    private final float probability;

    public BeehiveDecorator(float probability) {
        this.probability = probability;
    }
}
