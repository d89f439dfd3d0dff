/*
 * Defines a directional seat block that, when used, sends a SeatMountPacket carrying the clicked
 * position to the server. Its single FACING property is set from the placement context and changed
 * by rotation and mirroring. FACING chooses one of four hand-built collision shapes. The model
 * comes from a block entity of the registered BARF_AND_BELCH_THRONE type, so the render shape is
 * the animated entity kind rather than a static model.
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

public class BarfAndBelchThrone extends BaseEntityBlock {
    /**
     * Shares the horizontal direction property, so FACING holds only the four horizontal values,
     * matching the four shape cases below.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BarfAndBelchThrone() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2.0F, 6.0F)
                .m_60955_()
                .m_60953_(state -> 0));
        // NORTH is only the default until placement; m_5573_ replaces it with a direction derived
        // from the placing context.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // When the inherited loot lookup gives an empty list, a single item of this block is
        // returned instead, so breaking it never yields nothing.
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each facing unions six boxes: a seat, two side pieces reaching 2 units past its edges,
        // two caps up to 16.2, and a thin back panel from 8 to 48 high. For NORTH the panel sits
        // at z 15 to 16, SOUTH moves it to z 0 to 1, EAST to x 0 to 1 and WEST to x 15 to 16, so
        // the back follows the facing.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Shapes.m_83124_(
                m_49796_(0, 0, 2, 16, 12, 16),
                m_49796_(16, 0, -2, 18, 14, 16),
                m_49796_(-2, 0, -2, 0, 14, 16),
                m_49796_(16, 14, 0, 18, 16.2, 16),
                m_49796_(-2, 14, 0, 0, 16.2, 16),
                m_49796_(-2, 8, 15, 18, 48, 16)
            );
            case SOUTH -> Shapes.m_83124_(
                m_49796_(0, 0, 0, 16, 12, 14),
                m_49796_(-2, 0, 0, 0, 14, 18),
                m_49796_(16, 0, 0, 18, 14, 18),
                m_49796_(-2, 14, 0, 0, 16.2, 16),
                m_49796_(16, 14, 0, 18, 16.2, 16),
                m_49796_(-2, 8, 0, 18, 48, 1)
            );
            case EAST -> Shapes.m_83124_(
                m_49796_(0, 0, 0, 14, 12, 16),
                m_49796_(0, 0, -2, 18, 14, 0),
                m_49796_(0, 0, 16, 18, 14, 18),
                m_49796_(0, 14, -2, 16, 16.2, 0),
                m_49796_(0, 14, 16, 16, 16.2, 18),
                m_49796_(0, 8, -2, 1, 48, 18)
            );
            case WEST -> Shapes.m_83124_(
                m_49796_(2, 0, 0, 16, 12, 16),
                m_49796_(-2, 0, 16, 16, 14, 18),
                m_49796_(-2, 0, -2, 16, 14, 0),
                m_49796_(0, 14, 16, 16, 16.2, 18),
                m_49796_(0, 14, -2, 16, 16.2, 0),
                m_49796_(15, 8, -2, 16, 48, 18)
            );
            // Reached only for a value FACING cannot hold, since the property is limited to
            // horizontal directions.
            default -> Shapes.m_83144_();
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context's direction passed through m_122424_, not from the
        // direction itself.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation maps the stored facing through the Rotation, so structures rotated in place
        // keep the matching shape.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When the level flag f_46443_ is set, the packet goes to the server and SUCCESS is
        // returned; otherwise CONSUME is returned and nothing else happens, so mounting is done
        // only by whatever handles SeatMountPacket.
        if (level.f_46443_) {
            FentaRioMod.PACKET_HANDLER.sendToServer(new SeatMountPacket(pos));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The animated entity render shape leaves drawing to the block entity made in m_142194_.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The predicate accepts only the one RenderType returned by m_110463_ for this registered
        // block.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BARF_AND_BELCH_THRONE.get(),
                renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each throne position gets its own block entity built from the registered type.
        return FentaRioModBlockEntities.BARF_AND_BELCH_THRONE.get().m_155264_(pos, state);
    }
}
