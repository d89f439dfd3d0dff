// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();

    private double range = -1.0;
    @Nullable private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() { return new TargetingConditions(); }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** Whether the target meets these conditions as seen from the attacker (null attacker: no range check). */
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        return attacker == null || range < 0 || attacker.m_20280_(target) <= range * range;
    }
}
