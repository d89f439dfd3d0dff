/*
 * Grows a dragon root tree through the inherited AbstractTreeGrower flow. The class owns a
 * DeferredRegister that declares a configured tree under "dragon_root_tree" in the
 * "rise_of_the_pkg_islands" namespace. That tree has a straight trunk of dragon root logs and blob
 * foliage of dragon root leaves, with a dragon root block provider passed to m_161260_.
 * register(bus) must be called for that entry to be created. The tree actually grown, though,
 * comes from ModConfiguredFeatures.DRAGON_ROOT_TREE_CONFIG.
 */
package fentario.world.features.ores;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.valueproviders.ConstantInt;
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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import fentario.init.FentaRioModBlocks;
import fentario.init.ModConfiguredFeatures;

public class DragonRootTreeGrower extends AbstractTreeGrower
{
	/**
	 * Entries are created only once register(bus) attaches this register to an event bus; until
	 * then DRAGON_ROOT_TREE holds no value.
	 */
	public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES = DeferredRegister.create(Registry.f_122881_, "rise_of_the_pkg_islands");

	/**
	 * The trunk has a base height of 3 plus up to 2 more, giving 3 to 5 logs. The foliage blob has
	 * radius 2, offset 0 and height 3.
	 */
	public static final RegistryObject<ConfiguredFeature<?, ?>> DRAGON_ROOT_TREE = CONFIGURED_FEATURES.register("dragon_root_tree", () -> new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_LOG.get()), new StraightTrunkPlacer(3, 2, 0), BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_LEAF.get()), new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 3), new TwoLayersFeatureSize(1, 0, 1)).m_161260_(BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_BLOCK.get())).m_68251_()));

	@Override
	protected Holder<? extends ConfiguredFeature<?, ?>> m_203525_(Random random, boolean largeHive)
	{
		// The same tree is returned regardless of random or largeHive: the one ModConfiguredFeatures
		// registers under "dragon_root_tree".
		return ModConfiguredFeatures.DRAGON_ROOT_TREE_CONFIG.getHolder().get();
	}

	@Override
	public boolean m_6334_(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, Random random)
	{
		// Delegates unchanged to the superclass.
		return super.m_6334_(level, generator, pos, state, random);
	}

	/**
	 * Must be called with an event bus so the DeferredRegister creates DRAGON_ROOT_TREE.
	 */
	public static void register(IEventBus bus)
	{
		CONFIGURED_FEATURES.register(bus);
	}
}
