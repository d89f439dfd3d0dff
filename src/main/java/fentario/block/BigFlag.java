/*
 * Defines a tall flag block with only a FACING property. Its drawn form comes from an animated
 * block-entity renderer rather than a block model. The outline shape is a pole 56 pixels high with
 * a crossbar at height 40 to 42. The crossbar runs 17 pixels past the block on both sides, along
 * the axis that FACING selects. Placement, rotation and mirroring only update FACING. Drops fall
 * back to a single item of the block when the loot table yields nothing.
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

public class BigFlag extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BigFlag() {
        // Strength takes the values 2 and 6, and the light lambda returns 0 for every state, so
        // the flag never emits light.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_).m_60913_(2, 6).m_60955_().m_60953_(s -> 0));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // If the loot table returns an empty list, the flag drops one item of itself. Otherwise,
        // the table's drops are used unchanged.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // The shape is rebuilt on every call. The pole and the two upper blocks are the same for
        // all facings, so only the two crossbar boxes change.
        switch (state.m_61143_(FACING)) {
            case NORTH:
                // For NORTH and SOUTH, the crossbar lies along x from -17 to 33, centred in z at 7
                // to 9. For EAST and WEST, it lies along z instead.
                shape = Shapes.m_83124_(m_49796_(10.0, 40.0, 7.0, 33.0, 42.0, 9.0),
                        m_49796_(-17.0, 40.0, 7.0, 10.0, 42.0, 9.0),
                        m_49796_(4, 0, 4, 12, 44, 12), m_49796_(3.5, 44, 3.5, 12.5, 50, 12.5),
                        m_49796_(1.5, 50, 1.5, 14.5, 56, 14.5));
                break;
            case SOUTH:
                shape = Shapes.m_83124_(m_49796_(-17.0, 40.0, 7.0, 6.0, 42.0, 9.0),
                        m_49796_(10.0, 40.0, 7.0, 33.0, 42.0, 9.0),
                        m_49796_(4, 0, 4, 12, 44, 12), m_49796_(3.5, 44, 3.5, 12.5, 50, 12.5),
                        m_49796_(1.5, 50, 1.5, 14.5, 56, 14.5));
                break;
            case EAST:
                shape = Shapes.m_83124_(m_49796_(7.0, 40.0, -17.0, 9.0, 42.0, 10.0),
                        m_49796_(7.0, 40.0, 10.0, 9.0, 42.0, 33.0),
                        m_49796_(4, 0, 4, 12, 44, 12), m_49796_(3.5, 44, 3.5, 12.5, 50, 12.5),
                        m_49796_(1.5, 50, 1.5, 14.5, 56, 14.5));
                break;
            case WEST:
                shape = Shapes.m_83124_(m_49796_(7.0, 40.0, 6.0, 9.0, 42.0, 33.0),
                        m_49796_(7.0, 40.0, -17.0, 9.0, 42.0, 6.0),
                        m_49796_(4, 0, 4, 12, 44, 12), m_49796_(3.5, 44, 3.5, 12.5, 50, 12.5),
                        m_49796_(1.5, 50, 1.5, 14.5, 56, 14.5));
                break;
            // Covers any facing outside the four cases by reusing the NORTH boxes.
            default:
                shape = Shapes.m_83124_(m_49796_(10.0, 40.0, 7.0, 33.0, 42.0, 9.0),
                        m_49796_(-17.0, 40.0, 7.0, 10.0, 42.0, 9.0),
                        m_49796_(4, 0, 4, 12, 44, 12), m_49796_(3.5, 44, 3.5, 12.5, 50, 12.5),
                        m_49796_(1.5, 50, 1.5, 14.5, 56, 14.5));
                break;
        }
        return shape;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Faces the opposite of the context's horizontal direction.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The block entity's renderer draws the flag instead of a baked block model, so rendering
        // depends on the block entity created below.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Limits the flag to a single render type, the one RenderType.m_110463_() returns.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BIG_FLAG.get(), renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates the block entity through the registered BIG_FLAG type rather than a constructor,
        // so the entity gets the type its renderer is bound to.
        return FentaRioModBlockEntities.BIG_FLAG.get().m_155264_(pos, state);
    }
}
