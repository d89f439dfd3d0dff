// Stand-in for Minecraft 1.18.2's particle engine (the host, absent here): keeps the registered particle factories.
package net.minecraft.client.particle;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;

/**
 * A registration gets a sprite set (one neutral sprite; no textures are loaded) and gives the
 * provider kept for its particle type.
 */
public class ParticleEngine {
    private static final TextureAtlas PARTICLE_ATLAS = new TextureAtlas(new ResourceLocation("minecraft", "textures/atlas/particles.png"));
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public <T extends ParticleOptions> void m_107378_(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(PARTICLE_ATLAS, new ResourceLocation("minecraft", "missingno"));
        SpriteSet sprites = random -> sprite;
        providers.put(type, registration.create(sprites));
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
