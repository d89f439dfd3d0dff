/*
 * Implements a small mug block that faces away from its placer and needs a non-air block beneath
 * it. When used on the server, it turns into the empty mug block with the same facing, plays a
 * sound and feeds the player.
 */
package fentario.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import fentario.init.FentaRioModBlocks;

public class YaknogBlock extends Block {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public YaknogBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1.0f, 10f)
                .m_60955_());
        // FACING starts at NORTH, so a valid default state exists before placement sets the real
        // facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Every facing gets the same centred box, 5..11 on x and z and 0..6 high (6×6×6 pixels),
        // so the switch does not change the shape.
        switch (state.m_61143_(FACING)) {
            case NORTH:
            case SOUTH:
            case EAST:
            case WEST:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 6, 11),
                        new VoxelShape[]{});
                break;
            default:
                shape = Shapes.m_83124_(m_49796_(5, 0, 5, 11, 6, 11),
                        new VoxelShape[]{});
                break;
        }
        return shape;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, because the constructor's default state and placement
        // both set it.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The mug faces opposite the placer's horizontal direction; a player looking east places
        // it facing west.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // The mug survives only while the block directly below it is not air.
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);

            // The empty mug takes over this mug's facing, so the swap keeps its orientation.
            BlockState emptyMugState = FentaRioModBlocks.EMPTY_MUG.get().m_49966_().m_61124_(EmptyMugBlock.FACING, facing);
            // Flag 3 updates neighbours and sends the change to clients.
            level.m_7731_(pos, emptyMugState, 3);
            level.m_5594_(null, pos, SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // Gives the player 7 food points with a 0.8 saturation modifier.
            player.m_36324_().m_38707_(7, 0.8f);
        }
        // SUCCESS is returned on both sides, though only the server changes the block and the
        // player's food.
        return InteractionResult.SUCCESS;
    }
}
