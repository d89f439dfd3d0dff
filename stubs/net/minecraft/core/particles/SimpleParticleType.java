// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A particle type without parameters is its own options object.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }
}
