// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

/** A fence gate: facing and open; use opens or closes it. */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    public FenceGateBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61446_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Vanilla gates also have in-wall and powered properties; this stub has neither.
        builder.m_61104_(f_54117_, BlockStateProperties.f_61446_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54117_, context.m_8125_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Vanilla also turns a closed gate to face away from the player when opening it from
        // behind. This stub only toggles open.
        level.m_7731_(pos, state.m_61122_(BlockStateProperties.f_61446_), 10);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }
}
