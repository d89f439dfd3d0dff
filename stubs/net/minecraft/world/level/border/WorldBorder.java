// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

/** The world border, at its default size (centre 0,0). */
public class WorldBorder {
    private final double size = 5.9999968E7;

    /** isWithinBounds */
    public boolean m_61937_(BlockPos pos) {
        double half = size / 2;
        return pos.m_123341_() + 1 > -half && pos.m_123341_() < half && pos.m_123343_() + 1 > -half && pos.m_123343_() < half;
    }
}
