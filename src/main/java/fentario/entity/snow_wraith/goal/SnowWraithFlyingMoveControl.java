/*
 * Converts each MOVE_TO request into a velocity aimed straight at the wanted spot while the mob is
 * airborne, and turns on m_20242_ for that time. Yaw turns toward the spot by at most maxYawChange
 * degrees per tick. Speed is the requested speed times the f_22280_ attribute, and pitch follows
 * the climb or dive angle. Grounded mobs are left untouched.
 */
package fentario.entity.snow_wraith.goal;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;

public class SnowWraithFlyingMoveControl extends MoveControl {

    private final Mob mob;
    private final float maxYawChange; // Max degrees per tick
    private final boolean allowFlight;

    public SnowWraithFlyingMoveControl(Mob mob, int maxYawChange, boolean allowFlight) {
        super(mob);
        this.mob = mob;
        this.maxYawChange = maxYawChange;
        this.allowFlight = allowFlight;
    }

    @Override
    public void m_8126_() {

        if (mob.m_20096_()) return;

        // Enable flight
        mob.m_20242_(true);

        if (this.f_24981_ != MoveControl.Operation.MOVE_TO) return;
        // Switching to WAIT means each request drives only one tick, so navigation must request
        // again to keep the mob moving.
        this.f_24981_ = MoveControl.Operation.WAIT;

        double dx = this.f_24975_ - this.mob.m_20185_();
        double dy = this.f_24976_ - this.mob.m_20186_();
        double dz = this.f_24977_ - this.mob.m_20189_();
        double distSqr = dx * dx + dy * dy + dz * dz;

        if (distSqr < 2.5000003e-07) {
            this.mob.m_7910_(0.0F);
            return;
        }

        // 1. Rotate towards target yaw
        float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;

        // Limit the yaw change per tick so curves don't snap
        mob.m_146922_(this.m_24991_(mob.m_146908_(), targetYaw, maxYawChange));
        mob.f_20883_ = mob.m_146908_();
        mob.f_20885_ = mob.m_146908_();

        // 2. Set Speed
        float flyingSpeed = (float)mob.m_21133_(Attributes.f_22280_);

        // For example, a requested speed of 1.0 and an attribute value of 0.6 give 0.6.
        float speed = (float)(this.f_24978_ * flyingSpeed);
        mob.m_7910_(speed);

        // 3. Apply Delta Movement directly to build velocity
        double dist = Math.sqrt(distSqr);

        // Scale the normalized direction by the speed
        double dirX = (dx / dist) * (speed * 0.2D);
        double dirY = (dy / dist) * (speed * 0.2D);
        double dirZ = (dz / dist) * (speed * 0.2D);

        // Motion is set to one fifth of speed along the unit direction, replacing the previous
        // motion: speed 0.5 toward a point straight above gives (0, 0.1, 0).
        mob.m_20334_(dirX, dirY, dirZ);

        // 4. Pitch Animation
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);
        // Pitch is left unchanged when the target is almost straight above or below, where the
        // horizontal distance is close to zero.
        if (horizontalDist > 1.0E-5D) {
            float targetPitch = (float)(-(Mth.m_14136_(dy, horizontalDist) * (180D / Math.PI)));
            mob.m_146926_(targetPitch);
        }
    }

    @Override
    protected float m_24991_(float from, float to, float max) {
        // Clamps the difference from m_14177_ to plus or minus max, so with max 10 a turn from 0
        // toward 50 reaches 10 this tick.
        float delta = Mth.m_14177_(to - from);
        if (delta > max) delta = max;
        if (delta < -max) delta = -max;
        return from + delta;
    }
}
