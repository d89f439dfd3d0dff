// Stand-in for Minecraft 1.18.2's item model properties (the host, absent here): keeps each registered function.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    /** Property functions per item, by property id. */
    public static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(id, function);
    }

    public static ItemPropertyFunction m_117829_(Item item, ResourceLocation id) {
        Map<ResourceLocation, ItemPropertyFunction> map = PROPERTIES.get(item);
        return map == null ? null : map.get(id);
    }
}
