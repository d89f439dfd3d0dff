// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

/** A trapdoor: facing, open, half; use opens or closes it (not metal ones). */
public class TrapDoorBlock extends Block {
    public TrapDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH)
                .m_61124_(BlockStateProperties.f_61446_, false).m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61446_, BlockStateProperties.f_61402_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        BlockState state = m_49966_();
        if (face == Direction.UP || face == Direction.DOWN) {
            state = state.m_61124_(BlockStateProperties.f_61374_, context.m_8125_().m_122424_())
                    .m_61124_(BlockStateProperties.f_61402_, face == Direction.UP ? Half.BOTTOM : Half.TOP);
        } else {
            // Vanilla takes this side-face branch only when the click does not replace the clicked
            // block itself; this stub takes it for any horizontal face.
            boolean top = context.m_43720_().f_82480_ - context.m_8083_().m_123342_() > 0.5;
            state = state.m_61124_(BlockStateProperties.f_61374_, face).m_61124_(BlockStateProperties.f_61402_, top ? Half.TOP : Half.BOTTOM);
        }
        return state;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (state.m_60767_() == Material.f_76279_) return InteractionResult.PASS;
        // Vanilla also plays an open or close sound here and reacts to redstone power; this stub
        // only toggles open.
        level.m_7731_(pos, state.m_61122_(BlockStateProperties.f_61446_), 2);
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_)));
    }
}
