// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

/** Mod bus, after creation: listeners add attributes to existing entity types. */
public class EntityAttributeModificationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    public List<EntityType<? extends LivingEntity>> getTypes() {
        return new ArrayList<>(map.keySet());
    }

    public boolean has(EntityType<? extends LivingEntity> type, Attribute attribute) {
        AttributeSupplier s = map.get(type);
        return s != null && s.m_22258_(attribute);
    }

    /** Adds the attribute (at its default value) to the type's attributes. */
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) {
        AttributeSupplier s = map.get(type);
        map.put(type, new AttributeSupplier.Builder(s).m_22266_(attribute).m_22265_());
    }
}
