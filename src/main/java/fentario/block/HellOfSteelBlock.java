package fentario.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Full hell of steel block; like the rest of its set it gives light level 10.
 */
public class HellOfSteelBlock extends Block {

    public HellOfSteelBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1.0f, 3.6E6f).m_60953_(s -> 10));
    }
}
