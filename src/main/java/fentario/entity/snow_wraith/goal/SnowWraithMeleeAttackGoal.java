/*
 * Chases and hits the mob's current target while mob.m_20096_() holds. m_8036_ caches the target
 * that m_8056_ then paths to, so m_8056_ relies on m_8036_ having run first. Each tick the mob
 * faces the target; inside the attack range it stops and swings when attackDelay is 0, and outside
 * it re-paths every 20 ticks. The goal ends when m_20096_() fails, the target dies, the mob picks
 * another target, or m_6779_ fails.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Simple melee attack AI for Snow Wraiths.
 * Used only while on the ground.
 */
public class SnowWraithMeleeAttackGoal extends Goal {

    private final Mob mob;
    /**
     * Kept squared so it compares directly with m_20280_; a range of 2.5 gives 6.25.
     */
    private final double attackRangeSqr;
    private final int cooldownTicks;
    private final double moveSpeed;

    private LivingEntity target;
    private int attackDelay = 0;
    private int pathUpdateTimer = 0;

    public SnowWraithMeleeAttackGoal(Mob mob, double attackRange, int cooldownTicks, double moveSpeed) {
        this.mob = mob;
        this.attackRangeSqr = attackRange * attackRange;
        this.cooldownTicks = cooldownTicks;
        this.moveSpeed = moveSpeed;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Only attack entirely on the ground.
        if (!this.mob.m_20096_()) return false;

        LivingEntity t = this.mob.m_5448_();
        if (t == null || !t.m_6084_()) return false;
        if (!this.mob.m_6779_(t)) return false;
        this.target = t;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!this.mob.m_20096_()) return false;
        return this.target != null && this.target.m_6084_()
                && this.mob.m_5448_() == this.target
                && this.mob.m_6779_(this.target);
    }

    @Override
    public void m_8056_() {
        this.attackDelay = 0;
        this.pathUpdateTimer = 0;
        this.mob.m_21573_().m_5624_(this.target, this.moveSpeed);
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.target == null) return;

        this.mob.m_21563_().m_24960_(this.target, 30.0f, 30.0f);

        double distSqr = this.mob.m_20280_(this.target);

        if (distSqr <= this.attackRangeSqr) {
            // Within attack range - stop and attack
            this.mob.m_21573_().m_26573_();

            // With cooldownTicks 20, a swing sets attackDelay to 20, the next 20 ticks count it
            // down to 0, and the tick after that swings again, so swings are 21 ticks apart. The
            // delay also counts down while chasing, and it starts at 0, so the first tick in range
            // swings at once.
            if (this.attackDelay <= 0) {
                // Attack
                this.attackDelay = this.cooldownTicks;
                this.target.f_19802_ = 0; // Reset invuln ticks
                // A hit the target refuses (blocked, invulnerable) deals nothing.
                this.mob.m_7327_(this.target);
            } else {
                this.attackDelay--;
            }
        } else {
            // Move toward target
            this.pathUpdateTimer++;
            if (this.pathUpdateTimer >= 20) {
                this.pathUpdateTimer = 0;
                this.mob.m_21573_().m_5624_(this.target, this.moveSpeed);
            }
            if (this.attackDelay > 0) this.attackDelay--;
        }
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
