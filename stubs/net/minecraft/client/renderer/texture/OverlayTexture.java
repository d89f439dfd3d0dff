// Stand-in for Minecraft 1.18.2's overlay texture coords (the host, absent here): the value the mod names.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** Packed "no overlay" coordinates (u 0, v 10). */
    public static final int f_118083_ = 10 << 16;
}
