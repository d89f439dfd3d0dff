/*
 * Registers a single helmet drawn with the standard armour model and a fixed texture. The abstract
 * base holds the material and the texture, and the nested Helmet sets the head slot and the mod's
 * armour tab.
 */
package fentario.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Mildew's viking helmet, a helmet only, drawn with the plain armour layer.
 */
public abstract class MildewVikingHelmetItem extends ArmorItem {
    public MildewVikingHelmetItem(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Whatever the slot or layer type, the layer_1 sheet is returned.
        return "rise_of_the_pkg_islands:textures/models/armor/mildew_viking_helmet_layer_1.png";
    }

    public static class Helmet extends MildewVikingHelmetItem {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
