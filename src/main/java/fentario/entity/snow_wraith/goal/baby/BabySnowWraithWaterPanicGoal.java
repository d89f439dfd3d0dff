/*
 * While the baby is m_20069_, this sends it toward a nearby land block at speed 1.4 and triggers
 * jumps to keep it up. findNearestLand scans boxes of radius 1 to 8 around the baby, two blocks up
 * and down. It returns the first match in the smallest box that holds one. Each m_8037_ call
 * searches again and repaths once the navigator reports m_26571_, and jumps whenever vertical
 * motion is below 0.1. Start needs isInWaterPanic to be false, but continuing only needs m_20069_.
 */
package fentario.entity.snow_wraith.goal.baby;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

/**
 * When in water, the baby heads for the nearest land and keeps
 * jumping to stay afloat.
 */
public class BabySnowWraithWaterPanicGoal extends Goal {

    private final BabySnowWraithEntity baby;
    /**
     * This is set by m_8056_ and cleared by m_8041_, and read only to start the path.
     */
    private BlockPos landTarget;

    public BabySnowWraithWaterPanicGoal(BabySnowWraithEntity baby) {
        this.baby = baby;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return baby.m_20069_() && !baby.isInWaterPanic();
    }

    @Override
    public void m_8056_() {
        landTarget = findNearestLand();
        if (landTarget != null) {
            baby.m_21573_().m_26519_(
                    landTarget.m_123341_(), landTarget.m_123342_(), landTarget.m_123343_(), 1.4);
        }
    }

    private BlockPos findNearestLand() {
        BlockPos pos = baby.m_142538_();
        // Each box of radius r covers (2r+1) × 5 × (2r+1) positions and rescans the smaller boxes.
        // With no match, the work comes to 5 × (9 + 25 + 49 + 81 + 121 + 169 + 225 + 289) = 4840
        // checks.
        for (int r = 1; r <= 8; r++) {
            for (BlockPos check : BlockPos.m_121940_(
                    pos.m_142082_(-r, -2, -r), pos.m_142082_(r, 2, r))) {
                // A match is a block that is neither f_49990_ nor passes m_60804_, with a block
                // beneath that passes m_60804_.
                if (!baby.f_19853_.m_8055_(check).m_60713_(Blocks.f_49990_)
                        && !baby.f_19853_.m_8055_(check).m_60804_(baby.f_19853_, check)
                        && baby.f_19853_.m_8055_(check.m_7495_()).m_60804_(baby.f_19853_, check.m_7495_())) {
                    return check;
                }
            }
        }
        // With no land in range, no path is issued. The navigator then reports done, and m_8037_
        // retries the search.
        return null;
    }

    @Override
    public void m_8037_() {
        // The search runs again only while still m_20069_, so a baby that has just reached land
        // does not look further.
        if (baby.m_21573_().m_26571_() && baby.m_20069_()) {
            m_8056_();
        }
        // The jump fires on each tick the upward speed is below 0.1, so it repeats while the baby
        // sinks or floats level.
        if (baby.m_20069_() && baby.m_20184_().f_82480_ < 0.1) {
            baby.m_21569_().m_24901_();
        }
    }

    @Override
    public boolean m_8045_() {
        // Leaving the water is the only end condition. isInWaterPanic is checked only at start.
        return baby.m_20069_();
    }

    @Override
    public void m_8041_() {
        // Clearing the target and stopping the navigator keeps the old land path from carrying on
        // after the goal ends.
        landTarget = null;
        baby.m_21573_().m_26573_();
    }
}
