// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

/**
 * m_8036_ matches Minecraft's live-target check, but with no tick this goal never moves or fires,
 * unlike Minecraft's.
 */
public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;

    public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        this.mob = (Mob) mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }
}
