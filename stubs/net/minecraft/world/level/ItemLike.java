// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something that stands for an item (an item or a block). */
public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
