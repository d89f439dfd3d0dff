// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** Picking a reachable spot is pathfinding, which is not done here: no position is found. */
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int horizontalRange, int verticalRange, Vec3 awayFrom) { return null; }
}
