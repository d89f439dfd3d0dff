// Stand-in for Minecraft 1.18.2's shared render buffers (the host, absent here): drawing is a no-op.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.m_109898_(new BufferBuilder());

    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
