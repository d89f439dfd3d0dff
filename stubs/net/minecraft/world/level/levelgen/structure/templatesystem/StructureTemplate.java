// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** A structure template read from NBT; it is kept, and placing it is not done here. */
public class StructureTemplate {
    private CompoundTag data;

    /** load */
    public void m_74638_(CompoundTag tag) {
        this.data = tag;
    }

    /** placeInWorld: structure placement is not computed, so nothing is placed */
    public boolean m_74536_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
        return false;
    }

    /** One block of a template: where, what, and its block entity data. */
    public static class StructureBlockInfo {
        public final BlockPos f_74675_;
        public final BlockState f_74676_;
        @Nullable
        public final CompoundTag f_74677_;

        public StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
            this.f_74675_ = pos;
            this.f_74676_ = state;
            this.f_74677_ = nbt;
        }
    }
}
