// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

/** Saves/loads a stack list under "Items" (each entry with its "Slot"), and takes items out of a list. */
public class ContainerHelper {
    /** removeItem: splits up to count off the slot */
    public static ItemStack m_18969_(List<ItemStack> stacks, int index, int count) {
        if (index < 0 || index >= stacks.size() || stacks.get(index).m_41619_() || count <= 0) return ItemStack.f_41583_;
        return stacks.get(index).m_41620_(count);
    }

    /** takeItem: empties the slot and returns what was there */
    public static ItemStack m_18966_(List<ItemStack> stacks, int index) {
        if (index < 0 || index >= stacks.size()) return ItemStack.f_41583_;
        ItemStack stack = stacks.get(index);
        stacks.set(index, ItemStack.f_41583_);
        return stack;
    }

    /** saveAllItems */
    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> stacks) {
        ListTag list = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.m_41619_()) {
                CompoundTag entry = new CompoundTag();
                entry.m_128344_("Slot", (byte) i);
                stack.m_41739_(entry);
                list.add(entry);
            }
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    /** loadAllItems: fills the slots named in "Items" (the others are left as they are) */
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> stacks) {
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, ItemStack.m_41712_(entry));
        }
    }
}
