/*
 * Defines a thin upright block that faces one horizontal direction; its block entity comes from
 * the registered TAIL type and is drawn with RenderShape.ENTITYBLOCK_ANIMATED. FACING defaults to
 * NORTH, is set from the placement context and is remapped by rotation and mirror. It also chooses
 * which edge of the space holds a 14-wide, 24-high, 1-deep panel. When the superclass loot is
 * empty, one item of this block is dropped.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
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
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class Tail extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public Tail() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60918_(SoundType.f_56745_).m_60913_(2.0F, 6.0F)
				.m_60955_().m_60953_(state -> 0));
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty superclass result is passed through. An empty one becomes a single item of
		// this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	/**
	 * Each case passes one box to m_83124_, and each box rises from y 0 to 24, above the 16 units
	 * of one block. For example, NORTH gives x 1..15, z 15..16, a panel on the z=16 side. The
	 * default case sets it at z 0..1, and EAST and WEST set it at x 0..1 and x 15..16.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape;
		switch (state.m_61143_(FACING)) {
			case NORTH:
				shape = Shapes.m_83124_(m_49796_(1.0, 0.0, 15.0, 15.0, 24.0, 16.0));
				break;
			case EAST:
				shape = Shapes.m_83124_(m_49796_(0.0, 0.0, 1.0, 1.0, 24.0, 15.0));
				break;
			case WEST:
				shape = Shapes.m_83124_(m_49796_(15.0, 0.0, 1.0, 16.0, 24.0, 15.0));
				break;
			// Covers SOUTH and any other FACING value.
			default:
				shape = Shapes.m_83124_(m_49796_(1.0, 0.0, 0.0, 15.0, 24.0, 1.0));
				break;
		}
		return shape;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING is taken from the context's m_8125_ direction through m_122424_, which is the
		// same rule the table uses.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	public RenderShape m_7514_(BlockState state) {
		// The block entity's renderer draws the block instead of a static block model.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	/**
	 * Client-only: registers TAIL for RenderType.m_110463_() alone.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.TAIL.get(),
				(Predicate<RenderType>) (renderType -> renderType == RenderType.m_110463_()));
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The entity is built by the registered TAIL type's m_155264_, so its class is whatever
		// that registration supplies.
		return FentaRioModBlockEntities.TAIL.get().m_155264_(pos, state);
	}
}
