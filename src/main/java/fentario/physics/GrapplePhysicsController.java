/*
 * Static helpers that reshape a player's velocity, and in one case position, around a rope anchor
 * to model a grapple. applyPullForce adds a spring-like pull once the rope is stretched.
 * applySwingPhysics feeds tangential gravity into the motion and strips radial velocity past the
 * rope length. clampRopeLength moves the player back onto the rope's sphere. applyFriction and
 * dampenSideMotion scale velocity without any anchor, and since nothing is stored, callers pass
 * the anchor, lengths and time step on every call.
 */
package fentario.physics;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class GrapplePhysicsController {

    private GrapplePhysicsController() {}

    /**
     * Pull grows linearly with stretch. With distance 10 and ropeLength 8 the stretch is 2, so
     * with tensionFactor 0.5 and deltaTime 0.05 the velocity gains 0.05 toward the anchor. A slack
     * rope adds nothing.
     */
    public static void applyPullForce(Player player, Vec3 anchorPoint, double ropeLength, double tensionFactor, double deltaTime) {
        if (player == null || anchorPoint == null) return;

        Vec3 playerPos = player.m_20182_();
        Vec3 toAnchor = anchorPoint.m_82546_(playerPos);
        double distance = toAnchor.m_82553_();
        // Skips a player sitting on the anchor, where normalising would divide by almost zero.
        if (distance < 1e-4) return;

        Vec3 direction = toAnchor.m_82490_(1.0 / distance); // normalized
        double currentStretch = Math.max(0.0, distance - ropeLength);
        if (currentStretch > 0.0) {
            double tension = tensionFactor; // coefficient
            Vec3 tensionAcceleration = direction.m_82490_(tension * currentStretch);
            // Apply acceleration: v += a * dt
            Vec3 newVel = player.m_20184_().m_82549_(tensionAcceleration.m_82490_(deltaTime));
            player.m_20256_(newVel);
            player.f_19864_ = true;
            player.f_19812_ = true;
        }
    }

    public static void applySwingPhysics(Player player, Vec3 anchorPoint, double ropeLength, double swingStrength, double gravity, double deltaTime) {
        if (player == null || anchorPoint == null) return;

        Vec3 playerPos = player.m_20182_();
        Vec3 ropeToPlayer = anchorPoint.m_82546_(playerPos);
        double currentDistance = ropeToPlayer.m_82553_();
        if (currentDistance < 1e-4) return;

        Vec3 ropeDir = ropeToPlayer.m_82490_(1.0 / currentDistance); // normalized
        
        // Decompose player velocity into radial (along rope) and tangential components
        Vec3 velocity = player.m_20184_();
        double velAlongRope = velocity.m_82526_(ropeDir);
        // Subtracting the projection onto the rope leaves only the part of velocity perpendicular
        // to it.
        Vec3 tangentialVel = velocity.m_82546_(ropeDir.m_82490_(velAlongRope));

        // Decompose gravity into radial and tangential components relative to rope
        Vec3 gravityVec = new Vec3(0, -gravity, 0);
        double gravAlongRope = gravityVec.m_82526_(ropeDir);
        // With the rope horizontal the projection is zero and all of gravity is tangential. With
        // the player hanging straight below the anchor it is all radial, so the tangential part is
        // zero and nothing drives the swing.
        Vec3 gravityTangential = gravityVec.m_82546_(ropeDir.m_82490_(gravAlongRope));

        // Tangential gravity drives the swing; the swing strength term is currently scaled to zero
        Vec3 swingBoost = gravityTangential.m_82490_(1.0);
        Vec3 tangentialAccel = swingBoost.m_82549_(tangentialVel.m_82541_().m_82490_(swingStrength * 0.0));
        // Without tangential motion, use tangential gravity alone
        if (tangentialVel.m_82556_() < 1e-6) {
            tangentialAccel = gravityTangential;
        }

        // Apply acceleration to the full velocity
        Vec3 newVelocity = velocity.m_82549_(tangentialAccel.m_82490_(deltaTime));

        // If we're beyond max rope distance, remove the whole radial velocity component
        if (currentDistance > ropeLength) {
            // Radial speed is removed after the acceleration is added, so while stretched this
            // step's velocity neither lengthens nor shortens the rope.
            newVelocity = newVelocity.m_82546_(ropeDir.m_82490_(newVelocity.m_82526_(ropeDir)));
        }

        player.m_20256_(newVelocity);
        player.f_19864_ = true;
        player.f_19812_ = true;
    }

    /**
     * A dampingFactor of 0.1 keeps 90% of every component; 0 leaves velocity unchanged and 1 stops
     * the player.
     */
    public static void applyFriction(Player player, double dampingFactor) {
        Vec3 vel = player.m_20184_();
        player.m_20256_(vel.m_82490_(1.0 - dampingFactor));
    }

    public static void dampenSideMotion(Player player, double dampingFactor) {
        Vec3 vel = player.m_20184_();
        double keep = 1.0 - dampingFactor;
        // Only the first and third components are scaled, so vertical speed, rising or falling, is
        // kept as is.
        player.m_20256_(new Vec3(vel.f_82479_ * keep, vel.f_82480_, vel.f_82481_ * keep));
    }

    /**
     * Hard limit beside the velocity methods. At distance 12 with a limit of 10, the player is
     * placed at the anchor plus 10 along the anchor-to-player direction, and radial speed is
     * dropped. Here the direction points away from the anchor, the opposite of the other methods.
     */
    public static void clampRopeLength(Player player, Vec3 anchorPoint, double maxRopeLength) {
        if (player == null || anchorPoint == null) return;
        
        Vec3 pos = player.m_20182_();
        Vec3 distanceVec = pos.m_82546_(anchorPoint);
        double distance = distanceVec.m_82553_();
        
        if (distance <= maxRopeLength || distance < 1e-6) return;
        
        // Position constraint
        Vec3 direction = distanceVec.m_82490_(1.0 / distance); // normalized
        Vec3 newPos = anchorPoint.m_82549_(direction.m_82490_(maxRopeLength));
        
        // Velocity adjustment (remove radial component)
        Vec3 vel = player.m_20184_();
        Vec3 tangentialVel = vel.m_82546_(direction.m_82490_(vel.m_82526_(direction)));
        
        player.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
        player.m_20256_(tangentialVel);
        player.f_19864_ = true;
        player.f_19812_ = true;
    }
}
