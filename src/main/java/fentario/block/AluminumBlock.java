package fentario.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Full aluminum block with the aluminum set's material, sound and m_60913_ values.
 */
public class AluminumBlock extends Block {

    public AluminumBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1.0f, 3.6E6f));
    }
}
