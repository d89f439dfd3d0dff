/*
 * Flies a mob in random loops around the block where the goal started. Starting on the ground
 * gives an upward kick and an isTakingOff phase that keeps lifting until getGroundDistance()
 * exceeds 3 blocks. After that, pickNewPoint() picks a spot in a ring around anchor, clamped to a
 * height band above the ground, and navigation is re-aimed there every tick. The goal is refused
 * while bola-caught or while a live target is within 10 blocks, and m_8045_ returns false after
 * more than 100 ticks of finished navigation.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

public class SnowWraithCircleFlightGoal extends Goal {

    private final Mob mob;
    private final double radius;
    private final double minHeight, maxHeight, speed;

    private double targetX, targetY, targetZ;
    private BlockPos anchor;
    private int noMoveTimer = 0;
    private boolean isTakingOff = false;

    public SnowWraithCircleFlightGoal(Mob mob, double radius, double minHeight, double maxHeight, double speed) {
        this.mob = mob;
        this.radius = radius;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Don't circle while bola-caught or while a live target is within 10 blocks
        if (this.mob instanceof AdultSnowWraithEntity wraith && wraith.isBolaCaught()) return false;
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_() && this.mob.m_20280_(this.mob.m_5448_()) < 100.0) return false;

        if (!mob.m_20096_()) return true;
        // On the ground it starts only on a 1-in-200 roll per check, so grounded wraiths take off
        // only now and then.
        return mob.m_21187_().nextInt(200) == 0;
    }

    @Override
    public boolean m_8045_() {
        if (this.mob instanceof AdultSnowWraithEntity wraith && wraith.isBolaCaught()) return false;
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_() && this.mob.m_20280_(this.mob.m_5448_()) < 100.0) return false;

        if (this.noMoveTimer > 100) return false;
        // isTakingOff keeps the goal going during the launch ticks, while m_20096_ may still be
        // true.
        return !mob.m_20096_() || isTakingOff;
    }

    @Override
    public void m_8056_() {
        // anchor is fixed here, and every later pickNewPoint() circles this block rather than the
        // mob's current position.
        this.anchor = mob.m_142538_();
        this.noMoveTimer = 0;

        if (mob.m_20096_()) {
            isTakingOff = true;
            mob.m_20242_(true);
            // Launch upward to take off
            mob.m_20256_(mob.m_20184_().m_82520_(0, 0.8, 0));
        } else {
            isTakingOff = false;
            pickNewPoint();
        }
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
        mob.m_20242_(false);
        isTakingOff = false;
    }

    @Override
    public void m_8037_() {
        if (isTakingOff) {
            // If it is still grounded after the launch, add another 0.7 upward each tick until it
            // leaves the ground.
            if (mob.m_20096_()) {
                mob.m_20256_(mob.m_20184_().m_82520_(0, 0.7, 0));
                return;
            }

            double groundDist = getGroundDistance();
            if (groundDist > 3.0) {
                isTakingOff = false;
                pickNewPoint();
            } else {
                // With 3 blocks of clearance or less, keep adding 0.3 lift and skip normal
                // navigation.
                mob.m_20256_(mob.m_20184_().m_82520_(0, 0.3, 0));
                return;
            }
        }

        double distSqr = mob.m_20275_(targetX, targetY, targetZ);
        // The squared value 9.0 means within 3 blocks, so a new point is chosen before the mob
        // arrives.
        if (distSqr < 9.0) {
            pickNewPoint();
        }

        if (mob.m_21573_().m_26571_()) {
            noMoveTimer++;
            // pickNewPoint() does not reset noMoveTimer; only a tick with active navigation clears
            // it. A mob that cannot path anywhere therefore climbs past 100, and m_8045_ returns
            // false.
            if (noMoveTimer > 20) {
                pickNewPoint();
            }
        } else {
            noMoveTimer = 0;
        }

        mob.m_21573_().m_26519_(targetX, targetY, targetZ, speed);

        if (mob.m_5448_() != null) {
            mob.m_21563_().m_24960_(mob.m_5448_(), 10.0F, 10.0F);
        }
    }

    private void pickNewPoint() {
        double angle = mob.m_21187_().nextDouble() * Math.PI * 2;
        // dist falls between half and all of radius; for example, radius 20 gives 10 to 20 blocks
        // from anchor.
        double dist = radius * (0.5 + mob.m_21187_().nextDouble() * 0.5);
        double height = minHeight + mob.m_21187_().nextDouble() * (maxHeight - minHeight);

        BlockPos groundPos = mob.f_19853_.m_5452_(
                Heightmap.Types.MOTION_BLOCKING,
                new BlockPos(anchor.m_123341_(), 0, anchor.m_123343_())
        );

        double groundY = groundPos.m_123342_();

        this.targetX = anchor.m_123341_() + Math.cos(angle) * dist;
        this.targetZ = anchor.m_123343_() + Math.sin(angle) * dist;
        // The height is anchor Y plus a random offset, clamped to groundY plus minHeight through
        // groundY plus maxHeight, where groundY is read at anchor's column. For example, ground
        // 64, band 10 to 30 and anchor 90 plus offset 25 give 115, which is clamped to 94.
        this.targetY = Math.max(groundY + minHeight, Math.min(groundY + maxHeight, anchor.m_123342_() + height));
    }

    private double getGroundDistance() {
        // Scans down the mob's column. The first non-air block passing m_76333_ gives mob Y minus
        // that block's top face. If none is found at y 1 or above, it returns 999.0, which counts
        // as high clearance.
        for (int y = (int) mob.m_20186_(); y > 0; y--) {
            BlockPos pos = new BlockPos(mob.m_20185_(), y, mob.m_20189_());
            if (!mob.f_19853_.m_8055_(pos).m_60795_() && mob.f_19853_.m_8055_(pos).m_60767_().m_76333_()) {
                return mob.m_20186_() - (y + 1);
            }
        }
        return 999.0;
    }
}
