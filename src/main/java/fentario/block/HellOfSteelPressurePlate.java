/*
 * Subclasses the pressure plate with the shared HellOfSteel properties and Sensitivity.EVERYTHING.
 */
package fentario.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class HellOfSteelPressurePlate extends PressurePlateBlock {

    public HellOfSteelPressurePlate() {
        // EVERYTHING makes any entity count toward pressing the plate, not only players or mobs.
        super(PressurePlateBlock.Sensitivity.EVERYTHING,
                BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                        .m_60918_(SoundType.f_56743_)
                        .m_60913_(-1.0f, 3.6e+6f)
                        .m_60953_(s -> 10));
    }
}
