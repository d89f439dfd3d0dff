/*
 * Sets up an ore-style generator for the dragon root block. feature() builds the feature, a
 * configured form with veins of size 8 that replace blocks the nested rule test accepts, and a
 * placed form. The placed form uses a CountPlacement of 5, InSquarePlacement, a
 * HeightRangePlacement between anchors 0 and 64, and a BiomeFilter. All three are stored in static
 * fields, and placedFeature() only returns what feature() stored. Placement stops early unless the
 * level's dimension key is in generate_dimensions. The nested rule test registers its type on
 * common setup and matches three fixed vanilla blocks.
 */
package fentario.world.features.ores;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

import fentario.init.FentaRioModBlocks;

public class DragonRootBlockFeature extends OreFeature
{
	/**
	 * These fields stay null until feature() runs, so placedFeature() returns null before then.
	 */
	public static DragonRootBlockFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Feature<?> feature()
	{
		// Each call makes a new instance and overwrites all three fields, replacing any earlier
		// holders.
		FEATURE = new DragonRootBlockFeature();
		CONFIGURED_FEATURE = FeatureUtils.m_206488_("rise_of_the_pkg_islands:dragon_root_block", FEATURE, new OreConfiguration(DragonRootBlockFeatureRuleTest.INSTANCE, FentaRioModBlocks.DRAGON_ROOT_BLOCK.get().m_49966_(), 8));
		PLACED_FEATURE = PlacementUtils.m_206509_("rise_of_the_pkg_islands:dragon_root_block", CONFIGURED_FEATURE, List.of(CountPlacement.m_191628_(5), InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(64)), BiomeFilter.m_191561_()));
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature()
	{
		return PLACED_FEATURE;
	}

	/**
	 * These ids have no namespace, so ResourceLocation gives them the default "minecraft"
	 * namespace.
	 */
	public final static Set<ResourceLocation> GENERATE_BIOMES = Set.of(new ResourceLocation("forest"), new ResourceLocation("plains"), new ResourceLocation("birch_forest"));

	/**
	 * Placement is allowed only when the level's dimension key is in this set; m_142674_ checks
	 * it.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set.of(Level.f_46428_);

	public DragonRootBlockFeature()
	{
		super(OreConfiguration.f_67837_);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context)
	{
		WorldGenLevel world = context.m_159774_();
		// The dimension check runs before any block is placed, and returning false generates
		// nothing in other dimensions.
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// In an allowed dimension, the inherited ore placement runs, and the rule test decides
		// which blocks are replaced.
		return super.m_142674_(context);
	}

	/**
	 * Subscribing to the mod event bus makes init run on common setup. It hands CUSTOM_MATCH to
	 * Registry.m_122965_ under "rise_of_the_pkg_islands:dragon_root_block_match".
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	private static class DragonRootBlockFeatureRuleTest extends RuleTest
	{
		static final DragonRootBlockFeatureRuleTest INSTANCE = new DragonRootBlockFeatureRuleTest();
		/**
		 * Codec.unit always decodes to the single INSTANCE, so the rule test carries no data of
		 * its own.
		 */
		private static final Codec<DragonRootBlockFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<DragonRootBlockFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		@SubscribeEvent
		public static void init(FMLCommonSetupEvent event)
		{
			Registry.m_122965_(Registry.f_122861_, new ResourceLocation("rise_of_the_pkg_islands:dragon_root_block_match"), CUSTOM_MATCH);
		}

		private List<Block> base_blocks = null;

		@Override
		public boolean m_7715_(BlockState blockAt, Random random)
		{
			// The block list is built on the first test rather than at class load, and later calls
			// reuse it.
			if (base_blocks == null)
			{
				base_blocks = List.of(Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50599_);
			}
			// The check compares the block of the state rather than the whole state, so any state
			// of the three blocks matches.
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_()
		{
			return CUSTOM_MATCH;
		}
	}
}
