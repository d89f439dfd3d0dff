// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;

/**
 * A section's 4x4x4 cells of values, as a view on the level's own map (cell position -> value);
 * cells not set read the default.
 */
public class PalettedContainer<T> {
    private final Map<BlockPos, T> cells;
    private final int baseX, baseY, baseZ;
    private final Supplier<T> defaultValue;

    public PalettedContainer(Map<BlockPos, T> cells, int baseX, int baseY, int baseZ, Supplier<T> defaultValue) {
        this.cells = cells;
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.defaultValue = defaultValue;
    }

    /** get */
    public T m_63087_(int x, int y, int z) {
        T v = cells.get(new BlockPos(baseX + x, baseY + y, baseZ + z));
        return v != null ? v : defaultValue.get();
    }

    /** getAndSetUnchecked */
    public T m_156470_(int x, int y, int z, T value) {
        T old = m_63087_(x, y, z);
        cells.put(new BlockPos(baseX + x, baseY + y, baseZ + z), value);
        return old;
    }
}
