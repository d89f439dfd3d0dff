// Stand-in for Minecraft 1.18.2's tesselator (the host, absent here): drawing is a no-op.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    /** Ends the batch; nothing is drawn. */
    public void m_85914_() {}
}
