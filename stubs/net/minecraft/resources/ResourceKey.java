// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A typed key: the registry's name plus the id inside it.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** Keys are interned: the same registry and id give the same key object. */
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> of(ResourceLocation registryName, ResourceLocation location) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(registryName + " / " + location, k -> new ResourceKey<>(registryName, location));
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return of(registry.location, id);
    }

    /** The key of a registry itself (in the root registry). */
    public static <T> ResourceKey<Registry<T>> registryKey(ResourceLocation id) {
        return of(new ResourceLocation("root"), id);
    }

    public ResourceLocation m_135782_() { return location; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    @Override
    public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
