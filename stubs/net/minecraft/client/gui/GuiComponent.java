// Stand-in for Minecraft 1.18.2's GUI drawing helpers (the host, absent here): every draw is a no-op.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public abstract class GuiComponent {
    /**
     * Empty, as are all draws below, whereas Minecraft's blit, fill and text helpers render.
     */
    public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}

    public static void m_93143_(PoseStack poseStack, int x, int y, int blitOffset, float u, float v, int width, int height, int textureHeight, int textureWidth) {}

    public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {}

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int x, int y, int color) {}

    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {}

    protected void m_93179_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {}
}
