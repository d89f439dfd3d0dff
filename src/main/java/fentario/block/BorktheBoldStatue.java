/*
 * Defines a statue block that fills a 3-wide, 4-high, 3-deep volume of cells of this same block,
 * with one BOTTOM cell at the bottom centre acting as the main cell. Placement first checks the
 * whole volume in m_5573_, then m_6402_ fills the other 35 cells with part-tagged states. Later
 * lookups find the main cell again through findMainPos, which scans down and sideways. Each cell's
 * shape from m_5940_ is cut from a per-layer shape given relative to the main cell. Breaking or
 * replacing any cell removes the whole volume, and only the main cell renders, yields items and
 * owns a block entity.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class BorktheBoldStatue extends BaseEntityBlock {

	/**
	 * FACING is the shared property from HorizontalDirectionalBlock; the shape switches fall back
	 * to a default arm for any value other than the four named directions.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * PART records which cell of the statue a state stands for; its values are serialized under
	 * "part" using the names from StatuePart.m_7912_.
	 */
	public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

	public BorktheBoldStatue() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2.0f, 6.0f)
				.m_60955_().m_60953_((state) -> 0));
		// The default state is a NORTH-facing BOTTOM, so a state from m_49966_() is a main cell
		// until m_6402_ sets PART and FACING on each filler.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
				.m_61124_(PART, StatuePart.BOTTOM));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Only the main cell yields items, so a broken statue never gives one item per cell.
		if (state.m_61143_(PART) != StatuePart.BOTTOM)
			return Collections.emptyList();
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		// If the inherited list is empty, one item of this block is returned instead, so the main
		// cell always yields at least one item.
		return Collections.singletonList(new ItemStack(this, 1));
	}

	// Coordinates based on facing, relative to the main (bottom center) block.
	private VoxelShape getGiantShape(StatuePart part, Direction facing) {
		// Each layer is one large box or a union (Shapes.m_83124_) of stacked boxes covering all
		// nine columns at that height, and m_5940_ later shifts it for each column. Each facing
		// has its own numbers: for example, BOTTOM spans x -6..29 and z -4..21 for NORTH, but x
		// -5..20 and z -6..29 for EAST.
		if (part == StatuePart.BOTTOM) {
			return switch (facing) {
				case NORTH -> Block.m_49796_(-6, 0, -4, 29, 16, 21);
				case SOUTH -> Block.m_49796_(-13, 0, -5, 22, 16, 20);
				case EAST -> Block.m_49796_(-5, 0, -6, 20, 16, 29);
				case WEST -> Block.m_49796_(-4, 0, -13, 21, 16, 22);
				default -> Shapes.m_83144_();
			};
		} else if (part == StatuePart.MIDDLE_LOW) {
			return switch (facing) {
				case NORTH -> Shapes.m_83124_(
						Block.m_49796_(-6, 0, -4, 29, 5.5, 21),
						Block.m_49796_(-5, 5.5, -3, 29, 8, 20),
						Block.m_49796_(-5.5, 8, -3.5, 29.5, 11, 20.5),
						Block.m_49796_(-6, 11, -4.5, 29, 14, 21),
						Block.m_49796_(-5.5, 14, -3.5, 28.5, 16, 20.5)
				);
				case SOUTH -> Shapes.m_83124_(
						Block.m_49796_(-13, 0, -5, 22, 5.5, 20),
						Block.m_49796_(-13, 5.5, -4, 21, 8, 19),
						Block.m_49796_(-13.5, 8, -4.5, 21.5, 11, 19.5),
						Block.m_49796_(-13, 11, -5, 22, 14, 20.5),
						Block.m_49796_(-12.5, 14, -4.5, 21.5, 16, 19.5)
				);
				case EAST -> Shapes.m_83124_(
						Block.m_49796_(-5, 0, -6, 20, 5.5, 29),
						Block.m_49796_(-4, 5.5, -5, 19, 8, 29),
						Block.m_49796_(-4.5, 8, -5.5, 19.5, 11, 29.5),
						Block.m_49796_(-5, 11, -6, 20.5, 14, 29),
						Block.m_49796_(-4.5, 14, -5.5, 19.5, 16, 28.5)
				);
				case WEST -> Shapes.m_83124_(
						Block.m_49796_(-4, 0, -13, 21, 5.5, 22),
						Block.m_49796_(-3, 5.5, -13, 20, 8, 21),
						Block.m_49796_(-3.5, 8, -13.5, 20.5, 11, 21.5),
						Block.m_49796_(-4.5, 11, -13, 21, 14, 22),
						Block.m_49796_(-3.5, 14, -12.5, 20.5, 16, 21.5)
				);
				default -> Shapes.m_83144_();
			};
		} else if (part == StatuePart.MIDDLE) {
			return switch (facing) {
				case NORTH -> Shapes.m_83124_(
						Block.m_49796_(-5.5, 0, -3.5, 28.5, 1, 20.5),
						Block.m_49796_(-5, 1, -3, 28, 4.5, 20),
						Block.m_49796_(-4, 4.5, -2, 27, 16, 19)
				);
				case SOUTH -> Shapes.m_83124_(
						Block.m_49796_(-12.5, 0, -4.5, 21.5, 1, 19.5),
						Block.m_49796_(-12, 1, -4, 21, 4.5, 19),
						Block.m_49796_(-11, 4.5, -3, 20, 16, 18)
				);
				case EAST -> Shapes.m_83124_(
						Block.m_49796_(-4.5, 0, -5.5, 19.5, 1, 28.5),
						Block.m_49796_(-4, 1, -5, 19, 4.5, 28),
						Block.m_49796_(-3, 4.5, -4, 18, 16, 27)
				);
				case WEST -> Shapes.m_83124_(
						Block.m_49796_(-3.5, 0, -12.5, 20.5, 1, 21.5),
						Block.m_49796_(-3, 1, -12, 20, 4.5, 21),
						Block.m_49796_(-2, 4.5, -11, 19, 16, 20)
				);
				default -> Shapes.m_83040_();
			};
		} else if (part == StatuePart.TOP) {
			return switch (facing) {
				// TOP is cut off at a height of 12.5 instead of the 16 used by the lower layers.
				case NORTH -> Block.m_49796_(-4, 0, -2, 27, 12.5, 19);
				case SOUTH -> Block.m_49796_(-11, 0, -3, 20, 12.5, 18);
				case EAST -> Block.m_49796_(-3, 0, -4, 18, 12.5, 27);
				case WEST -> Block.m_49796_(-2, 0, -11, 19, 12.5, 20);
				default -> Shapes.m_83040_();
			};
		}
		// DUMMY, the one remaining part, lands here, but m_5940_ never passes it because it picks
		// the layer by height.
		return Shapes.m_83040_();
	}

	/**
	 * Scans layer by layer downward (y 0 to 3), then x and z from -1 to 1, and returns the first
	 * BOTTOM cell of this block. This reach matches the volume written by m_6402_, so every filler
	 * finds its main cell. For example, a cell at main+(1,2,-1) finds it at y=2, offsetX=-1,
	 * offsetZ=1. Returns null when nothing is found.
	 */
	private BlockPos findMainPos(BlockGetter level, BlockPos pos, StatuePart part) {
		if (part == StatuePart.BOTTOM)
			return pos;
		for (int y = 0; y <= 3; y++) {
			for (int offsetX = -1; offsetX <= 1; offsetX++) {
				for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
					BlockPos checkPos = pos.m_142082_(offsetX, -y, offsetZ);
					BlockState state = level.m_8055_(checkPos);
					if (state.m_60713_(this) && state.m_61143_(PART) == StatuePart.BOTTOM)
						return checkPos;
				}
			}
		}
		return null;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		StatuePart part = state.m_61143_(PART);
		Direction facing = state.m_61143_(FACING);

		// A cell with no main cell in reach gets Shapes.m_83040_().
		BlockPos mainPos = findMainPos(world, pos, part);
		if (mainPos == null)
			return Shapes.m_83040_();

		int dx = pos.m_123341_() - mainPos.m_123341_();
		int dy = pos.m_123342_() - mainPos.m_123342_();
		int dz = pos.m_123343_() - mainPos.m_123343_();

		// dy determines visual layer
		StatuePart targetLayer = switch (dy) {
			// dy is always 0 to 3 because findMainPos looks at most three layers down, so the
			// default arm only completes the switch. DUMMY cells take their layer from their
			// height and share the centre cell's layer shape at that level.
			case 0 -> StatuePart.BOTTOM;
			case 1 -> StatuePart.MIDDLE_LOW;
			case 2 -> StatuePart.MIDDLE;
			case 3 -> StatuePart.TOP;
			default -> StatuePart.BOTTOM;
		};

		VoxelShape giantShape = getGiantShape(targetLayer, facing);
		// Shifting by -dx and -dz moves the layer shape from main-cell coordinates into this
		// cell's own. For example, the cell at main+(1,1,0) gets dx=1 and dy=1, so it uses the
		// MIDDLE_LOW shape moved by -1 on x.
		VoxelShape shiftedShape = giantShape.m_83216_(-dx, 0, -dz);

		return Shapes.m_83113_(shiftedShape, Shapes.m_83144_(), BooleanOp.f_82689_);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		BlockPos pos = context.m_8083_();
		Level level = context.m_43725_();

		// Checks all 36 cells of the 3×4×3 volume at and above the target cell. It returns null as
		// soon as any cell's height reaches level.m_151558_() or its current state fails m_60629_.
		for (int offsetX = -1; offsetX <= 1; offsetX++) {
			for (int y = 0; y <= 3; y++) {
				for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
					BlockPos checkPos = pos.m_142082_(offsetX, y, offsetZ);
					if (pos.m_123342_() + y >= level.m_151558_() || !level.m_8055_(checkPos).m_60629_(context)) {
						return null;
					}
				}
			}
		}
		// FACING is m_122424_ applied to the context's m_8125_ direction, and PART is set to
		// BOTTOM explicitly.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(PART, StatuePart.BOTTOM);
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		super.m_6402_(level, pos, state, placer, stack);
		// Fillers are only written when level.f_46443_ is false.
		if (level.f_46443_)
			return;

		Direction facing = state.m_61143_(FACING);
		for (int offsetX = -1; offsetX <= 1; offsetX++) {
			for (int y = 0; y <= 3; y++) {
				for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
					// The placed cell itself is the main cell and stays BOTTOM.
					if (offsetX == 0 && y == 0 && offsetZ == 0)
						continue;
					StatuePart setPart = StatuePart.DUMMY;
					// Only the centre column above the main cell gets named layers (MIDDLE_LOW,
					// MIDDLE and TOP for y 1 to 3); the other 32 cells stay DUMMY. All 35 share
					// the main cell's FACING, so their shapes line up.
					if (offsetX == 0 && offsetZ == 0) {
						if (y == 1)
							setPart = StatuePart.MIDDLE_LOW;
						else if (y == 2)
							setPart = StatuePart.MIDDLE;
						else if (y == 3)
							setPart = StatuePart.TOP;
					}
					// Cells are overwritten without a new check, relying on the volume check in
					// m_5573_.
					level.m_7731_(pos.m_142082_(offsetX, y, offsetZ),
							this.m_49966_().m_61124_(PART, setPart).m_61124_(FACING, facing), 3);
				}
			}
		}
	}

	@Override
	public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
		if (!level.f_46443_) {
			// Breaking a filler cell also breaks the main cell, with the flag set from
			// !player.m_7500_(). Since m_7381_ returns items only for BOTTOM, this is where a
			// statue broken at a filler gets its items.
			BlockPos mainPos = findMainPos(level, pos, state.m_61143_(PART));
			if (mainPos != null && !mainPos.equals(pos)) {
				level.m_46961_(mainPos, !player.m_7500_());
			}
		}
		super.m_5707_(level, pos, state, player);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Runs only when the cell becomes a different block, so a change of FACING or PART alone
		// leaves the statue standing; super is only called in this case too.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockPos mainPos = findMainPos(level, pos, state.m_61143_(PART));
			if (mainPos != null) {
				for (int offsetX = -1; offsetX <= 1; offsetX++) {
					for (int y = 0; y <= 3; y++) {
						for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
							// Every other cell in the volume is handled by kind. A BOTTOM cell of
							// this block is broken through m_46961_ with true. Any other cell of
							// this block is set to Blocks.f_50016_ with flags 35, so m_7381_ gives
							// nothing for it. Cells of other blocks are left alone.
							BlockPos delPos = mainPos.m_142082_(offsetX, y, offsetZ);
							if (!delPos.equals(pos)) {
								BlockState delState = level.m_8055_(delPos);
								if (delState.m_60713_(this) && delState.m_61143_(PART) == StatuePart.BOTTOM) {
									level.m_46961_(delPos, true);
								} else if (delState.m_60713_(this)) {
									level.m_7731_(delPos, Blocks.f_50016_.m_49966_(), 35);
								}
							}
						}
					}
				}
			}
			super.m_6810_(state, level, pos, newState, isMoving);
		}
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation changes only FACING; PART and the layout of the cells are untouched.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		// Mirroring is applied as the rotation that m_54846_ returns for the current FACING.
		return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Both properties must be registered here because the constructor and m_6402_ set them on
		// states.
		builder.m_61104_(FACING, PART);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Only the main cell is drawn, as ENTITYBLOCK_ANIMATED; the 35 filler cells are INVISIBLE.
		return state.m_61143_(PART) == StatuePart.BOTTOM ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// The predicate accepts only RenderType.m_110463_(), so this block gets that single layer.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BORK_THE_BOLD_STATUE.get(),
				renderType -> renderType == RenderType.m_110463_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Only the main cell gets a block entity, matching m_7514_, which draws only that cell;
		// fillers return null.
		if (state.m_61143_(PART) == StatuePart.BOTTOM) {
			return FentaRioModBlockEntities.BORK_THE_BOLD_STATUE.get().m_155264_(pos, state);
		}
		return null;
	}

	/**
	 * BOTTOM marks the main cell; MIDDLE_LOW, MIDDLE and TOP mark the centre column at heights 1
	 * to 3; DUMMY marks every other cell of the statue.
	 */
	public enum StatuePart implements StringRepresentable {
		BOTTOM("bottom"), MIDDLE_LOW("middle_low"), MIDDLE("middle"), TOP("top"), DUMMY("dummy");
		private final String name;

		StatuePart(String name) {
			this.name = name;
		}

		/**
		 * Returns the lowercase name given in the constructor, which is the serialized value of
		 * PART.
		 */
		public String m_7912_() {
			return this.name;
		}
	}
}
