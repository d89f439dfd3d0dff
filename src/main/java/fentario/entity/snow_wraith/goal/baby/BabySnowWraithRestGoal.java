/*
 * Makes the baby pause now and then for 80 ticks. It holds both MOVE and LOOK, stops navigation
 * and sets the resting flag. During the rest it glances at random nearby points every 20 ticks,
 * and it clears the flag on stop. Starting requires no panic, m_20069_ false, and m_20184_ giving
 * m_165924_ of at most 0.02. It then also needs a 10% roll on a tick where f_19797_ is a multiple
 * of 60.
 */
package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * Baby occasionally stops to rest / look around.
 */
public class BabySnowWraithRestGoal extends Goal {

    private final BabySnowWraithEntity baby;
    private int restTimer = 0;
    /**
     * At 20 ticks per second this is 4 seconds.
     */
    private static final int REST_DURATION = 80; // 4 seconds

    public BabySnowWraithRestGoal(BabySnowWraithEntity baby) {
        this.baby = baby;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (baby.isPanicking())
            return false;
        if (baby.m_20069_())
            return false;
        // The random roll and the tick-multiple test come after these checks, so a moving or
        // panicking baby never rests.
        if (baby.m_20184_().m_165924_() > 0.02)
            return false; // already moving

        // Random chance to rest each check
        return baby.m_21187_().nextFloat() < 0.10f && baby.f_19797_ % 60 == 0;
    }

    @Override
    public void m_8056_() {
        // Stopping the navigator makes the rest begin with the baby standing still.
        restTimer = REST_DURATION;
        baby.m_21573_().m_26573_();
        baby.setResting(true);
    }

    @Override
    public void m_8037_() {
        // The decrement comes before the modulo test. Starting from 80, the glances fall at 60,
        // 40, 20 and 0, four in all, and at 0 m_8045_ ends the goal.
        restTimer--;
        // Occasionally look around
        if (restTimer % 20 == 0) {
            // Each axis gets a Gaussian offset from the baby's position, usually within a block or
            // two.
            baby.m_21563_().m_24946_(
                    baby.m_20185_() + baby.m_21187_().nextGaussian(),
                    baby.m_20186_() + baby.m_21187_().nextGaussian(),
                    baby.m_20189_() + baby.m_21187_().nextGaussian()
            );
        }
    }

    @Override
    public boolean m_8045_() {
        // Panic or m_20069_ ends the rest early, even with time left.
        return restTimer > 0 && !baby.isPanicking() && !baby.m_20069_();
    }

    @Override
    public void m_8041_() {
        // The flag is cleared on every stop path, whether the timer ran out or a panic cut the
        // rest short.
        baby.setResting(false);
    }
}
