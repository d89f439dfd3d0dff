/*
 * Defines a pressure plate that any entity triggers (Sensitivity.EVERYTHING), built with the
 * cage's material and sound but with m_60913_ values 15.0 and 1500.0.
 */
package fentario.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class DragonProofPressurePlate extends PressurePlateBlock {

    public DragonProofPressurePlate() {
        super(Sensitivity.EVERYTHING,
            BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(15.0f, 1500.0f)
                .m_60999_()
        );
    }
}
