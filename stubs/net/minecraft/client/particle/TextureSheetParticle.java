// Stand-in for Minecraft 1.18.2's sprite particle (the host, absent here): keeps its sprite and size.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite f_108321_;
    protected float f_107663_ = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    public void m_108339_(SpriteSet sprites) {
        this.f_108321_ = sprites.m_7102_(f_107223_);
    }
}
