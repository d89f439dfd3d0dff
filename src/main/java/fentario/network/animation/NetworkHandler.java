/*
 * Sends a mask state packet to the server over the mod's shared channel.
 */
package fentario.network.animation;

import fentario.FentaRioMod;

public class NetworkHandler {
    public static void sendToServer(MaskStatePacket packet) {
        FentaRioMod.PACKET_HANDLER.sendToServer(packet);
    }
}
