/*
 * Decides whether an item stack counts as an accepted tooth item. The mod's own snow wraith tooth
 * always passes. Any other item passes only if its registry id, written as "namespace:path", is in
 * a shared static set. That set starts with five ids and can be changed at runtime through the add
 * and remove methods, so every later check sees those changes.
 */
package fentario.utils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModItems;

public class ToothSlotHelper 
	{

    private static final Set<String> ALLOWED_TOOTH_IDS = new HashSet<>();

    static {
        ALLOWED_TOOTH_IDS.add("rise_of_the_pkg_islands:snow_wraith_tooth");
        ALLOWED_TOOTH_IDS.add("archipelagoadditions:snow_wraith_tooth");
        ALLOWED_TOOTH_IDS.add("archipelagoadditions:gronckle_iron_snow_wraith_tooth");
        ALLOWED_TOOTH_IDS.add("archipelagoadditions:reinforced_gronckle_iron_snow_wraith_tooth");
        ALLOWED_TOOTH_IDS.add("archipelagoadditions:copper_tooth_key");
    }

    public static boolean isValidTooth(ItemStack stack) 
    	{
		// A null stack, or one for which m_41619_ holds, fails before any item lookup.
		if (stack == null || stack.m_41619_()) return false;

        if (stack.m_41720_() == FentaRioModItems.SNOW_WRAITH_TOOTH.get())
            return true;
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (registryName == null) return false;
        // This is an exact string match: "archipelagoadditions:copper_tooth_key" passes, but the
        // same id with different casing or another namespace does not.
        return ALLOWED_TOOTH_IDS.contains(registryName.toString());
    }

    public static void addAllowedTooth(String modidAndItem) 
    	{
		// Null or empty ids are ignored, and a duplicate id leaves the set unchanged.
		if (modidAndItem == null || modidAndItem.isEmpty()) return;
        ALLOWED_TOOTH_IDS.add(modidAndItem);
    }

    public static void removeAllowedTooth(String modidAndItem) 
    	{
		ALLOWED_TOOTH_IDS.remove(modidAndItem);
    }

    public static Set<String> getAllowedTooths() 
    	{
		// Returns a copy, so editing the result does not change the allowed set; use the add and
		// remove methods for that.
		return new HashSet<>(ALLOWED_TOOTH_IDS);
    }
}
