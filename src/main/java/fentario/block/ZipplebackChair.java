/*
 * Defines a directional seat block backed by a block entity. It keeps one FACING property, which
 * the placement, rotation and mirror methods set or transform, and which the shape method reads to
 * choose one of four box layouts. Using the block on the client sends a SeatMountPacket with the
 * block position to the server. The client-only registerRenderLayer ties the registered block to a
 * single render type, and when the inherited drop list is empty the block drops one of itself.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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

import fentario.FentaRioMod;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.network.SeatMountPacket;

public class ZipplebackChair extends BaseEntityBlock {
    /**
     * FACING is the only property added in m_7926_, so the states of this block differ only in
     * this direction.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public ZipplebackChair() {
    	// The lambda returns 0 for every state, so this per-state value never varies with FACING.
    	super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2f, 6f).m_60955_().m_60953_((state) -> {
            return 0;
         }));
        // The default state faces NORTH. m_5573_ starts from the default state and replaces
        // FACING, so a placed chair takes its direction from the placement context.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    
    @Override
    public List<ItemStack> m_7381_(BlockState blockstate, LootContext.Builder context) {
      // A non-empty inherited drop list is returned unchanged. Only an empty list falls back to a
      // single-element list holding one item of this block, and that list cannot be modified.
      List<ItemStack> dropsOriginal = super.m_7381_(blockstate, context);
      if (!dropsOriginal.isEmpty()) return dropsOriginal;
      return Collections.singletonList(new ItemStack(this, 1));
    }

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
		// This starting shape is kept only if FACING holds a value outside the four cases below.
		VoxelShape shape = Shapes.m_83144_();
    	    switch (state.m_61143_(FACING)) {
    	      // Each case joins the same slab spanning -1 to 17 on two axes, a back panel, a
    	      // centre strip and four legs. The back reaches 15+11 = 26 and the strip 15+21 = 36
    	      // on the second axis, beyond the 0 to 16 span the legs use. NORTH places the back
    	      // and strip at 14 to 17 on the third axis.
    	      case NORTH: shape = Shapes.m_83124_(m_49796_(-1, 14, -1, 17, 16, 17),
    	    		  m_49796_(1, 14, 14, 15, 15+11, 17), 
    	    		  m_49796_(6.5, 14, 14, 9.5, 15+21, 17),
    	    		  m_49796_(14, 0, 13, 16, 14, 16), 
    	    		  m_49796_(0, 0, 13, 2, 14, 16), 
    	    		  m_49796_(0, 0, 0, 2, 14, 3), 
    	    		  m_49796_(14, 0, 0, 16, 14, 3));
    	          break;
    	      // SOUTH mirrors NORTH: the back and strip sit at -1 to 2 on the third axis instead
    	      // of 14 to 17. The four legs are the same boxes as NORTH's, listed in another order.
    	      case SOUTH: shape = Shapes.m_83124_(m_49796_(-1, 14, -1, 17, 16, 17), 
    	    		  m_49796_(1, 14, -1, 15, 15+11, 2), 
    	    		  m_49796_(6.5, 14, -1, 9.5, 15+21, 2), 
    	    		  m_49796_(0, 0, 0, 2, 14, 3), 
    	    		  m_49796_(14, 0, 0, 16, 14, 3), 
    	    		  m_49796_(14, 0, 13, 16, 14, 16), 
    	    		  m_49796_(0, 0, 13, 2, 14, 16));
    	          break;
    	      // WEST and EAST swap the roles of the first and third axes. The back sits at 14 to
    	      // 17 (WEST) or -1 to 2 (EAST) on the first axis, and each leg's 2-by-3 footprint
    	      // becomes 3-by-2.
    	      case WEST: shape = Shapes.m_83124_(m_49796_(-1, 14, -1, 17, 16, 17), 
    	    		  m_49796_(14, 14, 1, 17, 15+11, 15), 
    	    		  m_49796_(14, 14, 6.5, 17, 15+21, 9.5), 
    	    		  m_49796_(0, 0, 14, 3, 14, 16), 
    	    		  m_49796_(0, 0, 0, 3, 14, 2), 
    	    		  m_49796_(13, 0, 0, 16, 14, 2), 
    	    		  m_49796_(13, 0, 14, 16, 14, 16));
    	          break;
    	      case EAST: shape = Shapes.m_83124_(m_49796_(-1, 14, -1, 17, 16, 17),
    	    		  m_49796_(-1, 14, 1, 2, 15+11, 15), 
    	    		  m_49796_(-1, 14, 6.5, 2, 15+21, 9.5), 
    	    		  m_49796_(13, 0, 0, 16, 14, 2), 
    	    		  m_49796_(13, 0, 14, 16, 14, 16), 
    	    		  m_49796_(0, 0, 14, 3, 14, 16), 
    	    		  m_49796_(0, 0, 0, 3, 14, 2));
    	          break;
    	      }
			return shape;
	}

  @Override
  @Nullable
  public BlockState m_5573_(BlockPlaceContext context) {
    // FACING is derived from a direction reported by the placement context, so the same spot can
    // yield any of the four layouts depending on how the block is placed.
    return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
  }
  
  @Override
  public BlockState m_6843_(BlockState blockstate, Rotation rotation) {
    // The current FACING is turned by the given Rotation. Because FACING is the only property,
    // nothing else needs adjusting.
    return blockstate.m_61124_(FACING, rotation.m_55954_(blockstate.m_61143_(FACING)));
  }

  @Override
  public BlockState m_6943_(BlockState blockstate, Mirror mirror) {
    // The Mirror is turned into a rotation based on the current FACING, and that rotation is
    // applied to the whole state.
    return blockstate.m_60717_(mirror.m_54846_(blockstate.m_61143_(FACING)));
  }

  @Override
  protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    builder.m_61104_(FACING);
  }

  @Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		 if (level.f_46443_) { // This is the client side
			    // Only the client branch acts: the server branch just returns CONSUME and changes
			    // nothing here, so mounting is requested solely through the packet carrying pos.
			    FentaRioMod.PACKET_HANDLER.sendToServer(new SeatMountPacket(pos));
				return InteractionResult.SUCCESS;
			  }
			  return InteractionResult.CONSUME;
	}
  
  @Override
  public RenderShape m_7514_(BlockState state) {
    // ENTITYBLOCK_ANIMATED skips the static block model, leaving the visuals to whatever renders
    // the block entity.
    return RenderShape.ENTITYBLOCK_ANIMATED;
  }
  @OnlyIn(Dist.CLIENT) 
  public static void registerRenderLayer() {
  // This reads the block through .get(), so it must run on the client after that registry entry
  // exists. The predicate accepts exactly one RenderType and rejects all others.
  ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.ZIPPLEBACK_CHAIR.get(), renderType -> renderType == RenderType.m_110463_());
  }
  @Override
  @Nullable
  public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
    // The block entity comes from the registered ZIPPLEBACK_CHAIR block-entity type, which must be
    // available before a chair is placed.
    return FentaRioModBlockEntities.ZIPPLEBACK_CHAIR.get().m_155264_(blockPos, blockState);
  }
	
}
