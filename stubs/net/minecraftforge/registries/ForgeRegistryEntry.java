// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Base of the vanilla registry entry classes: keeps the entry's registry name. */
public abstract class ForgeRegistryEntry<V> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    @Override
    public final V setRegistryName(ResourceLocation name) {
        registryName = name;
        return (V) this;
    }

    /** "ns:path", or a bare path in the namespace of the mod being loaded. */
    public final V setRegistryName(String name) {
        int i = name.indexOf(':');
        return setRegistryName(i >= 0 ? new ResourceLocation(name.substring(0, i), name.substring(i + 1))
                : new ResourceLocation(FMLJavaModLoadingContext.activeNamespace, name));
    }

    @Override
    public final ResourceLocation getRegistryName() {
        return registryName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class<V> getRegistryType() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType p && p.getRawType() == ForgeRegistryEntry.class) {
                Type v = p.getActualTypeArguments()[0];
                return (Class<V>) (v instanceof ParameterizedType pv ? pv.getRawType() : v);
            }
        }
        return null;
    }
}
