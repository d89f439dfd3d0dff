package fentario.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Fence in the Aluminum set, with the set's shared property values.
 */
public class AluminumFence extends FenceBlock {

    public AluminumFence() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f));
    }
}
