/*
 * Defines an upright half-block for the hell of steel set, with its footprint set by one
 * horizontal FACING value. The placement context fills FACING, m_5940_ picks one of four half-cell
 * boxes from it, and m_6843_ and m_6943_ carry it through rotation and mirroring. m_7926_ must add
 * FACING for any of these states to exist. A client-side helper selects the m_110463_ layer.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlocks;

/**
 * Vertical slab in the hell of steel set: half a block standing upright. FACING points toward the player
 * who placed it, and the slab fills the half of the cell away from FACING.
 */
public class HellOfSteelVerticalSlab extends Block {
    /**
     * The same shared direction property used by the other facing blocks in this package.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public HellOfSteelVerticalSlab() {
        // Uses the same material, sound, strength pair -1.0 and 3.6E6 and light function as
        // HellOfSteelBlock, so the light is 10 for every state. m_60955_ is added here, which the
        // full block does not have.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60918_(SoundType.f_56743_).m_60913_(-1.0f, 3.6E6f).m_60953_(s -> 10).m_60955_());
        // The default FACING is NORTH, the same as the shape switch's fallback, so the default
        // state gets the z 8 to 16 half.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each box spans the full 16 height and one full horizontal side, and halves the other
        // side away from FACING. For example, NORTH keeps z 8 to 16.
        switch (state.m_61143_(FACING)) {
            case SOUTH:
                return m_49796_(0, 0, 0, 16, 16, 8);
            case EAST:
                return m_49796_(0, 0, 0, 8, 16, 16);
            case WEST:
                return m_49796_(8, 0, 0, 16, 16, 16);
            case NORTH:
            default:
                return m_49796_(0, 0, 8, 16, 16, 16);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context, and all other values come from the default
        // state.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // The Rotation's m_55954_ gives the new FACING, and m_5940_ then picks the matching box.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The transform from m_54846_ for the current FACING is applied to the whole state through
        // m_60717_.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Client side only. The predicate matches m_110463_ alone.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.HELL_OF_STEEL_VERTICAL_SLAB.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
