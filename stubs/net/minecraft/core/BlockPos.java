// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A block position; immutable except for the MutableBlockPos subclass.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vec3 v) { this(v.f_82479_, v.f_82480_, v.f_82481_); }

    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    /** An unchanging copy (this position itself unless it is mutable). */
    public BlockPos m_7949_() { return this; }

    // asLong / of(long): 26 bits x, 26 bits z, 12 bits y.
    public long m_121878_() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) {
        int x = (int) (packed << 0 >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new BlockPos(x, y, z);
    }

    /** Every position in the box spanned by the two corners (inclusive). */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        List<BlockPos> out = new ArrayList<>();
        // Every position is a new object, collected into a list in y, then z, then x order. The
        // game instead iterates lazily over one reused mutable position, with x varying fastest
        // and z slowest, so callers there must copy each position they keep.
        for (int y = y0; y <= y1; y++)
            for (int z = z0; z <= z1; z++)
                for (int x = x0; x <= x1; x++) out.add(new BlockPos(x, y, z));
        return out;
    }

    public BlockPos m_142082_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_141950_(Vec3i o) { return m_142082_(-o.m_123341_(), -o.m_123342_(), -o.m_123343_()); }

    public BlockPos m_7494_() { return m_142300_(Direction.UP); }

    public BlockPos m_6630_(int n) { return m_142082_(0, n, 0); }

    public BlockPos m_7495_() { return m_142300_(Direction.DOWN); }

    public BlockPos m_6625_(int n) { return m_142082_(0, -n, 0); }

    public BlockPos m_142127_() { return m_142300_(Direction.NORTH); }

    public BlockPos m_142128_() { return m_142300_(Direction.SOUTH); }

    public BlockPos m_142125_() { return m_142300_(Direction.WEST); }

    public BlockPos m_142126_() { return m_142300_(Direction.EAST); }

    public BlockPos m_142300_(Direction d) {
        Vec3i n = d.m_122436_();
        return m_142082_(n.m_123341_(), n.m_123342_(), n.m_123343_());
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_142082_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
