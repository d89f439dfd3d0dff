// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The attributes (with base values) an entity type starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    Map<Attribute, Double> values() { return values; }

    public boolean m_22258_(Attribute attribute) { return values.containsKey(attribute); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder() { }

        /** Forge: a builder that starts from an existing supplier (used by the attribute modification event). */
        public Builder(AttributeSupplier from) { values.putAll(from.values); }

        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.defaultValue()); }

        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
