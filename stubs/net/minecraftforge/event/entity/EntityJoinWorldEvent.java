// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** An entity is being added to a level; canceling keeps it out. */
public class EntityJoinWorldEvent extends EntityEvent {
    private final Level world;

    public EntityJoinWorldEvent(Entity entity, Level world) {
        super(entity);
        this.world = world;
    }

    public Level getWorld() {
        return world;
    }
}
