package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * Baby flees from nearby untrusted players.
 * While its parent is within 6 blocks, the flee radius shrinks.
 */
public class BabySnowWraithAvoidPlayerGoal extends Goal {

    private final BabySnowWraithEntity baby;

    private final double walkSpeed;
    private final double sprintSpeed;
    private final float maxDistNormal;
    private Player avoidTarget;
    private static final float MAX_DIST_NORMAL = 8.0f;
    /**
     * The start and continue checks both compute this radius, so a parent arriving mid-flight
     * shrinks it to 4 and can end the flight.
     */
    private static final float MAX_DIST_SAFE = 4.0f; // used while the parent is close

    public BabySnowWraithAvoidPlayerGoal(BabySnowWraithEntity baby, float maxDist,
            double walkSpeed, double sprintSpeed) {
        this.baby = baby;
        this.maxDistNormal = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        Player nearest = findNearestPlayerToAvoid();
        if (nearest == null)
            return false;

        avoidTarget = nearest;
        return true;
    }

    /**
     * Find the nearest player within range that is not trusted.
     */
    private Player findNearestPlayerToAvoid() {
        // The parent counts as close under 6 blocks. Then only players nearer than 4 blocks cause
        // fleeing, otherwise players nearer than the radius given to the constructor.
        float maxDist = (baby.hasParent() && baby.m_20270_(baby.getParent()) < 6f)
                ? MAX_DIST_SAFE
                : maxDistNormal;

        Player nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (Player player : baby.f_19853_.m_6907_()) {
            if (!player.m_6084_())
                continue;
            // A player for whom either check is true is never fled from.
            if (player.m_5833_() || player.m_7500_())
                continue;
            if (baby.isTrusted(player))
                continue; // trusted players ignored

            double dist = baby.m_20270_(player);
            // Both tests are strict. A player at exactly the radius is ignored, and on equal
            // distance the first player in the list is kept.
            if (dist < maxDist && dist < nearestDist) {
                nearestDist = dist;
                nearest = player;
            }
        }

        return nearest;
    }

    @Override
    public void m_8056_() {
        if (avoidTarget == null)
            return;

        // Flee away from the player
        Vec3 avoidFrom = avoidTarget.m_20182_();
        Vec3 target = DefaultRandomPos.m_148407_(baby, 16, 7, avoidFrom);
        // When no position is found, no path is set. The tick retries once navigation reports
        // done.
        if (target != null) {
            baby.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, sprintSpeed);
        }
    }

    @Override
    public void m_8037_() {
        if (avoidTarget == null || !avoidTarget.m_6084_()) {
            return;
        }

        // Pick a new flee spot once the current path is done
        if (baby.m_21573_().m_26571_()) {
            m_8056_();
        }
    }

    @Override
    public boolean m_8045_() {
        if (avoidTarget == null || !avoidTarget.m_6084_())
            return false;
        float maxDist = (baby.hasParent() && baby.m_20270_(baby.getParent()) < 6f)
                ? MAX_DIST_SAFE
                : maxDistNormal;
        return baby.m_20270_(avoidTarget) < maxDist;
    }

    @Override
    public void m_8041_() {
        // Stopping navigation here also drops any flee path still running.
        avoidTarget = null;
        baby.m_21573_().m_26573_();
    }
}
