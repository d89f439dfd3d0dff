// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

public class RarityFilter extends PlacementModifier {
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    /** onAverageOnceEvery */
    public static RarityFilter m_191900_(int chance) {
        return new RarityFilter(chance);
    }

    @Override
    public String toString() { return "rarity 1/" + chance; }
}
