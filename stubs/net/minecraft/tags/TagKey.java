// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A tag id within a registry. Tags are data, never loaded here: members are whatever the
// stand-in adds (e.g. each dye item joins its colour's tag).
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    private final String registry;
    private final ResourceLocation location;

    private TagKey(String registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** registry = the registry path ("item", "block"...). */
    public static <T> TagKey<T> of(String registry, ResourceLocation location) { return new TagKey<>(registry, location); }

    public synchronized void add(T value) { MEMBERS.computeIfAbsent(this, k -> Collections.newSetFromMap(new IdentityHashMap<>())).add(value); }

    @SuppressWarnings("unchecked")
    public synchronized List<T> members() {
        Set<Object> set = MEMBERS.get(this);
        return set == null ? List.of() : (List<T>) new ArrayList<>(set);
    }

    public synchronized boolean contains(T value) {
        Set<Object> set = MEMBERS.get(this);
        return set != null && set.contains(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }

    @Override
    public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }

    @Override
    public String toString() { return "TagKey[" + registry + " / " + location + "]"; }
}
