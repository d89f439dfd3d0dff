/*
 * A goal for a juvenile that pursues the entity from getParent while the two are more than
 * STOP_DIST (8) apart, as measured by m_20270_. m_8036_ and m_8045_ both refuse while m_5803_ is
 * true or the parent is null or fails m_6084_. m_8056_ caches the parent in a field and hands it
 * to m_21573_().m_5624_, and m_8037_ calls m_8056_ again whenever m_26571_ reports true. m_8041_
 * clears the cached parent, so m_8037_ and m_8045_ rely on m_8056_ having run first.
 */
package fentario.entity.snow_wraith.goal.juvenile;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;

/**
 * Makes juvenile follow its parent
 */
public class JuvenileFollowParentGoal extends Goal {
    private final JuvenileSnowWraithEntity juvenile;
    private final double speed;
    /**
     * Set only by m_8056_ and nulled by m_8041_. Because each re-path calls getParent again, it
     * can switch to another entity, or to null, which makes the next m_8037_ call stop.
     */
    private LivingEntity parent;
    
    private static final int STOP_DIST = 8;
    private static final int START_DIST = 20;
    
    public JuvenileFollowParentGoal(JuvenileSnowWraithEntity juvenile, double speed) {
        this.juvenile = juvenile;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }
    
    @Override
    public boolean m_8036_() {
        if (juvenile.m_5803_()) {
            return false;
        }

        LivingEntity candidate = juvenile.getParent();
        if (candidate == null || !candidate.m_6084_()) {
            return false;
        }
        // Strictly greater: at a distance of exactly 8.0 the goal does not start, at 8.5 it does.
        return juvenile.m_20270_(candidate) > STOP_DIST;
    }
    
    @Override
    public void m_8056_() {
        this.parent = juvenile.getParent();
        if (parent == null) {
            return;
        }
        juvenile.m_21573_().m_5624_(parent, speed);
    }
    
    @Override
    public void m_8037_() {
        if (parent == null || !parent.m_6084_()) {
            m_8041_();
            return;
        }
        if (juvenile.m_5803_()) {
            m_8041_();
            return;
        }
        // Re-path once the current navigation has finished
        if (juvenile.m_21573_().m_26571_()) {
            m_8056_();
        }
    }
    
    @Override
    public boolean m_8045_() {
        if (juvenile.m_5803_()) {
            return false;
        }
        if (parent == null || !parent.m_6084_()) {
            return false;
        }
        // Continue while still far enough away
        return juvenile.m_20270_(parent) > STOP_DIST;
    }
    
    @Override
    public void m_8041_() {
        this.parent = null;
        juvenile.m_21573_().m_26573_();
    }
}
