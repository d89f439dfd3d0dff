/*
 * Button block with material f_76320_, sound f_56736_ and strength (2, 3); all behaviour comes
 * from WoodButtonBlock.
 */
package fentario.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WoodButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class GrayOakButton extends WoodButtonBlock {
	public GrayOakButton() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f));
	}
}
