// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class ParticleType<T extends ParticleOptions> extends ForgeRegistryEntry<ParticleType<?>> {
    private final boolean overrideLimiter;

    protected ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }
}
