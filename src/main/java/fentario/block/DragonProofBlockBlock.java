package fentario.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Full dragon-proof block with the 15 and 1500 values of the other dragon-proof blocks.
 */
public class DragonProofBlockBlock extends Block {

    public DragonProofBlockBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(15f, 1500f).m_60999_());
    }
}
