package fentario.client.renderer.lightning;

import net.minecraft.client.renderer.RenderType;

/**
 * Render types of the lightning beams. LIGHTNING_BEAM takes position + colour vertices, which is
 * what LightningBeamRenderer.addQuad emits (no texture, no light, no normal), and is the game's
 * own lightning type: translucent quads without a texture.
 */
public class ModRenderTypes {
    public static final RenderType LIGHTNING_BEAM = RenderType.m_110502_();
}
