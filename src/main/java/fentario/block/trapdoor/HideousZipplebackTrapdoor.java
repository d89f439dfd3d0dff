/*
 * A coloured block that builds separate collision blocks around itself, made from
 * FentaRioModBlocks.TRAPDOOR_COLLISION and tagged HIDEOUS_ZIPPLEBACK. Its state holds facing,
 * open, half, powered and colour. Each change of OPEN runs removeCollisionBlocks and then
 * placeCollisionBlocks, in that order, so the old layout is gone before the new one is built. This
 * happens on placement, on a redstone change and on a plain click. m_6810_ clears the layout when
 * another block replaces this one. The colour is written as a "Color" string on the dropped stack
 * and read back from the held stack at placement.
 */
package fentario.block.trapdoor;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import fentario.block.entity.trapdoor.HideousZipplebackTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

public class HideousZipplebackTrapdoor extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
	public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
	public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
	public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

	public HideousZipplebackTrapdoor() {
		super(Properties.m_60939_(Material.f_76320_).m_60913_(1f, 5f));
		// The default is NORTH, closed, BOTTOM, unpowered and WHITE, but m_5573_ sets all five
		// properties again when the block is placed.
		this.m_49959_((this.f_49792_.m_61090_()).m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HALF, Half.BOTTOM).m_61124_(POWERED, false).m_61124_(COLOR, DyeColor.WHITE));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new HideousZipplebackTrapdoorEntity(pos, state);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Stacks from the parent are returned as they are, without the Color tag. The tag is added
		// only to the fallback stack. For example, a RED trapdoor with no parent drops gives one
		// item whose Color is RED's m_7912_ string, and m_5573_ matches that same string.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		ItemStack stack = new ItemStack(this, 1);
		stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_());
		return Collections.singletonList(stack);
	}

	@Override
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// m_5909_ and m_5939_ both pass down to m_5940_, so all three return one shape.
		return this.m_5939_(state, world, pos, context);
	}

	@Override
	public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return this.m_5940_(state, world, pos, context);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A closed trapdoor gives one box 16 by 16 across and 2 high, whatever FACING or HALF is.
		if (!state.m_61143_(OPEN))
			return m_49796_(0, 0, 0, 16, 2, 16);

		VoxelShape shape = Shapes.m_83144_();

		// An open trapdoor gives a wall 2 thick and 16 high, set outside the block. NORTH and WEST
		// place it at 30..32 and SOUTH and EAST at -16..-14. These are the same signs as the
		// offset that placeCollisionBlocks uses for each facing.
		switch (state.m_61143_(FACING)) {
			case NORTH:
				shape = m_49796_(0, 0, 30, 16, 16, 32);
				break;
			case SOUTH:
				shape = m_49796_(0, 0, -16, 16, 16, -14);
				break;
			case EAST:
				shape = m_49796_(-16, 0, 0, -14, 16, 16);
				break;
			case WEST:
				shape = m_49796_(30, 0, 0, 32, 16, 16);
				break;
		}

		return shape;
	}

	@Override
	public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// The layout is rebuilt from the placed state, so a trapdoor placed open, as a sneaking
		// player does in m_5573_, gets its wall at once.
		boolean isOpen = state.m_61143_(OPEN);
		removeCollisionBlocks(world, pos);
		placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
	}

	@Override
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
		boolean powered = world.m_46753_(pos);
		// It acts only when the signal from m_46753_ differs from the stored POWERED. OPEN then
		// copies the signal. For example, a trapdoor opened by a click with POWERED false stays
		// open when a signal arrives, and closes when the signal goes.
		if (powered != state.m_61143_(POWERED).booleanValue()) {
			state = state.m_61124_(POWERED, powered).m_61124_(OPEN, powered);
			world.m_7731_(pos, state, 11);
			world.m_5594_(null, pos, powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1, 1);
			removeCollisionBlocks(world, pos);
			placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
		}
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Changes of state within this same block, such as toggling or recolouring, fail this test
		// and keep their collision blocks.
		if (!state.m_60713_(newState.m_60734_())) {
			this.removeCollisionBlocks(level, pos);
			super.m_6810_(state, level, pos, newState, isMoving);
			if (!level.m_5776_())
				level.m_46747_(pos);
		}
	}

	// Fills air around the trapdoor with collision blocks: a flat 3x3 ring when closed, a 3x3 wall two blocks out when open.
	private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
		// Closed: the eight positions around the centre on its own level are filled. Each is set
		// only where m_46859_ holds, so existing blocks stay. For a centre at (10,64,10), x and z
		// run over 9..11 at y 64, leaving (10,64,10) empty.
		if (!isOpen) {
			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++) {
					if (!(dx == 0 && dz == 0)) {
						BlockPos target = center.m_142082_(dx, 0, dz);
						if (world.m_46859_(target)) {
							// The collision state takes this class's FACING property, so the
							// collision block must define it. removeCollisionBlocks matches the
							// HIDEOUS_ZIPPLEBACK type, so collision blocks of other types are left
							// alone.
							world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.HIDEOUS_ZIPPLEBACK), 11);
						}
					}
				}
		} else {
			// Open: three layers, each a row of three at distance 2 along the facing axis, making
			// nine positions. For NORTH at (10,64,10), that is x 9..11, y 64..66, z 12.
			for (int dy = 0; dy <= 2; dy++) {
				final int offset = 2;

				switch (facing) {
					case NORTH:
						for (int dx = -1; dx <= 1; dx++) {
							BlockPos target = center.m_142082_(dx, dy, offset);
							if (world.m_46859_(target)) {
								world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.HIDEOUS_ZIPPLEBACK), 11);
							}
						}
						break;
					case SOUTH:
						for (int dx = -1; dx <= 1; dx++) {
							BlockPos target = center.m_142082_(dx, dy, -offset);
							if (world.m_46859_(target)) {
								world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.HIDEOUS_ZIPPLEBACK), 11);
							}
						}
						break;
					case WEST:
						for (int dz = -1; dz <= 1; dz++) {
							BlockPos target = center.m_142082_(offset, dy, dz);
							if (world.m_46859_(target)) {
								world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.HIDEOUS_ZIPPLEBACK), 11);
							}
						}
						break;
					case EAST:
						for (int dz = -1; dz <= 1; dz++) {
							BlockPos target = center.m_142082_(-offset, dy, dz);
							if (world.m_46859_(target)) {
								world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.HIDEOUS_ZIPPLEBACK), 11);
							}
						}
						break;
				}
			}
		}
	}

	// Clears this trapdoor type's collision blocks within a 9x3x9 area above the trapdoor.
	private void removeCollisionBlocks(Level world, BlockPos center) {
		// The scan reaches four positions out, past any layout, which extends at most 2 out and 2
		// up. It removes matching blocks no matter which trapdoor placed them, so it takes 242
		// positions and includes neighbours' blocks.
		for (int dx = -4; dx <= 4; dx++)
			for (int dz = -4; dz <= 4; dz++) {
				for (int dy = 0; dy <= 2; dy++) {
					if (!(dx == 0 && dz == 0 && dy == 0)) {
						BlockPos target = center.m_142082_(dx, dy, dz);
						BlockState targetState = world.m_8055_(target);
						if (targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get()) && targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) == TrapdoorType.HIDEOUS_ZIPPLEBACK) {
							world.m_7471_(target, false);
						}
					}
				}
			}
		// Other trapdoors of this type nearby lost theirs to the scan above; they place them again.
		for (int dx = -6; dx <= 6; dx++)
			for (int dz = -6; dz <= 6; dz++) {
				// The range of 13x5x13 holds every trapdoor whose layout could meet the cleared
				// area: 4 plus 2 across, and -2..2 in height. Only placeCollisionBlocks is called
				// here, so nothing recurses. Neighbours build first, and where layouts overlap
				// they take the shared air before the caller does.
				for (int dy = -2; dy <= 2; dy++) {
					if (!(dx == 0 && dz == 0 && dy == 0)) {
						BlockPos other = center.m_142082_(dx, dy, dz);
						BlockState otherState = world.m_8055_(other);
						if (otherState.m_60713_(this)) {
							placeCollisionBlocks(world, other, otherState.m_61143_(FACING), otherState.m_61143_(OPEN));
						}
					}
				}
			}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, OPEN, HALF, POWERED, COLOR);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// When the parent gives no state, the default state is used.
		BlockState state = super.m_5573_(context);
		if (state == null)
			state = this.m_49966_();

		DyeColor color = DyeColor.WHITE;
		// With no player, the empty stack is used and the colour stays WHITE. Otherwise the
		// DyeColor named under the held item's "Color" tag wins.
		ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;
		if (!stack.m_41619_())
			for (DyeColor dye : DyeColor.values())
				if (stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color"))) {
					color = dye;
					break;
				}

		// HALF is TOP only when the hit is more than 0.5 above the block's y. A hit at 64.7 on
		// block y 64 gives TOP, and one at 64.5 gives BOTTOM. POWERED is read with the same call
		// as in m_6861_, so the first neighbour update sees no change of signal.
		return state.m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(OPEN, context.m_43723_() != null && context.m_43723_().m_6144_()).m_61124_(HALF, context.m_43720_().f_82480_ - context.m_8083_().m_123342_() > 0.5D ? Half.TOP : Half.BOTTOM).m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_())).m_61124_(COLOR, color);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation and mirroring change only FACING, and the other properties are kept.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@SuppressWarnings("deprecation")
	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		ItemStack stack = player.m_21120_(hand);
		// Item f_42447_ resets the colour to WHITE, a dye item sets its own colour, and any other
		// item toggles OPEN. If the colour already matches, nothing changes and PASS is returned
		// without a toggle.
		if (stack.m_150930_(Items.f_42447_)) {
			if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
				level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
				if (!player.m_7500_())
					player.m_21008_(hand, new ItemStack(Items.f_42446_));
				level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1, 1);
				return InteractionResult.m_19078_(level.f_46443_);
			}
		} else if (stack.m_41720_() instanceof DyeItem dyeItem) {
			DyeColor newColor = dyeItem.m_41089_();
			if (!state.m_61143_(COLOR).equals(newColor)) {
				level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
				if (!player.m_7500_())
					stack.m_41774_(1);
				level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1, 1);
				return InteractionResult.m_19078_(level.f_46443_);
			}
		} else {
			// POWERED is left unchanged here, so the next redstone change in m_6861_ sets OPEN to
			// the signal again.
			state = state.m_61122_(OPEN);
			level.m_7731_(pos, state, 11);
			level.m_5594_(null, pos, state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1, 1);
			removeCollisionBlocks(level, pos);
			placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));
			return InteractionResult.m_19078_(level.f_46443_);
		}

		return InteractionResult.PASS;
	}
}
