// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus (Forge's "FORGE" bus): world, entity, player, tick... events. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
