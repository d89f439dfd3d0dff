// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

/** A fixed number of item slots, kept in a list; saved as {Items:[{Slot:n, ...stack}], Size:n}. */
public class ItemStackHandler implements IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public void setSize(int size) {
        stacks = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        validateSlotIndex(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        validateSlotIndex(slot);
        return stacks.get(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!isItemValid(slot, stack)) return stack;
        validateSlotIndex(slot);
        ItemStack present = stacks.get(slot);
        int room = getStackLimit(slot, stack);
        if (!present.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, present)) return stack;
            room -= present.m_41613_();
        }
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) {
            // The slot always gets a copy here, even when the whole stack fits; Forge stores the
            // passed stack object itself in that case.
            if (present.m_41619_()) stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else present.m_41769_(moved);
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        validateSlotIndex(slot);
        ItemStack present = stacks.get(slot);
        if (present.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, Math.min(present.m_41613_(), present.m_41741_()));
        // The result is always a copy; when the whole slot is taken and not simulated, Forge
        // returns the stored stack object itself.
        ItemStack out = ItemHandlerHelper.copyStackWithSize(present, taken);
        if (!simulate) {
            if (taken == present.m_41613_()) stacks.set(slot, ItemStack.f_41583_);
            else stacks.set(slot, ItemHandlerHelper.copyStackWithSize(present, present.m_41613_() - taken));
            onContentsChanged(slot);
        }
        return out;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.m_41741_());
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            stacks.get(i).m_41739_(item);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        setSize(nbt.m_128425_("Size", 3) ? nbt.m_128451_("Size") : stacks.size());
        ListTag items = nbt.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.m_41712_(item));
        }
        onLoad();
    }

    protected void validateSlotIndex(int slot) {
        if (slot < 0 || slot >= stacks.size()) throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
    }

    protected void onLoad() {
    }

    protected void onContentsChanged(int slot) {
    }
}
