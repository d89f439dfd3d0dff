// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A chunk's column position (16x16 blocks). */
public class ChunkPos {
    private final int x;
    private final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    /** getMinBlockX */
    public int m_45604_() { return x << 4; }

    /** getMinBlockZ */
    public int m_45605_() { return z << 4; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos c && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() { return 31 * x + z; }

    @Override
    public String toString() { return "[" + x + ", " + z + "]"; }
}
