/*
 * A goal that sends the juvenile to random nearby points for a fixed number of m_8037_ calls. It
 * starts when m_5803_ is false and f_20916_ is positive and at least f_20917_ - 5. m_8056_ arms
 * panicTimer at 100 and picks a destination. m_8037_ picks a new one each time m_26571_ reports
 * true and counts the timer down, and m_8045_ keeps the goal running until the timer reaches 0 or
 * m_5803_ turns true.
 */
package fentario.entity.snow_wraith.goal.juvenile;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;

/**
 * Juvenile panics and runs around when hit
 */
public class JuvenilePanicGoal extends Goal {
    private final JuvenileSnowWraithEntity juvenile;
    private final double speed;
    private int panicTimer = 0;
    
    public JuvenilePanicGoal(JuvenileSnowWraithEntity juvenile, double speed) {
        this.juvenile = juvenile;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }
    
    @Override
    public boolean m_8036_() {
        if (juvenile.m_5803_()) {
            return false;
        }
        // With f_20917_ at 10 the goal can start only once f_20916_ is 5 or more; with f_20917_ at
        // 5 or below, any positive f_20916_ qualifies.
        return juvenile.f_20916_ > 0 && juvenile.f_20916_ >= juvenile.f_20917_ - 5;
    }
    
    @Override
    public void m_8056_() {
        this.panicTimer = 100; // 5 seconds of panic
        // Each horizontal offset is (nextDouble() - 0.5) * 20, in [-10, 10): a draw of 0.75 shifts
        // the target 5 blocks on that axis, while the height stays at the current position's.
        Vec3 target = juvenile.m_20182_().m_82520_((juvenile.m_21187_().nextDouble() - 0.5) * 20, 0, (juvenile.m_21187_().nextDouble() - 0.5) * 20);
        juvenile.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, speed);
    }
    
    @Override
    public void m_8037_() {
        if (juvenile.m_5803_()) {
            m_8041_();
            return;
        }
        if (juvenile.m_21573_().m_26571_() && panicTimer > 0) {
            int remaining = this.panicTimer;
            m_8056_();
            // Picking a new destination must not extend the panic
            this.panicTimer = remaining;
        }
        panicTimer--;
    }
    
    @Override
    public boolean m_8045_() {
        if (juvenile.m_5803_()) {
            return false;
        }
        return panicTimer > 0;
    }
    
    @Override
    public void m_8041_() {
        juvenile.m_21573_().m_26573_();
    }
}
