// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

/** A few ints a menu shows (progress bars). */
public interface ContainerData {
    /** get */
    int m_6413_(int index);

    /** set */
    void m_8050_(int index, int value);

    /** getCount */
    int m_6499_();
}
