/*
 * Defines a stand block whose state holds only FACING, which is set on placement and kept through
 * rotation and mirroring. The shape returned for a state is chosen from that facing. A use on the
 * block is passed to the HooliganBladeStandEntity at the same position, and every state gets such
 * an entity. registerRenderLayer is a separate client-only hook that must be called on its own to
 * set the render type.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.HooliganBladeStandEntity;
import fentario.init.FentaRioModBlocks;

public class HooliganBladeStand extends BaseEntityBlock {
    /**
     * Reuses HorizontalDirectionalBlock's facing property, so this block's states carry the same
     * FACING property object as those blocks.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public HooliganBladeStand() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2.0F, 6.0F)
                .m_60955_());
        // NORTH is only the default; m_5573_ replaces it with a facing derived from the placing
        // context.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);

        // Each facing returns four boxes, each given as a start corner and an end corner: a base
        // at y 0..1, a narrower plinth at y 1..2, and two thin uprights at y 2..4.5. The
        // north/south set is the east/west set with x and z swapped; for example, the base x
        // 5..11, z 2..14 becomes x 2..14, z 5..11.
        switch (direction) {
            case WEST:
                return Shapes.m_83124_(  Block.m_49796_(5, 0, 2, 11, 1, 14),
                        Block.m_49796_(6, 1, 4, 10, 2, 12),
                        Block.m_49796_(7, 2, 5.5, 9, 4.5, 6.5),
                        Block.m_49796_(7, 2, 9.5, 9, 4.5, 10.5));
            // EAST passes the same four boxes as WEST, with only the two uprights listed in the
            // other order.
            case EAST:
                return Shapes.m_83124_(  Block.m_49796_(5, 0, 2, 11, 1, 14),
                        Block.m_49796_(6, 1, 4, 10, 2, 12),
                        Block.m_49796_(7, 2, 9.5, 9, 4.5, 10.5),
                        Block.m_49796_(7, 2, 5.5, 9, 4.5, 6.5));
            case NORTH:
                return Shapes.m_83124_(  Block.m_49796_(2, 0, 5, 14, 1, 11),
                        Block.m_49796_(4, 1, 6, 12, 2, 10),
                        Block.m_49796_(5.5, 2, 7, 6.5, 4.5, 9),
                        Block.m_49796_(9.5, 2, 7, 10.5, 4.5, 9));
            // SOUTH likewise repeats NORTH's boxes, with the uprights swapped in the argument
            // list.
            case SOUTH:
                return Shapes.m_83124_(  Block.m_49796_(2, 0, 5, 14, 1, 11),
                        Block.m_49796_(4, 1, 6, 12, 2, 10),
                        Block.m_49796_(9.5, 2, 7, 10.5, 4.5, 9),
                        Block.m_49796_(5.5, 2, 7, 6.5, 4.5, 9));
        }
        // Reached only when FACING holds a value other than the four handled cases.
        return Shapes.m_83144_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context's m_8125_ direction passed through m_122424_. No other
        // property needs setting, because FACING is the only one.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState blockState, Mirror mirror) {
        // The mirror is turned into a Rotation for the current facing, and that rotation is
        // applied to the whole state.
        return blockState.m_60717_(mirror.m_54846_(blockState.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, or the default state built in the constructor could not
        // hold it.
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        BlockEntity blockEntity = level.m_7702_(pos);

        // Returns PASS whenever the position has no entity or holds one of another type.
        if (blockEntity instanceof HooliganBladeStandEntity) {
            HooliganBladeStandEntity stand = (HooliganBladeStandEntity) blockEntity;
            return stand.onUse(player, hand);
        }
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every state of this block gets its own entity, which onUse relies on.
        return new HooliganBladeStandEntity(pos, state);
    }

    /**
     * Client-only, so it must be called only from client-side setup code.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.HOOLIGAN_BLADE_STAND.get(), RenderType.m_110463_());
    }
}
