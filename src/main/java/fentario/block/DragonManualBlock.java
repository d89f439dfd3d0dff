/*
 * Defines a flat book block with a horizontal FACING that decides which way its outline box runs;
 * rotation and mirroring update FACING. Two static client hooks set its render layer to
 * RenderType.m_110463_ and register a fixed colour handler. Both read the registered instance from
 * FentaRioModBlocks, so they must run after registration.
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
import net.minecraftforge.client.event.ColorHandlerEvent;

import fentario.init.FentaRioModBlocks;

/**
 * The dragon manual laid down as a closed book by the sneaking use of DragonManualItem. The
 * book is 10 by 12 and 3 high; its long side follows FACING.
 */
public class DragonManualBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DragonManualBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1.0f, 10f)
                .m_60955_());
        // The default NORTH falls into the default branch of m_5940_, giving the box that is 12
        // along z.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // EAST and WEST give x 2–14 by z 3–13, which is 12 along x and 10 along z. NORTH, SOUTH
        // and any other value give the swapped box, 10 along x and 12 along z. Both boxes are
        // centred on 8 on each horizontal axis.
        switch (state.m_61143_(FACING)) {
            case EAST:
            case WEST:
                return m_49796_(2, 0, 3, 14, 3, 13);
            default:
                return m_49796_(3, 0, 2, 13, 3, 14);
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Required before the constructor or m_5573_ can set FACING through m_61124_.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING becomes m_122424_ of the context's m_8125_ direction.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Because m_5940_ reads only FACING, rotating it also swaps the box between its two
        // layouts on a quarter turn of axis.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // m_54846_ derives a value from the current FACING, and m_60717_ applies it to the state.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The predicate lets through only RenderType.m_110463_().
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_MANUAL.get(),
                renderType -> renderType == RenderType.m_110463_());
    }

    /**
     * Registers the manual's block colour on the client. The model has no tinted layer, so every
     * tint index gets -1, which leaves the texture as it is.
     */
    @OnlyIn(Dist.CLIENT)
    public static void blockColorLoad(ColorHandlerEvent.Block event) {
        event.getBlockColors().m_92589_((state, level, pos, tintIndex) -> -1, FentaRioModBlocks.DRAGON_MANUAL.get());
    }
}
