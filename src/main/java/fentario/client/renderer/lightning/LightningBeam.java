/*
 * Holds one beam's colour, width and lifetime. Each endpoint is either a fixed position or an
 * offset tied to an owner or target entity, and the tied endpoints are recomputed on every get so
 * the beam follows the entity. tick() advances age, getAlpha fades linearly with age, and isDead
 * ends the beam at its lifetime or when m_6084_ is false for a tied entity.
 */
package fentario.client.renderer.lightning;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LightningBeam {
    public final Vec3 fixedStart;
    public final Vec3 fixedEnd;
    public final Vec3 startOffset;
    public final Vec3 endOffset;
    /**
     * Packed 0xRRGGBB. The renderer reads bits 16–23, 8–15 and 0–7 and ignores any higher bits.
     */
    public final int color;
    public final int maxLifetime;
    public int age;
    /**
     * Scales both the jitter of the jagged points and the drawn width in the renderer.
     */
    public float thickness;
    public final Entity owner;
    public final Entity target;
    
    public LightningBeam(Vec3 start, Vec3 end, int color, int lifetime, float thickness) {
        this(start, end, color, lifetime, thickness, null, null);
    }
    
    public LightningBeam(Vec3 start, Vec3 end, int color, int lifetime, float thickness, Entity owner) {
        this(start, end, color, lifetime, thickness, owner, null);
    }
    
    public LightningBeam(Vec3 start, Vec3 end, int color, int lifetime, float thickness, Entity owner, Entity target) {
        this.color = color;
        this.maxLifetime = lifetime;
        this.age = 0;
        this.thickness = thickness;
        this.owner = owner;
        this.target = target;
        
        // Store start position
        if (owner != null) {
            // Calculate initial offset from owner
            this.startOffset = start.m_82546_(owner.m_20182_());
            // For each endpoint, exactly one of the fixed value and the offset is set, depending
            // on whether an entity was given.
            this.fixedStart = null;
        } else {
            this.startOffset = null;
            this.fixedStart = start;
        }
        
        // Store end position
        if (target != null) {
            // Calculate initial offset from target
            this.endOffset = end.m_82546_(target.m_20182_());
            this.fixedEnd = null;
        } else {
            this.endOffset = null;
            this.fixedEnd = end;
        }
    }
    
    public boolean isDead() {
        // Check if owner or target has died
        if (owner != null && !owner.m_6084_()) return true;
        if (target != null && !target.m_6084_()) return true;
        
        // age starts at 0 and rises once per tick. With a lifetime of 20, the beam counts as dead
        // once it has been ticked 20 times.
        return age >= maxLifetime;
    }
    
    public void tick() {
        age++;
    }
    
    public float getAlpha() {
        // Fades linearly. For example, age 5 of 20 gives 1 - 5/20 = 0.75, and age 20 gives 0.
        return 1.0f - (float)age / maxLifetime;
    }
    
    public Vec3 getStart() {
        if (owner != null && owner.m_6084_()) {
            return owner.m_20182_().m_82549_(startOffset);
        }
        // When the owner is set but m_6084_ is false, fixedStart is null, so Vec3.f_82478_ is
        // returned instead.
        return fixedStart != null ? fixedStart : Vec3.f_82478_;
    }
    
    public Vec3 getEnd() {
        if (target != null && target.m_6084_()) {
            return target.m_20182_().m_82549_(endOffset);
        }
        // Same fallback as getStart, applied to the target and fixedEnd.
        return fixedEnd != null ? fixedEnd : Vec3.f_82478_;
    }
}
