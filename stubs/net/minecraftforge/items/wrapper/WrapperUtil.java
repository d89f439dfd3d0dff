// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

/** Insert/extract on one slot of a vanilla Container (shared by the wrappers). */
final class WrapperUtil {
    private WrapperUtil() {
    }

    static ItemStack insert(Container inv, int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !inv.m_7013_(slot, stack)) return stack;
        ItemStack present = inv.m_8020_(slot);
        int room = Math.min(inv.m_6893_(), stack.m_41741_());
        if (!present.m_41619_()) {
            if (!ItemStack.m_150942_(stack, present)) return stack;
            room = Math.min(inv.m_6893_(), present.m_41741_()) - present.m_41613_();
        }
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) {
            inv.m_6836_(slot, ItemHandlerHelper.copyStackWithSize(stack, present.m_41619_() ? moved : present.m_41613_() + moved));
            inv.m_6596_();
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    static ItemStack extract(Container inv, int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.f_41583_;
        ItemStack present = inv.m_8020_(slot);
        if (present.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, present.m_41613_());
        if (simulate) return ItemHandlerHelper.copyStackWithSize(present, taken);
        ItemStack out = inv.m_7407_(slot, taken);
        inv.m_6596_();
        return out;
    }
}
