// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Coloured dust: keeps its colour and size.
package net.minecraft.core.particles;

import com.mojang.math.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }
}
