/*
 * Declares a neutral effect with a fixed translation key and no per-tick logic of its own.
 */
package fentario.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class DragonRootAntidoteMobEffect extends MobEffect {
    public DragonRootAntidoteMobEffect() {
        super(MobEffectCategory.NEUTRAL, 0xFF009933);
    }

    @Override
    public String m_19481_() {
        return "effect.rise_of_the_pkg_islands.dragon_root_antidote";
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // Deferring to the parent keeps any base cleanup, since this effect adds no modifiers of
        // its own.
        super.m_6386_(entity, attributeMap, amplifier);
        // No persistent attribute changes for antidote
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // No tick method is overridden here, so true only lets the inherited one run each tick.
        return true; // Tick every tick
    }
}
