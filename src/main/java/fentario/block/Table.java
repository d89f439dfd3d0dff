/*
 * Defines a table block that faces one horizontal direction and holds an inventory in a
 * TableEntity. On the side where world.f_46443_ is false, a use action with a held item moves one
 * item into the lowest-index empty slot. With an empty hand it returns the stack from the
 * highest-index filled slot. After each change the entity is marked and a block update with flag 3
 * is sent. FACING is set on placement, rotation and mirror derive new states from it, and it
 * chooses where the shape method puts the legs. When the block is replaced by a different block,
 * the entity's stacks go to Containers.m_19002_ before the superclass runs.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.TableEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class Table extends BaseEntityBlock {
	/**
	 * Reuses HorizontalDirectionalBlock's property, so the state holds the same kind of values as
	 * that class. It must also be registered in m_7926_, and the constructor sets its default to
	 * NORTH.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public Table() {
		// The three-argument lambda returns false for every state, getter and position.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1.0F, 10.0F)
				.m_60955_().m_60924_((bs, br, bp) -> false));
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Builds a new shape on each call from the table top plus four 3 by 3 legs, 14 units tall,
	 * that stand under the overhanging top. A FACING of WEST or EAST uses the top stretched along
	 * z, with legs at z -6..-3 and 19..22. NORTH or any other value uses the top stretched along
	 * x, with legs at x -6..-3 and 19..22.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The table top reaches half a block beyond the block space on both long sides
		VoxelShape BASE_SHAPE_Z_OUT = m_49796_(0.0, 14.0, -8.0, 16.0, 16.0, 24.0);
		// For example, NORTH takes this box: x from -8 to 24, which is 32 units or two 16-unit
		// block widths, and y from 14 to 16, so the legs' tops at 14 meet its underside.
		VoxelShape BASE_SHAPE_X_OUT = m_49796_(-8.0, 14.0, 0.0, 24.0, 16.0, 16.0);
		VoxelShape shape;
		switch (state.m_61143_(FACING)) {
			case WEST:
				// WEST and EAST list the same four leg boxes in a different order, so their unions
				// are identical. The same is true of NORTH and the default case.
				shape = Shapes.m_83124_(BASE_SHAPE_Z_OUT,
						m_49796_(11.0, 0.0, -6.0, 14.0, 14.0, -3.0),
						m_49796_(2.0, 0.0, -6.0, 5.0, 14.0, -3.0), m_49796_(11.0, 0.0, 19.0, 14.0, 14.0, 22.0),
						m_49796_(2.0, 0.0, 19.0, 5.0, 14.0, 22.0));
				break;
			case EAST:
				shape = Shapes.m_83124_(BASE_SHAPE_Z_OUT,
						m_49796_(2.0, 0.0, -6.0, 5.0, 14.0, -3.0),
						m_49796_(11.0, 0.0, -6.0, 14.0, 14.0, -3.0), m_49796_(2.0, 0.0, 19.0, 5.0, 14.0, 22.0),
						m_49796_(11.0, 0.0, 19.0, 14.0, 14.0, 22.0));
				break;
			case NORTH:
				shape = Shapes.m_83124_(BASE_SHAPE_X_OUT,
						m_49796_(-6.0, 0.0, 11.0, -3.0, 14.0, 14.0),
						m_49796_(-6.0, 0.0, 2.0, -3.0, 14.0, 5.0), m_49796_(19.0, 0.0, 11.0, 22.0, 14.0, 14.0),
						m_49796_(19.0, 0.0, 2.0, 22.0, 14.0, 5.0));
				break;
			// Covers SOUTH and any other FACING value.
			default:
				shape = Shapes.m_83124_(BASE_SHAPE_X_OUT,
						m_49796_(-6.0, 0.0, 2.0, -3.0, 14.0, 5.0),
						m_49796_(-6.0, 0.0, 11.0, -3.0, 14.0, 14.0), m_49796_(19.0, 0.0, 2.0, 22.0, 14.0, 5.0),
						m_49796_(19.0, 0.0, 11.0, 22.0, 14.0, 14.0));
				break;
		}
		return shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING comes from the placement context's m_8125_ direction passed through m_122424_, so
		// how the table is turned depends on how it is placed.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	/**
	 * If the superclass loot is not empty it is returned unchanged. Only an empty result is
	 * replaced with a single item of this block, so the block is never added twice.
	 */
	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand,
			BlockHitResult hit) {
		// All slot changes happen only where f_46443_ is false. On the other side the method goes
		// straight to the final result.
		if (!world.f_46443_) {
			BlockEntity tileEntity = world.m_7702_(pos);
			if (tileEntity instanceof TableEntity tableEntity) {
				ItemStack heldItem = entity.m_21120_(hand);
				if (!heldItem.m_41619_()) {
					// Put one held item into the first free slot
					for (int i = 0; i < tableEntity.m_6643_(); i++) {
						if (tableEntity.m_8020_(i).m_41619_()) {
							// Slot i receives the stack returned by heldItem.m_41620_(1), and
							// slots fill from the lowest index. For example, with slots 0 and 1
							// occupied, the next item goes into slot 2.
							tableEntity.m_6836_(i, heldItem.m_41620_(1));
							tableEntity.m_6596_();
							// Both branches run the same steps after changing a slot: m_6596_ on
							// the entity, then m_7260_ with the unchanged state and flag 3.
							world.m_7260_(pos, blockstate, blockstate, 3);
							return InteractionResult.SUCCESS;
						}
					}
				} else {
					// With an empty hand, take back the last filled slot
					for (int i = tableEntity.m_6643_() - 1; i >= 0; i--) {
						if (!tableEntity.m_8020_(i).m_41619_()) {
							ItemStack stack = tableEntity.m_8020_(i);
							// When m_36054_ on the player's inventory returns false, the same
							// stack goes to m_36176_. In both cases the slot is then set to
							// ItemStack.f_41583_.
							if (!entity.m_150109_().m_36054_(stack))
								entity.m_36176_(stack, false);
							tableEntity.m_6836_(i, ItemStack.f_41583_);
							tableEntity.m_6596_();
							world.m_7260_(pos, blockstate, blockstate, 3);
							return InteractionResult.SUCCESS;
						}
					}
				}
			}
		}
		// Reached when f_46443_ is true, when pos holds no TableEntity, or when no slot matched.
		// The result depends only on f_46443_ through m_19078_.
		return InteractionResult.m_19078_(world.f_46443_);
	}

	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Gives null when the entity at pos is missing or does not implement MenuProvider.
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// m_152132_ receives the requested type, the TABLE type and a lambda that casts each
		// entity to TableEntity for serverTick. The raw BlockEntityType cast lets the two generic
		// types be passed together.
		return m_152132_(type, (BlockEntityType) FentaRioModBlockEntities.TABLE.get(),
				(tickLevel, tickPos, tickState, blockEntity) -> TableEntity.serverTick(tickLevel, tickPos, tickState,
						(TableEntity) blockEntity));
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new TableEntity(pos, state);
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		// The superclass result is discarded. The answer is false when pos has no block entity,
		// and otherwise it is whatever that entity's m_7531_ returns.
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// A change between two states of this same block, such as a new FACING, skips this whole
		// body, including the superclass call, so the contents are dropped only on a real
		// replacement.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof TableEntity tableEntity) {
				Containers.m_19002_(world, pos, tableEntity);
				// Runs after the stacks are dropped at pos and before the superclass call.
				world.m_46717_(pos, this);
			}
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	public boolean m_7278_(BlockState state) {
		return true;
	}

	/**
	 * Returns 0 when pos holds no TableEntity. Otherwise it returns the value
	 * AbstractContainerMenu.m_38938_ computes from that entity.
	 */
	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		BlockEntity tileentity = world.m_7702_(pos);
		if (tileentity instanceof TableEntity tableEntity)
			return AbstractContainerMenu.m_38938_(tableEntity);
		return 0;
	}

	/**
	 * Client-only: limits the TABLE block to RenderType.m_110463_().
	 */
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.TABLE.get(),
				(Predicate<RenderType>) (renderType -> renderType == RenderType.m_110463_()));
	}
}
