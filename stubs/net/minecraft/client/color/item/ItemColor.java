// Stand-in for Minecraft 1.18.2's item tint function (the host, absent here): written from the mod's lambdas.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
