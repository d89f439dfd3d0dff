/*
 * Grows a gray oak tree through the inherited AbstractTreeGrower flow, building its tree
 * configuration afresh on every request instead of reading a registered one.
 */
package fentario.world.features.ores;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;

import fentario.init.FentaRioModBlocks;

public class GrayOakTreeGrower extends AbstractTreeGrower
{
	@Override
	protected Holder<? extends ConfiguredFeature<?, ?>> m_203525_(Random random, boolean largeHive)
	{
		// Each call wraps a new ConfiguredFeature with Holder.m_205709_. The trunk of gray oak
		// logs has a base height of 5 plus up to 2 and up to 1 more, giving 5 to 8 logs. The gray
		// oak leaf blob has radius 2, offset 0 and height 2. The random and largeHive arguments
		// are ignored, so the configuration is the same on every call.
		return Holder.m_205709_(new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.m_191382_(FentaRioModBlocks.GRAY_OAK_LOG.get()), new StraightTrunkPlacer(5, 2, 1), BlockStateProvider.m_191382_(FentaRioModBlocks.GRAY_OAK_LEAF.get()), new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 2), new TwoLayersFeatureSize(1, 0, 1)).m_161260_(BlockStateProvider.m_191382_(Blocks.f_50493_)).m_68251_()));
	}

	@Override
	public boolean m_6334_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, Random random)
	{
		// Delegates unchanged to the superclass.
		return super.m_6334_(level, generator, pos, state, random);
	}
}
