// Stand-in for Forge 1.18.2's client connection events (the host, absent here): written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    public ClientPlayerNetworkEvent(LocalPlayer player) {
        this.player = player;
    }

    public static class LoggedOutEvent extends ClientPlayerNetworkEvent {
        public LoggedOutEvent(LocalPlayer player) {
            super(player);
        }
    }
}
