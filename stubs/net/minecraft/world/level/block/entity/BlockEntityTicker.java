// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Run each level tick for a block entity (ServerLevel.tick calls it). */
@FunctionalInterface
public interface BlockEntityTicker<T extends BlockEntity> {
    void m_155252_(Level level, BlockPos pos, BlockState state, T blockEntity);
}
