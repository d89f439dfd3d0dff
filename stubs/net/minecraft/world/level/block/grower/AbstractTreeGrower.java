// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.grower;

import java.util.Optional;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Grows a tree from a sapling-like block: the block is cleared and the tree feature placed there;
 * if the feature places nothing (vanilla generation is not computed here) the block is put back.
 */
public abstract class AbstractTreeGrower {
    /** getConfiguredFeature */
    @Nullable
    protected abstract Holder<? extends ConfiguredFeature<?, ?>> m_203525_(Random random, boolean largeHive);

    /** growTree */
    public boolean m_6334_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, Random random) {
        Holder<? extends ConfiguredFeature<?, ?>> holder = m_203525_(random, false);
        if (holder == null) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
        if (place(holder.m_203334_(), level, generator, random, pos)) return true;
        level.m_7731_(pos, state, 4);
        return false;
    }

    private static <FC extends FeatureConfiguration, F extends Feature<FC>> boolean place(ConfiguredFeature<FC, F> cf,
            ServerLevel level, ChunkGenerator generator, Random random, BlockPos pos) {
        return cf.feature().m_142674_(new FeaturePlaceContext<>(Optional.empty(), level, generator, random, pos, cf.config()));
    }
}
