// Stand-in for Minecraft 1.18.2's game renderer (the host, absent here): holds the camera and the loaded post effect.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public static ShaderInstance m_172811_() { return POSITION_COLOR; }

    public Camera m_109153_() {
        return mainCamera;
    }

    /** Loads (records) a post effect; nothing is rendered. */
    public void m_109128_(ResourceLocation effect) {
        postEffect = new PostChain(effect);
    }

    public PostChain m_109149_() {
        return postEffect;
    }

    public void m_109086_() {
        postEffect = null;
    }
}
