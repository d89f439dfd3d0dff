/*
 * Runs while the adult wraith has a living target: m_8056_ captures that target and flips a coin
 * between the two roles, and m_8037_ counts supportTimer and runs the chosen role each tick. The
 * goal ends when the target dies, the wraith's m_5448_ becomes another entity, the wraith is
 * bola-caught, or supportTimer reaches MAX_SUPPORT_TICKS. A rush that gets within striking
 * distance sets the timer to that limit, so the role ends after one strike attempt and the next
 * start picks a role again. Role state is not cleared on stop; each start overwrites what its role
 * needs.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

/**
 * Support behaviour for the adult Snow Wraith while it has a living target.
 * Picks one of two sub-behaviours each time it starts:
 *
 *   CIRCLE  — Fly to random points 6 to 16 blocks above the spot where the
 *             goal started, picking a new point whenever one is reached,
 *             while looking at the target.
 *
 *   AMBUSH  — Take position ~8 blocks from the target, waiting. As soon as the
 *             target gets within STRIKE_RANGE, rush in for a melee strike.
 */
public class SnowWraithPackSupportGoal extends Goal {

    /**
     * Circle points land between 7 and 14 blocks horizontally from the anchor, because
     * pickNewCirclePoint scales this radius by 0.5 to 1.0.
     */
    private static final double CIRCLE_RADIUS     = 14.0;
    private static final double CIRCLE_MIN_HEIGHT = 6.0;
    private static final double CIRCLE_MAX_HEIGHT = 16.0;
    private static final double CIRCLE_SPEED      = 1.0;

    private static final double AMBUSH_DISTANCE   = 8.0;
    private static final double STRIKE_RANGE_SQR  = 25.0; // 5 blocks
    /**
     * Counts m_8037_ calls since the goal started; reaching this value makes m_8045_ fail.
     */
    private static final int    MAX_SUPPORT_TICKS = 400;   // ~20s, then re-evaluate

    private enum Role { CIRCLE, AMBUSH }

    private final AdultSnowWraithEntity wraith;

    private LivingEntity target;
    private Role role;
    private int supportTimer;

    // Circle sub-state
    private double circleX;
    private double circleY;
    private double circleZ;
    /**
     * Fixed at the wraith's own block when the goal starts, so circle points do not follow the
     * target as it moves.
     */
    private BlockPos circleAnchor;

    // Ambush sub-state
    private AmbushPhase ambushPhase;
    /**
     * Computed once from the target's position at start and not updated if the target moves.
     */
    private Vec3 ambushSpot;

    private enum AmbushPhase { FLY_TO_SPOT, WAITING, RUSH }

    public SnowWraithPackSupportGoal(AdultSnowWraithEntity wraith) {
        this.wraith = wraith;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.wraith.m_5803_() || this.wraith.isBolaCaught()) return false;
        LivingEntity t = this.wraith.m_5448_();
        return t != null && t.m_6084_() && this.wraith.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        if (this.target == null || !this.target.m_6084_()) return false;
        if (this.wraith.isBolaCaught()) return false;
        if (this.supportTimer >= MAX_SUPPORT_TICKS) return false;
        // Compared by identity, so switching to any other entity ends the goal even while the old
        // target still lives.
        return this.wraith.m_5448_() == this.target;
    }

    @Override
    public void m_8056_() {
        this.target = this.wraith.m_5448_();
        this.supportTimer = 0;
        this.role = this.wraith.m_21187_().nextBoolean() ? Role.CIRCLE : Role.AMBUSH;

        if (this.role == Role.CIRCLE) {
            this.circleAnchor = this.wraith.m_142538_();
            // circleAnchor must be set before this call, which reads it.
            this.pickNewCirclePoint();
        } else {
            this.ambushPhase = AmbushPhase.FLY_TO_SPOT;
            // Needs this.target, assigned above, to place the spot.
            this.ambushSpot = this.pickAmbushSpot();
        }
    }

    @Override
    public void m_8041_() {
        this.target = null;
        this.wraith.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.target == null) return;
        ++this.supportTimer;

        if (this.role == Role.CIRCLE) {
            this.tickCircle();
        } else {
            this.tickAmbush();
        }
    }

    // ── Circle ──────────────────────────────────────────────────────────

    private void tickCircle() {
        double distSqr = this.wraith.m_20275_(this.circleX, this.circleY, this.circleZ);
        // 9.0 is squared, so a point counts as reached within 3 blocks.
        if (distSqr < 9.0) {
            // Reached current orbit point — pick next one
            this.pickNewCirclePoint();
        }
        this.wraith.m_21573_().m_26519_(this.circleX, this.circleY, this.circleZ, CIRCLE_SPEED);
        this.wraith.m_21563_().m_24960_(this.target, 20.0F, 20.0F);
    }

    private void pickNewCirclePoint() {
        double angle = this.wraith.m_21187_().nextDouble() * Math.PI * 2.0;
        double dist = CIRCLE_RADIUS * (0.5 + this.wraith.m_21187_().nextDouble() * 0.5);
        // Example: random draws of 0 give angle 0, dist 7 and height 6, a point at anchor plus (7,
        // 6, 0); draws near 1 approach a full turn, dist 14 and height 16.
        double height = CIRCLE_MIN_HEIGHT + this.wraith.m_21187_().nextDouble() * (CIRCLE_MAX_HEIGHT - CIRCLE_MIN_HEIGHT);
        this.circleX = this.circleAnchor.m_123341_() + Math.cos(angle) * dist;
        this.circleZ = this.circleAnchor.m_123343_() + Math.sin(angle) * dist;
        this.circleY = this.circleAnchor.m_123342_() + height;
    }

    // ── Ambush ──────────────────────────────────────────────────────────

    private Vec3 pickAmbushSpot() {
        double angle = this.wraith.m_21187_().nextDouble() * Math.PI * 2.0;
        double dx = Math.cos(angle) * AMBUSH_DISTANCE;
        double dz = Math.sin(angle) * AMBUSH_DISTANCE;
        BlockPos ground = this.wraith.f_19853_.m_5452_(
                Heightmap.Types.MOTION_BLOCKING,
                new BlockPos((int)(this.target.m_20185_() + dx),
                             (int)this.target.m_20186_(),
                             (int)(this.target.m_20189_() + dz)));
        return new Vec3(ground.m_123341_() + 0.5, ground.m_123342_(), ground.m_123343_() + 0.5);
    }

    private void tickAmbush() {
        switch (this.ambushPhase) {
            case FLY_TO_SPOT -> {
                // Steers through m_21566_ toward the spot every tick instead of requesting a path
                // from m_21573_.
                this.wraith.m_21566_().m_6849_(this.ambushSpot.f_82479_,
                        this.ambushSpot.f_82480_, this.ambushSpot.f_82481_, 1.0);
                this.wraith.m_21563_().m_24960_(this.target, 20.0F, 20.0F);
                // Switches to waiting once within 2 blocks (4.0 squared), or as soon as m_20096_()
                // holds even when far from the spot.
                if (this.wraith.m_20182_().m_82557_(this.ambushSpot) < 4.0
                        || this.wraith.m_20096_()) {
                    this.ambushPhase = AmbushPhase.WAITING;
                }
            }
            case WAITING -> {
                this.wraith.m_21573_().m_26573_();
                this.wraith.m_21563_().m_24960_(this.target, 20.0F, 20.0F);
                double d = this.wraith.m_20280_(this.target);
                // No phase leads back to WAITING; once in RUSH the wraith keeps chasing until it
                // strikes or the goal ends.
                if (d <= STRIKE_RANGE_SQR) {
                    this.ambushPhase = AmbushPhase.RUSH;
                }
            }
            case RUSH -> {
                this.wraith.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
                double distSq = this.wraith.m_20280_(this.target);

                // 6.0 is squared, about 2.45 blocks.
                if (distSq <= 6.0) {
                    this.wraith.m_21573_().m_26573_();
                    if (this.wraith.m_6779_(this.target)) {
                        this.wraith.m_7327_(this.target);
                    }
                    // Set whether or not m_6779_ allowed the hit, so the next m_8045_ check ends
                    // the goal.
                    this.supportTimer = MAX_SUPPORT_TICKS;
                } else {
                    // Re-issues the chase every tick at speed 1.3 until within striking distance.
                    this.wraith.m_21573_().m_5624_(this.target, 1.3);
                }
            }
        }
    }
}
