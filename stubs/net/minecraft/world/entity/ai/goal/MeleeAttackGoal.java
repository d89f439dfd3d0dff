// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Holds its mob and speed; its plain attack step hits the target once it is within reach.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/**
 * m_8036_ needs only a live target, where Minecraft's also wants a path or reach; this tick never
 * repaths, and nothing here marks the mob aggressive.
 */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target != null) f_25540_.m_21573_().m_5624_(target, speedModifier);
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() { f_25540_.m_21573_().m_26573_(); }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        f_25540_.m_21563_().m_24960_(target, 30.0f, 30.0f);
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.m_6739_(target, f_25540_.m_20280_(target));
    }

    protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
        if (distToEnemySqr <= this.m_6639_(enemy) && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = 20;
            f_25540_.m_6674_(InteractionHand.MAIN_HAND);
            f_25540_.m_7327_(enemy);
        }
    }

    protected double m_6639_(LivingEntity target) {
        return f_25540_.m_20205_() * 2.0f * f_25540_.m_20205_() * 2.0f + target.m_20205_();
    }
}
