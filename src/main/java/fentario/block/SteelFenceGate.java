/*
 * A fence gate that takes all opening and connecting logic from FenceGateBlock, built with the
 * same steel properties as the other steel blocks.
 */
package fentario.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class SteelFenceGate extends FenceGateBlock
{

	public SteelFenceGate()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1, 3600000));
	}

}
