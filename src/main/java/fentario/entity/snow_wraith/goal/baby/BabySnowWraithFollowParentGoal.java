/*
 * Walks the baby toward its parent while it is more than 3 blocks away, and stops once within that
 * distance or when the parent is gone. m_8056_ starts a path at the base speed, or at 1.4× beyond
 * 16 blocks. Later, m_8037_ repaths only after the navigator reports m_26571_: at 1.6× beyond 16
 * blocks and at base speed beyond 12. Between 3 and 12 blocks, the baby is not sent again after a
 * path ends.
 */
package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * Baby follows its parent when separated.
 */
public class BabySnowWraithFollowParentGoal extends Goal {

    private final BabySnowWraithEntity baby;
    private final double speed;
    private LivingEntity parent;

    /**
     * These are block distances compared with m_20270_, which is not squared, unlike the shooting
     * goal.
     */
    private static final int STOP_DIST = 3;
    private static final int START_DIST = 12;
    private static final int PANIC_DIST = 16;

    public BabySnowWraithFollowParentGoal(BabySnowWraithEntity baby, double speed) {
        this.baby = baby;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity p = baby.getParent();
        if (p == null || !p.m_6084_())
            return false;
        return baby.m_20270_(p) > STOP_DIST;
    }

    @Override
    public void m_8056_() {
        parent = baby.getParent();
        if (parent == null)
            return;
        double dist = baby.m_20270_(parent);
        // Example: with speed 1.0 and the parent 20 blocks away, the path runs at 1.4.
        double useSpeed = dist > PANIC_DIST ? speed * 1.4 : speed;
        baby.m_21573_().m_5624_(parent, useSpeed);
    }

    @Override
    public void m_8037_() {
        if (parent == null || !parent.m_6084_()) {
            // m_8041_ clears parent, so the next m_8045_ check returns false and the goal ends.
            m_8041_();
            return;
        }

        double dist = baby.m_20270_(parent);
        // Repathing waits for m_26571_, so a path still in progress is not restarted every tick.
        if (dist > PANIC_DIST && baby.m_21573_().m_26571_()) {
            // Panic — sprint to parent
            baby.m_21573_().m_5624_(parent, speed * 1.6);
        } else if (dist > START_DIST && baby.m_21573_().m_26571_()) {
            baby.m_21573_().m_5624_(parent, speed);
        }

        // The look is set on every tick, whether or not a new path was issued.
        baby.m_21563_().m_24960_(parent, 10f, 10f);
    }

    @Override
    public boolean m_8045_() {
        if (parent == null || !parent.m_6084_())
            return false;
        return baby.m_20270_(parent) > STOP_DIST;
    }

    @Override
    public void m_8041_() {
        parent = null;
        baby.m_21573_().m_26573_();
    }
}
