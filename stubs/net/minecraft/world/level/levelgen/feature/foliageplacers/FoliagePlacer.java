// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

/** How a tree's leaves are laid out (not computed here): radius and offset. */
public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    protected FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }
}
