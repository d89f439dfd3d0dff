package fentario.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * Slippery ice block: ice material and glass sound, with the 0.98 friction of ice.
 */
public class BewilderbeastIceBlock extends Block {

    public BewilderbeastIceBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76276_).m_60918_(SoundType.f_56744_).m_60913_(0.5f, 0.5f).m_60911_(0.98f));
    }
}
