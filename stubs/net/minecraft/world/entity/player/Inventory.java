// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A player's inventory: 36 main slots (0-8 hotbar), 4 armor (36-39: feet..head), 1 offhand (40), the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, armor, offhand);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    /** First empty main slot, or -1. */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    /** Puts the stack into the main slots (merging first); the stack shrinks by what went in. True if anything went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41613_() < here.m_41741_()) {
                int move = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                here.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                int move = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack put = stack.m_41777_();
                put.m_41764_(move);
                f_35974_.set(i, put);
                stack.m_41774_(move);
            }
        }
        if (!stack.m_41619_() && f_35978_.m_7500_()) stack.m_41764_(0);
        return stack.m_41619_() || stack.m_41613_() < before;
    }

    /** Removes this very stack (same object) from whichever slot holds it. */
    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    private NonNullList<ItemStack> listFor(int index) {
        if (index < 36) return f_35974_;
        return index < 40 ? armor : offhand;
    }

    private int indexIn(int index) {
        if (index < 36) return index;
        return index < 40 ? index - 36 : index - 40;
    }

    @Override
    public int m_6643_() { return 41; }

    @Override
    public boolean m_7983_() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index < 0 || index >= 41 ? ItemStack.f_41583_ : listFor(index).get(indexIn(index));
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack here = m_8020_(index);
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = here.m_41620_(count);
        if (here.m_41619_()) m_6836_(index, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack here = m_8020_(index);
        if (!here.m_41619_()) m_6836_(index, ItemStack.f_41583_);
        return here;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index >= 0 && index < 41) listFor(index).set(indexIn(index), stack);
    }

    /**
     * Empty here; the game counts each change.
     */
    @Override
    public void m_6596_() { }

    /**
     * The game accepts any player within 8 blocks while the owner is not removed; this stub
     * requires the owner itself, alive.
     */
    @Override
    public boolean m_6542_(Player player) { return player == f_35978_ && f_35978_.m_6084_(); }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) list.clear();
    }
}
