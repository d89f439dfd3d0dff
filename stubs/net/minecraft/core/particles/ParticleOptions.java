// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// What a particle spawn call takes; particles are never drawn here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
