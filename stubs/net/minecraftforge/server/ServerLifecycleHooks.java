// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** The host's part: the start calls it with the server it made (network targets use its player list). */
    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }
}
