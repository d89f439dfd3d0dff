// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Numbered item slots. */
public interface Container {
    /** getContainerSize */
    int m_6643_();

    /** isEmpty */
    boolean m_7983_();

    /** getItem */
    ItemStack m_8020_(int index);

    /** removeItem: takes up to count from the slot */
    ItemStack m_7407_(int index, int count);

    /** removeItemNoUpdate: takes the whole slot */
    ItemStack m_8016_(int index);

    /** setItem */
    void m_6836_(int index, ItemStack stack);

    /** setChanged */
    void m_6596_();

    /** stillValid */
    boolean m_6542_(Player player);

    /** clearContent */
    void m_6211_();

    /** startOpen */
    default void m_5856_(Player player) {
    }

    /** stopOpen */
    default void m_5785_(Player player) {
    }

    /** countItem: how many of the item the slots hold */
    default int m_18947_(Item item) {
        int count = 0;
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41720_() == item) count += stack.m_41613_();
        }
        return count;
    }

    /** getMaxStackSize */
    default int m_6893_() {
        return 64;
    }

    /** canPlaceItem */
    default boolean m_7013_(int index, ItemStack stack) {
        return true;
    }
}
