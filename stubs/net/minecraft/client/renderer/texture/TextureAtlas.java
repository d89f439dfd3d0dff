// Stand-in for Minecraft 1.18.2's texture atlas (the host, absent here): only its location is kept.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    private final ResourceLocation location;

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation m_118330_() {
        return location;
    }
}
