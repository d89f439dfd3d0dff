// Stand-in for Minecraft 1.18.2's render state (the host, absent here): every call is a no-op.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Every method here does nothing, unlike Minecraft's RenderSystem, which changes OpenGL render
 * state.
 */
public class RenderSystem {
    public static void m_157427_(Supplier<ShaderInstance> shader) {}
    public static void m_157429_(float red, float green, float blue, float alpha) {}
    public static void m_157456_(int unit, ResourceLocation texture) {}
    public static void m_69408_(GlStateManager.SourceFactor source, GlStateManager.DestFactor dest) {}
    public static void m_69453_() {}
    public static void m_69458_(boolean depthMask) {}
    public static void m_69461_() {}
    public static void m_69464_() {}
    public static void m_69465_() {}
    public static void m_69472_() {}
    public static void m_69478_() {}
    public static void m_69481_() {}
    public static void m_69482_() {}
    public static void m_69493_() {}
}
