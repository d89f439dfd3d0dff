// Stand-in for Minecraft 1.18.2's local player (the host, absent here): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

/**
 * The start makes one (new LocalPlayer(clientLevel, name)) beside the ServerPlayer and sets
 * Minecraft.m_91087_().f_91074_.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** Closes the client side of the open menu: back to the inventory menu, and the screen goes. */
    @Override
    public void m_6915_() {
        this.f_36096_ = this.f_36095_;
        Minecraft.m_91087_().m_91152_(null);
    }
}
