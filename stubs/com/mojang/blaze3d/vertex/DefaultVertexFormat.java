// Stand-in for Minecraft 1.18.2's vertex formats (the host, absent here): written from the mod's calls.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat();
}
