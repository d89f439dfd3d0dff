/*
 * Defines a masked head-only armour item on the shared ERET_MATERIAL, drawn from a single fixed
 * texture. The abstract base carries the material and the texture path, while the nested Helmet is
 * the only concrete item and pins the slot to HEAD.
 */
package fentario.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * The dragon hunter's masked helmet, a helmet only, drawn with the plain armour layer.
 */
public abstract class DragonHunterHelmetMaskItem extends ArmorItem {
    public DragonHunterHelmetMaskItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    /**
     * Neither slot nor type is read, so this first-layer path is returned for every layer the
     * renderer asks for.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "rise_of_the_pkg_islands:textures/models/armor/dragon_hunter_helmet_mask_layer_1.png";
    }

    public static class Helmet extends DragonHunterHelmetMaskItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
