// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls (the mod implements it).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface RecipeSerializer<T extends Recipe<?>> extends IForgeRegistryEntry<RecipeSerializer<?>> {
    T m_6729_(ResourceLocation id, JsonObject json);

    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);

    void m_6178_(FriendlyByteBuf buf, T recipe);
}
