/*
 * Standing sign of the GRAY_OAK wood type, built with m_60910_ in its properties, that creates a
 * GrayOakSignBlockEntity instead of the superclass's block entity. On the client, use returns
 * SUCCESS at once. On the server, if the block entity at the position is a SignBlockEntity, it is
 * passed to the player's m_7739_. CONSUME is then returned whether or not one was found.
 */
package fentario.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

import fentario.block.entity.GrayOakSignBlockEntity;
import fentario.init.FentaRioModWoodTypes;

public class GrayOakSign extends StandingSignBlock {
	public GrayOakSign() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f).m_60910_(), FentaRioModWoodTypes.GRAY_OAK);
	}
	
	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new GrayOakSignBlockEntity(pPos, pState);
	}
	
	@Override
	public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
		// The client answers SUCCESS without touching the block entity; only the server acts on
		// it.
		if (pLevel.f_46443_) {
		         return InteractionResult.SUCCESS;
		      } else {
		         BlockEntity blockentity = pLevel.m_7702_(pPos);
		         if (blockentity instanceof SignBlockEntity) {
		            SignBlockEntity signblockentity = (SignBlockEntity)blockentity;
		            pPlayer.m_7739_(signblockentity);
		         }

		         // Returned even when the block entity is missing or is not a SignBlockEntity.
		         return InteractionResult.CONSUME;
		      }
	}
}
