// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Only stores its settings: m_8036_ always gives false here, while Minecraft's may start, at the
 * given odds, near a matching entity.
 */
public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;

    protected final float probability;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02f);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.probability = probability;
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }

    @Override
    public boolean m_8036_() { return false; }
}
