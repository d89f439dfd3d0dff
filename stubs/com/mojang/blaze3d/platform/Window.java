// Stand-in for Minecraft 1.18.2's window (the host, absent here): a fixed GUI size, no real window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int guiWidth, guiHeight;

    public Window(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public long m_85439_() { return 0L; }
    public int m_85445_() { return guiWidth; }
    public int m_85446_() { return guiHeight; }
}
