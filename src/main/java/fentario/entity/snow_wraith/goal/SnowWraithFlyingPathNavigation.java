/*
 * Provides flying navigation with an optional landing mode. setLandingTarget() records a block,
 * sets wantsToLand and paths to the block's centre. While landing, m_7864_ redirects path requests
 * to that block, m_6342_ judges it by the block below, and each m_7638_ tick adds downward push
 * near the spot or after a long stall. Landing mode clears once the mob is grounded, and also
 * whenever a grounded mob has no target.
 */
package fentario.entity.snow_wraith.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

public class SnowWraithFlyingPathNavigation extends FlyingPathNavigation {

    private boolean wantsToLand = false;
    private BlockPos targetLandingPos = null;
    private int fallbackTimer = 0;

    public SnowWraithFlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
        this.m_7008_(true);
        this.m_26443_(true);
        this.m_26440_(false);
    }

    @Override
    protected boolean m_7632_() {
        return true;
    }

    @Override
    public boolean m_6342_(BlockPos pos) {
        if (wantsToLand && targetLandingPos != null && pos.equals(targetLandingPos)) {
            // The landing block is accepted only when the block under it passes m_76333_; the base
            // test is skipped.
            return this.f_26495_.m_8055_(targetLandingPos.m_7495_()).m_60767_().m_76333_();
        }
        // Any other position is accepted if the block below is not air or if the parent class
        // accepts it.
        return !this.f_26495_.m_8055_(pos.m_7495_()).m_60795_() || super.m_6342_(pos);
    }

    @Override
    public Path m_7864_(BlockPos pos, int accuracy) {
        if (wantsToLand && targetLandingPos != null) {
            // While landing, paths created through this method lead to the landing block whatever
            // pos was asked for.
            return super.m_7864_(targetLandingPos, accuracy);
        }
        return super.m_7864_(pos, accuracy);
    }

    @Override
    public void m_7638_() {
        super.m_7638_();

        if (wantsToLand && targetLandingPos != null) {
            if (this.f_26494_.m_20096_()) {
                wantsToLand = false;
                targetLandingPos = null;
                this.m_26573_();
                return;
            }

            // Distance to the spot it wants to stand on, not to the path node
            double dist = this.f_26494_.m_20275_(targetLandingPos.m_123341_() + 0.5, targetLandingPos.m_123342_(), targetLandingPos.m_123343_() + 0.5);

            // dist is squared, so 9.0 is the 3-block radius where the extra 0.08 downward push per
            // tick starts.
            if (dist < 9.0) {
                // Descend over the final 3 blocks
                this.f_26494_.m_20256_(this.f_26494_.m_20184_().m_82520_(0, -0.08, 0));
            }

            if (this.m_26571_()) {
                fallbackTimer++;
                // After more than 60 ticks with navigation done and the mob still airborne, a
                // stronger 0.10 push is added and the count restarts, so it repeats about every 61
                // ticks.
                if (fallbackTimer > 60) {
                    this.f_26494_.m_20256_(this.f_26494_.m_20184_().m_82520_(0, -0.10, 0));
                    fallbackTimer = 0;
                }
            } else {
                fallbackTimer = 0;
            }
        }

        // This runs even without a landing target, so a grounded mob with no target always leaves
        // landing mode.
        if (this.f_26494_.m_20096_() && this.f_26494_.m_5448_() == null) {
            wantsToLand = false;
            targetLandingPos = null;
        }
    }

    public void setLandingTarget(BlockPos pos) {
        if (pos != null) {
            this.targetLandingPos = pos;
            this.wantsToLand = true;
            this.fallbackTimer = 0;
            this.m_26519_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 1.0D);
        } else {
            this.wantsToLand = false;
            this.targetLandingPos = null;
        }
    }

    public void setWantsToLand(boolean wantsToLand) {
        // Setting true alone keeps any earlier target; while targetLandingPos is null, the landing
        // branches stay inactive.
        this.wantsToLand = wantsToLand;
        if (!wantsToLand) {
            this.targetLandingPos = null;
        }
    }

    public boolean wantsToLand() {
        return wantsToLand;
    }
}
