/*
 * Defines a harmful effect that roots an entity: when applied it adds a speed modifier that
 * cancels all movement speed and zeroes horizontal velocity, and when it ends it removes that
 * modifier again by the same UUID.
 */
package fentario.potion;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class BolaBindEffect extends MobEffect {
    /**
     * Shared by the apply and remove hooks, so the removal finds exactly the modifier added here.
     */
    private static final UUID MOVEMENT_SPEED_MODIFIER_UUID = UUID.fromString("1f2a3b4c-5d6e-7f8a-9b0c-1d2e3f4a5b6c");

    public BolaBindEffect() {
        super(MobEffectCategory.HARMFUL, 0x555555);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Nothing to do per tick
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // MULTIPLY_TOTAL with -1.0 scales the final speed by 1 + (-1) = 0, so a base speed of 0.1
        // becomes 0.
        attributes.m_22146_(Attributes.f_22279_).m_22118_(new AttributeModifier(MOVEMENT_SPEED_MODIFIER_UUID, "Bola Bind Slow", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
        // Freeze in horizontal plane
        entity.m_20334_(0, entity.m_20184_().f_82480_, 0);
        (entity).m_6853_(true);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        attributes.m_22146_(Attributes.f_22279_).m_22120_(MOVEMENT_SPEED_MODIFIER_UUID);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true; // Tick every tick
    }
}
