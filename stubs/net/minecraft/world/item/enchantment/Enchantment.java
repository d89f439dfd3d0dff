// Stand-in for Minecraft 1.18.2 (the host, absent here): an enchantment is only an id here
// (levels live in the stack's "Enchantments" tag; no effect is computed).
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Enchantment extends ForgeRegistryEntry<Enchantment> {
    protected Enchantment() {}
}
