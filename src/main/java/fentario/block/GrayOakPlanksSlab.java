package fentario.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Slab in the gray oak set, with the set's shared property values.
 */
public class GrayOakPlanksSlab extends SlabBlock {

    public GrayOakPlanksSlab() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2f, 3f));
    }
}
