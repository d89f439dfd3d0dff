// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

import net.minecraftforge.registries.ForgeRegistryEntry;

/** A biome: its climate and the settings it was built with (nothing of it is generated here). */
public class Biome extends ForgeRegistryEntry<Biome> {
    private final Precipitation precipitation;
    private final BiomeCategory category;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects effects;
    private final MobSpawnSettings spawns;
    private final BiomeGenerationSettings generation;

    Biome(BiomeBuilder b) {
        this.precipitation = b.precipitation;
        this.category = b.category;
        this.temperature = b.temperature;
        this.downfall = b.downfall;
        this.effects = b.effects;
        this.spawns = b.spawns;
        this.generation = b.generation;
    }

    /** getBaseTemperature */
    public float m_47554_() {
        return temperature;
    }

    public enum Precipitation { NONE, RAIN, SNOW }

    public enum BiomeCategory {
        NONE, TAIGA, EXTREME_HILLS, JUNGLE, MESA, PLAINS, SAVANNA, ICY, THEEND, BEACH, FOREST, OCEAN, DESERT, RIVER,
        SWAMP, MUSHROOM, NETHER, UNDERGROUND, MOUNTAIN
    }

    public static class BiomeBuilder {
        private Precipitation precipitation;
        private BiomeCategory category;
        private float temperature;
        private float downfall;
        private BiomeSpecialEffects effects;
        private MobSpawnSettings spawns;
        private BiomeGenerationSettings generation;

        /** precipitation */
        public BiomeBuilder m_47597_(Precipitation precipitation) { this.precipitation = precipitation; return this; }

        /** biomeCategory */
        public BiomeBuilder m_47595_(BiomeCategory category) { this.category = category; return this; }

        /** temperature */
        public BiomeBuilder m_47609_(float temperature) { this.temperature = temperature; return this; }

        /** downfall */
        public BiomeBuilder m_47611_(float downfall) { this.downfall = downfall; return this; }

        /** specialEffects */
        public BiomeBuilder m_47603_(BiomeSpecialEffects effects) { this.effects = effects; return this; }

        /** mobSpawnSettings */
        public BiomeBuilder m_47605_(MobSpawnSettings spawns) { this.spawns = spawns; return this; }

        /** generationSettings */
        public BiomeBuilder m_47601_(BiomeGenerationSettings generation) { this.generation = generation; return this; }

        /** build */
        public Biome m_47592_() {
            // Temperature and downfall are primitive floats here, defaulting to 0, so a builder
            // that never set them still builds; vanilla checks them along with the other five
            // settings and throws when they are missing.
            if (precipitation == null || category == null || effects == null || spawns == null || generation == null) {
                throw new IllegalStateException("Missing parameters to build biome");
            }
            return new Biome(this);
        }
    }
}
