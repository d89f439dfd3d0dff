// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Reads an enchantment's level from the stack's "Enchantments" list ({id, lvl}).
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        ResourceLocation id = enchantment.getRegistryName();
        if (tag == null || stack.m_41619_() || id == null) return 0;
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag e = list.m_128728_(i);
            if (id.equals(new ResourceLocation(e.m_128461_("id")))) return Math.max(0, Math.min(255, e.m_128451_("lvl")));
        }
        return 0;
    }
}
