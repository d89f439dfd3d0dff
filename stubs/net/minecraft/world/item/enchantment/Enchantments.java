// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The vanilla enchantments the mod reads, each registered as "minecraft:<field name>".
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44955_ = register("f_44955_");
    public static final Enchantment f_44959_ = register("f_44959_");
    public static final Enchantment f_44960_ = register("f_44960_");
    public static final Enchantment f_44985_ = register("f_44985_");
    public static final Enchantment f_44987_ = register("f_44987_");

    private static Enchantment register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        Enchantment e = new Enchantment();
        e.setRegistryName(id);
        Registry.<Enchantment>named("enchantment").register(id, e);
        return e;
    }
}
