// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, Class<T> type, Collection<T> values) {
        super(name, type, values.stream().toList());
    }

    /** create: every constant of the enum */
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) {
        return new EnumProperty<>(name, type, Arrays.asList(type.getEnumConstants()));
    }
}
