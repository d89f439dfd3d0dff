// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Slots of items another party can look at, insert into and extract from (simulate = only tell). */
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /** Returns what did not fit. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    /** Returns what was (or would be) taken. */
    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
