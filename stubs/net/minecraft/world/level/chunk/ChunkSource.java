// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

/** A level's chunk source; it holds the level's generator. */
public class ChunkSource {
    private final ChunkGenerator generator = new ChunkGenerator();

    /** getGenerator */
    public ChunkGenerator m_8481_() {
        return generator;
    }
}
