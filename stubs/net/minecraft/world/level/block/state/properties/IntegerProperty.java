// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, range(min, max));
    }

    private static List<Integer> range(int min, int max) {
        // Minecraft rejects these same ranges, but with different messages that name the property.
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range " + min + ".." + max);
        List<Integer> l = new ArrayList<>();
        for (int i = min; i <= max; i++) l.add(i);
        return l;
    }

    /** create */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
