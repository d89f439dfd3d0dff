// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The vanilla potions the mod names, each registered as "minecraft:<field name>" (plus the empty one).
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Potions {
    static final Potion EMPTY = register("empty");
    public static final Potion f_43584_ = register("f_43584_");
    public static final Potion f_43587_ = register("f_43587_");
    public static final Potion f_43589_ = register("f_43589_");
    public static final Potion f_43593_ = register("f_43593_");
    public static final Potion f_43599_ = register("f_43599_");
    public static final Potion f_43610_ = register("f_43610_");
    public static final Potion f_43623_ = register("f_43623_");

    private static Potion register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        Potion p = new Potion();
        p.setRegistryName(id);
        Registry.<Potion>named("potion").register(id, p);
        return p;
    }
}
