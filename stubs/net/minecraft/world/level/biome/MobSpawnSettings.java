// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

import net.minecraft.world.entity.EntityType;

/** A biome's mob spawns (kept; natural spawning is not computed). */
public class MobSpawnSettings {
    MobSpawnSettings() {
    }

    public static class Builder {
        /** build */
        public MobSpawnSettings m_48381_() { return new MobSpawnSettings(); }
    }

    /** One spawn entry: the mob, its weight, group size. */
    public static class SpawnerData {
        private final EntityType<?> type;
        private final int weight;
        private final int minCount;
        private final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        @Override
        public String toString() { return type + "*(" + minCount + "-" + maxCount + "):" + weight; }
    }
}
