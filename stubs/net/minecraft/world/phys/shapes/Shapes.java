// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

/** Shape helpers working on plain box lists (no voxel merging). */
public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {}

    /** empty */
    public static VoxelShape m_83040_() { return EMPTY; }

    /** block */
    public static VoxelShape m_83144_() { return BLOCK; }

    /** box (block-local, 0..1) */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** create (block-local, 0..1) */
    public static VoxelShape m_166049_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return m_83048_(x1, y1, z1, x2, y2, z2);
    }

    /** or */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        return new VoxelShape(all);
    }

    /** or (many) */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... rest) {
        VoxelShape s = first;
        for (VoxelShape r : rest) s = m_83110_(s, r);
        return s;
    }

    /** join: an op true only where both are set gives the box intersections; otherwise the union */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        if (op.m_82700_(true, false) || op.m_82700_(false, true)) return m_83110_(a, b);
        if (!op.m_82700_(true, true)) return EMPTY;
        List<AABB> out = new ArrayList<>();
        for (AABB x : a.boxes) {
            for (AABB y : b.boxes) {
                double x1 = Math.max(x.f_82288_, y.f_82288_), y1 = Math.max(x.f_82289_, y.f_82289_), z1 = Math.max(x.f_82290_, y.f_82290_);
                double x2 = Math.min(x.f_82291_, y.f_82291_), y2 = Math.min(x.f_82292_, y.f_82292_), z2 = Math.min(x.f_82293_, y.f_82293_);
                if (x1 < x2 && y1 < y2 && z1 < z2) out.add(new AABB(x1, y1, z1, x2, y2, z2));
            }
        }
        return new VoxelShape(out);
    }

    public interface DoubleLineConsumer {
        void m_83161_(double x1, double y1, double z1, double x2, double y2, double z2);
    }
}
