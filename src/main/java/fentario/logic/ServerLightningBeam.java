/*
 * Tracks one damage beam from a source entity to a living target. A caller advances it by calling
 * tick once per game tick and, when tick reports the target lost, may call findNewTarget to aim it
 * at the closest other living entity near the source.
 */
package fentario.logic;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class ServerLightningBeam {
    public LivingEntity target;
    public final Entity source;
    public final Entity owner;
    public final float damagePerTick;
    public final int maxDuration;
    public int age;

    public ServerLightningBeam(LivingEntity target, Entity source, Entity owner, float damagePerTick, int maxDuration) {
        this.target = target;
        this.source = source;
        this.owner = owner;
        this.damagePerTick = damagePerTick;
        this.maxDuration = maxDuration;
        this.age = 0;
    }

    /**
     * Returns 1 once age reaches maxDuration, else 0 after damaging a target that passes m_6084_,
     * else 2. Expiry is tested first, so with maxDuration 3 the first two calls deal damage and
     * the third returns 1 whatever the target.
     */
    public int tick() {
        age++;
        if (age >= maxDuration) {
            return 1; // Expired naturally
        }
        if (target != null && target.m_6084_()) {
            // Apply damage per tick
            target.m_6469_(DamageSource.f_19306_, damagePerTick);
            return 0; // Still active
        }
        return 2; // Target lost
    }

    public boolean findNewTarget() {
        if (source == null) return false;
        // Simple logic: find nearest living entity within 10 blocks
        AABB area = source.m_142469_().m_82400_(10.0D);
        List<LivingEntity> candidates = source.f_19853_.m_6443_(LivingEntity.class, area, e -> 
            e != source && e != owner && e.m_6084_()
        );
        LivingEntity newTarget = null;
        double minDist = Double.MAX_VALUE;
        // Only a strictly smaller m_20280_ value replaces the pick, so ties keep the earlier
        // candidate; with no candidates the old target stays.
        for (LivingEntity e : candidates) {
            double dist = e.m_20280_(source);
            if (dist < minDist) {
                minDist = dist;
                newTarget = e;
            }
        }
        if (newTarget != null) {
            this.target = newTarget;
            return true;
        }
        return false;
    }
}
