// Stand-in for Minecraft 1.18.2's clamped item property function (the host, absent here): written from the mod's lambdas.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** The mod's lambdas give the raw value; reading it clamps to 0..1. */
public interface ClampedItemPropertyFunction extends ItemPropertyFunction {
    float m_142187_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);

    @Override
    default float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        return Math.max(0.0F, Math.min(1.0F, m_142187_(stack, level, entity, seed)));
    }
}
