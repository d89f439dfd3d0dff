/*
 * Defines a decorative block that faces one of four horizontal directions, is backed by a block
 * entity and is drawn through that entity's renderer. Placement sets FACING from the placement
 * context, and rotation and mirroring remap it. The selection box stays the same small centered
 * box for every facing. Drops fall back to a single copy of the block, and a client-only method
 * registers a render-layer predicate for it.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class TerribleTerrorSkull extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public TerribleTerrorSkull() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2f, 6f)
                .m_60955_()
                .m_60953_(s -> 0));
        // The default state starts at NORTH, but placement replaces FACING, so NORTH holds only
        // for states built without a placement context.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public List<net.minecraft.world.item.ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The standard loot list is returned whenever it has anything in it. Only an empty list is
        // replaced by one item of this block, so breaking it yields at least one stack.
        List<net.minecraft.world.item.ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }

        return Collections.singletonList(new ItemStack(this, 1));
    }

    public VoxelShape m_5940_(BlockState blockstate, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.m_83144_();
        // All four facings map to the same box: 5 to 11 on both horizontal axes and 0 to 5 high.
        // That is 6 by 5 by 6 units, centered at 8 in a 16-unit block. Changing the shape for one
        // facing means editing only its case.
        switch (blockstate.m_61143_(FACING)) {
            case NORTH:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 5, 11));
                break;
            case SOUTH:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 5, 11));
                break;
            case EAST:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 5, 11));
                break;
            case WEST:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 5, 11));
                break;
        }

        return shape;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context's horizontal direction passed through m_122424_, and no
        // other property is set here.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING is registered, so any new property used by the constructor or placement must
        // be added to this array first.
        builder.m_61104_(new Property[]{FACING});
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED hands drawing to the block entity's renderer instead of a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // This is client-only and calls get() on the registered block, so it must run after that
        // registry entry has been filled. The predicate accepts exactly one render type.
        ItemBlockRenderTypes.setRenderLayer(
            FentaRioModBlocks.TERRIBLE_TERROR_SKULL.get(), 
            (renderType) -> renderType == RenderType.m_110463_()
        );
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The block entity is created through the registered type's m_155264_, with this position
        // and state.
        return FentaRioModBlockEntities.TERRIBLE_TERROR_SKULL.get().m_155264_(pos, state);
    }
}
