// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.Block;

/** Gives the block states a feature places. */
public abstract class BlockStateProvider {
    /** simple: always the block's default state */
    public static SimpleStateProvider m_191382_(Block block) {
        return new SimpleStateProvider(block.m_49966_());
    }
}
