/*
 * A statue block that stores one facing in its state and leaves its look to a paired block entity.
 * Placement sets FACING from the context, rotation and mirroring rewrite it, and the outline
 * switch reads it to place the top column. Drops fall back to one item of the block. The
 * client-only render-layer hook must run after the registry entry is filled.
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

public class PoyrazPKGStatue extends BaseEntityBlock
{

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public PoyrazPKGStatue()
	{
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2F, 6F).m_60955_().m_60953_
				(state -> 0));
		// The default state starts at NORTH, so a state that placement never touched still gets
		// the NORTH outline branch.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder)
	{
		// Items from the inherited call pass through unchanged with nothing added; only an empty
		// list, such as [], is replaced by a list holding one of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if(!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context)
	{
		VoxelShape shape;
		switch(state.m_61143_(FACING))
		{
			case NORTH:
				// The NORTH column spans x 5 to 12 and z 5 to 12 and rises from y 16 to 32, twice
				// the height of the stacked lower boxes.
				shape = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 1, 16), Block.m_49796_(1, 1, 1, 15, 15, 15),
						Block.m_49796_(0, 15, 0, 16, 16, 16), Block.m_49796_(5, 16, 5, 12, 32, 12));
				break;

			case SOUTH:
				// All four facings share the three lower boxes. Only the 7 by 7 column moves,
				// for example x 4 to 11 and z 4 to 11 for SOUTH.
				shape = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 1, 16), Block.m_49796_(1, 1, 1, 15, 15, 15),
						Block.m_49796_(0, 15, 0, 16, 16, 16), Block.m_49796_(4, 16, 4, 11, 32, 11));
				break;

			case EAST:
				// Compared with NORTH, EAST moves only x down by one (4 to 11), WEST moves only z
				// (4 to 11), and SOUTH moves both.
				shape = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 1, 16), Block.m_49796_(1, 1, 1, 15, 15, 15),
						Block.m_49796_(0, 15, 0, 16, 16, 16), Block.m_49796_(4, 16, 5, 11, 32, 12));
				break;

			case WEST:
				shape = Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 1, 16), Block.m_49796_(1, 1, 1, 15, 15, 15),
						Block.m_49796_(0, 15, 0, 16, 16, 16), Block.m_49796_(5, 16, 4, 12, 32, 11));
				break;

			default:
				shape = Shapes.m_83144_();
				break;
		}
		return shape;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// Starts from m_49966_ rather than from any existing state, so FACING is the only value
		// that placement changes.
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
		// Every m_61124_ and m_61143_ call on FACING in this class depends on FACING being added
		// here.
		builder.m_61104_(FACING);
	}

	@Override
	public RenderShape m_7514_(BlockState state)
	{
		// ENTITYBLOCK_ANIMATED is returned for every state, so the block entity's renderer draws
		// the block instead of a static block model.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer()
	{
		// The predicate accepts only RenderType.m_110463_(), and the .get() call needs
		// POYRAZPKG_STATUE to be registered already.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.POYRAZPKG_STATUE.get(), renderType -> renderType ==
				RenderType.m_110463_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Each placed block gets a new entity of the registered POYRAZPKG_STATUE type, created at
		// the same pos and state.
		return FentaRioModBlockEntities.POYRAZPKG_STATUE.get().m_155264_(pos, state);
	}

}
