// Stand-in for Minecraft 1.18.2's item tint table (the host, absent here): keeps the tint function per item.
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    /** The tint function per item, as registered. */
    public final Map<Item, ItemColor> colors = new HashMap<>();

    public void m_92689_(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) colors.put(item.m_5456_(), color);
    }

    /** The tint for a stack's layer; -1 (no tint) when none is registered. */
    public int m_92676_(ItemStack stack, int tintIndex) {
        ItemColor color = colors.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }
}
