// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

/** A biome's generation features (kept by Forge's builder; world generation is not computed). */
public class BiomeGenerationSettings {
    BiomeGenerationSettings() {
    }

    public static class Builder {
        /** build */
        public BiomeGenerationSettings m_47831_() { return new BiomeGenerationSettings(); }
    }
}
