// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashSet;
import java.util.Set;

/** A wood kind by name (signs use it); registered ones are kept. */
public class WoodType {
    private static final Set<WoodType> VALUES = new LinkedHashSet<>();
    private final String name;

    protected WoodType(String name) {
        this.name = name;
    }

    /** Forge: create */
    public static WoodType create(String name) {
        return new WoodType(name);
    }

    /** register */
    public static WoodType m_61844_(WoodType type) {
        VALUES.add(type);
        return type;
    }

    @Override
    public String toString() { return name; }
}
