package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * If the parent is not close and the baby is far from home (or it is night),
 * walk back to the home position.
 */
public class BabySnowWraithStayNearHomeGoal extends Goal {

    private final BabySnowWraithEntity baby;
    private final double speed;

    public BabySnowWraithStayNearHomeGoal(BabySnowWraithEntity baby, double speed) {
        this.baby = baby;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Outside night, it starts only beyond 8 blocks from home; 64.0 is 8 squared, compared
        // against squared distance.
        if (!baby.hasHome())
            return false;
        if (baby.isInSafeArea())
            return false; // Safe areas are exempt

        // Parent present and close — no need
        if (baby.hasParent() && baby.m_20270_(baby.getParent()) < 10f)
            return false;

        // At night: require return
        if (baby.f_19853_.m_46462_()) {
            // At night it starts even when already at home.
            return true;
        }

        // Move back if drifted more than 8 blocks away
        return baby.m_20238_(baby.getHomePos()) > 64.0;
    }

    @Override
    public void m_8056_() {
        Vec3 home = baby.getHomePos();
        // The night speed of 1.5 times is chosen once at start and is not updated if night begins
        // mid-walk.
        baby.m_21573_().m_26519_(home.f_82479_, home.f_82480_, home.f_82481_,
                baby.f_19853_.m_46462_() ? speed * 1.5 : speed);
    }

    @Override
    public boolean m_8045_() {
        if (baby.isInSafeArea()) return false;
        // Stops once the parent is within 5 blocks, while starting needs it at 10 or more, so
        // between 5 and 10 the goal neither starts nor stops.
        if (baby.hasParent() && baby.m_20270_(baby.getParent()) < 5f) return false;
        // Otherwise it runs until navigation reports done.
        return !baby.m_21573_().m_26571_();
    }

    @Override
    public void m_8041_() {
        baby.m_21573_().m_26573_();
    }
}
