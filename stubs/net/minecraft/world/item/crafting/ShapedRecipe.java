// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe {
    private ShapedRecipe() {}

    /** A result stack from JSON: {"item": id, "count": n (default 1)}. */
    public static ItemStack m_151274_(JsonObject json) {
        ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(json, "item"));
        Item item = Registry.<Item>named("item").m_7745_(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemStack(item, count);
    }
}
