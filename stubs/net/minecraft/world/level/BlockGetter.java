// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Reads blocks and block entities by position. */
public interface BlockGetter {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockEntity of a type */
    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> Optional<T> m_141902_(BlockPos pos, BlockEntityType<T> type) {
        BlockEntity be = m_7702_(pos);
        return be != null && be.m_58903_() == type ? Optional.of((T) be) : Optional.empty();
    }

    /** clip: the first block a segment hits */
    BlockHitResult m_45547_(ClipContext context);
}
