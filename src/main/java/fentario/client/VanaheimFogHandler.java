package fentario.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side fog handler that modifies fog rendering based on distance to Vanaheim.
 * 
 * Features:
 * - Dynamic atmosphere that changes based on proximity to Vanaheim.
 * - Mathematically interpolated fog distances for smooth visual transitions.
 * - Colour-matched fog tints to create an "Overworld bleeding into Vanaheim" effect.
 * 
 * This is a PURELY CLIENT-SIDE visual effect.
 */
public class VanaheimFogHandler {

    @Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = Dist.CLIENT)
    public static class ClientEvents {

        // Fog effect parameters - matching the foggy snowy mountain aesthetic
        // The fog builds up from 100 blocks outside the bounds to its peak at 1500 blocks
        private static final double CLEAR_WITHIN = 100.0; // Blocks from bounds to start of fog
        private static final double FOG_START_DISTANCE = 1500.0; // Blocks from bounds where effect transitions end 

        /**
         * Modifies fog distances when rendering based on OUTSIDE proximity.
         * Uses smooth interpolation between clear and peak fog values based on distance to
         * the Vanaheim bounds.
         *
         * @param event The fog rendering event.
         */
        @SubscribeEvent
        public static void onRenderFog(EntityViewRenderEvent.RenderFogEvent event) {
            // Early exit if we don't have valid Vanaheim data - no client message needed
            if (!VanaheimClientData.isAvailable()) {
                return;
            }

            // Get camera position
            double camX = event.getCamera().m_90583_().f_82479_;
            double camY = event.getCamera().m_90583_().f_82480_;
            double camZ = event.getCamera().m_90583_().f_82481_;

            // Calculate bounds
            double minX = VanaheimClientData.baseX;
            double minY = VanaheimClientData.baseY;
            double minZ = VanaheimClientData.baseZ;
            // The int fields become doubles before the addition, so a large base plus width cannot
            // overflow int.
            double maxX = minX + VanaheimClientData.width;
            double maxY = minY + VanaheimClientData.height;
            double maxZ = minZ + VanaheimClientData.length;

            // Calculate dx, dy, dz (0 if inside bounds)
            double dx = Math.max(Math.max(minX - camX, 0), camX - maxX);
            double dy = Math.max(Math.max(minY - camY, 0), camY - maxY);
            double dz = Math.max(Math.max(minZ - camZ, 0), camZ - maxZ);

            // True 3D distance from bounds: 0 if inside, >0 if outside
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // A camera lying exactly on a face has a gap of 0 and counts as inside.
            boolean outside = (dx > 0 || dy > 0 || dz > 0);
            if (!outside) {
                return; // Inside bounds - no modification, vanilla fog applies
            }

            // Early exit if still within the clear radius
            if (dist <= CLEAR_WITHIN) {
                // Within the clear radius - no modification
                return;
            }

            // Calculate transition progress (0.0 at start of range, 1.0 at max distance)
            // This handles the linear interpolation between normal rendering and the snowy patch rendering
            float t;
            // Beyond 1500 blocks from the bounds, the fog stays at its peak.
            if (dist >= FOG_START_DISTANCE) {
                t = 1.0F; // Fully transitioned
            } else {
                // Linear interpolation between CLEAR_WITHIN and FOG_START_DISTANCE
                t = (float) ((dist - CLEAR_WITHIN) / (FOG_START_DISTANCE - CLEAR_WITHIN));
                // Clamp t to [0, 1]
                if (t < 0.0F) t = 0.0F;
                if (t > 1.0F) t = 1.0F; 
            }

            if (t > 0.0F) {
                // Dense patchy fog: both planes move closer to the player as t grows
                float fogStart = lerp(4.0F, 1.5F, t);  // Start: 4 -> 1.5 blocks
                float fogEnd = lerp(48.0F, 20.0F, t); //  End: 48 -> 20 blocks

                // Apply the fog parameters
                event.setNearPlaneDistance(fogStart);
                event.setFarPlaneDistance(fogEnd);
                // Forge applies the changed plane distances only when the event is cancelled.
                event.setCanceled(true); // We've handled the fog
            }
        }

        /**
         * Modifies the fog color based on distance from Vanaheim.
         * Blends from a light grey-blue towards a darker snowy grey as the fog peaks.
         *
         * @param event The fog color event.
         */
        @SubscribeEvent
        public static void onFogColors(EntityViewRenderEvent.FogColors event) {
            // Uses the same distance and t as onRenderFog; keep both in step so fog colour and
            // density change together.
            if (!VanaheimClientData.isAvailable()) {
                return;
            }

            double camX = event.getCamera().m_90583_().f_82479_;
            double camY = event.getCamera().m_90583_().f_82480_;
            double camZ = event.getCamera().m_90583_().f_82481_;

            double minX = VanaheimClientData.baseX;
            double minY = VanaheimClientData.baseY;
            double minZ = VanaheimClientData.baseZ;
            double maxX = minX + VanaheimClientData.width;
            double maxY = minY + VanaheimClientData.height;
            double maxZ = minZ + VanaheimClientData.length;

            double dx = Math.max(Math.max(minX - camX, 0), camX - maxX);
            double dy = Math.max(Math.max(minY - camY, 0), camY - maxY);
            double dz = Math.max(Math.max(minZ - camZ, 0), camZ - maxZ);
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            boolean outside = (dx > 0 || dy > 0 || dz > 0);
            if (!outside) {
                return; // Inside bounds - no modification
            }

            if (dist <= CLEAR_WITHIN) {
                return;
            }

            // Calculate transition progress
            float t;
            if (dist >= FOG_START_DISTANCE) {
                t = 1.0F;
            } else {
                t = (float) ((dist - CLEAR_WITHIN) / (FOG_START_DISTANCE - CLEAR_WITHIN));
                if (t < 0.0F) t = 0.0F;
                if (t > 1.0F) t = 1.0F;
            }

            if (t > 0.0F) {
                // Interpolate from a light grey-blue to a matching snow fog color
                float r = lerp(0.6F, 0.42F, t);
                float g = lerp(0.68F, 0.50F, t);
                float b = lerp(0.76F, 0.58F, t);

                event.setRed(r);
                event.setGreen(g);
                event.setBlue(b);
            }
        }

        /**
         * Linear interpolation helper.
         */
        private static float lerp(float a, float b, float t) {
            // t 0 gives a, t 1 gives b, and values in between scale linearly.
            return a + (b - a) * t;
        }
    }
}
