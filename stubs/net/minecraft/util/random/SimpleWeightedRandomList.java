// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A list of values with integer weights (kept; never sampled here).
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;

public class SimpleWeightedRandomList<E> {
    public record Entry<E>(E value, int weight) {
    }

    private final List<Entry<E>> entries;

    private SimpleWeightedRandomList(List<Entry<E>> entries) { this.entries = List.copyOf(entries); }

    public List<Entry<E>> entries() { return entries; }

    public static <E> Builder<E> m_146263_() { return new Builder<>(); }

    public static class Builder<E> {
        private final List<Entry<E>> entries = new ArrayList<>();

        public Builder<E> m_146271_(E value, int weight) {
            entries.add(new Entry<>(value, weight));
            return this;
        }

        public SimpleWeightedRandomList<E> m_146270_() { return new SimpleWeightedRandomList<>(entries); }
    }
}
