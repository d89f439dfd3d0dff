package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * AI goal that makes the Snow Wraith land after a set number of airborne ticks.
 * Finds a valid landing spot (solid ground, avoiding water) and pushes
 * downward directly when close to it.
 */
public class SnowWraithLandGoal extends Goal {

    private final Mob mob;
    private final int minAirTicks;
    private final int searchRadius;
    /**
     * Between searches a known landingSpot is reused; a new search runs at most once per 20 ticks
     * of f_19797_.
     */
    private final int landingCheckInterval = 20; // Check landing spot periodically
    private int airborneTicks = 0;
    private BlockPos landingSpot;
    private int pathRetryCounter = 0;
    private boolean isLanding = false;
    private int stuckCounter = 0;
    private int lastCheckTick = 0;

    public SnowWraithLandGoal(Mob mob, int minAirTicks, int searchRadius) {
        this.mob = mob;
        this.minAirTicks = minAirTicks;
        this.searchRadius = searchRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Only activate when in the air
        if (this.mob.m_20096_()) {
            this.airborneTicks = 0;
            this.isLanding = false;
            return false;
        }

        // If we have a target and we're close to it, give up landing
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_()
                && this.mob.m_20280_(this.mob.m_5448_()) < 100.0) {
            // Resetting here means the full minAirTicks wait starts over once the target is no
            // longer close.
            this.airborneTicks = 0;
            return false;
        }

        // Counts calls to m_8036_ made while airborne, not game ticks.
        this.airborneTicks++;

        if (this.airborneTicks < this.minAirTicks) return false;

        // Reuse the known landing spot between periodic searches
        if (this.mob.f_19797_ - this.lastCheckTick < this.landingCheckInterval && this.landingSpot != null) {
            return true;
        }
        // Stamped even when the search fails. With landingSpot null the reuse branch is skipped,
        // so a failed search is retried on the next call.
        this.lastCheckTick = this.mob.f_19797_;

        // Find a valid landing spot
        return findLandingSpot();
    }

    @Override
    public boolean m_8045_() {
        // Stop if we've touched down
        if (this.mob.m_20096_()) return false;

        // Stop if we have a target that's close
        if (this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_()
                && this.mob.m_20280_(this.mob.m_5448_()) < 50.0) return false;

        // Keep trying for a while before giving up
        return this.landingSpot != null && this.pathRetryCounter <= 300 && this.stuckCounter <= 100;
    }

    @Override
    public void m_8056_() {
        if (this.landingSpot != null) {
            // Aims at the centre of the block; landingSpot is the lower of the two air blocks, so
            // its Y is the floor to stand on.
            this.mob.m_21573_().m_26519_(
                    this.landingSpot.m_123341_() + 0.5,
                    this.landingSpot.m_123342_(),
                    this.landingSpot.m_123343_() + 0.5,
                    1.0);
            this.isLanding = true;
            this.pathRetryCounter = 0;
            this.stuckCounter = 0;
        }
    }

    @Override
    public void m_8041_() {
        // Clearing the spot forces a fresh search the next time the goal starts.
        this.landingSpot = null;
        this.airborneTicks = 0;
        this.isLanding = false;
        this.pathRetryCounter = 0;
        this.stuckCounter = 0;
        this.mob.m_21573_().m_26573_();
        // Restore gravity
        this.mob.m_20242_(false);
    }

    @Override
    public void m_8037_() {
        // Counted on every tick, including the touchdown tick.
        this.pathRetryCounter++;

        if (this.mob.m_20096_()) {
            this.mob.m_21573_().m_26573_();
            this.mob.m_20242_(false); // Restore gravity on touchdown
            return;
        }

        if (this.landingSpot != null) {
            double distance = this.mob.m_20275_(
                    this.landingSpot.m_123341_() + 0.5,
                    this.landingSpot.m_123342_(),
                    this.landingSpot.m_123343_() + 0.5);

            // Close to the spot: push the Y motion downward directly instead of relying on navigation.
            if (distance < 4.0) {
                // Added on top of the current motion every tick within range, so the downward push
                // builds up over successive ticks.
                this.mob.m_20256_(this.mob.m_20184_().m_82520_(0.0, -0.08, 0.0));
            } else if (distance > 200.0 || this.mob.m_21573_().m_26571_()) {
                // Re-path when far away or when navigation has finished
                this.mob.m_21573_().m_26519_(
                        this.landingSpot.m_123341_() + 0.5,
                        this.landingSpot.m_123342_(),
                        this.landingSpot.m_123343_() + 0.5,
                        1.0);
            }

            // Detection of being truly stuck (even with manual forces)
            if (this.mob.m_21573_().m_26571_()) {
                this.stuckCounter++;
                // From the 41st stuck tick on, every tick re-aims the move control and adds a
                // smaller push. m_8045_ ends the goal once the count passes 100.
                if (this.stuckCounter > 40) {
                    this.mob.m_21573_().m_26573_();
                    this.mob.m_21566_().m_6849_(this.landingSpot.m_123341_() + 0.5, this.landingSpot.m_123342_(), this.landingSpot.m_123343_() + 0.5, 1.0);
                    this.mob.m_20256_(this.mob.m_20184_().m_82520_(0.0, -0.05, 0.0));
                }
            } else {
                this.stuckCounter = 0;
            }
        }
    }

    /**
     * Finds a solid, non-water block with two blocks of air above it,
     * first straight down, then in random columns within the search radius.
     */
    private boolean findLandingSpot() {
        Level level = this.mob.f_19853_;
        BlockPos currentPos = this.mob.m_142538_();

        // First try straight down, starting 10 blocks below
        BlockPos checkBelow = currentPos.m_6625_(10);
        // Scans 15 blocks, from 10 to 24 below the mob; the 9 blocks directly underneath are never
        // checked. At y=80 it checks y=70 down to y=56.
        for (int y = 0; y < 15; y++) {
            BlockPos checkPos = checkBelow.m_6625_(y);
            if (!level.m_8055_(checkPos).m_60795_()
                    && level.m_8055_(checkPos).m_60767_().m_76333_()
                    && !level.m_8055_(checkPos).m_60713_(Blocks.f_49990_)) {

                BlockPos above = checkPos.m_7494_();
                // Needs two air blocks above the ground block; the lower one becomes the landing
                // spot.
                if (level.m_8055_(above).m_60795_() && level.m_8055_(above.m_7494_()).m_60795_()) {
                    this.landingSpot = above;
                    return true;
                }
            }
        }

        // Fall back to the surface of random columns within the search radius
        for (int attempt = 0; attempt < 15; attempt++) {
            // nextInt(2r) - r gives offsets from -r to r-1, e.g. -8..7 for r=8. searchRadius must
            // be at least 1, because a bound of 0 throws.
            int offsetX = this.mob.m_21187_().nextInt(this.searchRadius * 2) - this.searchRadius;
            int offsetZ = this.mob.m_21187_().nextInt(this.searchRadius * 2) - this.searchRadius;

            BlockPos checkCol = currentPos.m_142082_(offsetX, 0, offsetZ);
            BlockPos surfacePos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING,
                    checkCol).m_7495_();

            if (!level.m_8055_(surfacePos).m_60795_()
                    && level.m_8055_(surfacePos).m_60767_().m_76333_()
                    && !level.m_8055_(surfacePos).m_60713_(Blocks.f_49990_)) {

                BlockPos above = surfacePos.m_7494_();
                if (level.m_8055_(above).m_60795_() && level.m_8055_(above.m_7494_()).m_60795_()) {
                    this.landingSpot = above;
                    return true;
                }
            }
        }

        // Reached after at most 30 candidate checks, with landingSpot left unchanged.
        return false;
    }

    public boolean isLanding() {
        return this.isLanding;
    }
}
