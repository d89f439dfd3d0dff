// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

/** An event about one level. */
public class WorldEvent extends Event {
    private final LevelAccessor world;

    public WorldEvent(LevelAccessor world) {
        this.world = world;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    /** The level is being unloaded. */
    public static class Unload extends WorldEvent {
        public Unload(LevelAccessor world) {
            super(world);
        }
    }
}
