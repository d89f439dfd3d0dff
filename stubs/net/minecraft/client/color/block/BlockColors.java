// Stand-in for Minecraft 1.18.2's block tint table (the host, absent here): keeps the tint function per block.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    /** The tint function per block, as registered. */
    public final Map<Block, BlockColor> colors = new HashMap<>();

    public void m_92589_(BlockColor color, Block... blocks) {
        for (Block block : blocks) colors.put(block, color);
    }

    /** The tint for a state's layer; -1 (no tint) when none is registered. */
    public int m_92577_(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) {
        BlockColor color = colors.get(state.m_60734_());
        return color == null ? -1 : color.m_92566_(state, level, pos, tintIndex);
    }
}
