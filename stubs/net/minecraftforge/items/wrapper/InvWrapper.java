// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler over a vanilla Container: every slot of the container, read and written through it. */
public class InvWrapper implements IItemHandlerModifiable {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() {
        return inv.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inv.m_8020_(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        return WrapperUtil.insert(inv, slot, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        return WrapperUtil.extract(inv, slot, amount, simulate);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inv.m_6836_(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return inv.m_7013_(slot, stack);
    }
}
