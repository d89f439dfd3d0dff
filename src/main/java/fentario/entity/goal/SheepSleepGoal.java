/*
 * Puts a Sheep whose m_6162_ is false into the SLEEPING state during world times 13000 to 23000 of
 * each 24000-long day. A 1-in-1000 roll starts it, and it lasts at most 100 ticks.
 */
package fentario.entity.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.Sheep;

public class SheepSleepGoal extends Goal {
    private final Sheep sheep;
    private int timer;

    public SheepSleepGoal(Sheep sheep) {
        this.sheep = sheep;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (sheep.m_6162_() || sheep.m_21187_().nextInt(1000) != 0) return false;
        // The remainder maps any world time into a single day; for example, 37000 becomes 13000,
        // which passes.
        long time = sheep.f_19853_.m_46468_() % 24000L;
        return time >= 13000L && time <= 23000L; // Night hours
    }

    @Override
    public void m_8056_() {
        this.timer = 100; // 5 second sleep animation
        sheep.m_20088_().m_135381_(Sheep.SLEEPING, true);
        sheep.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        sheep.m_20088_().m_135381_(Sheep.SLEEPING, false);
    }

    /**
     * Only the lower bound is checked here, so sleep continues past 23000 until the timer ends or
     * the day wraps below 13000.
     */
    @Override
    public boolean m_8045_() { return this.timer > 0 && (sheep.f_19853_.m_46468_() % 24000L) >= 13000L; }

    @Override
    public void m_8037_() { this.timer = Math.max(0, this.timer - 1); }
}
