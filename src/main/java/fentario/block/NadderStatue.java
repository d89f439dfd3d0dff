/*
 * Defines a statue block whose state carries a horizontal FACING value and whose block entity
 * comes from FentaRioModBlockEntities.NADDER_STATUE, with ENTITYBLOCK_ANIMATED as its render
 * shape. Placement picks the facing from the context, the rotation and mirror overrides rewrite
 * it, and the shape method reads it to shift the upper box. Drops fall back to one statue item.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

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

public class NadderStatue extends BaseEntityBlock {
	/**
	 * FACING is added to the state definition in m_7926_; the constructor and every method here
	 * that reads or sets it rely on that.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public NadderStatue() {
		// The lambda given to m_60953_ ignores its state and yields 0 for every variant.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2f, 6f).m_60955_().m_60953_(s -> 0));
		m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// The parent's list is returned whenever it has any entry; only an empty list is replaced,
		// so this method always returns at least one stack.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// All four horizontal cases share the base box 2,0,2 to 14,4,14 and differ only in the
		// upper box, which runs from y 4 to 20. For example, NORTH gives z 5..12 while SOUTH gives
		// z 4..11, a one-unit shift; EAST spans 4..12 on x and z, and WEST trims x to 5..12.
		Direction direction = state.m_61143_(FACING);
		VoxelShape shape;

		switch (direction) {
			case SOUTH :
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(4, 4, 4, 12, 20, 11));
				break;
			case NORTH :
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(4, 4, 5, 12, 20, 12));
				break;
			case EAST :
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(4, 4, 4, 12, 20, 12));
				break;
			case WEST :
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(5, 4, 4, 12, 20, 12));
				break;
			default :
				// Any value outside the four horizontal cases gets Shapes.m_83144_() instead of
				// the two-box shape.
				shape = Shapes.m_83144_();
		}
		return shape;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The facing is the context's m_8125_() direction passed through m_122424_(), not the
		// clicked face.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Only FACING changes: the stored direction is mapped through rot and written back into a
		// copy of the state.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// Client-only. The predicate accepts exactly one render type, so the NADDER_STATUE
		// supplier must already be registered when this runs.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.NADDER_STATUE.get(), renderType -> renderType == RenderType.m_110463_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return FentaRioModBlockEntities.NADDER_STATUE.get().m_155264_(pos, state);
	}
}
