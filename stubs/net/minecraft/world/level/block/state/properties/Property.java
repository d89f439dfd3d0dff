// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named block-state property with its possible values (in order; the first is the default). */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }

    public List<T> getPossibleValues() { return values; }

    @Override
    public String toString() { return name; }
}
