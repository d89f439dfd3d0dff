/*
 * Client-side zoom for two item classes, VikingSpyglass and HiccupSpyglass, run by three event
 * handlers that each check that the camera is in first person and the local player is using one of
 * those items. The FOV handler advances the shared zoomProgress value and narrows the field of
 * view. The hand handler hides the first-person hand. The overlay handler draws a tinted frame and
 * a scope texture whose size also follows zoomProgress. Only the FOV handler advances or resets
 * zoomProgress, so the overlay's animation depends on FOV events firing while the item is in use.
 */
package fentario.events;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.FOVModifierEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.item.HiccupSpyglass;
import fentario.item.VikingSpyglass;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SpyglassClientHandler {
    private static final ResourceLocation VIKING_SPYGLASS_SCOPE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/viking_telescope_gui.png");
    private static final ResourceLocation HICCUP_SPYGLASS_SCOPE = new ResourceLocation("rise_of_the_pkg_islands", "textures/screens/hiccup_telescope_gui.png");

    /**
     * Zoom animation from 0 to 1, written by onFOVModifier and read by renderSpyglassOverlay; it
     * is static, so the whole client shares one value.
     */
    private static float zoomProgress = 0.0f;
    /**
     * Marks that the current use has already started, so zoomProgress is reset to 0 only on the
     * first FOV event of a new use.
     */
    private static boolean isZooming = false;

    @SubscribeEvent
    public static void onFOVModifier(FOVModifierEvent event) {
        Player player = event.getEntity();
        Minecraft mc = Minecraft.m_91087_();

        // Only apply zoom in first person
        if (mc.f_91066_.m_92176_().ordinal() != 0) {
            return;
        }

        // Check if player is using a spyglass
        if (player != null && player.m_6117_()) {
            ItemStack activeItem = player.m_21211_();
            if (activeItem.m_41720_() instanceof VikingSpyglass || activeItem.m_41720_() instanceof HiccupSpyglass) {
                if (!isZooming) {
                    isZooming = true;
                    zoomProgress = 0.0f;
                }

                // Grows by 0.15 per FOV event and is capped at 1: 0.15, 0.30 … 0.90, then 1.05
                // clamped to 1.0, so full zoom takes seven events.
                if (zoomProgress < 1.0f) {
                    zoomProgress += 0.15f;
                    if (zoomProgress > 1.0f) zoomProgress = 1.0f;
                }

                // Calculate zoom FOV (at max zoom)
                float targetFOV = 0.1f; // Very zoomed in
                // The FOV multiplier falls linearly from 1.0 to 0.1; zoomProgress 0.3 gives 1 -
                // 0.27 = 0.73.
                float currentFOV = 1.0f - (0.9f * zoomProgress); // Animate from 100% to targetFOV%

                event.setNewfov(currentFOV);
            }
        } else {
            // Reset happens only when there is no player or no item in use; using another item
            // leaves the state as it was, and third person returns before reaching this point.
            isZooming = false;
            zoomProgress = 0.0f;
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        // Only hide hand in first person
        if (mc.f_91066_.m_92176_().ordinal() != 0) {
            return;
        }

        // Check if player is using a spyglass
        if (player != null && player.m_6117_()) {
            ItemStack activeItem = player.m_21211_();
            if (activeItem.m_41720_() instanceof VikingSpyglass || activeItem.m_41720_() instanceof HiccupSpyglass) {
                event.setCanceled(true); // Hide the hand
            }
        }
    }

    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
        // Only render on the ALL layer
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;

        if (player == null) {
            return;
        }

        // Only render scope in first person
        int cameraType = mc.f_91066_.m_92176_().ordinal();
        if (cameraType != 0) {
            return;
        }

        // Check if player is using a spyglass
        if (!player.m_6117_()) {
            return;
        }

        ItemStack activeItem = player.m_21211_();

        // Each item class gets its own texture and frame colour; any other active item draws
        // nothing.
        if (activeItem.m_41720_() instanceof VikingSpyglass) {
            renderSpyglassOverlay(event.getMatrixStack(), mc, VIKING_SPYGLASS_SCOPE, 0xFF857C78);
        } else if (activeItem.m_41720_() instanceof HiccupSpyglass) {
            renderSpyglassOverlay(event.getMatrixStack(), mc, HICCUP_SPYGLASS_SCOPE, 0xFF29251F);
        }
    }

    private static void renderSpyglassOverlay(PoseStack poseStack, Minecraft mc, ResourceLocation texture, int backgroundColor) {
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Setup render state
        RenderSystem.m_69465_();
        RenderSystem.m_69458_(false);
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        // Calculate zoom level (animated)
        int viewSize = 210; // Fixed size for binoculars
        // While animating, the opening grows from 140 to 210 pixels; at 0.3 it is (int)(140 + 21)
        // = 161.
        if (zoomProgress < 1.0f) {
            // Animate the view size from start to max zoom
            viewSize = (int) (140.0f + (70.0f * zoomProgress));
        }

        // Calculate the rectangle
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        // viewSize / 2 uses integer division, so an odd size such as 161 yields an opening 160
        // pixels wide.
        int viewX1 = centerX - viewSize / 2;
        int viewY1 = centerY - viewSize / 2;
        int viewX2 = centerX + viewSize / 2;
        int viewY2 = centerY + viewSize / 2;

        // Draw colored border/vignette around the view
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.0, -100.0);

        // The frame uses the background colour darkened to 85%, drawn as four rectangles:
        // full-width bands above and below the opening, and side pieces only between viewY1 and
        // viewY2, so the corners are drawn once.
        int vignetteColor = adjustColorBrightness(backgroundColor, 0.85f);
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);

        // Draw borders
        GuiComponent.m_93172_(poseStack, 0, 0, screenWidth, viewY1, vignetteColor); // Top
        GuiComponent.m_93172_(poseStack, 0, viewY2, screenWidth, screenHeight, vignetteColor); // Bottom
        GuiComponent.m_93172_(poseStack, 0, viewY1, viewX1, viewY2, vignetteColor); // Left
        GuiComponent.m_93172_(poseStack, viewX2, viewY1, screenWidth, viewY2, vignetteColor); // Right

        poseStack.m_85849_();

        // Draw the binocular scope texture
        poseStack.m_85836_();
        poseStack.m_85837_(0.0, 0.0, -90.0);

        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, texture);
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);

        // Center the texture on screen with appropriate scaling
        int size = 300;
        // Centres the 300-pixel texture; on a screen narrower than 300, x goes negative and the
        // edges fall off screen.
        int x = (screenWidth - size) / 2;
        int y = (screenHeight - size) / 2;

        // Apply zoom transformation
        if (zoomProgress < 1.0f) {
            // The scale rises from 0.67 to 1.0. It is applied about the screen centre by
            // translating there, scaling, then translating back, so the texture shrinks toward the
            // middle rather than toward the top-left corner.
            float scale = 0.67f + (0.33f * zoomProgress); // Animate scale from 67% to 100%
            poseStack.m_85837_(centerX, centerY, 0.0);
            poseStack.m_85841_(scale, scale, 1.0f);
            poseStack.m_85837_(-centerX, -centerY, 0.0);
        }

        // Draws the whole 300x300 texture region at 300x300 pixels, starting at texture coordinate
        // 0,0.
        GuiComponent.m_93143_(poseStack, x, y, 0, 0.0f, 0.0f, size, size, 300, 300);

        poseStack.m_85849_();

        // Cleanup
        RenderSystem.m_157429_(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.m_69458_(true);
        RenderSystem.m_69482_();
        RenderSystem.m_69461_();
    }

    /**
     * Multiplies each colour channel by brightness, truncates, caps at 255 and keeps alpha;
     * 0xFF857C78 at 0.85 gives r 133→113, g 124→105, b 120→102.
     */
    private static int adjustColorBrightness(int color, float brightness) {
        int a = (color >> 24) & 0xFF;
        int r = Math.min(255, (int)(((color >> 16) & 0xFF) * brightness));
        int g = Math.min(255, (int)(((color >> 8) & 0xFF) * brightness));
        int b = Math.min(255, (int)((color & 0xFF) * brightness));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
