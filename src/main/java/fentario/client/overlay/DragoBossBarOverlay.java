/*
 * Replaces the standard boss-bar drawing with a custom textured bar for any boss event whose name
 * text contains "Drago Bludvist"; other boss events are untouched. For a match, onRenderBossBar
 * cancels the default drawing and moves the pose stack to the event's row. It then calls
 * renderCustomBar and sets the increment so the next bar starts below this one. renderCustomBar
 * draws a frame texture, then a fill texture cut to a width taken from m_142717_, then the centred
 * name.
 */
package fentario.client.overlay;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.BossEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class DragoBossBarOverlay {

    private static final ResourceLocation DRAGO_BAR_TEXTURE =
            new ResourceLocation("rise_of_the_pkg_islands:textures/screens/bars/drago_boss_bar.png");

    private static final ResourceLocation DRAGO_HEALTH_TEXTURE =
            new ResourceLocation("rise_of_the_pkg_islands:textures/screens/bars/drago_bossbar_health.png");

    @SubscribeEvent
    public static void onRenderBossBar(RenderGameOverlayEvent.BossInfo event) {
        LerpingBossEvent bossInfo = event.getBossEvent();

        // Returning on a missing boss event leaves it to the game's own drawing.
        if (bossInfo == null) return;

        // Any displayed name containing this phrase matches, even with extra text around it.
        if (bossInfo.m_18861_().getString().contains("Drago Bludvist")) {
            event.setCanceled(true);
            PoseStack poseStack = event.getMatrixStack();
            poseStack.m_85836_();
            // The game's first bar row is 12: there the bar keeps its place at the screen top,
            // below other bars it moves down with its slot. The next slot starts past its 47 rows.
            poseStack.m_85837_(0, event.getY() - 12, 0);
            renderCustomBar(poseStack, bossInfo);
            poseStack.m_85849_();
            event.setIncrement(47);
        }
    }

    private static void renderCustomBar(PoseStack poseStack, BossEvent boss) {
        Minecraft mc = Minecraft.m_91087_();
        int screenWidth = mc.m_91268_().m_85445_();
        // Centring example: a screen width of 640 gives 320 - 130 = 190, so the bar covers 190 to
        // 450. The row comes from the pose stack translation, so y is 0.
        int x = screenWidth / 2 - 130;
        int y = 0;

        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        RenderSystem.m_157456_(0, DRAGO_BAR_TEXTURE);
        // The drawn size equals the stated 260 by 47 texture size, so the texture is not scaled.
        GuiComponent.m_93133_(poseStack, x, y, 0, 0, 260, 47, 260, 47);

        // The value is scaled to 260 pixels and truncated: 0.25 gives 65. Anything under 1/260
        // gives 0, and the fill is skipped. Only the left healthWidth columns of the source are
        // drawn, so the fill is cut off rather than squeezed.
        int healthWidth = (int) (boss.m_142717_() * 260f);
        if (healthWidth > 0) {
            RenderSystem.m_157456_(0, DRAGO_HEALTH_TEXTURE);
            GuiComponent.m_93133_(poseStack, x, y, 0, 0, healthWidth, 47, 260, 47);
        }

        RenderSystem.m_69461_();

        String bossName = boss.m_18861_().getString();
        // The text is placed half its width left of the bar's centre at x + 130, and 10 rows down
        // from the bar's top.
        int textWidth = mc.f_91062_.m_92895_(bossName);
        mc.f_91062_.m_92750_(poseStack, bossName,
                x + 130 - textWidth / 2f,
                y + 10,
                0xFFFFAA00);
    }
}
