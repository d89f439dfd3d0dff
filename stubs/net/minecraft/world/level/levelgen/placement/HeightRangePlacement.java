// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {
    private final String shape;
    private final VerticalAnchor min;
    private final VerticalAnchor max;

    /**
     * The stub keeps the shape only as a name, whereas Minecraft builds a height provider from the
     * two anchors.
     */
    private HeightRangePlacement(String shape, VerticalAnchor min, VerticalAnchor max) {
        this.shape = shape;
        this.min = min;
        this.max = max;
    }

    /** uniform */
    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement("uniform", min, max);
    }

    /** triangle */
    public static HeightRangePlacement m_191692_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement("triangle", min, max);
    }

    @Override
    public String toString() { return "height " + shape + " " + min + ".." + max; }
}
