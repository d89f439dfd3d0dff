// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** The packet that spawns a mod entity on the client (entity types may build client entities from it). */
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        private final Entity entity;

        SpawnEntity(Entity entity) {
            this.entity = entity;
        }
    }
}
