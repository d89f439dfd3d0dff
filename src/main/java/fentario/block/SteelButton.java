/*
 * A button that inherits all behaviour from StoneButtonBlock; only its material, sound and
 * m_60913_ values (-1, 3600000) are its own.
 */
package fentario.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StoneButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class SteelButton extends StoneButtonBlock
{

	public SteelButton()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000));
	}

}
