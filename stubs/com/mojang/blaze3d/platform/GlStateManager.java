// Stand-in for Minecraft 1.18.2's GL state names (the host, absent here): written from the mod's calls.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA }
    public enum DestFactor { ONE_MINUS_SRC_ALPHA }
}
