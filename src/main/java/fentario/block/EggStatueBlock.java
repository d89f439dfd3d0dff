/*
 * Defines a single-block statue whose block entity holds one item in slot 0, swapped through
 * player interaction. A right-click on the server either stores an Items.f_42448_ stack and starts
 * the entity's animation, or takes it back with an Items.f_42446_ and stops the animation. The LIT
 * and LIT_ANIMATION state flags set the light level and the client-side particles and sound. When
 * the block is replaced by a different block, the stored item is dropped. Ticking goes to the
 * entity's static clientTick or serverTick, depending on the side.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.EggStatueBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class EggStatueBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
	/**
	 * Second flag, separate from LIT, giving a dimmer light level of 5 when LIT is off but the
	 * animation flag is on.
	 */
	public static final BooleanProperty LIT_ANIMATION = BooleanProperty.m_61465_("lit_animation");

	public EggStatueBlock() {
		// The light lambda lets LIT win: with both flags true the level is 15, with only
		// LIT_ANIMATION true it is 5, and with neither it is 0.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(1, 10).m_60955_().m_60924_((bs, br, bp) -> {
			return false;
		}).m_60953_(bs -> bs.m_61143_(LIT) ? 15
				: bs.m_61143_(LIT_ANIMATION) ? 5 : 0));
		// The default state faces NORTH with both flags off, the same values used at placement.
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false).m_61124_(LIT_ANIMATION, false));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 10 only while LIT is on, and 0 otherwise, whatever LIT_ANIMATION holds.
		return state.m_61143_(LIT) ? 10 : 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Each facing yields the same union: a 16x2x16 base plate, a pillar spanning 4 to 12 on x
		// and z up to height 14, and a 10x10 cap from 14 to 16.
		return switch (state.m_61143_(FACING)) {
			case NORTH -> Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 2, 16), Block.m_49796_(4, 0, 4, 12, 14, 12),
					Block.m_49796_(3, 14, 3, 13, 16, 13));
			case EAST -> Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 2, 16), Block.m_49796_(4, 0, 4, 12, 14, 12),
					Block.m_49796_(3, 14, 3, 13, 16, 13));
			case WEST -> Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 2, 16), Block.m_49796_(4, 0, 4, 12, 14, 12),
					Block.m_49796_(3, 14, 3, 13, 16, 13));
			default -> Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 2, 16), Block.m_49796_(4, 0, 4, 12, 14, 12),
					Block.m_49796_(3, 14, 3, 13, 16, 13));
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, LIT, LIT_ANIMATION);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Facing comes from the placing context, passed through m_122424_. Both flags start false,
		// so a new statue is dark until its entity changes them.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(LIT, false)
				.m_61124_(LIT_ANIMATION, false);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		// Any non-empty loot-table result is returned unchanged. Only an empty result falls back
		// to one item of this block.
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Only the server handles the interaction
		if (level.f_46443_) return InteractionResult.SUCCESS;

		BlockEntity blockEntity = level.m_7702_(pos);
		if (blockEntity instanceof EggStatueBlockEntity be) {
			ItemStack heldItem = player.m_21120_(hand);
			// Only slot 0 of the entity's inventory is read and written, so the statue holds at
			// most one stack.
			ItemStack slotItem = be.getInventory().getStackInSlot(0);

			// Empty slot: store the held filled bucket and hand back an empty one
			if (slotItem.m_41619_() && heldItem.m_41720_() == Items.f_42448_ && heldItem.m_41613_() >= 1) {
				// A new count-1 stack goes into the slot, not the held stack itself. The player's
				// hand is then replaced by one Items.f_42446_.
				be.getInventory().setStackInSlot(0, new ItemStack(Items.f_42448_, 1));
				player.m_21008_(hand, new ItemStack(Items.f_42446_));
				be.startAnimation();
				level.m_5594_(null, pos, SoundEvents.f_11780_, SoundSource.BLOCKS, 1.0f, 1.0f);
				// CONSUME ends handling here, so the else branches never run for the same click.
				return InteractionResult.CONSUME;
			}
			// Filled slot: an empty bucket takes the contents back out
			else if (!slotItem.m_41619_() && heldItem.m_41720_() == Items.f_42446_ && heldItem.m_41613_() >= 1) {
				// One held item is used up. If the stack is now empty, the hand gets the
				// Items.f_42448_ directly. Otherwise it goes to the inventory, and if that add
				// fails it is dropped at the player. For example, holding three leaves two in hand
				// and one new item elsewhere.
				heldItem.m_41774_(1);
				if (heldItem.m_41619_()) player.m_21008_(hand, new ItemStack(Items.f_42448_));
				else if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42448_))) player.m_36176_(new ItemStack(Items.f_42448_), false);
				// The slot is cleared before the animation stops, and one held bucket is filled.
				be.getInventory().setStackInSlot(0, ItemStack.f_41583_);
				be.stopAnimation();
				level.m_5594_(null, pos, SoundEvents.f_11783_, SoundSource.BLOCKS, 1.0f, 1.0f);
				return InteractionResult.CONSUME;
			} else {
				// A click with any other item, or with the wrong item for the slot's current
				// state, does nothing and returns PASS.
				return InteractionResult.PASS;
			}
		} else {
			// Not the correct block entity, pass interaction
			return InteractionResult.PASS;
		}
	}

	@Override
	public RenderShape m_7514_(BlockState blockstate) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new EggStatueBlockEntity(pos, state);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// The drop and super call only happen when the block type changes. A state-only change,
		// such as toggling LIT, keeps the entity and its stored item.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = level.m_7702_(pos);
			if (blockEntity instanceof EggStatueBlockEntity be) {
				// A copy of the slot's stack is dropped at the block position before super runs.
				Block.m_49840_(level, pos, be.getInventory().getStackInSlot(0).m_41777_());
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// A ticker is returned only for the EGG_STATUE entity type. Any other type gets null, so
		// nothing ticks.
		if (type == FentaRioModBlockEntities.EGG_STATUE.get()) {
			if (level.f_46443_) {
				return (tickLevel, tickPos, tickState, blockEntity) -> EggStatueBlockEntity.clientTick(tickLevel, tickPos, tickState, (EggStatueBlockEntity) blockEntity);
			} else {
				return (tickLevel, tickPos, tickState, blockEntity) -> EggStatueBlockEntity.serverTick(tickLevel, tickPos, tickState, (EggStatueBlockEntity) blockEntity);
			}
		}
		return null;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// The predicate accepts exactly one render type, RenderType.m_110463_(), for this block.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.EGG_STATUE.get(),
				(Predicate<RenderType>) renderType -> renderType == RenderType.m_110463_()
		);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
		// If the block is lit or animating
		if (state.m_61143_(LIT) || state.m_61143_(LIT_ANIMATION)) {
			// Spawn particles
			int flameTick = (int) (level.m_46467_() % 100);
			// Particles appear only when the game time modulo 100 is below 95, which is 95 of
			// every 100 ticks. The sound below plays on every call while either flag is on.
			if (flameTick < 95) {
				// The bound is re-rolled on every check as 2 or 3. The loop always passes i=0 and
				// i=1, and passes i=2 only when that roll is 3, so 2 or 3 particles spawn.
				for (int i = 0; i < random.nextInt(2) + 2; i++) {
					// x and z land in [0.3, 0.7) of the block, since 0.5 plus a value from 0 to
					// 0.4 minus 0.2 stays within 0.2 of the centre.
					double x = pos.m_123341_() + 0.5 + (random.nextDouble() * 0.4D) - 0.2D;
					double y = pos.m_123342_() + 0.5;
					double z = pos.m_123343_() + 0.5 + (random.nextDouble() * 0.4D) - 0.2D;

					// Each particle starts at mid-height with only an upward velocity of 0.04.
					level.m_7106_(ParticleTypes.f_123744_, x, y, z, 0.0D, 0.04D, 0.0D);
				}
			}

			// Play ambient sound
			level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
					SoundEvents.f_11784_, SoundSource.BLOCKS,
					0.25f, 1.0f, false);
		}
	}
}
