// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

/** One int a menu tracks. */
public abstract class DataSlot {
    /** get */
    public abstract int m_6501_();

    /** set */
    public abstract void m_6422_(int value);
}
