// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/** A 16-high section of a chunk; its biomes are a view on the level's biome cells. */
public class LevelChunkSection {
    private final PalettedContainer<Holder<Biome>> biomes;

    public LevelChunkSection(PalettedContainer<Holder<Biome>> biomes) {
        this.biomes = biomes;
    }

    /** getBiomes */
    public PalettedContainer<Holder<Biome>> m_188013_() {
        return biomes;
    }
}
