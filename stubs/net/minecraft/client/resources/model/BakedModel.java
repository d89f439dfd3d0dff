// Stand-in for Minecraft 1.18.2's baked model (the host, absent here): written from the mod's calls.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface BakedModel {
    TextureAtlasSprite m_6160_();
}
