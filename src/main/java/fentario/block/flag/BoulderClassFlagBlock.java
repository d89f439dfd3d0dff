/*
 * Defines a flag block whose only state property is the horizontal FACING. m_7926_ adds it, the
 * constructor defaults it to NORTH, m_5573_ sets it on placement, and m_6843_ and m_6943_ change
 * it, while m_5940_ reads it to pick one of two boxes. Drawing is left to the block entity that
 * m_142194_ builds, and registerRenderLayer sets the client render layer.
 */
package fentario.block.flag;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

/**
 * Class flag with a facing. Its block entity draws it with a fixed texture, so unlike
 * SkullFlagBlock it has no COLOR.
 */
public class BoulderClassFlagBlock extends BaseEntityBlock {
    /**
     * Taken from HorizontalDirectionalBlock.f_54117_ rather than built here; it is the one
     * property m_7926_ adds.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BoulderClassFlagBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76272_).m_60918_(SoundType.f_56745_).m_60913_(1.0F, 10.0F).m_60955_().m_60924_((state, reader, pos) -> {
            return false;
        }));
        // Setting FACING on the default state needs FACING in the state definition, so this line
        // and m_7926_ must change together.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    /**
     * This shape is fixed and does not turn with FACING, unlike the boxes from m_5940_.
     */
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    /**
     * The same boxes as SkullFlagBlock: 3.6 thick, the full 16 wide and 32.5 tall, across z for
     * NORTH and SOUTH and across x for EAST and WEST.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(FACING)) {
            case EAST:
            case WEST:
                // EAST or WEST: thin on x and centred at 8, since (6.2 + 9.8) / 2 = 8, while
                // spanning all 16 of z.
                return m_49796_(6.2, 0, 0, 9.8, 32.5, 16);
            case NORTH:
            case SOUTH:
            // Default also covers any value not listed, so the north-south box is the fallback.
            default:
                return m_49796_(0, 0, 6.2, 16, 32.5, 9.8);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    /**
     * Example: a rotation that maps NORTH to EAST makes m_5940_ switch from the box thin on z to
     * the box thin on x.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * mirrorIn turns the current FACING into a Rotation and state.m_60717_ applies it, so FACING
     * is not set directly here.
     */
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Client-only. Call it only from client setup, after the block is registered.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The lambda accepts a render type only when it is the same instance as
        // RenderType.m_110463_(), compared with ==.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BOULDER_CLASS_FLAG.get(), renderType -> renderType == RenderType.m_110463_());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return FentaRioModBlockEntities.BOULDER_CLASS_FLAG.get().m_155264_(pos, state);
    }
}
