/*
 * Holds at most one BerkSatchelItem in a single slot and exposes it through Forge's IItemHandler,
 * so inserts and extracts go through the checks below.
 */
package fentario.capability;

import javax.annotation.Nonnull;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

import fentario.item.BerkSatchelItem;

public class SatchelSlotHandler implements IItemHandler {
    private ItemStack stack = ItemStack.f_41583_;

    @Override
    public int getSlots() {
        return 1;
    }

    @Override
    @Nonnull
    public ItemStack getStackInSlot(int slot) {
        return slot == 0 ? stack : ItemStack.f_41583_;
    }

    @Override
    @Nonnull
    public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
        // Wrong slot, m_41619_ input or another item type hands the input back unchanged.
        if (slot != 0 || stack.m_41619_() || !(stack.m_41720_() instanceof BerkSatchelItem)) {
            return stack;
        }

        // An occupied slot refuses the insert instead of merging.
        if (!this.stack.m_41619_()) {
            return stack;
        }

        if (!simulate) {
            // A copy set to a count of one is stored; the remainder below is computed the same way
            // whether or not this is a simulation.
            this.stack = stack.m_41777_();
            this.stack.m_41764_(1);
        }

        ItemStack remainder = stack.m_41777_();
        remainder.m_41774_(1);
        return remainder;
    }

    @Override
    @Nonnull
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Any positive amount extracts the whole stored stack, and a simulated extract returns a
        // copy while keeping the slot filled.
        if (slot != 0 || amount <= 0 || stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        if (!simulate) {
            ItemStack extracted = stack.m_41777_();
            stack = ItemStack.f_41583_;
            return extracted;
        }

        return stack.m_41777_();
    }

    @Override
    public int getSlotLimit(int slot) {
        return 1;
    }

    @Override
    public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
        return slot == 0 && stack.m_41720_() instanceof BerkSatchelItem;
    }
}
