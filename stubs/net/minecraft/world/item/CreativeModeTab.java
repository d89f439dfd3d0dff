// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A creative tab: its label, icon and item list (built on demand).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;

public abstract class CreativeModeTab {
    /** Every tab made, in order (the start builds them). */
    public static final List<CreativeModeTab> TABS = new ArrayList<>();

    private final String label;

    public CreativeModeTab(String label) {
        this.label = label;
        synchronized (TABS) {
            TABS.add(this);
        }
    }

    public String label() { return label; }

    public abstract ItemStack m_6976_();

    /** By default every registered item that belongs to this tab. */
    public void m_6151_(NonNullList<ItemStack> items) {
        for (Item item : Registry.<Item>named("item")) item.m_6787_(this, items);
    }
}
