// Stand-in for Minecraft 1.18.2's particle render types (the host, absent here): the one the mod names.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType f_107431_ = new ParticleRenderType() {
        @Override
        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };
}
