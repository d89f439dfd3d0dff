// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.levelgen.feature.featuresize.FeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;

/** A tree's parts: trunk, foliage, size, dirt and decorators. */
public class TreeConfiguration implements FeatureConfiguration {
    private final BlockStateProvider trunkProvider;
    private final TrunkPlacer trunkPlacer;
    private final BlockStateProvider foliageProvider;
    private final FoliagePlacer foliagePlacer;
    private final FeatureSize minimumSize;
    private final BlockStateProvider dirtProvider;
    private final List<TreeDecorator> decorators;

    TreeConfiguration(TreeConfigurationBuilder b) {
        this.trunkProvider = b.trunkProvider;
        this.trunkPlacer = b.trunkPlacer;
        this.foliageProvider = b.foliageProvider;
        this.foliagePlacer = b.foliagePlacer;
        this.minimumSize = b.minimumSize;
        this.dirtProvider = b.dirtProvider;
        this.decorators = b.decorators;
    }

    /**
     * This builder lacks the ignore-vines and force-dirt switches of Minecraft's builder, so a
     * tree built here never has either set.
     */
    public static class TreeConfigurationBuilder {
        private final BlockStateProvider trunkProvider;
        private final TrunkPlacer trunkPlacer;
        private final BlockStateProvider foliageProvider;
        private final FoliagePlacer foliagePlacer;
        private final FeatureSize minimumSize;
        /**
         * This stays null unless m_161260_ is called, whereas Minecraft's builder starts it as a
         * simple provider of plain dirt.
         */
        private BlockStateProvider dirtProvider;
        private List<TreeDecorator> decorators = List.of();

        public TreeConfigurationBuilder(BlockStateProvider trunkProvider, TrunkPlacer trunkPlacer, BlockStateProvider foliageProvider,
                FoliagePlacer foliagePlacer, FeatureSize minimumSize) {
            this.trunkProvider = trunkProvider;
            this.trunkPlacer = trunkPlacer;
            this.foliageProvider = foliageProvider;
            this.foliagePlacer = foliagePlacer;
            this.minimumSize = minimumSize;
        }

        /** dirt */
        public TreeConfigurationBuilder m_161260_(BlockStateProvider dirt) {
            this.dirtProvider = dirt;
            return this;
        }

        /** decorators */
        public TreeConfigurationBuilder m_68249_(List<TreeDecorator> decorators) {
            this.decorators = List.copyOf(decorators);
            return this;
        }

        /** build */
        public TreeConfiguration m_68251_() {
            return new TreeConfiguration(this);
        }
    }
}
