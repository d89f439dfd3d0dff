/*
 * A small statue block with the same facing, drop fallback, render-layer and block-entity wiring
 * as the other statue blocks, but with its own material and sound constants and a one-box outline.
 * Placement, rotation and mirroring set FACING, and the outline switch reads it to choose a box;
 * every box stops at y 8.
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

public class SnowWraithFigure extends BaseEntityBlock
{

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public SnowWraithFigure()
	{
		// Only the Material and SoundType constants differ from the other statue constructors; the
		// rest of the chain matches, including the lambda that returns 0.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2F, 6F).m_60955_().m_60953_
				(state -> 0));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		VoxelShape shape;
		switch(state.m_61143_(FACING))
		{
			case EAST:
				// EAST and WEST build the same box, x 6 to 14 and z 5 to 12, so turning the block
				// between them never changes its outline.
				shape = Shapes.m_83124_(Block.m_49796_(6, 0, 5, 14, 8, 12));
				break;
			case WEST:
				shape = Shapes.m_83124_(Block.m_49796_(6, 0, 5, 14, 8, 12));
				break;
			case NORTH:
				// NORTH spans z 3 to 14, eleven units deep, while SOUTH below spans z 6 to 14,
				// eight units deep.
				shape = Shapes.m_83124_(Block.m_49796_(5, 0, 3, 11, 8, 14));
				break;
			case SOUTH:
			// SOUTH falls through into default, so any facing not matched above gets the SOUTH box
			// rather than a full block.
			default:
				shape = Shapes.m_83124_(Block.m_49796_(5, 0, 6, 11, 8, 14));
				break;
		}
		return shape;
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder)
	{
		// For example, an empty inherited list becomes a one-item list of this block, and a
		// non-empty list passes through with nothing added.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if(!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// The facing is set only here, at placement, and later changed only by rotation or
		// mirroring; the outline switch reads this value.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot)
	{
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn)
	{
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.m_61104_(FACING);
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer()
	{
		// Runs only on the client and reads SNOW_WRAITH_FIGURE through .get(), so block
		// registration must finish first.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.SNOW_WRAITH_FIGURE.get(), renderType -> renderType ==
				RenderType.m_110463_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		return FentaRioModBlockEntities.SNOW_WRAITH_FIGURE.get().m_155264_(pos, state);
	}
}
