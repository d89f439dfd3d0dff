// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandlerModifiable;

/** An item handler over the slots a WorldlyContainer opens to one side (slot i = the side's i-th slot). */
public class SidedInvWrapper implements IItemHandlerModifiable {
    private final WorldlyContainer inv;
    private final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, Direction side) {
        this.inv = inv;
        this.side = side;
    }

    /** One lazily made wrapper per side. */
    @SuppressWarnings("unchecked")
    public static LazyOptional<IItemHandlerModifiable>[] create(WorldlyContainer inv, Direction... sides) {
        LazyOptional<IItemHandlerModifiable>[] out = new LazyOptional[sides.length];
        for (int i = 0; i < sides.length; i++) {
            Direction side = sides[i];
            out[i] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
        }
        return out;
    }

    private int slot(int slot) {
        int[] slots = inv.m_7071_(side);
        return slot >= 0 && slot < slots.length ? slots[slot] : -1;
    }

    @Override
    public int getSlots() {
        return inv.m_7071_(side).length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        int s = slot(slot);
        return s < 0 ? ItemStack.f_41583_ : inv.m_8020_(s);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        int s = slot(slot);
        if (s < 0 || !inv.m_7155_(s, stack, side)) return stack;
        return WrapperUtil.insert(inv, s, stack, simulate);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        int s = slot(slot);
        if (s < 0 || !inv.m_7157_(s, inv.m_8020_(s), side)) return ItemStack.f_41583_;
        return WrapperUtil.extract(inv, s, amount, simulate);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        int s = slot(slot);
        if (s >= 0) inv.m_6836_(s, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inv.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int s = slot(slot);
        return s >= 0 && inv.m_7013_(s, stack);
    }
}
