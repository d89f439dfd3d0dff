// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// One attribute of one entity: base value and modifiers; the value is (base + additions) * product(1 + multipliers).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double m_22115_() { return baseValue; }

    public void m_22100_(double value) { this.baseValue = value; }

    @Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.id()); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    /**
     * Unlike the game, there is no MULTIPLY_BASE step, and the value is worked out again on each
     * call rather than cached.
     */
    double value() {
        double v = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) v += m.amount();
        double total = v;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) total *= 1.0 + m.amount();
        return attribute.sanitize(total);
    }
}
