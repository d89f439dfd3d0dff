// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The attributes of one entity, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
    }

    @Nullable public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }

    /** The entity's value of the attribute (its default when the entity does not have it). */
    public double value(Attribute attribute) {
        AttributeInstance i = instances.get(attribute);
        return i == null ? attribute.defaultValue() : i.value();
    }
}
