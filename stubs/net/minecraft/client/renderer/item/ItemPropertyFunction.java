// Stand-in for Minecraft 1.18.2's item property function (the host, absent here): written from the mod's lambdas.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ItemPropertyFunction {
    float m_141951_(ItemStack stack, ClientLevel level, LivingEntity entity, int seed);
}
