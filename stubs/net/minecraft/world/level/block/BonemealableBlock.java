// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A block bone meal can grow. */
public interface BonemealableBlock {
    /** isValidBonemealTarget */
    boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient);

    /** isBonemealSuccess */
    boolean m_5491_(Level level, Random random, BlockPos pos, BlockState state);

    /** performBonemeal */
    void m_7719_(ServerLevel level, Random random, BlockPos pos, BlockState state);
}
