package fentario.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Slab in the DragonProof set, with the set's shared property values.
 */
public class DragonProofSlab extends SlabBlock {

    public DragonProofSlab() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(15f, 1500f)
                .m_60999_());
    }
}
