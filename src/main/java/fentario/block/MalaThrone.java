/*
 * Defines a throne block that faces one of four horizontal directions and is backed by a block
 * entity. Right-clicking it sends the server a SeatMountPacket. In m_6227_, the side where
 * world.f_46443_ is set sends the packet with the clicked position through
 * FentaRioMod.PACKET_HANDLER, while the other side only returns CONSUME. FACING is set at
 * construction, on placement, and by rotation and mirroring. m_5940_ uses FACING to decide where
 * the tall backrest goes in a shape that reaches past the block's own cell.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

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

public class MalaThrone extends BaseEntityBlock {

	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	
    public MalaThrone() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60918_(SoundType.f_56742_)
            .m_60913_(2f, 6f)
            .m_60955_()
            .m_60953_((state) -> {
        		// The m_60953_ callback returns 0 for every state.
        		return 0;
        	}));
        // FACING defaults to NORTH, which relies on m_7926_ having declared the property.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        // Every state returns ENTITYBLOCK_ANIMATED, whatever FACING is.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
	
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// Only this side sends the packet, so each click produces one packet, carrying nothing but
		// pos; whatever handles it has to work from that position alone.
		if (world.f_46443_) {
			FentaRioMod.PACKET_HANDLER.sendToServer(new SeatMountPacket(pos));
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.CONSUME;
	}
	
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape SHAPE = null;
		// Every case has the 16 by 12 by 16 seat, two 4-thick arms 17 high that run 4 units past
		// the cell at both ends, and a 4-thick backrest 40 high spanning -8 to 24. The backrest
		// sits at x 16 to 20 for WEST, x -4 to 0 for EAST, z 16 to 20 for NORTH, and z -4 to 0 for
		// SOUTH, with the arms on the two sides next to it.
		switch (state.m_61143_(FACING)) {
			case WEST -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 12, 16),
						m_49796_(-4, 0, -4, 20, 17, 0),
						m_49796_(-4, 0, 16, 20, 17, 20),
						m_49796_(16, 0, -8, 20, 40, 24));
			}
			case EAST -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 12, 16),
						m_49796_(-4, 0, 16, 20, 17, 20),
						m_49796_(-4, 0, -4, 20, 17, 0),
						m_49796_(-4, 0, -8, 0, 40, 24));
			}
			case NORTH -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 12, 16),
						m_49796_(16, 0, -4, 20, 17, 20),
						m_49796_(-4, 0, -4, 0, 17, 20),
						m_49796_(-8, 0, 16, 24, 40, 20));
			}
			case SOUTH -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 12, 16),
						m_49796_(-4, 0, -4, 0, 17, 20),
						m_49796_(16, 0, -4, 20, 17, 20),
						m_49796_(-8, 0, -4, 24, 40, 0));
			}
			// A FACING outside the four named cases falls back to Shapes.m_83144_() with no arms
			// or backrest.
			default -> {
				SHAPE = Shapes.m_83144_();
			}
		}
		return SHAPE;
	}
    
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // This declaration is what lets the constructor, m_5573_ and the rotation overrides set
        // FACING.
        builder.m_61104_(FACING);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placed FACING is the context's direction after m_122424_, not that direction
        // unchanged.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }
    
    /* Rotation */
    
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Remaps only FACING by rot, so the box set chosen in m_5940_ follows the rotated value.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror becomes the argument to m_60717_ based on the current FACING, rather than
        // writing FACING directly.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }
    
    /**
     * Client-only; it needs FentaRioModBlocks.MALA_THRONE to be registered, since .get() reads it.
     */
    @OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.MALA_THRONE.get(), renderType -> renderType == RenderType.m_110463_());
	}
    
	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
	    List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
	    // Returns the inherited drops when there are any; one item of this block is produced only
	    // when that list is empty.
	    if (!dropsOriginal.isEmpty())
	        return dropsOriginal;
	    return Collections.singletonList(new ItemStack(this, 1));
	}
    
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Built from the registered MALA_THRONE block entity type, which must exist before a
		// throne is placed.
		return FentaRioModBlockEntities.MALA_THRONE.get().m_155264_(pos, state);
	}
    
}
