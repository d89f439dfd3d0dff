// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

/** Keeps named suppliers; when its registry's RegistryEvent.Register is posted it builds, registers and fills them. */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<?>, Supplier<?>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>((ForgeRegistry<B>) reg, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(ForgeRegistry.forPath(key.m_135782_().m_135815_()), modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
        // A name used twice adds a second entry here, unlike Forge, which throws
        // IllegalArgumentException for a duplicate registration.
        entries.put(ro, sup);
        return ro;
    }

    /** Listens on the mod bus for RegistryEvent.Register of this register's registry. */
    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEntries(RegistryEvent.Register<?> event) {
        if (event.getRegistry() != registry) return;
        for (Map.Entry<RegistryObject<?>, Supplier<?>> e : entries.entrySet()) {
            T value = (T) e.getValue().get();
            ResourceLocation id = e.getKey().getId();
            if (value instanceof ForgeRegistryEntry fre && fre.getRegistryName() == null) fre.setRegistryName(id);
            registry.register(id, value);
            ((RegistryObject) e.getKey()).fill(value);
        }
    }
}
