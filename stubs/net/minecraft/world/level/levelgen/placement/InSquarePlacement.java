// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    /** spread */
    public static InSquarePlacement m_191715_() {
        return INSTANCE;
    }

    @Override
    public String toString() { return "in_square"; }
}
