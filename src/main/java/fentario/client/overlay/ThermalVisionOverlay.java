/*
 * Draws a full-screen tinted overlay while any AdultSnowWraithEntity near the player has m_5448_
 * equal to the local player. On each post-overlay event of type ALL, onRenderGameOverlay runs
 * checkNearbySnowWraiths and moves thermalIntensity 0.03 toward 1 or toward 0. While the effect is
 * visible it also advances pulseTimer. renderThermalVisionEffect then stacks three layers from the
 * same state: a radial gradient, a blue edge vignette and scanlines. thermalIntensity is static
 * and shared, and two public getters read it.
 */
package fentario.client.overlay;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ThermalVisionOverlay {

    /**
     * Fade level, held in the range 0 to 1 by the clamps below. Being static, it carries over from
     * one frame to the next.
     */
    private static float thermalIntensity = 0.0f;
    /**
     * Sine phase in radians. A 0.1 step takes 63 increments to pass 2π (6.3 > 6.283), and then it
     * resets to 0.
     */
    private static float pulseTimer = 0.0f;
    private static final float FADE_SPEED = 0.03f;
    private static final float PULSE_SPEED = 0.1f;

    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        // Acting only on the ALL element makes the fade and the drawing run once per frame instead
        // of once per overlay element.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // No player exists before a world is loaded, so nothing is checked or drawn.
        if (player == null) return;

        // Check for nearby Snow Wraiths targeting the player
        boolean shouldActivate = checkNearbySnowWraiths(player);

        // Fade in/out the thermal effect
        if (shouldActivate && thermalIntensity < 1.0f) {
            // The step is per overlay event, so the fade speed follows the frame rate. From 0, it
            // takes 34 steps to reach the 1.0 clamp.
            thermalIntensity = Math.min(1.0f, thermalIntensity + FADE_SPEED);
        } else if (!shouldActivate && thermalIntensity > 0.0f) {
            thermalIntensity = Math.max(0.0f, thermalIntensity - FADE_SPEED);
        }

        // Update pulse timer for subtle animation
        if (thermalIntensity > 0.01f) {
            pulseTimer += PULSE_SPEED;
            if (pulseTimer > Math.PI * 2) {
                pulseTimer = 0.0f;
            }
        }

        // Only render if effect is visible
        if (thermalIntensity > 0.01f) {
            renderThermalVisionEffect(event.getMatrixStack(), thermalIntensity);
        }
    }

    private static boolean checkNearbySnowWraiths(Player player) {
        // The search uses the player's box widened by the 40.0 argument. A wraith counts only when
        // m_5448_ returns this exact player object.
        AABB searchBox = player.m_142469_().m_82400_(40.0D);
        List<AdultSnowWraithEntity> wraiths = player.f_19853_.m_6443_(
                AdultSnowWraithEntity.class,
                searchBox,
                wraith -> wraith.m_5448_() == player
        );

        // A single matching wraith is enough to start the fade in.
        return !wraiths.isEmpty();
    }

    private static void renderThermalVisionEffect(PoseStack poseStack, float intensity) {
        Minecraft mc = Minecraft.m_91087_();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Pulse effect for more dynamic feel
        float pulseIntensity = intensity * (0.9f + (float)(Math.sin(pulseTimer) * 0.1f));

        // Prepare rendering state
        RenderSystem.m_69478_();
        // Standard alpha blending, so each layer's per-vertex alpha tints the screen instead of
        // covering it.
        RenderSystem.m_69408_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.m_157427_(GameRenderer::m_172811_);
        RenderSystem.m_69465_();
        RenderSystem.m_69472_();

        poseStack.m_85836_();

        // Layer 1: Radial gradient from center (hot/warm colors)
        renderRadialGradient(poseStack, screenWidth, screenHeight, pulseIntensity);

        // Layer 2: Screen vignette (cold blue edges)
        renderVignetteEffect(poseStack, screenWidth, screenHeight, pulseIntensity);

        // Layer 3: Subtle scanlines
        renderScanlines(poseStack, screenWidth, screenHeight, pulseIntensity * 0.15f);

        poseStack.m_85849_();

        // Restore rendering state
        RenderSystem.m_69493_();
        RenderSystem.m_69482_();
        RenderSystem.m_69461_();
    }

    private static void renderRadialGradient(PoseStack poseStack, int width, int height, float intensity) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        int centerX = width / 2;
        int centerY = height / 2;

        // Hot colors in center
        float hotR = 1.0f, hotG = 0.8f, hotB = 0.3f;
        // At full pulse the centre reaches alpha 0.25 and the outer ring 0.35, so the edges tint
        // more strongly.
        float hotAlpha = intensity * 0.25f;

        // Cold colors at edges (blues)
        float coldR = 0.1f, coldG = 0.6f, coldB = 0.9f;
        float coldAlpha = intensity * 0.35f;

        // Create radial gradient with multiple segments
        int segments = 32;
        // 32 slices of π/16 radians each close the full circle.
        float angleStep = (float)(Math.PI * 2 / segments);

        for (int i = 0; i < segments; i++) {
            float angle1 = angleStep * i;
            float angle2 = angleStep * (i + 1);

            // Inner vertex (center - hot)
            addColoredVertex(buffer, poseStack, centerX, centerY, 0, hotR, hotG, hotB, hotAlpha);
            addColoredVertex(buffer, poseStack, centerX, centerY, 0, hotR, hotG, hotB, hotAlpha);

            // Outer vertices (edge - cold)
            float x1 = centerX + (float)Math.cos(angle1) * width;
            float y1 = centerY + (float)Math.sin(angle1) * height;
            float x2 = centerX + (float)Math.cos(angle2) * width;
            float y2 = centerY + (float)Math.sin(angle2) * height;

            // Casting to int truncates the outer coordinates to whole pixels, as addColoredVertex
            // requires.
            addColoredVertex(buffer, poseStack, (int)x2, (int)y2, 0, coldR, coldG, coldB, coldAlpha);
            addColoredVertex(buffer, poseStack, (int)x1, (int)y1, 0, coldR, coldG, coldB, coldAlpha);
        }

        Tesselator.m_85913_().m_85914_();
    }

    private static void renderVignetteEffect(PoseStack poseStack, int width, int height, float intensity) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // At full pulse the edges reach alpha 0.4. The inner vertices of each band have alpha 0,
        // so every band fades out toward the middle.
        float vignetteAlpha = intensity * 0.4f;
        float coldR = 0.05f, coldG = 0.1f, coldB = 0.3f;

        // Left edge (cold blue)
        addColoredVertex(buffer, poseStack, 0, 0, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, width / 4, 0, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, width / 4, height, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, 0, height, 0, coldR, coldG, coldB, vignetteAlpha);

        addColoredVertex(buffer, poseStack, width * 3 / 4, 0, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, width, 0, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, width, height, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, width * 3 / 4, height, 0, 0, 0, 0, 0);

        addColoredVertex(buffer, poseStack, 0, 0, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, width, 0, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, width, height / 4, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, 0, height / 4, 0, 0, 0, 0, 0);

        addColoredVertex(buffer, poseStack, 0, height * 3 / 4, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, width, height * 3 / 4, 0, 0, 0, 0, 0);
        addColoredVertex(buffer, poseStack, width, height, 0, coldR, coldG, coldB, vignetteAlpha);
        addColoredVertex(buffer, poseStack, 0, height, 0, coldR, coldG, coldB, vignetteAlpha);

        Tesselator.m_85913_().m_85914_();
    }

    private static void renderScanlines(PoseStack poseStack, int width, int height, float intensity) {
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // Thin horizontal lines every few pixels
        int lineSpacing = 4;
        float lineAlpha = intensity;

        // Each line is a quad one row tall, drawn every 4 rows: y = 0, 4, 8 and so on. A 240-row
        // screen gets 60 lines.
        for (int y = 0; y < height; y += lineSpacing) {
            float r = 0.2f, g = 0.7f, b = 1.0f;

            addColoredVertex(buffer, poseStack, 0, y, 0, r, g, b, lineAlpha);
            addColoredVertex(buffer, poseStack, width, y, 0, r, g, b, lineAlpha);
            addColoredVertex(buffer, poseStack, width, y + 1, 0, r, g, b, lineAlpha);
            addColoredVertex(buffer, poseStack, 0, y + 1, 0, r, g, b, lineAlpha);
        }

        Tesselator.m_85913_().m_85914_();
    }

    private static void addColoredVertex(BufferBuilder buffer, PoseStack poseStack,
                                         int x, int y, int z,
                                         float r, float g, float b, float a) {
        // Positions go through the pose stack's current matrix, so any transform on it applies to
        // every layer.
        buffer.m_85982_(poseStack.m_85850_().m_85861_(), (float)x, (float)y, (float)z)
                .m_85950_(r, g, b, a)
                .m_5752_();
    }

    public static boolean isThermalVisionActive() {
        // True only above half strength. Fading in from 0, this is reached after 17 steps (0.51).
        return thermalIntensity > 0.5f;
    }

    public static float getThermalIntensity() {
        return thermalIntensity;
    }
}
