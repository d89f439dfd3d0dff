/*
 * Holds an AdultSnowWraithEntity in place while its isBolaCaught() flag is set. m_8036_ and
 * m_8045_ both return only that flag, so the goal runs exactly as long as the flag stays on.
 * m_8056_ halts navigation once, and m_8037_ resets motion and pitch on every tick, which
 * m_183429_ returning true requests.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

public class SnowWraithBolaBoundGoal extends Goal {

    private final AdultSnowWraithEntity wraith;

    public SnowWraithBolaBoundGoal(AdultSnowWraithEntity wraith) {
        this.wraith = wraith;
        // Takes movement, look, jump and target flags together, so goals that use any of these
        // conflict with it.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP, Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        return wraith.isBolaCaught();
    }

    @Override
    public boolean m_8045_() {
        return wraith.isBolaCaught();
    }

    @Override
    public void m_8056_() {
        this.wraith.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        // Executed when the bola wears off
    }

    @Override
    public void m_8037_() {
        // Force the wraith to stay still
        this.wraith.m_20256_(Vec3.f_82478_);
        this.wraith.m_146926_(0.0F);
        this.wraith.f_19812_ = false;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }
}
