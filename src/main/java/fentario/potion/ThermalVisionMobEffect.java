/*
 * Declares a beneficial effect with its own translation key and an empty per-tick method, so by
 * itself it changes nothing on the entity.
 */
package fentario.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ThermalVisionMobEffect extends MobEffect {
    public ThermalVisionMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xff4500);
    }

    @Override
    public String m_19481_() {
        return "effect.rise_of_the_pkg_islands.thermal_vision";
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Nothing to do per tick
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True runs the empty tick method every tick, which has no effect.
        return true; // Tick every tick
    }
}
