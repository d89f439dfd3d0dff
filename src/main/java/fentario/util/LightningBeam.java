/*
 * Holds one beam's endpoints, color, thickness and age. tick adds one to age, and getAlpha fades
 * linearly from 1 at age 0 to 0 at maxLifetime; for example, lifetime 5 at age 2 gives 0.6.
 */
package fentario.util;

import net.minecraft.world.phys.Vec3;

public class LightningBeam {
    public final Vec3 start;
    public final Vec3 end;
    public final int color;
    public final int maxLifetime;
    public int age;
    public float thickness;

    public LightningBeam(Vec3 start, Vec3 end, int color, int lifetime, float thickness) {
        this.start = start;
        this.end = end;
        this.color = color;
        this.maxLifetime = lifetime;
        this.age = 0;
        this.thickness = thickness;
    }

    public boolean isDead() {
        return age >= maxLifetime;
    }

    public void tick() {
        age++;
    }

    public float getAlpha() {
        return 1.0f - ((float)age / (float)maxLifetime);
    }
}
