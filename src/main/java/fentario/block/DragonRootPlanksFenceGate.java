/*
 * Fence gate block built on FenceGateBlock. The constructor sets material, sound and strength
 * values 2 and 3; opening, closing and connecting are all inherited.
 */
package fentario.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class DragonRootPlanksFenceGate extends FenceGateBlock {
	public DragonRootPlanksFenceGate() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f));
	}

}
