// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A registry keeps id <-> object maps (insertion order); one registry per name, shared with Forge's views.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;

public class Registry<T> implements Iterable<T> {
    private static final Map<String, Registry<?>> ALL = new LinkedHashMap<>();

    public static final ResourceKey<Registry<Biome>> f_122885_ = ResourceKey.registryKey(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Registry<ConfiguredFeature<?, ?>>> f_122881_ = ResourceKey.registryKey(new ResourceLocation("worldgen/configured_feature"));
    public static final ResourceKey<Registry<PlacedFeature>> f_194567_ = ResourceKey.registryKey(new ResourceLocation("worldgen/placed_feature"));
    public static final Registry<RuleTestType<?>> f_122861_ = named("rule_test");

    private final String name;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder<T>> holders = new HashMap<>();

    private Registry(String name) { this.name = name; }

    /** The stand-in's way to the one registry of a given path ("item", "block", "worldgen/biome"...). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> named(String path) {
        return (Registry<T>) ALL.computeIfAbsent(path, Registry::new);
    }

    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return value;
    }

    /**
     * There is no null, duplicate or frozen check here: a repeated id silently replaces the old
     * entry and its reverse mapping. The game's registry instead rejects null ids and values, logs
     * duplicates and refuses writes once frozen.
     */
    public synchronized T register(ResourceLocation id, T value) {
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
        holders.remove(id);
        return value;
    }

    public T m_7745_(ResourceLocation id) { return id == null ? null : byId.get(id); }

    public ResourceLocation m_7981_(T value) { return byValue.get(value); }

    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }

    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    public Optional<Holder<T>> m_203636_(ResourceKey<T> key) {
        ResourceLocation id = key.m_135782_();
        T value = byId.get(id);
        if (value == null) return Optional.empty();
        return Optional.of(holders.computeIfAbsent(id, i -> Holder.reference(ResourceKey.m_135785_(ResourceKey.registryKey(new ResourceLocation(name)), i), value)));
    }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    @Override
    public String toString() { return "Registry[" + name + ", " + byId.size() + " entries]"; }
}
