package fentario.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

/**
 * Marks an animal as held by the bullhook. All of the work happens when the effect ends.
 */
public class ControlledByBullhookEffect extends MobEffect {
    public ControlledByBullhookEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x800080);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // No effect here
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        super.m_6386_(entity, attributes, amplifier);
        // Only tamable animals are reset; other entities just lose the effect. Owner, tame flag
        // and sit order are all cleared, so the animal ends up untamed and free.
        if (entity instanceof TamableAnimal tamable) {
            // Reset the tamed state once the effect ends
            tamable.m_21573_().m_26573_(); // Stop navigation
            tamable.m_6710_(null); // Clear attack target
            tamable.m_21816_(null); // Clear owner
            tamable.m_7105_(false); // Clear tame status
            tamable.m_21839_(false); // Clear sit order
            tamable.f_19853_.m_7605_(tamable, (byte)0); // Broadcast entity event 0
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // Tick every tick
    }
}
