/*
 * A statue block whose outline is a fixed low base plus an upper box shifted for each facing; its
 * other wiring matches the other statues. Placement sets FACING from the context and rotation and
 * mirroring rewrite it. The outline switch, the drop fallback and block-entity creation all work
 * from that state.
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

public class SnowWraithFigurine extends BaseEntityBlock
{

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public SnowWraithFigurine()
	{
		// Uses the same Material, SoundType and chained values as the PoyrazPKGStatue constructor.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2F, 6F).m_60955_().m_60953_
				(state -> 0));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder)
	{
		// Only an empty inherited drop list is replaced, and then by a single item of this block.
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
			case SOUTH:
				// The base box, 2 to 14 on x and z and 0 to 4 on y, is the same for every facing;
				// only the upper box, from y 4 to 14, changes.
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(4, 4, 4, 12, 14, 13.5));
				break;
			case WEST:
				// For every facing the upper box is 8 wide and 9.5 deep along the facing axis, for
				// example SOUTH z 4 to 13.5 and NORTH z 2.5 to 12; WEST and EAST do the same on x.
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(3, 4, 4, 12.5, 14, 12));
				break;
			case NORTH:
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(4, 4, 2.5, 12, 14, 12));
				break;
			case EAST:
				shape = Shapes.m_83110_(Block.m_49796_(2, 0, 2, 14, 4, 14), Block.m_49796_(3.5, 4, 4, 13, 14, 12));
				break;
			default:
				// Unlike the figure block, a facing that is not matched gets Shapes.m_83144_()
				// instead of one facing's box.
				shape = Shapes.m_83144_();
				break;
		}
		return shape;
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context)
	{
		// FACING comes from the placement context applied to the default state; the outline switch
		// reads only this value.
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
		// Every state returns ENTITYBLOCK_ANIMATED, so the block entity's renderer draws the
		// figurine.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer()
	{
		// Client only; .get() needs SNOW_WRAITH_FIGURINE to be registered before this runs.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.SNOW_WRAITH_FIGURINE.get(), renderType -> renderType ==
				RenderType.m_110463_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state)
	{
		// Pairs each placed block with a new SNOW_WRAITH_FIGURINE entity at the same pos and
		// state.
		return FentaRioModBlockEntities.SNOW_WRAITH_FIGURINE.get().m_155264_(pos, state);
	}

}
