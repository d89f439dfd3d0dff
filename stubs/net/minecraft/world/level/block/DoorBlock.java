// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

/** A two-high door: facing, open, lower/upper half; use opens or closes both halves (not metal ones). */
public class DoorBlock extends Block {
    public DoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61446_, false).m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Unlike vanilla, this stub has no hinge or powered property, so doors have no hinge side
        // and do not react to redstone.
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61446_, BlockStateProperties.f_61401_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // Vanilla also refuses placement when the position is at the top build limit. This stub
        // only checks that the block above can be replaced.
        if (!context.m_43725_().m_8055_(pos.m_7494_()).m_60629_(context)) return null;
        return m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    /** setPlacedBy: the upper half goes above */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_60767_() == Material.f_76279_) return InteractionResult.PASS;
        BlockState next = state.m_61122_(BlockStateProperties.f_61446_);
        level.m_7731_(pos, next, 10);
        BlockPos other = state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState otherState = level.m_8055_(other);
        if (otherState.m_60713_(this)) {
            // Vanilla sets only the clicked half here and lets updateShape copy the state to the
            // other half. This stub's updateShape copies nothing, so the other half is set
            // explicitly.
            level.m_7731_(other, otherState.m_61124_(BlockStateProperties.f_61446_, next.m_61143_(BlockStateProperties.f_61446_)), 10);
        }
        return InteractionResult.SUCCESS;
    }

    /** updateShape: a half without its other half becomes air */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(BlockStateProperties.f_61401_);
        boolean towardOther = half == DoubleBlockHalf.LOWER ? direction == Direction.UP : direction == Direction.DOWN;
        // Unlike vanilla, this stub does not turn a lower half to air when it loses its support
        // below. It also does not copy the surviving neighbour's properties.
        if (towardOther && !(neighborState.m_60713_(this) && neighborState.m_61143_(BlockStateProperties.f_61401_) != half)) {
            return Blocks.f_50016_.m_49966_();
        }
        return state;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_)));
    }
}
