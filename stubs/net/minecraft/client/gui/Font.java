// Stand-in for Minecraft 1.18.2's font (the host, absent here): drawing is a no-op, widths are 0.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import net.minecraft.client.renderer.MultiBufferSource;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    /**
     * Draws nothing and returns 0, as do the other draws and the widths below, whereas Minecraft's
     * font renders glyphs and returns real end positions and pixel widths.
     */
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) { return 0; }
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int color) { return 0; }
    public int m_92763_(PoseStack poseStack, Component text, float x, float y, int color) { return 0; }
    public int m_92750_(PoseStack poseStack, String text, float x, float y, int color) { return 0; }
    public int m_92841_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, boolean seeThrough, int backgroundColor, int packedLight) { return 0; }
    public int m_92877_(PoseStack poseStack, FormattedCharSequence text, float x, float y, int color) { return 0; }
    /** split: every width is 0 here, so the whole text fits on one line */
    public List<FormattedCharSequence> m_92923_(Component text, int wrapWidth) { String s = text.getString(); return List.of(() -> s); }
    public void m_92857_(Component text, int x, int y, int wrapWidth, int color) {}
    public int m_92895_(String text) { return 0; }
    public int m_92852_(Component text) { return 0; }
}
