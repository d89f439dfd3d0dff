/*
 * Defines a directional statue block backed by a block entity. It keeps one FACING property that
 * defaults to NORTH and is set on placement and transformed by rotation and mirroring. Like the
 * chair, it falls back to dropping one of itself when the inherited drop list is empty and
 * registers a client render layer. It has no interaction handler, and its shape, a base box under
 * a narrower column, comes out the same for all four facings.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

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

public class ZipplebackStatue extends BaseEntityBlock {
    /**
     * FACING is stored, placed, rotated and mirrored, but only the shape switch reads it, and
     * every branch there builds identical boxes.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public ZipplebackStatue() {
    	// The lambda returns 0 for every state, whatever its FACING.
    	super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 6f).m_60955_().m_60953_((state) -> {
            return 0;
         }));
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    
    @Override
    public List<ItemStack> m_7381_(BlockState blockstate, LootContext.Builder context) {
      List<ItemStack> dropsOriginal = super.m_7381_(blockstate, context);
      // Only an empty inherited drop list is replaced, by a single-element list holding one item
      // of this block.
      if (!dropsOriginal.isEmpty()) return dropsOriginal;
      return Collections.singletonList(new ItemStack(this, 1));
    }

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// This starting shape survives only if FACING holds a value outside the four cases below.
		VoxelShape shape = Shapes.m_83144_();
    	    switch (state.m_61143_(FACING)) {
    	      // The base spans 2 to 14 on the first and third axes and 0 to 4 on the second. The
    	      // column spans 4 to 12 and runs from 4 to 18 on the second axis, 2 units past 16.
    	      // All four cases pass these same two boxes.
    	      case NORTH: shape = Shapes.m_83110_(m_49796_(2, 0, 2, 14, 4, 14),
    	    		  m_49796_(4,4,4,12,18,12)); 
    	          break;
    	      case SOUTH: shape = Shapes.m_83110_(m_49796_(2, 0, 2, 14, 4, 14),
    	    		  m_49796_(4,4,4,12,18,12));
    	          break;
    	      case WEST: shape = Shapes.m_83110_(m_49796_(2, 0, 2, 14, 4, 14),
    	    		  m_49796_(4,4,4,12,18,12));
    	          break;
    	      case EAST: shape = Shapes.m_83110_(m_49796_(2, 0, 2, 14, 4, 14),
    	    		  m_49796_(4,4,4,12,18,12));
    	          break;
    	      }
			return shape;
	}

  @Override
  @Nullable
  public BlockState m_5573_(BlockPlaceContext context) {
    // FACING is taken from a direction reported by the placement context, starting from the
    // default state.
    return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
  }
  
  @Override
  public BlockState m_6843_(BlockState blockstate, Rotation rotation) {
    // The stored FACING is turned by the given Rotation. This changes the state value but not the
    // shape, which ignores facing.
    return blockstate.m_61124_(FACING, rotation.m_55954_(blockstate.m_61143_(FACING)));
  }

  @Override
  public BlockState m_6943_(BlockState blockstate, Mirror mirror) {
    // The Mirror is converted to a rotation from the current FACING and applied to the whole
    // state.
    return blockstate.m_60717_(mirror.m_54846_(blockstate.m_61143_(FACING)));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(FACING);
  }

  
  @Override
  public RenderShape m_7514_(BlockState state) {
    // ENTITYBLOCK_ANIMATED skips the static model, so the visuals come from whatever renders the
    // block entity.
    return RenderShape.ENTITYBLOCK_ANIMATED;
  }
  @OnlyIn(Dist.CLIENT)
  public static void registerRenderLayer() {
  // This must run on the client after ZIPPLEBACK_STATUE is registered, since it calls .get(). Only
  // the one RenderType passes the predicate.
  ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.ZIPPLEBACK_STATUE.get(), renderType -> renderType == RenderType.m_110463_());
  }
  @Override
  @Nullable
  public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
    // The block entity is built from the registered ZIPPLEBACK_STATUE block-entity type for this
    // position and state.
    return FentaRioModBlockEntities.ZIPPLEBACK_STATUE.get().m_155264_(blockPos, blockState);
  }
	
}
