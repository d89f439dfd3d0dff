/*
 * Button block built on WoodButtonBlock. The constructor only sets material, sound and strength
 * values 2 and 3, and all press behavior is inherited.
 */
package fentario.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WoodButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class DragonRootButton extends WoodButtonBlock {

	public DragonRootButton() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f));

	}

}
