// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** A kind of statistic (e.g. item used); one Stat object per value. */
public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(String name) {
        this.name = name;
    }

    /** get: the statistic of this type for the value */
    public Stat<T> m_12902_(T value) {
        return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    @Override
    public String toString() {
        return name;
    }
}
