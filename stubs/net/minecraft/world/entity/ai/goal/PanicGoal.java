// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob f_25684_;
    protected final double speedModifier;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.f_25684_ = mob;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean m_8036_() { return f_25684_.m_142581_() != null || f_25684_.m_6060_(); }
}
