package fentario.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Full steel block with the -1 and 3600000 pair of the other steel blocks.
 */
public class SteelBlock extends Block {

    public SteelBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000));
    }
}
