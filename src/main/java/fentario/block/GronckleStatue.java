/*
 * Defines a block with a block entity and a horizontal FACING property. The constructor sets a
 * chain of block properties and a default state facing north. Placement, rotation and mirroring
 * each rewrite only FACING, and every horizontal facing gets the same two-box shape. Drops come
 * from the inherited loot list, with one item of the block as a fallback when that list is empty.
 * The block entity comes from the GRONCKLE_STATUE entry in FentaRioModBlockEntities, and
 * RenderShape.ENTITYBLOCK_ANIMATED leaves the drawing to that entity's renderer.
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

public class GronckleStatue extends BaseEntityBlock {

    public GronckleStatue() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60953_(s -> 0));
        // The default state sets FACING to NORTH, so a state made without a placement context
        // still holds a horizontal direction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder params) {
        // The inherited loot result is kept whenever it has anything in it; only an empty list
        // falls through to the single block item.
        List<ItemStack> dropsOriginal = super.m_7381_(state, params);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // All four horizontal facings return the same joined shape, so turning the block never
        // changes its outline; the default branch only covers any other FACING value.
        return switch (state.m_61143_(FACING)) {
            case NORTH, SOUTH, EAST, WEST ->
                    Shapes.m_83110_(m_49796_(2.0, 0.0, 2.0, 14.0, 4.0, 14.0), m_49796_(3.0, 4.0, 3.0, 13.0, 18.0, 13.0));
            default -> Shapes.m_83144_();
        };
    }

    /**
     * This is the property HorizontalDirectionalBlock uses, so it holds only the four horizontal
     * directions; m_7926_ registers it, and the constructor's default state can only set it
     * because of that.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement starts from the default state and changes only FACING, to the direction
        // m_8125_ gives after m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation remaps FACING through rot and keeps every other property of the state.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring goes through m_60717_ with the rotation that the mirror picks for the current
        // FACING.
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
        // The predicate matches only RenderType.m_110463_(). It calls get() on the GRONCKLE_STATUE
        // block entry, so it must run on the client after blocks are registered.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.GRONCKLE_STATUE.get(),
                renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call builds a new block entity from the registered GRONCKLE_STATUE type for this
        // position and state.
        return FentaRioModBlockEntities.GRONCKLE_STATUE.get().m_155264_(pos, state);
    }
}
