/*
 * Defines a statue block that faces one of four horizontal directions and is backed by a block
 * entity. FACING starts at NORTH in the constructor. It is then set from the placement context and
 * remapped by the rotation and mirror overrides. m_5940_ reads FACING to choose which set of boxes
 * to return. The render layer predicate is registered through a separate static client-only
 * method, and m_142194_ builds the block entity from the registered KAYRAPKG_STATUE type.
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

public class KayraPKGStatue extends BaseEntityBlock {

	/**
	 * Reuses the DirectionProperty from HorizontalDirectionalBlock, so this block's FACING is the
	 * same property object vanilla horizontal blocks use.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	
    public KayraPKGStatue() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
            .m_60918_(SoundType.f_56742_)
            .m_60913_(2f, 6f)
            .m_60955_()
            .m_60953_((state) -> {
        		// The m_60953_ callback returns 0 for every state, whatever FACING is.
        		return 0;
        	}));
        // Setting FACING here only works because m_7926_ declares FACING for this block's states.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
	    List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
	    // The single item of this block is a fallback used only when the inherited list is empty;
	    // a non-empty list is returned unchanged.
	    if (!dropsOriginal.isEmpty())
	        return dropsOriginal;
	    return Collections.singletonList(new ItemStack(this, 1));
	}
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The outline depends on FACING. The last box in each case rises to 32, in the same
		// units as the 0–16 base, so it reaches above the block's own cell.
		VoxelShape SHAPE = null;
		// All four cases share the slab at y 0 to 1, the body inset by 1 from 1 to 15, and the
		// slab at 15 to 16. Only the 7-wide column from 16 to 32 shifts: NORTH spans x and z 5 to
		// 12, SOUTH 4 to 11, EAST x 4 to 11 with z 5 to 12, and WEST x 5 to 12 with z 4 to 11.
		switch (state.m_61143_(FACING)) {
			case NORTH -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
						m_49796_(1, 1, 1, 15, 15, 15),
						m_49796_(0, 15, 0, 16, 16, 16),
						m_49796_(5, 16, 5, 12, 32, 12));
			}
			case SOUTH -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
						m_49796_(1, 1, 1, 15, 15, 15),
						m_49796_(0, 15, 0, 16, 16, 16),
						m_49796_(4, 16, 4, 11, 32, 11));
			}
			case EAST -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
						m_49796_(1, 1, 1, 15, 15, 15),
						m_49796_(0, 15, 0, 16, 16, 16),
						m_49796_(4, 16, 5, 11, 32, 12));
			}
			case WEST -> {
				SHAPE = Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
						m_49796_(1, 1, 1, 15, 15, 15),
						m_49796_(0, 15, 0, 16, 16, 16),
						m_49796_(5, 16, 4, 12, 32, 11));
			}
			// Any FACING other than the four named cases gets Shapes.m_83144_() instead of the
			// statue boxes.
			default -> {
				SHAPE = Shapes.m_83144_();
			}
		}
		return SHAPE;
	}
    
    /*
     * Direction placing and Rotation
     */
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from the context's direction after m_122424_, not from that direction as
        // is.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING is remapped by rot; the new state keeps every other value of the old one.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is converted, using the current FACING, into the argument for m_60717_, so
        // mirroring goes through the same state call path rather than setting FACING directly.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this declaration, the m_61124_(FACING, ...) calls in the constructor and m_5573_
        // would have no property to set.
        builder.m_61104_(FACING);
    }
    
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    /**
     * Client-only; FentaRioModBlocks.KAYRAPKG_STATUE must already be registered, since .get()
     * reads the registered block.
     */
    @OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.KAYRAPKG_STATUE.get(), renderType -> renderType == RenderType.m_110463_());
	}
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The block entity comes from the registered KAYRAPKG_STATUE type's factory, so that type
		// has to be registered before a statue exists in a level.
		return FentaRioModBlockEntities.KAYRAPKG_STATUE.get().m_155264_(pos, state);
	}
}
