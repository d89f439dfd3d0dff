// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen;

/** A height: absolute, or the bottom of the world. */
public class VerticalAnchor {
    private static final VerticalAnchor BOTTOM = new VerticalAnchor("bottom");
    private final String value;

    private VerticalAnchor(String value) {
        this.value = value;
    }

    /** absolute */
    public static VerticalAnchor m_158922_(int y) {
        return new VerticalAnchor(Integer.toString(y));
    }

    /** bottom */
    public static VerticalAnchor m_158921_() {
        return BOTTOM;
    }

    @Override
    public String toString() { return value; }
}
