// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Per-player item cooldowns, counted in ticks (the player's tick calls tick()).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) {
        Integer end = endTicks.get(item);
        return end != null && end > tickCount;
    }

    public void m_41524_(Item item, int ticks) { endTicks.put(item, tickCount + ticks); }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
