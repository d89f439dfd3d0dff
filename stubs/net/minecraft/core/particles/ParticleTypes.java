// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// The vanilla particle types the mod spawns, each a distinct object registered as "minecraft:<field name>".
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = register("f_123744_");
    public static final SimpleParticleType f_123745_ = register("f_123745_");
    public static final SimpleParticleType f_123746_ = register("f_123746_");
    public static final SimpleParticleType f_123748_ = register("f_123748_");
    public static final SimpleParticleType f_123750_ = register("f_123750_");
    public static final SimpleParticleType f_123754_ = register("f_123754_");
    public static final SimpleParticleType f_123755_ = register("f_123755_");
    public static final SimpleParticleType f_123756_ = register("f_123756_");
    public static final SimpleParticleType f_123757_ = register("f_123757_");
    public static final SimpleParticleType f_123759_ = register("f_123759_");
    public static final SimpleParticleType f_123760_ = register("f_123760_");
    public static final SimpleParticleType f_123762_ = register("f_123762_");
    public static final SimpleParticleType f_123763_ = register("f_123763_");
    public static final SimpleParticleType f_123766_ = register("f_123766_");
    public static final SimpleParticleType f_123771_ = register("f_123771_");
    public static final SimpleParticleType f_123772_ = register("f_123772_");
    public static final SimpleParticleType f_123777_ = register("f_123777_");
    public static final SimpleParticleType f_123783_ = register("f_123783_");
    public static final SimpleParticleType f_123792_ = register("f_123792_");
    public static final SimpleParticleType f_123796_ = register("f_123796_");
    public static final SimpleParticleType f_123797_ = register("f_123797_");
    public static final SimpleParticleType f_123799_ = register("f_123799_");
    public static final SimpleParticleType f_123804_ = register("f_123804_");
    public static final SimpleParticleType f_123810_ = register("f_123810_");
    public static final SimpleParticleType f_123811_ = register("f_123811_");
    public static final SimpleParticleType f_123812_ = register("f_123812_");
    public static final SimpleParticleType f_123813_ = register("f_123813_");
    public static final SimpleParticleType f_175821_ = register("f_175821_");
    public static final SimpleParticleType f_175830_ = register("f_175830_");

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        // Each id here is the field's own name, and every type is built with false for
        // overrideLimiter. The game instead registers its particle types under descriptive names
        // and sets that flag true for some of them.
        ResourceLocation id = new ResourceLocation("minecraft", name);
        type.setRegistryName(id);
        Registry.<ParticleType<?>>named("particle_type").register(id, type);
        return type;
    }
}
