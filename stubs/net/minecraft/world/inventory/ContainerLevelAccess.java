// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** The level and position a menu was opened at. */
public interface ContainerLevelAccess {
    <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function);

    /** create */
    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> function) {
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }
}
