/*
 * Defines a small horizontally facing block backed by a PlushieBlockEntity. Right-clicks on both
 * sides are passed to the block entity's onRightClick. The ticker returned for every level calls
 * its tick method, and the block renders as ENTITYBLOCK_ANIMATED. FACING is managed by placement,
 * rotate and mirror but leaves the fixed outline box unchanged. Drops fall back to one copy of the
 * block when the loot table yields nothing.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import fentario.block.entity.PlushieBlockEntity;
import fentario.init.FentaRioModBlockEntities;

/**
 * Plushie laid out like TerribleTerrorHead. Each right-click goes to the block entity, which
 * explodes after the third; its ticker runs the touch and explosion timers.
 */
public class PlushieBlock extends BaseEntityBlock {
	/**
	 * Horizontal direction property shared by placement, rotate, mirror and the state definition.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public PlushieBlock() {
		// Uses a strength pair of 0.8F and 0.8F; unlike the station blocks, it adds no extra
		// predicate after m_60955_.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60918_(SoundType.f_56745_).m_60913_(0.8F, 0.8F)
				.m_60955_());
		// Default state faces NORTH until placement sets a facing.
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty loot result is returned unchanged; an empty one becomes a single plushie.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	/**
	 * One box for every FACING, so turning the block never changes its outline.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// On the 0 to 16 grid, 4 to 12 is an 8-unit square centred in the block, and 10 is the
		// height, so the top lies below the block's top.
		return m_49796_(4.0, 0.0, 4.0, 12.0, 10.0, 12.0);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING comes from the direction reported by the placement context.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotates only FACING, leaving the block entity and its state untouched.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring is applied as a rotation derived from the current FACING.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Registers FACING so that the default state and the placement updates have the property
		// to set.
		builder.m_61104_(FACING);
	}

	public RenderShape m_7514_(BlockState state) {
		// The block is drawn through its block entity rather than as a plain block model.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Created through the registered PLUSHIE type's factory, so that registry entry must be
		// ready before any plushie block entity is made.
		return FentaRioModBlockEntities.PLUSHIE.get().m_155264_(pos, state);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// The block entity ignores clicks on the client, so both sides can pass the click on.
		if (level.m_7702_(pos) instanceof PlushieBlockEntity plushie) {
			plushie.onRightClick();
			// The result varies only with the side flag; it is reached whenever a
			// PlushieBlockEntity sits at pos, whatever onRightClick did.
			return InteractionResult.m_19078_(level.f_46443_);
		}
		// Without the expected block entity, PASS hands the click back to other handlers.
		return InteractionResult.PASS;
	}

	/**
	 * Ticks on both sides: the touch timer also runs on the client for the animation.
	 */
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The same ticker is returned for every level and type argument; the instanceof check
		// skips block entities of any other class.
		return (lvl, pos, st, be) -> {
			if (be instanceof PlushieBlockEntity plushie) {
				plushie.tick();
			}
		};
	}
}
