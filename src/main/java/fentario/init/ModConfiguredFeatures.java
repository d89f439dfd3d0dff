/*
 * Defines the mod's world-generation content: two aluminum ore veins, two tree types and a patch
 * of dragon root crops. Each item is a configured feature, which says what to place, paired with a
 * placed feature, which says where and how often. Both kinds are held in deferred registers that
 * `register(IEventBus)` hooks up. Each placed feature reads its configured feature's holder inside
 * its own supplier, so the matching configured feature must already be registered when that
 * supplier runs. On biome load, the handler adds the ores to every biome and the vegetation only
 * to the vanilla forest and dark forest.
 */
package fentario.init;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import fentario.block.DragonRootCropBlock;

/**
 * With no bus argument, the annotation subscribes on the Forge bus, where `BiomeLoadingEvent` is
 * posted. The two registers are hooked to their bus separately, through `register`.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class ModConfiguredFeatures {


    //registering configured features to the deferred registry
    public static final DeferredRegister<ConfiguredFeature<?,?>> CONFIGURED_FEATURES =
            DeferredRegister.create(Registry.f_122881_, "rise_of_the_pkg_islands");
    /**
     * Placed features live in their own register under the same mod id. A name such as
     * `dragon_root_patch` can therefore be used in both registers without clashing.
     */
    public static final DeferredRegister<PlacedFeature> PLACED_FEATURES =
            DeferredRegister.create(Registry.f_194567_, "rise_of_the_pkg_islands");

    /**
     * These rule tests decide which existing blocks a vein may replace. The stone test is used
     * only by the plain aluminum ore, and the deepslate test only by the deepslate variant.
     */
    public static final RuleTest STONE_ORE_REPLACEABLES = new TagMatchTest(BlockTags.f_144266_);
    public static final RuleTest DEEPSLATE_ORE_REPLACEABLES = new TagMatchTest(BlockTags.f_144267_);

    //this is for aluminum

    public static final RegistryObject<ConfiguredFeature<?, ?>> ALUMINUM_ORE_CONFIG = CONFIGURED_FEATURES.register("aluminum_ore", ()
            -> new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(List.of(OreConfiguration.m_161021_(STONE_ORE_REPLACEABLES,
            FentaRioModBlocks.ALUMINUM_ORE.get().m_49966_())), 10)));

    /**
     * `getHolder()` is an `Optional`, and its `.get()` throws if the configured feature is not yet
     * registered. The ore gets a count of 16, and its height range is built from the anchors -16
     * and 112.
     */
    public static final RegistryObject<PlacedFeature> ALUMINUM_ORE_PLACED = PLACED_FEATURES.register("aluminum_ore_placed", ()
            -> new PlacedFeature(ALUMINUM_ORE_CONFIG.getHolder().get(), commonOrePlacement(16,
            HeightRangePlacement.m_191692_(VerticalAnchor.m_158922_(-16), VerticalAnchor.m_158922_(112)))));

    //this is for deepslate aluminum

    public static final RegistryObject<ConfiguredFeature<?, ?>> DEEPSLATE_ALUMINUM_ORE_CONFIG = CONFIGURED_FEATURES.register("deepslate_aluminum_ore", ()
            -> new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(List.of(OreConfiguration.m_161021_(DEEPSLATE_ORE_REPLACEABLES,
            FentaRioModBlocks.DEEPSLATE_ALUMINUM_ORE.get().m_49966_())), 10)));

    /**
     * It uses the same count of 16 and vein size of 10 as the stone ore. The height placement
     * differs: it runs from the anchor given by `VerticalAnchor.m_158921_()` up to 16.
     */
    public static final RegistryObject<PlacedFeature> DEEPSLATE_ALUMINUM_ORE_PLACED = PLACED_FEATURES.register("deepslate_aluminum_ore_placed", ()
            -> new PlacedFeature(DEEPSLATE_ALUMINUM_ORE_CONFIG.getHolder().get(), commonOrePlacement(16,
            HeightRangePlacement.m_191680_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(16)))));

    /**
     * `StraightTrunkPlacer(7, 3, 0)` gives a base of 7 plus 0 to 3 extra plus 0 more, so trunks
     * are 7 to 10 blocks tall. `FancyFoliagePlacer` gets radius 5, offset 0 and height 6. The
     * `BeehiveDecorator` gives each tree a 0.05 chance of a hive.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> DRAGON_ROOT_TREE_CONFIG = CONFIGURED_FEATURES.register("dragon_root_tree", () -> new ConfiguredFeature<>(Feature.f_65760_,
            new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_LOG.get()),
                    new StraightTrunkPlacer(7, 3, 0),
                    BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_LEAF.get()),
                    new FancyFoliagePlacer(ConstantInt.m_146483_(5), ConstantInt.m_146483_(0), 6),
                    new TwoLayersFeatureSize(2, 0, 2))
                    .m_161260_(BlockStateProvider.m_191382_(FentaRioModBlocks.DRAGON_ROOT_BLOCK.get()))
                    .m_68249_(List.of(new BeehiveDecorator(0.05f))).m_68251_()));
    /**
     * The modifiers apply in list order: a count of 1, a rarity filter of 50, an in-square spread,
     * `PlacementUtils.f_195354_`, then the biome filter. The biome filter keeps only positions in
     * biomes whose generation lists this placed feature.
     */
    public static final RegistryObject<PlacedFeature> DRAGON_ROOT_TREE_PLACED = PLACED_FEATURES.register("dragon_root_tree_placed",
            () -> new PlacedFeature(DRAGON_ROOT_TREE_CONFIG.getHolder().get(),
                    List.of(CountPlacement.m_191628_(1), RarityFilter.m_191900_(50), InSquarePlacement.m_191715_(),
                            PlacementUtils.f_195354_, BiomeFilter.m_191561_())));


    /**
     * `RandomPatchConfiguration(32, 6, 2)` makes 32 tries, spread 6 horizontally and 2 vertically.
     * The weights 5, 3 and 2 sum to 10, so each placed crop is age 0 with chance 5/10, age 3 with
     * 3/10 and age 4 with 2/10.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> DRAGON_ROOT_PATCH_CONFIG = CONFIGURED_FEATURES.register("dragon_root_patch",
            () -> new ConfiguredFeature<>(Feature.f_65763_, new RandomPatchConfiguration(32, 6, 2,
                    PlacementUtils.m_206495_(Feature.f_65741_, new SimpleBlockConfiguration(
                            new WeightedStateProvider(SimpleWeightedRandomList.<BlockState>m_146263_()
                                    .m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 0), 5)
                                    .m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 3), 3)
                                    .m_146271_(FentaRioModBlocks.DRAGON_ROOT_CROP.get().m_49966_().m_61124_(DragonRootCropBlock.AGE, 4), 2)
                                    .m_146270_()))))));

    /**
     * This uses the same modifier chain as the dragon root tree, but with a rarity of 40 instead
     * of 50, so the patch is attempted somewhat more often than the tree.
     */
    public static final RegistryObject<PlacedFeature> DRAGON_ROOT_PATCH = PLACED_FEATURES.register("dragon_root_patch",
            () -> new PlacedFeature(DRAGON_ROOT_PATCH_CONFIG.getHolder().get(),
                    List.of(CountPlacement.m_191628_(1), RarityFilter.m_191900_(40), InSquarePlacement.m_191715_(),
                            PlacementUtils.f_195354_, BiomeFilter.m_191561_())));

    /**
     * `StraightTrunkPlacer(5, 2, 1)` gives trunks of 5 plus 0 to 2 plus 0 to 1, which is 5 to 8
     * blocks. `BlobFoliagePlacer` gets radius 2, offset 0 and height 2. The extra provider uses
     * the vanilla block `Blocks.f_50493_`.
     */
    public static final RegistryObject<ConfiguredFeature<?, ?>> GRAY_OAK_TREE_CONFIG = CONFIGURED_FEATURES.register("gray_oak_tree", () -> new ConfiguredFeature<>(Feature.f_65760_,
            new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.m_191382_(FentaRioModBlocks.GRAY_OAK_LOG.get()),
                    new StraightTrunkPlacer(5, 2, 1),
                    BlockStateProvider.m_191382_(FentaRioModBlocks.GRAY_OAK_LEAF.get()),
                    new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 2),
                    new TwoLayersFeatureSize(1, 0, 1)).m_161260_(BlockStateProvider.m_191382_(Blocks.f_50493_)).m_68251_()));
    /**
     * A count of 3 is gated by a rarity filter of 15, which is less strict than the 50 used for
     * the dragon root tree.
     */
    public static final RegistryObject<PlacedFeature> GRAY_OAK_TREE_PLACED = PLACED_FEATURES.register("gray_oak_tree_placed",
            () -> new PlacedFeature(GRAY_OAK_TREE_CONFIG.getHolder().get(),
                    List.of(CountPlacement.m_191628_(3), RarityFilter.m_191900_(15), InSquarePlacement.m_191715_(),
                            PlacementUtils.f_195354_, BiomeFilter.m_191561_())));

    @SubscribeEvent
    public static void onBiomeLoading(BiomeLoadingEvent event) {
        // Both ores are added for every biome that fires this event, with no name check, and
        // before the vegetation checks run.
        event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, ALUMINUM_ORE_PLACED.getHolder().get());
                event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, DEEPSLATE_ALUMINUM_ORE_PLACED.getHolder().get());
        // `getName()` is null-checked before `toString()`, so a biome without a name receives only
        // the ores.
        if (event.getName() != null &&
                event.getName().toString().equals("minecraft:dark_forest")) {
            event.getGeneration().m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, GRAY_OAK_TREE_PLACED.getHolder().get());
                    }
        // The comparisons use full namespaced ids. The two checks are independent, but since the
        // ids differ, a biome can match at most one of them.
        if (event.getName() != null &&
                event.getName().toString().equals("minecraft:forest")) {
            // The forest receives both the tree and the crop patch, tree first, under the same
            // decoration step.
            event.getGeneration().m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, DRAGON_ROOT_TREE_PLACED.getHolder().get());
            event.getGeneration().m_204201_(GenerationStep.Decoration.VEGETAL_DECORATION, DRAGON_ROOT_PATCH.getHolder().get());
        }
    }
    //shared placement modifiers for the ores
    private static List<PlacementModifier> commonOrePlacement(int pCount, PlacementModifier pHeightRange) {
        // The height modifier sits between the in-square spread and the biome filter. `List.of`
        // makes the result immutable, so callers cannot append to it.
        return List.of(CountPlacement.m_191628_(pCount), InSquarePlacement.m_191715_(), pHeightRange, BiomeFilter.m_191561_());
    }

    public static void register(IEventBus eventBus) {
        // This must be given the bus on which registry events fire. Until then none of the
        // `RegistryObject` fields above resolve, and the `getHolder().get()` calls in the placed
        // suppliers would throw.
        CONFIGURED_FEATURES.register(eventBus);
        PLACED_FEATURES.register(eventBus);
    }

}
