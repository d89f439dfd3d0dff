package fentario.entity.snow_wraith.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

/**
 * Ground random stroll for Snow Wraiths.
 * Only runs on land (not in the air). Wanders between random locations.
 */
public class SnowWraithGroundStrollGoal extends WaterAvoidingRandomStrollGoal {

    private final PathfinderMob mob;
    private int stuckTimer = 0;

    public SnowWraithGroundStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
        this.mob = mob;
        this.f_25730_ = 80; // Stroll interval
    }

    @Override
    public boolean m_8036_() {
        if (!this.mob.m_20096_()) return false;
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_()) return false;
        // Stay still when bola-caught
        if (this.mob instanceof AdultSnowWraithEntity wraith && wraith.isBolaCaught()) return false;
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        if (!this.mob.m_20096_()) return false;
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_()) return false;
        // m_8037_ counts consecutive ticks where m_26571_ holds, so the stroll ends on the 61st
        // such tick. Any tick where it does not hold resets the count.
        if (this.stuckTimer > 60) return false;
        return super.m_8045_();
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        // Reset on every start so a count left from an earlier stroll cannot end a new one early.
        this.stuckTimer = 0;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        // If navigation stays done for prolonged periods, eventually stop strolling
        // to let other behaviours take over.
        if (this.mob.m_21573_().m_26571_()) {
            this.stuckTimer++;
        } else {
            this.stuckTimer = 0;
        }
    }
}
