// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    UUID id() { return id; }

    double amount() { return amount; }

    Operation operation() { return operation; }

    @Override
    public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return "AttributeModifier{" + amount + ", " + operation + ", " + name + ", " + id + "}"; }

    /**
     * The game's enum has a third value, MULTIPLY_BASE, between these two, but this stub has only
     * two.
     */
    public enum Operation {
        ADDITION, MULTIPLY_TOTAL
    }
}
