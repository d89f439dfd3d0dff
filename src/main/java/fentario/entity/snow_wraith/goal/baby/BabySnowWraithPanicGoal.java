/*
 * Runs as long as the baby reports isPanicking. m_8056_ picks a point and sends the navigator
 * there: the parent's position, or, with no parent, a random spot within 10 blocks on x and z at
 * the baby's own height. Whenever the navigator reports m_26571_, m_8037_ reruns m_8056_. That
 * picks a fresh point, either the parent's current position or a new random spot, so the baby
 * keeps moving until the panic ends. Stopping the goal clears the navigator.
 */
package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * While panicking, the baby runs to its parent, or in a random direction
 * if it has none.
 */
public class BabySnowWraithPanicGoal extends Goal {

    private final BabySnowWraithEntity baby;
    private final double speed;
    /**
     * These hold the last chosen point, written only by m_8056_.
     */
    private double targetX, targetY, targetZ;

    public BabySnowWraithPanicGoal(BabySnowWraithEntity baby, double speed) {
        this.baby = baby;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return baby.isPanicking();
    }

    @Override
    public void m_8056_() {
        LivingEntity parent = baby.getParent();
        if (parent != null) {
            targetX = parent.m_20185_();
            targetY = parent.m_20186_();
            targetZ = parent.m_20189_();
        } else {
            // No parent — run in a random direction
            Random rand = baby.m_21187_();
            // nextDouble is in [0, 1), so the offset lies in [−10, 10). Example: 0.9 gives (0.9 −
            // 0.5) × 20 = +8 blocks.
            targetX = baby.m_20185_() + (rand.nextDouble() - 0.5) * 20;
            targetY = baby.m_20186_();
            targetZ = baby.m_20189_() + (rand.nextDouble() - 0.5) * 20;
        }
        baby.m_21573_().m_26519_(targetX, targetY, targetZ, speed);
    }

    @Override
    public void m_8037_() {
        // Re-path if we've stopped
        if (baby.m_21573_().m_26571_()) {
            // Rerunning m_8056_ reads the parent's position again, so a moving parent is followed.
            m_8056_();
        }
    }

    @Override
    public boolean m_8045_() {
        return baby.isPanicking();
    }

    @Override
    public void m_8041_() {
        baby.m_21573_().m_26573_();
    }
}
