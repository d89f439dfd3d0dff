/*
 * Wall-mounted sign for the DRAGON_ROOT wood type. It also uses DragonRootSignBlockEntity for its
 * block entity, and its use handling matches the standing sign's: server-side use passes the sign
 * entity to the player, and the client side only reports success.
 */
package fentario.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

import fentario.block.entity.DragonRootSignBlockEntity;
import fentario.init.FentaRioModWoodTypes;

public class DragonRootWallSign extends WallSignBlock {

	public DragonRootWallSign() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 3f).m_60910_(),
				FentaRioModWoodTypes.DRAGON_ROOT);
	}

	/**
	 * Gives the wall variant the same DragonRootSignBlockEntity type as the standing sign, built
	 * from the given position and state.
	 */
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DragonRootSignBlockEntity(pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// SUCCESS on the client ends the use there. The server side returns CONSUME even when no
		// sign entity is present.
		if (world.f_46443_) {
			return InteractionResult.SUCCESS;
		} else {

			BlockEntity be = world.m_7702_(pos);

			// m_7739_ is called only when the block entity at pos exists and is a SignBlockEntity.
			// A missing or different entity is skipped without error.
			if (be instanceof SignBlockEntity sbe) {
				player.m_7739_(sbe);
			}

			return InteractionResult.CONSUME;
		}
	}

}
