// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Unlike Minecraft, m_8036_ keeps accepting an old hit, with no hurt-time check, and m_8056_ never
 * alerts same-type mobs, even after m_26044_.
 */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;
    private boolean alertSameType;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(java.util.EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_142581_();
        if (attacker == null) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(attacker)) return false;
        return this.m_26150_(attacker, TargetingConditions.f_26872_);
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(f_26135_.m_142581_()); }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }
}
