/*
 * Binds an entity harder than a plain root: on apply it zeroes both movement speed and attack
 * damage through two UUID-keyed modifiers, every tick it cancels horizontal motion and turns any
 * upward motion downward, and on removal it takes both modifiers off again.
 */
package fentario.potion;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DragonProofBindEffect extends MobEffect {
    private static final UUID MOVEMENT_SPEED_MODIFIER_UUID = UUID.fromString("2a3b4c5d-6e7f-8a9b-0c1d-2e3f4a5b6c7d");

    public DragonProofBindEffect() {
        super(MobEffectCategory.HARMFUL, 0x333333);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Stop horizontal movement, keeping the Y velocity
        entity.m_20334_(0, entity.m_20184_().f_82480_, 0);
        // Example: a Y velocity of 0.4 becomes (0, -0.1, 0), while a falling -0.3 is left as it
        // was.
        if (entity.m_20184_().f_82480_ > 0) {
            entity.m_20334_(0, -0.1, 0); // Push rising entities down
        }
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // Remove all movement speed
        if (attributes.m_22146_(Attributes.f_22279_) != null) {
            // The null check skips entities whose attribute map lacks movement speed; the -1.0
            // total multiplier brings the final value to zero.
            attributes.m_22146_(Attributes.f_22279_).m_22118_(new AttributeModifier(MOVEMENT_SPEED_MODIFIER_UUID, "Dragon Proof Bind Slow", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }

        // Remove all attack damage
        if (attributes.m_22146_(Attributes.f_22281_) != null) {
            // This UUID is written out as text here and again in the removal hook, so the two
            // strings must stay identical for the removal to match this modifier.
            attributes.m_22146_(Attributes.f_22281_).m_22118_(new AttributeModifier(UUID.fromString("3b4c5d6e-7f8a-9b0c-1d2e-3f4a5b6c7d8e"), "Dragon Proof Bind Weakness", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // Remove the attribute modifiers when effect ends
        if (attributes.m_22146_(Attributes.f_22279_) != null) {
            attributes.m_22146_(Attributes.f_22279_).m_22120_(MOVEMENT_SPEED_MODIFIER_UUID);
        }
        if (attributes.m_22146_(Attributes.f_22281_) != null) {
            attributes.m_22146_(Attributes.f_22281_).m_22120_(UUID.fromString("3b4c5d6e-7f8a-9b0c-1d2e-3f4a5b6c7d8e"));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returning true makes the freeze in the tick method run on every tick rather than at
        // intervals.
        return true; // Tick every tick
    }
}
