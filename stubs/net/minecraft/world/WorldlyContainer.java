// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

/** A container whose slots are reached by side (hoppers, pipes). */
public interface WorldlyContainer extends Container {
    /** getSlotsForFace */
    int[] m_7071_(Direction side);

    /** canPlaceItemThroughFace */
    boolean m_7155_(int index, ItemStack stack, Direction side);

    /** canTakeItemThroughFace */
    boolean m_7157_(int index, ItemStack stack, Direction side);
}
