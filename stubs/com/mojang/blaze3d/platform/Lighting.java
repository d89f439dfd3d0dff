// Stand-in for Minecraft 1.18.2's GUI lighting setup (the host, absent here): every call is a no-op.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84931_() {}
    public static void m_166384_() {}
}
