// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

/** A kind of block entity: how to make one, and for which blocks. */
public class BlockEntityType<T extends BlockEntity> extends ForgeRegistryEntry<BlockEntityType<?>> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    /** create */
    @Nullable
    public T m_155264_(BlockPos pos, BlockState state) {
        return factory.m_155267_(pos, state);
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        /** of */
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) {
            // This stub keeps the blocks in a mutable LinkedHashSet, where the game copies them
            // into an immutable set.
            return new Builder<>(factory, new LinkedHashSet<>(Arrays.asList(blocks)));
        }

        /** build (the data-fixer type is not used here) */
        public BlockEntityType<T> m_58966_(Object dataType) {
            return new BlockEntityType<>(factory, validBlocks);
        }
    }
}
