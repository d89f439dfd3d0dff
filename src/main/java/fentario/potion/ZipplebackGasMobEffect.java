package fentario.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Harmful effect of the Zippleback's gas; no per-tick action of its own.
 */
public class ZipplebackGasMobEffect extends MobEffect {
    public ZipplebackGasMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x7a8c3a);
    }

    @Override
    public String m_19481_() {
        // Translation key for the display name; it must match an entry in the language resources.
        return "effect.rise_of_the_pkg_islands.zippleback_gas";
    }
}
