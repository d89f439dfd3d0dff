/*
 * Makes a DragoBludvistEntity fight whatever m_5448_ returns, and keeps running while that is
 * non-null. Each tick it picks melee or ranged by the m_20280_ value, and both share one cooldown.
 */
package fentario.entity.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import fentario.entity.DragoBludvistEntity;

public class SmartCombatGoal extends Goal {
    private final DragoBludvistEntity drago;
    private final double speed = 1.2;
    private int attackCooldown = 0;

    public SmartCombatGoal(DragoBludvistEntity drago) {
        this.drago = drago;
    }

    @Override
    public boolean m_8036_() {
        return this.drago.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        return this.drago.m_5448_() != null;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.drago.m_5448_();
        if (target == null) return;

        double distance = this.drago.m_20280_(target);

        // Below 16 it chases and hits every 40 ticks. From 16 up to 400 it issues no movement and
        // fires every 60 ticks. From 400 on it does nothing.
        if (distance < 16.0) { // 4 blocks
            // Melee charge
            this.drago.m_21573_().m_5624_(target, speed);
            if (attackCooldown <= 0) {
                this.drago.m_7327_(target);
                attackCooldown = 40;
            }
        } else if (distance < 400.0) { // 20 blocks
            // Ranged attack
            if (attackCooldown <= 0) {
                this.drago.m_6504_(target, 1.0f);
                attackCooldown = 60;
            }
        }
        // This runs on every tick, even out of range, so a long idle spell leaves the cooldown
        // negative and the next attack fires at once.
        attackCooldown--;
    }
}
