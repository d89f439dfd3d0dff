// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * mustReach is stored but never checked here, and m_26150_ skips Minecraft's home-restriction
 * test.
 */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    private final boolean mustReach;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public void m_8041_() { f_26135_.m_6710_(null); }

    protected boolean m_26150_(@Nullable LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.m_26885_(f_26135_, target) && f_26135_.m_6779_(target);
    }
}
