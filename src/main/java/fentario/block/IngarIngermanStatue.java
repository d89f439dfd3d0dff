/*
 * Builds a statue four blocks tall out of one block type. The placed block becomes BOTTOM, and
 * three more blocks above it get MIDDLE_LOW, MIDDLE and TOP with the same FACING. Only BOTTOM
 * holds the block entity, is drawn and gives drops; the other parts reach it through a fixed
 * downward offset. Using any part plays a sound and sets PLAYING on BOTTOM until the scheduled
 * tick clears it. A part whose required vertical neighbor stops being this block turns into
 * Blocks.f_50016_, so the remaining parts follow one after another.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModSounds;

public class IngarIngermanStatue extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Only ever set to true on the BOTTOM part; the upper parts keep the default false.
	 */
	public static final BooleanProperty PLAYING = BooleanProperty.m_61465_("playing");

	public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

	public IngarIngermanStatue() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
				.m_60918_(SoundType.f_56742_)
				.m_60913_(2.0F, 6.0F)
				.m_60955_()
				.m_60953_(s -> 0));
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(PLAYING, false)
				.m_61124_(PART, StatuePart.BOTTOM));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// The upper parts drop nothing, so breaking a whole statue yields at most the bottom's
		// loot.
		if (state.m_61143_(PART) != StatuePart.BOTTOM) return Collections.emptyList();

		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty()) {
			return dropsOriginal;
		}

		// Falls back to one statue item when the loot table gives nothing.
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		StatuePart part = state.m_61143_(PART);

		// All four branches and the fallback return the same full box, so every part has an
		// identical shape.
		if (part == StatuePart.BOTTOM) {
			return Block.m_49796_(0, 0, 0, 16, 16, 16);  // 底部(Y=0-15)
		} else if (part == StatuePart.MIDDLE_LOW) {
			return Block.m_49796_(0, 0, 0, 16, 16, 16);  // 中間低(Y=16-31)
		} else if (part == StatuePart.MIDDLE) {
			return Block.m_49796_(0, 0, 0, 16, 16, 16);  // 中間(Y=32-47)
		} else if (part == StatuePart.TOP) {
			return Block.m_49796_(0, 0, 0, 16, 16, 16);  // 頂部(Y=48-63)
		}

		return Block.m_49796_(0, 0, 0, 16, 16, 16);
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
		StatuePart part = state.m_61143_(PART);

		// Maps the clicked part to the base: MIDDLE_LOW is one below, MIDDLE two, TOP three. Using
		// any part therefore drives the same PLAYING flag.
		BlockPos bottomPos = pos;
		if (part == StatuePart.MIDDLE_LOW) {
			bottomPos = pos.m_7495_();  // 中間低(Y=1) -> 底部(Y=0)
		} else if (part == StatuePart.MIDDLE) {
			bottomPos = pos.m_6625_(2);  // 中間(Y=2) -> 底部(Y=0)
		} else if (part == StatuePart.TOP) {
			bottomPos = pos.m_6625_(3);  // 頂部(Y=3) -> 底部(Y=0)
		}

		BlockState bottomState = level.m_8055_(bottomPos);
		// The check that PLAYING is false blocks a second start while the sound runs. If the base
		// is gone or replaced, the use returns PASS.
		if (bottomState.m_60713_(this) && !bottomState.m_61143_(PLAYING)) {
			// The ServerLevel cast below depends on this branch running only when f_46443_ is
			// false.
			if (!level.f_46443_) {
				level.m_7731_(bottomPos, bottomState.m_61124_(PLAYING, true), 3);
				// Schedules this block at the base with the value 480; m_7458_ is what clears
				// PLAYING again.
				level.m_186460_(bottomPos, this, 480);
				((ServerLevel) level).m_5594_(null, bottomPos,
						FentaRioModSounds.INGAR_INGERMAN, SoundSource.BLOCKS,
						1.0F, 1.0F);
			}
			return InteractionResult.m_19078_(level.f_46443_);
		}
		return InteractionResult.PASS;
	}

	@Override
	public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		super.m_7458_(state, level, pos, random);
		// Only the base is reset, since only it is ever set to PLAYING.
		if (state.m_61143_(PART) == StatuePart.BOTTOM && state.m_61143_(PLAYING)) {
			level.m_7731_(pos, state.m_61124_(PLAYING, false), 3);
		}
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();


		// Needs the three blocks above to pass m_60629_ and needs room below m_151558_(). For
		// example, if m_151558_() returns 320, the base may be at Y 316 at most, putting TOP at
		// 319.
		if (pos.m_123342_() < level.m_151558_() - 3 &&
				level.m_8055_(pos.m_7494_()).m_60629_(context) &&
				level.m_8055_(pos.m_6630_(2)).m_60629_(context) &&
				level.m_8055_(pos.m_6630_(3)).m_60629_(context)) {

			BlockState state = this.m_49966_()
					.m_61124_(FACING, context.m_8125_().m_122424_())
					.m_61124_(PLAYING, false)
					.m_61124_(PART, StatuePart.BOTTOM);


			return state;
		}


		// Null refuses the placement outright when the column is blocked.
		return null;
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);

		// The upper parts are created only here, on the server, after the base exists. m_7417_
		// then expects all four to stay in place.
		if (!level.f_46443_) {

			Direction facing = state.m_61143_(FACING);


			// PLAYING is not set on the upper parts, so they keep the default false from m_49966_.
			level.m_7731_(pos.m_7494_(), this.m_49966_()
					.m_61124_(PART, StatuePart.MIDDLE_LOW)
					.m_61124_(FACING, facing), 3);


			level.m_7731_(pos.m_6630_(2), this.m_49966_()
					.m_61124_(PART, StatuePart.MIDDLE)
					.m_61124_(FACING, facing), 3);


			level.m_7731_(pos.m_6630_(3), this.m_49966_()
					.m_61124_(PART, StatuePart.TOP)
					.m_61124_(FACING, facing), 3);


			// Calls m_6289_ at each of the four positions, base included, with i running from 0
			// through 3.
			for (int i = 0; i <= 3; i++) {
				level.m_6289_(pos.m_6630_(i), this);
			}
		}
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		StatuePart part = state.m_61143_(PART);


		// Only vertical neighbors matter. BOTTOM checks above, TOP checks below, and the two
		// middle parts check both ways. Only the block type is compared, not PART.
		if (direction.m_122434_() == Direction.Axis.Y) {

			if (part == StatuePart.BOTTOM && direction == Direction.UP && !neighborState.m_60713_(this)) {
				return Blocks.f_50016_.m_49966_();
			}

			if (part == StatuePart.MIDDLE_LOW && (direction == Direction.DOWN || direction == Direction.UP) &&
					!neighborState.m_60713_(this)) {
				return Blocks.f_50016_.m_49966_();
			}

			if (part == StatuePart.MIDDLE && (direction == Direction.DOWN || direction == Direction.UP) &&
					!neighborState.m_60713_(this)) {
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
		// Under this condition the base is removed directly with flag 35 and event 2001. The
		// m_7417_ rule then clears each part above as it loses its lower neighbor.
		if (!level.f_46443_ && player.m_7500_()) {
			StatuePart part = state.m_61143_(PART);
			BlockPos bottomPos = pos;


			if (part == StatuePart.MIDDLE_LOW) {
				bottomPos = pos.m_7495_();  // 中間低(Y=1) -> 底部(Y=0)
			} else if (part == StatuePart.MIDDLE) {
				bottomPos = pos.m_6625_(2);  // 中間(Y=2) -> 底部(Y=0)
			} else if (part == StatuePart.TOP) {
				bottomPos = pos.m_6625_(3);  // 頂部(Y=3) -> 底部(Y=0)
			}

			BlockState bottomState = level.m_8055_(bottomPos);
			if (bottomState.m_60713_(this) && bottomState.m_61143_(PART) == StatuePart.BOTTOM) {
				level.m_7731_(bottomPos, Blocks.f_50016_.m_49966_(), 35);
				level.m_5898_(player, 2001, bottomPos, Block.m_49956_(bottomState));
			}
		}
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Comparing block types skips plain state changes such as PLAYING toggling. Each of the
		// four parts sends this when it is replaced, so a player can get several packets.
		if (!level.f_46443_ && state.m_60734_() != newState.m_60734_()) {
			for (Player player : level.m_6907_()) {
				if (player instanceof ServerPlayer serverPlayer) {
					// The packet names only the sound and its source, not a position, so it stops
					// that sound for each player whichever statue is playing it.
					serverPlayer.f_8906_.m_141995_(new ClientboundStopSoundPacket(
							FentaRioModSounds.INGAR_INGERMAN.m_11660_(),
							SoundSource.BLOCKS
					));
				}
			}
		}

		super.m_6810_(state, level, pos, newState, isMoving);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState blockState, Mirror mirror) {
		return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// The parent properties are added first, then the three used throughout this class.
		super.m_7926_(builder);
		builder.m_61104_(FACING, PLAYING, PART);
	}
	@Override
	public RenderShape m_7514_(BlockState state) {
		// Only the base draws anything; the three upper parts are invisible and rely on whatever
		// the base's block entity renders.
		return state.m_61143_(PART) == StatuePart.BOTTOM
				? RenderShape.ENTITYBLOCK_ANIMATED
				: RenderShape.INVISIBLE;
	}
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.INGAR_INGERMAN_STATUE.get(),
				renderType -> renderType == RenderType.m_110463_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Upper parts have no block entity, which matches their INVISIBLE render shape.
		if (state.m_61143_(PART) == IngarIngermanStatue.StatuePart.BOTTOM) {
			return FentaRioModBlockEntities.INGAR_INGERMAN_STATUE.get().m_155264_(pos, state);
		}
		return null;
	}

	/**
	 * The four constants go from bottom to top, and each part's number of blocks above the base
	 * matches its position in this order.
	 */
	public enum StatuePart implements StringRepresentable {
		BOTTOM("bottom"),      // 0-15
		MIDDLE_LOW("middle_low"),  // 16-31
		MIDDLE("middle"),      // 32-47
		TOP("top");           // 48-63

		/**
		 * The string that m_7912_ returns for this constant.
		 */
		private final String n;

		StatuePart(String n) {
			this.n = n;
		}

		@Override
		public String m_7912_() {
			return n;
		}
	}
}
