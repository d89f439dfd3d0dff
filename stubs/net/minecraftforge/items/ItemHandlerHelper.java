// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** A copy of the stack with the given count (empty when the count is 0 or less). */
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size <= 0) return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }

    /** Same item and same tag, so the two can share a slot. */
    static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && ItemStack.m_150942_(a, b);
    }
}
