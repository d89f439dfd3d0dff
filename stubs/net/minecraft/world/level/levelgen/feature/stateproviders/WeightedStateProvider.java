// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {
    private final SimpleWeightedRandomList<BlockState> weightedList;

    public WeightedStateProvider(SimpleWeightedRandomList<BlockState> weightedList) {
        this.weightedList = weightedList;
    }
}
