// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** A log-like block with an axis (the clicked face's axis when placed). */
public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(BlockBehaviour.Properties properties) {
        // Vanilla sets the default axis to Y here; this stub registers no default state, so the
        // default axis is whatever the state definition builds first.
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61365_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        Direction.Axis axis = face == Direction.EAST || face == Direction.WEST ? Direction.Axis.X
                : face == Direction.NORTH || face == Direction.SOUTH ? Direction.Axis.Z : Direction.Axis.Y;
        return m_49966_().m_61124_(BlockStateProperties.f_61365_, axis);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        if (rotation != Rotation.CLOCKWISE_90 && rotation != Rotation.COUNTERCLOCKWISE_90) return state;
        Direction.Axis axis = state.m_61143_(BlockStateProperties.f_61365_);
        if (axis == Direction.Axis.X) return state.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z);
        if (axis == Direction.Axis.Z) return state.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X);
        return state;
    }
}
