/*
 * Subclasses the stone button and changes only its block properties: the material, sound, paired
 * values and constant-10 lambda shared by every HellOfSteel block.
 */
package fentario.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StoneButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/**
 * No other button behaviour is overridden.
 */
public class HellOfSteelButton extends StoneButtonBlock {

    public HellOfSteelButton() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(-1.0f, 3.6e+6f)
                .m_60953_(s -> 10));
    }
}
