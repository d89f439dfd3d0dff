// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A plain container with a fixed number of slots. */
public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... items) {
        this.size = items.length;
        this.items = NonNullList.m_122783_(ItemStack.f_41583_, items);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack taken = ContainerHelper.m_18969_(items, index, count);
        if (!taken.m_41619_()) m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = items.get(index);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        items.set(index, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        items.set(index, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    /** addItem: merges into matching stacks, then empty slots; returns what did not fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack here = items.get(i);
            if (!here.m_41619_() && ItemStack.m_150942_(here, rest)) {
                int room = Math.min(m_6893_(), here.m_41741_()) - here.m_41613_();
                int moved = Math.min(room, rest.m_41613_());
                if (moved > 0) {
                    here.m_41769_(moved);
                    rest.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, rest.m_41620_(Math.min(m_6893_(), rest.m_41741_())));
            }
        }
        if (rest.m_41613_() != stack.m_41613_()) m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public int m_6643_() {
        return size;
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) return false;
        }
        return true;
    }

    /**
     * setChanged does nothing in this stub; the real SimpleContainer notifies each listener
     * registered on it, which this stub has no way to hold.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
    }
}
