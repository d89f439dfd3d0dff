// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Vanilla attributes, registered as "minecraft:<field>" in the attribute registry.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Attribute f_22276_ = register("f_22276_", new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    public static final Attribute f_22277_ = register("f_22277_", new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    public static final Attribute f_22278_ = register("f_22278_", new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final Attribute f_22279_ = register("f_22279_", new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    public static final Attribute f_22280_ = register("f_22280_", new RangedAttribute("attribute.name.generic.flying_speed", 0.4, 0.0, 1024.0));
    public static final Attribute f_22281_ = register("f_22281_", new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final Attribute f_22282_ = register("f_22282_", new RangedAttribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0));
    public static final Attribute f_22283_ = register("f_22283_", new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0));
    public static final Attribute f_22284_ = register("f_22284_", new RangedAttribute("attribute.name.generic.armor", 0.0, 0.0, 30.0));

    /**
     * The game registers these under names such as generic.max_health rather than under field
     * names, and it marks several of them as syncable, which this stub never does.
     */
    private static Attribute register(String field, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("minecraft", field);
        attribute.setRegistryName(id);
        return Registry.m_122965_(Registry.<Attribute>named("attribute"), id, attribute);
    }
}
