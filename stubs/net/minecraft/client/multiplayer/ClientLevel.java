// Stand-in for Minecraft 1.18.2's client level (the host, absent here): the client side of the one-JVM world.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * A Level with f_46443_ (isClientSide) true. Nothing is synced from the server level: the start
 * or a test adds the entities the client should see (m_7967_).
 */
public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** The client side of the shared level: same dimension, blocks, block entities and biomes. */
    public ClientLevel(Level shared) {
        super(shared.m_46472_(), true, shared);
    }

    public Iterable<Entity> m_104735_() {
        return liveEntities();
    }
}
