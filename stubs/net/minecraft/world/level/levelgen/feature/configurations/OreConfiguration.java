// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/** Ore targets (what stone to replace with what) and vein size. */
public class OreConfiguration implements FeatureConfiguration {
    /** CODEC (codecs are not used here) */
    public static final Codec<OreConfiguration> f_67837_ = Codec.unit(() -> null);
    private final List<TargetBlockState> targets;
    private final int size;

    public OreConfiguration(List<TargetBlockState> targets, int size) {
        this.targets = List.copyOf(targets);
        this.size = size;
    }

    public OreConfiguration(RuleTest target, BlockState state, int size) {
        this(List.of(new TargetBlockState(target, state)), size);
    }

    /** target */
    public static TargetBlockState m_161021_(RuleTest target, BlockState state) {
        return new TargetBlockState(target, state);
    }

    public static class TargetBlockState {
        private final RuleTest target;
        private final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}
