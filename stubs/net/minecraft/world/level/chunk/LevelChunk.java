// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/** A 16x16 column of a level; blocks stay in the level, the sections view its biome cells. */
public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final ChunkPos pos;
    private final LevelChunkSection[] sections;
    private boolean unsaved;

    public LevelChunk(Level level, ChunkPos pos, Map<BlockPos, Holder<Biome>> biomeCells, Supplier<Holder<Biome>> defaultBiome) {
        this.level = level;
        this.pos = pos;
        int count = (level.m_151558_() - level.m_141937_()) >> 4;
        this.sections = new LevelChunkSection[count];
        for (int i = 0; i < count; i++) {
            int bottomY = level.m_141937_() + (i << 4);
            sections[i] = new LevelChunkSection(new PalettedContainer<>(biomeCells,
                    pos.m_45604_() >> 2, bottomY >> 2, pos.m_45605_() >> 2, defaultBiome));
        }
    }

    /** getPos */
    public ChunkPos m_7697_() { return pos; }

    /** getSections */
    public LevelChunkSection[] m_7103_() { return sections; }

    /** getSectionIndex */
    public int m_151564_(int y) { return (y >> 4) - (level.m_141937_() >> 4); }

    /** setUnsaved */
    public void m_8092_(boolean unsaved) { this.unsaved = unsaved; }
}
