// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

/** A registry as Forge shows it (ForgeRegistries.ITEMS...). */
public interface IForgeRegistry<V> {
    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    Collection<V> getValues();
}
