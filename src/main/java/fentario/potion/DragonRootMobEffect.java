package fentario.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

/**
 * Grounds flyers. Each tick it halves rising or no-gravity vertical speed, then adds a downward
 * pull.
 */
public class DragonRootMobEffect extends MobEffect {
    public DragonRootMobEffect() {
        super(MobEffectCategory.HARMFUL, 0xFF00CC33);
    }

    @Override
    public String m_19481_() {
        return "effect.rise_of_the_pkg_islands.dragon_root";
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        // No attribute changes
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Halve vertical velocity for gravity-free or rising entities
        if (entity.m_20068_() || entity.m_20184_().f_82480_ > 0) {
            // For example, a Y of 0.4 becomes 0.2, and the pull at the end leaves 0.15.
            entity.m_20256_(entity.m_20184_().m_82542_(1.0, 0.5, 1.0));
        }
        // Snow wraiths lose their target and are pulled down while airborne
        if (entity instanceof AdultSnowWraithEntity snowWraith) {
            snowWraith.m_6710_(null); // Clear any targets
            if (!snowWraith.m_20096_()) {
                snowWraith.m_20256_(snowWraith.m_20184_().m_82520_(0, -0.2, 0)); // Pull down
            }
        }
        // Extra downward pull for every affected entity
        entity.m_20256_(entity.m_20184_().m_82520_(0, -0.05, 0)); // Gravity effect
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // Tick every tick
    }
}
