// Stand-in for Forge 1.18.2's item render hooks (the host, absent here): written from the mod's overrides.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/** What an item hands to Item.initializeClient's consumer; by default it changes nothing. */
public interface IItemRenderProperties {
    default HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
        return null;
    }

    default BlockEntityWithoutLevelRenderer getItemStackRenderer() {
        return null;
    }
}
