package fentario.client;

import fentario.network.VanaheimLocationPacket;

/**
 * Client-side storage for Vanaheim location data received from server.
 * Used by VanaheimFogHandler to render fog based on distance from Vanaheim.
 */
public class VanaheimClientData {

	// Default to NO_VANAHEIM state (Integer.MIN_VALUE never collides with real coords)
	public static int baseX = Integer.MIN_VALUE;
	/**
	 * isAvailable reads only baseX, so the other fields are meaningful only after an update.
	 */
	public static int baseY = Integer.MIN_VALUE;
	public static int baseZ = Integer.MIN_VALUE;
	public static int width = 0;
	public static int length = 0;
	public static int height = 0;

	/**
	 * Updates the client-side cache with data received from the server packet.
	 * 
	 * @param pkt The packet containing Vanaheim bounds.
	 */
	public static void update(VanaheimLocationPacket pkt) {
		// A packet carrying Integer.MIN_VALUE as baseX returns the cache to the unavailable state.
		baseX = pkt.baseX;
		baseY = pkt.baseY;
		baseZ = pkt.baseZ;
		width = pkt.width;
		length = pkt.length;
		height = pkt.height;
	}

	/**
	 * Checks if Vanaheim location data has been received and is valid.
	 * 
	 * @return True if Vanaheim is available and location is known, false otherwise.
	 */
	public static boolean isAvailable() {
		return baseX != Integer.MIN_VALUE;
	}
}
