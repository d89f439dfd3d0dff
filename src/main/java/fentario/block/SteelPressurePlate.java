/*
 * A pressure plate built from the steel property chain; Sensitivity.EVERYTHING lets any entity on
 * it press it, not only living ones.
 */
package fentario.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class SteelPressurePlate extends PressurePlateBlock
{

	public SteelPressurePlate()
	{
		super(PressurePlateBlock.Sensitivity.EVERYTHING,
				BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000));
	}

}
