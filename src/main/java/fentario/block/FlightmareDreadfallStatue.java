/*
 * Implements a three-block-tall statue as three vertically stacked states of one block, told apart
 * by PART. Placing the BOTTOM part on the server adds MIDDLE and TOP above it with the same facing
 * and LIT value. Only BOTTOM carries a block entity, ticks, renders and accepts interaction. The
 * other two parts exist to occupy space. Vertical neighbor checks remove any part whose partner is
 * gone, so removing one part brings down the whole column. A separate path clears the bottom part
 * directly when a player for whom m_7500_ holds breaks an upper part.
 */
package fentario.block;

import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import fentario.block.entity.FlightmareDreadfallStatueEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class FlightmareDreadfallStatue extends AbstractLightableBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

	public FlightmareDreadfallStatue() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
				.m_60918_(SoundType.f_56742_)
				.m_60913_(2f, 6f).m_60955_());
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(LIT, false)
				.m_61124_(PART, StatuePart.BOTTOM));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Clicks on MIDDLE or TOP return PASS, so the lighting behavior from the superclass runs
		// only on the bottom part.
		if (state.m_61143_(PART) == StatuePart.BOTTOM) {
			return super.m_6227_(state, level, pos, player, hand, hit);
		}
		return InteractionResult.PASS;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		Direction facing = state.m_61143_(FACING);
		StatuePart part = state.m_61143_(PART);

		// Same shape for all parts
		if (part == StatuePart.BOTTOM || part == StatuePart.MIDDLE || part == StatuePart.TOP) {
			return switch (facing) {
				case NORTH -> Block.m_49796_(-6, 0, -7, 20, 16, 20);
				case SOUTH -> Block.m_49796_(-4, 0, -4, 22, 16, 23);
				case EAST  -> Block.m_49796_(-7, 0, -6, 20, 16, 20);
				case WEST  -> Block.m_49796_(-4, 0, -4, 23, 16, 22);
				default    -> Shapes.m_83144_();
			};
		}
		return Shapes.m_83144_();
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();

		// Need room for 3 blocks vertically
		if (pos.m_123342_() < level.m_151558_() - 2 &&
				level.m_8055_(pos.m_7494_()).m_60629_(context) &&
				level.m_8055_(pos.m_6630_(2)).m_60629_(context)) {

			return this.m_49966_()
					.m_61124_(FACING, context.m_8125_().m_122424_())
					.m_61124_(PART, StatuePart.BOTTOM);
		}
		// Returning null means no state is produced, so nothing is placed when either check fails.
		return null;
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);
		if (!level.f_46443_) { // Server side only
			Direction facing = state.m_61143_(FACING);
			// LIT is copied from the placed bottom state so all three parts start with the same
			// value.
			boolean isLit = state.m_61143_(LIT);

			// Place middle and top blocks
			level.m_7731_(pos.m_7494_(),
					this.m_49966_()
							.m_61124_(PART, StatuePart.MIDDLE)
							.m_61124_(FACING, facing)
							.m_61124_(LIT, isLit), 3);

			level.m_7731_(pos.m_6630_(2),
					this.m_49966_()
							.m_61124_(PART, StatuePart.TOP)
							.m_61124_(FACING, facing)
							.m_61124_(LIT, isLit), 3);

			// m_6289_ is called for each of the three positions once all of them exist.
			level.m_6289_(pos, this);
			level.m_6289_(pos.m_7494_(), this);
			level.m_6289_(pos.m_6630_(2), this);
		}
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
			LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		StatuePart part = state.m_61143_(PART);
		// Only vertical neighbors matter. Horizontal changes fall through to the superclass.
		if (direction.m_122434_() == Direction.Axis.Y) {
			// Each part breaks when the part it connects to is gone
			if (part == StatuePart.BOTTOM && direction == Direction.UP && !neighborState.m_60713_(this)) {
				return Blocks.f_50016_.m_49966_();
			}
			// MIDDLE is the only part that checks both directions, because it has a partner below
			// and above.
			if (part == StatuePart.MIDDLE && ((direction == Direction.DOWN && !neighborState.m_60713_(this)) || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
				return Blocks.f_50016_.m_49966_();
			}
			if (part == StatuePart.TOP && direction == Direction.DOWN && !neighborState.m_60713_(this)) {
				return Blocks.f_50016_.m_49966_();
			}
		}
		return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		// This runs only on the server and only when m_7500_ holds for the breaking player. BOTTOM
		// is never handled here, since breaking it directly needs no extra step.
		if (!level.f_46443_ && player.m_7500_()) {
			StatuePart part = state.m_61143_(PART);

			if (part == StatuePart.MIDDLE) {
				BlockPos bottomPos = pos.m_7495_();
				BlockState bottomState = level.m_8055_(bottomPos);
				// The cell below is cleared only if it is really this block's BOTTOM part. A
				// different block, or a misaligned part there, is left untouched.
				if (bottomState.m_60713_(this) && bottomState.m_61143_(PART) == StatuePart.BOTTOM) {
					level.m_7731_(bottomPos, Blocks.f_50016_.m_49966_(), 35);
					level.m_5898_(player, 2001, bottomPos, Block.m_49956_(bottomState));
				}
			} else if (part == StatuePart.TOP) {
				// The bottom of a TOP part is two cells down, matching the offsets used at
				// placement.
				BlockPos bottomPos = pos.m_6625_(2);
				BlockState bottomState = level.m_8055_(bottomPos);
				if (bottomState.m_60713_(this) && bottomState.m_61143_(PART) == StatuePart.BOTTOM) {
					// Clearing BOTTOM then triggers the vertical neighbor checks, which remove
					// MIDDLE as well.
					level.m_7731_(bottomPos, Blocks.f_50016_.m_49966_(), 35);
					level.m_5898_(player, 2001, bottomPos, Block.m_49956_(bottomState));
				}
			}
		}
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// LIT is inherited rather than declared here, so super must register it before FACING and
		// PART are added.
		super.m_7926_(builder);
		builder.m_61104_(FACING, PART);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Only BOTTOM renders, through its block entity; TOP and MIDDLE are invisible.
		return state.m_61143_(PART) == StatuePart.BOTTOM
				? RenderShape.ENTITYBLOCK_ANIMATED
				: RenderShape.INVISIBLE;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(
				FentaRioModBlocks.FLIGHTMARE_DREADFALL_STATUE.get(),
				(Predicate<RenderType>) type -> type == RenderType.m_110463_()
		);
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Only BOTTOM gets a block entity, created from the registered type. MIDDLE and TOP return
		// null and have none.
		if (state.m_61143_(PART) == StatuePart.BOTTOM) {
			return ((BlockEntityType<?>) FentaRioModBlockEntities.FLIGHTMARE_DREADFALL_STATUE.get()).m_155264_(pos, state);
		}
		return null;
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The ticker depends only on PART, and the instanceof check skips any entity that is not a
		// FlightmareDreadfallStatueEntity.
		if (state.m_61143_(PART) == StatuePart.BOTTOM) {
			return (lvl, pos, st, be) -> {
				if (be instanceof FlightmareDreadfallStatueEntity entity) {
					entity.tick();
				}
			};
		}
		return null;
	}

	/**
	 * Each constant's lowercase string is what m_7912_ returns, giving the values bottom, middle
	 * and top for the part property.
	 */
	public enum StatuePart implements StringRepresentable {
		BOTTOM("bottom"), MIDDLE("middle"), TOP("top");

		private final String name;
		StatuePart(String name) { this.name = name; }
		@Override public String m_7912_() { return this.name; }
	}
}
