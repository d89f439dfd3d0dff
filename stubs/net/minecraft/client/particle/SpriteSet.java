// Stand-in for Minecraft 1.18.2's sprite set (the host, absent here): written from the mod's calls.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
    TextureAtlasSprite m_7102_(Random random);
}
