// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

/** Reads a level: blocks, biomes, heights, light (light is not computed: neutral values). */
public interface LevelReader extends BlockGetter {
    /** isClientSide */
    boolean m_5776_();

    /** isEmptyBlock */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** getMinBuildHeight */
    int m_141937_();

    /** getMaxBuildHeight */
    int m_151558_();

    /** getSeaLevel */
    int m_5736_();

    /** getHeight: one above the highest non-air block of the column (the min build height if none) */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getHeightmapPos */
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    /** getBiome */
    Holder<Biome> m_204166_(BlockPos pos);

    /** getChunk */
    LevelChunk m_6325_(int chunkX, int chunkZ);

    /** hasChunk: every chunk is there */
    default boolean m_7232_(int chunkX, int chunkZ) {
        return true;
    }

    /** hasChunkAt */
    default boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_();
    }

    /** isLoaded */
    default boolean m_46805_(BlockPos pos) {
        return m_46749_(pos);
    }

    /** canSeeSky: nothing but air above */
    boolean m_45527_(BlockPos pos);

    /** getRawBrightness: full daylight, less the darkening asked for */
    default int m_45524_(BlockPos pos, int darkening) {
        return Math.max(0, 15 - darkening);
    }

    /** getBrightness: sky light full, block light none */
    default int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? 15 : 0;
    }
}
