/*
 * Aims at the wraith's current target and then fires one FrostBlastEntity at it. The start check
 * needs the cooldown tick to have passed, the wraith to pass neither m_5803_ nor isBolaCaught, and
 * a live target between 8 and 40 blocks away that passes m_142582_. A Player target is also
 * skipped if it passes m_5833_ or m_7500_. m_8056_ stores the target and resets the timers. Each
 * m_8037_ call turns the wraith toward the target, and the 12th call fires. A 10-tick post-fire
 * phase follows, and then m_8041_ sets the next allowed tick 100 ticks ahead.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.entity.snow_wraith.projectile.FrostBlastEntity;

/**
 * Shoots a FrostBlast at close-to-mid range.
 * 
 * Behaviour:
 * - Fires when target is between 8 and 40 blocks away
 * - Aims for 12 ticks before the shot
 * - 5 second cooldown between casts
 * - Requires line of sight
 */
public class SnowWraithPlasmaShootGoal extends Goal {

    /**
     * The limits are squared so they can be compared with the squared distance from m_20280_ with
     * no square root: 64 and 1600.
     */
    private static final double MIN_RANGE_SQR = 8.0 * 8.0;
    private static final double MAX_RANGE_SQR = 40.0 * 40.0;
    private static final int AIM_TICKS = 12;
    /**
     * 100 ticks is 5 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 100;
    private static final int POST_FIRE_ANIMATION_TICKS = 10;

    private final AdultSnowWraithEntity wraith;
    private LivingEntity target;
    private int aimTimer = 0;
    /**
     * Holds an absolute tick value rather than a countdown. It starts at 0, so the first check
     * passes on any tick.
     */
    private int cooldown = 0;
    /**
     * Splits the goal into the aiming phase and the post-fire phase. m_8045_ and m_8037_ each
     * branch on it first.
     */
    private boolean fired = false;
    private int postFireTimer = 0;

    public SnowWraithPlasmaShootGoal(AdultSnowWraithEntity wraith) {
        this.wraith = wraith;
        // Only LOOK is claimed, so this goal can run alongside goals that hold MOVE.
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown holds the entity tick count at which casting is allowed again, so it runs
        // out on time however often this check is called.
        if (wraith.f_19797_ < cooldown) {
            return false;
        }
        if (wraith.m_5803_()
                || wraith.isBolaCaught())
            return false;

        LivingEntity t = wraith.m_5448_();
        if (t == null || !t.m_6084_())
            return false;

        if (t instanceof Player p && (p.m_5833_() || p.m_7500_()))
            return false;

        // Example: a target 5 blocks away gives 25 < 64 and is rejected, and one 45 blocks away
        // gives 2025 > 1600 and is also rejected.
        double distSq = wraith.m_20280_(t);
        if (distSq < MIN_RANGE_SQR || distSq > MAX_RANGE_SQR)
            return false;

        return wraith.m_142582_(t);
    }

    @Override
    public boolean m_8045_() {
        // After the shot, only the timer counts and the target's state is ignored, so the shot
        // animation can play out.
        if (fired)
            return postFireTimer > 0;
        if (target == null || !target.m_6084_())
            return false;
        if (wraith.isBolaCaught())
            return false;
        // The range for continuing is 1.2 × 1600 = 1920 squared, about 43.8 blocks, so a target
        // drifting a little past 40 blocks does not cancel the aim.
        return wraith.m_142582_(target)
                && wraith.m_20280_(target) <= MAX_RANGE_SQR * 1.2;
    }

    @Override
    public void m_8056_() {
        target = wraith.m_5448_();
        aimTimer = 0;
        fired = false;
        postFireTimer = 0;
    }

    @Override
    public void m_8041_() {
        // The cooldown is taken from the tick count when the goal stops, so a cancelled aim and a
        // finished shot both wait 100 ticks.
        cooldown = wraith.f_19797_ + COOLDOWN_TICKS;
        target = null;
        wraith.setAnimation(null);
    }

    @Override
    public void m_8037_() {
        // After m_8041_ runs from the post-fire branch, target is null, so any further call
        // returns here.
        if (target == null) return;

        if (fired) {
            postFireTimer--;
            if (postFireTimer <= 0) {
                wraith.setAnimation(null);
                // Calling m_8041_ here sets the cooldown and clears the target at once. The next
                // m_8045_ check then fails because postFireTimer is no longer positive.
                m_8041_();
            }
            return;
        }

        // Track while aiming
        wraith.m_21563_().m_24960_(target, 20f, 20f);
        faceTarget();

        // aimTimer starts at 0, so the 12th call reaches 12 and fires. Setting fired in fire()
        // sends later calls to the post-fire branch, so the shot happens once per run.
        aimTimer++;
        if (aimTimer >= AIM_TICKS) {
            fire();
        }
    }

    private void fire() {
        fired = true;
        postFireTimer = POST_FIRE_ANIMATION_TICKS;
        wraith.setAnimation("plasma_shoot");
        wraith.f_19853_.m_7605_(wraith, (byte) 5);

        // Direction toward target
        Vec3 dir = target.m_20299_(1f)
                .m_82546_(wraith.m_20299_(1f))
                .m_82541_();

        // The wraith is passed in with the level when the blast is built.
        FrostBlastEntity blast = new FrostBlastEntity(wraith.f_19853_, wraith);
        // dir is a unit vector from the wraith to the target, both read through m_20299_ at 1f.
        // The 1.6 and 1 arguments are passed along with it.
        blast.m_6686_(
                dir.f_82479_, dir.f_82480_, dir.f_82481_,
                1.6f,   // velocity
                1f);    // spread

        wraith.f_19853_.m_7967_(blast);
    }

    private void faceTarget() {
        double dx = target.m_20185_() - wraith.m_20185_();
        double dz = target.m_20189_() - wraith.m_20189_();
        // The atan2 of (dz, dx) is converted to degrees and shifted by 90. Example: a target
        // straight along +z gives atan2(1, 0) = 90°, so the yaw is 0. A target along +x gives 0° −
        // 90 = −90.
        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180 / Math.PI)) - 90.0f;
        float deltaYaw = Mth.m_14177_(targetYaw - wraith.m_146908_());
        // The gap is first passed through m_14177_ and then clamped, so the wraith turns at most
        // 12 degrees per call. Example: a 100-degree gap closes over 9 calls (8 × 12 = 96, then
        // 4).
        float clamped = Mth.m_14036_(deltaYaw, -12f, 12f);
        wraith.m_146922_(wraith.m_146908_() + clamped);
        // f_20883_ and f_20885_ are set to the new yaw so they match it.
        wraith.f_20883_ = wraith.m_146908_();
        wraith.f_20885_ = wraith.m_146908_();
    }

    @Override
    public boolean m_183429_() {
        // Returning true asks for m_8037_ on every tick, so AIM_TICKS and
        // POST_FIRE_ANIMATION_TICKS count game ticks.
        return true;
    }
}
