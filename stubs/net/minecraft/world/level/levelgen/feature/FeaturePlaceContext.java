// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** Where and with what a feature is placed. */
public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final Optional<ConfiguredFeature<?, ?>> topFeature;
    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final Random random;
    private final BlockPos origin;
    private final FC config;

    /**
     * Only the level can be read back in this stub, while Minecraft's context also hands out the
     * generator, random, origin and configuration.
     */
    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> topFeature, WorldGenLevel level, ChunkGenerator generator, Random random, BlockPos origin, FC config) {
        this.topFeature = topFeature;
        this.level = level;
        this.generator = generator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    /** level */
    public WorldGenLevel m_159774_() { return level; }
}
