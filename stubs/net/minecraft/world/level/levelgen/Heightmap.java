// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;

public class Heightmap {
    /** Which blocks a height counts (worked out from the blocks set in the level). */
    public enum Types {
        WORLD_SURFACE, OCEAN_FLOOR, OCEAN_FLOOR_WG, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        /** Whether a block of this state tops a column for this height. */
        public boolean counts(BlockState state) {
            if (state.m_60795_()) return false;
            Material m = state.m_60767_();
            boolean liquid = m == Material.f_76305_ || m == Material.f_76307_;
            return switch (this) {
                case WORLD_SURFACE -> true;
                case OCEAN_FLOOR, OCEAN_FLOOR_WG -> m.m_76333_();
                case MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES -> m.m_76333_() || liquid;
            };
        }
    }
}
