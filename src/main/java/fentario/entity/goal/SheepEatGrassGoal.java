/*
 * Makes a Sheep stop now and then for a timed eating sequence. A random roll and a check of the
 * block below start it. m_8056_ raises the EATING_GRASS flag and sets a 60-tick timer, m_8037_
 * counts the timer down and swaps the block below late in the countdown, and m_8041_ clears the
 * flag.
 */
package fentario.entity.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import fentario.entity.Sheep;

public class SheepEatGrassGoal extends Goal {
    private final Sheep sheep;
    private int timer;

    public SheepEatGrassGoal(Sheep sheep) {
        this.sheep = sheep;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // When m_6162_ is true the roll is 1 in 50, otherwise 1 in 1000, so most calls return
        // false here.
        if (sheep.m_21187_().nextInt(sheep.m_6162_() ? 50 : 1000) != 0) return false;
        BlockPos pos = sheep.m_142538_();
        return sheep.f_19853_.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_) || sheep.f_19853_.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50359_);
    }

    @Override
    public void m_8056_() {
        this.timer = 60; // 3 second eating animation
        sheep.m_20088_().m_135381_(Sheep.EATING_GRASS, true);
        sheep.f_19853_.m_7605_(sheep, (byte)10);
        sheep.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        sheep.m_20088_().m_135381_(Sheep.EATING_GRASS, false);
    }

    @Override
    public boolean m_8045_() { return this.timer > 0; }

    @Override
    public void m_8037_() {
        this.timer = Math.max(0, this.timer - 1);
        // Starting from 60, the timer reaches 4 on the 56th tick. The block is checked again here
        // because it may have changed since the start.
        if (this.timer == 4) { // Turn the grass block into dirt near the end of the animation
            BlockPos pos = sheep.m_142538_();
            if (sheep.f_19853_.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50440_)) {
                sheep.f_19853_.m_46796_(2001, pos.m_7495_(), Block.m_49956_(Blocks.f_50440_.m_49966_()));
                sheep.f_19853_.m_7731_(pos.m_7495_(), Blocks.f_50493_.m_49966_(), 2);
            }
        }
    }
}
