// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An enchanted book keeps its enchantments in "StoredEnchantments" ({id, lvl}).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.f_42690_);
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(instance.enchantment.getRegistryName()));
        entry.m_128405_("lvl", instance.level);
        ListTag list = new ListTag();
        list.add(entry);
        book.m_41784_().m_128365_("StoredEnchantments", list);
        return book;
    }
}
