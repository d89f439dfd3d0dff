// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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

/** A button: pressing powers it, a scheduled tick releases it. */
public abstract class ButtonBlock extends HorizontalDirectionalBlock {
    private final int pressTicks;

    /**
     * Unlike vanilla, which also has a floor, wall or ceiling face property and picks the face
     * from the clicked side, this stub only tracks facing and powered, and placement always faces
     * away from where the player looks.
     */
    protected ButtonBlock(int pressTicks, BlockBehaviour.Properties properties) {
        super(properties);
        this.pressTicks = pressTicks;
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61448_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, BlockStateProperties.f_61448_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_61143_(BlockStateProperties.f_61448_)) return InteractionResult.CONSUME;
        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61448_, true), 3);
        // Vanilla also updates neighbours and plays a click sound when pressed. The stub's tick
        // then releases the button unconditionally, with no arrow check for wooden buttons.
        level.m_186460_(pos, this, pressTicks);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        if (state.m_61143_(BlockStateProperties.f_61448_)) {
            level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61448_, false), 3);
        }
    }
}
