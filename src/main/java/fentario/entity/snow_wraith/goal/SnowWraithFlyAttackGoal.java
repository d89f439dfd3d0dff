/*
 * Runs a melee loop for a grounded mob against its current target. It runs only while the mob
 * stays on the ground, the target stays the same and alive, and m_6779_ accepts the target. Each
 * tick the mob looks at the target; inside range it stops and strikes with m_7327_, and outside
 * range it re-paths every 5 ticks. attackDelay counts down in both branches.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class SnowWraithFlyAttackGoal extends Goal {

    private final Mob          mob;
    private final double       rangeSqr;
    private final int          cooldownTicks;
    private final double       speed;

    private LivingEntity target;
    private int          attackDelay = 0;
    private int          repathTimer = 0;

    public SnowWraithFlyAttackGoal(Mob mob, double range, int cooldownTicks, double speed) {
        this.mob           = mob;
        // Range is stored squared so it can be compared with m_20280_ directly; range 3 becomes 9.
        this.rangeSqr      = range * range;
        this.cooldownTicks = cooldownTicks;
        this.speed         = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!mob.m_20096_()) return false;
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        // target is captured here, and m_8045_ returns false if the mob's target becomes a
        // different entity.
        this.target = t;
        return mob.m_6779_(t);
    }

    @Override
    public boolean m_8045_() {
        if (!mob.m_20096_()) return false; // If it takes off, drop the attack goal
        return target != null && target.m_6084_() && mob.m_5448_() == target && mob.m_6779_(target);
    }

    @Override
    public void m_8056_() {
        this.attackDelay = 0;
        this.repathTimer = 0;
    }

    @Override
    public void m_8041_() {
        this.target = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double distSqr = mob.m_20280_(target);

        if (distSqr <= rangeSqr) {
            mob.m_21573_().m_26573_();
            if (attackDelay <= 0) {
                mob.m_7327_(target);
                // With cooldownTicks 20, the mob strikes, counts down for 20 ticks, then strikes
                // again on the 21st in-range tick.
                attackDelay = cooldownTicks;
            } else {
                attackDelay--;
            }
        } else {
            // Reduce path recalculations
            if (--repathTimer <= 0) {
                // repathTimer starts at 0, so the first out-of-range tick re-paths at once and
                // then every 5th tick after that.
                repathTimer = 5;
                mob.m_21573_().m_5624_(target, speed);
            }
            if (attackDelay > 0) attackDelay--;
        }
    }
}
