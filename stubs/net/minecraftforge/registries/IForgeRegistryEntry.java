// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** A registry entry that knows its own id (Item, Block, SoundEvent, RecipeSerializer...). */
public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();
}
