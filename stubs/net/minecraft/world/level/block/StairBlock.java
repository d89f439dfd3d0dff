// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;

/** Stairs: facing and half (the corner shape is not modelled). */
public class StairBlock extends Block {
    private final Supplier<BlockState> baseState;

    public StairBlock(Supplier<BlockState> baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61402_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Vanilla chooses the top half when the player clicks a downward face or the upper part of
        // a side, and it also tracks shape and waterlogging. This stub always places the bottom
        // half.
        return m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_()).m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_)));
    }
}
