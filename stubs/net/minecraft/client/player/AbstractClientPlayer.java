// Stand-in for Minecraft 1.18.2's client-side player base (the host, absent here): a Player living in a ClientLevel.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
