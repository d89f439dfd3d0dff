// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** A view of one vanilla Registry (same id <-> object maps), as Forge shows it. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    /** Every registry view made so far, by vanilla registry path, in creation order. */
    static final Map<String, ForgeRegistry<?>> BY_PATH = new LinkedHashMap<>();
    private final Registry<V> vanilla;
    Class<V> type;
    /** One of the ForgeRegistries constants (their events are posted first, in declaration order). */
    boolean forge;

    private ForgeRegistry(String path, Class<V> type) {
        this.vanilla = Registry.named(path);
        this.type = type;
    }

    /** The view for a ForgeRegistries constant. */
    @SuppressWarnings("unchecked")
    static <V> ForgeRegistry<V> forge(String path, Class<?> type) {
        ForgeRegistry<V> r = (ForgeRegistry<V>) forPath(path);
        r.type = (Class<V>) type;
        r.forge = true;
        return r;
    }

    /** The view for a vanilla registry path (DeferredRegister.create(Registry key, modid)). */
    @SuppressWarnings("unchecked")
    static <V> ForgeRegistry<V> forPath(String path) {
        return (ForgeRegistry<V>) BY_PATH.computeIfAbsent(path, p -> new ForgeRegistry<>(p, Object.class));
    }

    public Class<V> getRegistrySuperType() {
        return type;
    }

    @Override
    public void register(V value) {
        register(((IForgeRegistryEntry<?>) value).getRegistryName(), value);
    }

    void register(ResourceLocation id, V value) {
        Registry.m_122965_(vanilla, id, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return vanilla.m_7745_(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return vanilla.m_7981_(value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return vanilla.m_7804_(key);
    }

    @Override
    public Collection<V> getValues() {
        List<V> all = new ArrayList<>();
        for (V v : vanilla) all.add(v);
        return all;
    }
}
