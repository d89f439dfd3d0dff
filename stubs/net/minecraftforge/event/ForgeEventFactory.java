// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /** Whether the entity may change blocks: the mobGriefing game rule, not kept here, so its default (true). */
    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return true;
    }
}
