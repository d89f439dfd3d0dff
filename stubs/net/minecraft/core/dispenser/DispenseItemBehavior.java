// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// What a dispenser does with the stack it fires; returns what stays in the slot.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {
    ItemStack m_6115_(BlockSource source, ItemStack stack);
}
