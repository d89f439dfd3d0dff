// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A potion stack names its potion in the tag ("Potion": registry id).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class PotionUtils {
    private PotionUtils() {}

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        ResourceLocation id = Registry.<Potion>named("potion").m_7981_(potion);
        if (potion == Potions.EMPTY || id == null) stack.m_41784_().m_128473_("Potion");
        else stack.m_41784_().m_128359_("Potion", id.toString());
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128425_("Potion", 8)) return Potions.EMPTY;
        Potion p = Registry.<Potion>named("potion").m_7745_(new ResourceLocation(tag.m_128461_("Potion")));
        return p == null ? Potions.EMPTY : p;
    }
}
