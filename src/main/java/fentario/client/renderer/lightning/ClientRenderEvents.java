/*
 * These client-side Forge event handlers draw every tracked lightning beam after the level
 * renders, then lower two static effect levels on each of those render calls. While shake is
 * positive, the camera-setup handler adds random jitter to pitch and yaw. triggerFlash raises both
 * levels, and the per-frame decay then fades the shake out over the following frames.
 */
package fentario.client.renderer.lightning;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientRenderEvents {
    
    private static float flashIntensity = 0;
    private static float shakeIntensity = 0;
    
    @SubscribeEvent
    public static void onRenderWorld(RenderLevelLastEvent event) {
        Vec3 cameraPos = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        PoseStack poseStack = event.getPoseStack();
        // A new buffer source is built over the shared tesselator's builder for each frame. The
        // beams are written into it before the flush below.
        MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(
            Tesselator.m_85913_().m_85915_());
        
        // Render lightning beams
        LightningBeamRenderer.renderBeams(poseStack, bufferSource, cameraPos);
        // Called with LIGHTNING_BEAM after renderBeams has filled that buffer, so the collected
        // beam vertices are handled within this event.
        bufferSource.m_109912_(ModRenderTypes.LIGHTNING_BEAM);
        
        // Update effects
        if (flashIntensity > 0) {
            // Both levels fall by 0.1 per render call, not per game tick. From triggerFlash's 2.0,
            // the shake lasts about 20 frames, and the > 0 checks end it once it reaches or passes
            // zero.
            flashIntensity -= 0.1f;
        }
        if (shakeIntensity > 0) {
            shakeIntensity -= 0.1f;
        }
    }
    
    @SubscribeEvent
    public static void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        if (shakeIntensity > 0) {
            // At shake level 2.0 the factor is 1.0. Since Math.random() - 0.5 lies in [-0.5, 0.5),
            // each angle then moves by up to ±0.5 per frame, and the range shrinks as the level
            // decays.
            float shake = shakeIntensity * 0.5f;
            event.setPitch(event.getPitch() + (float)(Math.random() - 0.5) * shake);
            event.setYaw(event.getYaw() + (float)(Math.random() - 0.5) * shake);
        }
    }
    
    @SubscribeEvent
    public static void onFOVModifier(EntityViewRenderEvent.FieldOfView event) {
    }
    
    /**
     * Sets both levels to their peaks. Calling it again restarts the fade rather than adding to
     * it.
     */
    public static void triggerFlash() {
        flashIntensity = 1.0f;
        shakeIntensity = 2.0f;
    }
}
