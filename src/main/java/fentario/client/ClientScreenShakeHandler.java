/*
 * startShake stores an intensity and a tick count. Each client tick end, while ticks remain, adds
 * random offsets to the player's yaw and pitch and counts down. At zero it clears the intensity,
 * and logging out clears both values.
 */
package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "rise_of_the_pkg_islands",
        value = Dist.CLIENT
)
public class ClientScreenShakeHandler {

    private static float shakeIntensity = 0F;
    private static int shakeDuration = 0;

    /**
     * A new call overwrites any running shake instead of adding to it.
     */
    public static void startShake(float intensity, int duration) {
        shakeIntensity = intensity;
        shakeDuration = duration;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;
        if (shakeDuration <= 0) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {

            // nextFloat gives [0,1), and minus 0.5 that becomes [-0.5,0.5). Times 4 × intensity,
            // intensity 0.5 gives an offset in [-1,1).
            float yawOffset =
                    (mc.f_91073_.f_46441_.nextFloat() - 0.5F)
                            * shakeIntensity * 4F;

            float pitchOffset =
                    (mc.f_91073_.f_46441_.nextFloat() - 0.5F)
                            * shakeIntensity * 4F;

            // Offsets add to the current rotation, so the view keeps any drift after the shake
            // ends.
            mc.f_91074_.m_146922_(mc.f_91074_.m_146908_() + yawOffset);
            mc.f_91074_.m_146926_(mc.f_91074_.m_146909_() + pitchOffset);
        }

        // The count goes down even when there is no player, so a shake can run out unseen.
        shakeDuration--;

        if (shakeDuration <= 0) {
            shakeIntensity = 0F;
        }
    }

    @SubscribeEvent
    public static void onPlayerDisconnect(
            ClientPlayerNetworkEvent.LoggedOutEvent event
    ) {

        // Reset all shake data
        shakeIntensity = 0F;
        // Clearing on logout stops a shake that is still running from carrying into the next
        // world.
        shakeDuration = 0;
    }
}
