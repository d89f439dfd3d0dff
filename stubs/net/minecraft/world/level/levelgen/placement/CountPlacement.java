// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {
    private final IntProvider count;

    private CountPlacement(IntProvider count) {
        this.count = count;
    }

    /** of(IntProvider) */
    public static CountPlacement m_191630_(IntProvider count) {
        return new CountPlacement(count);
    }

    /** of(int) */
    public static CountPlacement m_191628_(int count) {
        return new CountPlacement(ConstantInt.m_146483_(count));
    }

    /**
     * This text form exists only in this stub, whereas Minecraft's class keeps Object's default
     * toString.
     */
    @Override
    public String toString() { return "count " + count; }
}
