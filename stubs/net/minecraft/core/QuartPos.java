// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Biome cells are 4 blocks wide: block coordinate -> quart coordinate.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {}

    public static int m_175400_(int block) { return block >> 2; }
}
