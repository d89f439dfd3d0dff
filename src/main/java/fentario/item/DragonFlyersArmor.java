package fentario.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;

/**
 * Abstract base for the four pieces, so an `instanceof` test on it matches any piece. The pieces
 * share the material of CustomArmorMaterial and are drawn with the plain armour layers.
 */
public abstract class DragonFlyersArmor extends ArmorItem {
    public DragonFlyersArmor(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    /**
     * Leggings use the second layer, every other piece the first, e.g.
     * "dragon_flyers_armor_layer_2.png" for the leggings.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "rise_of_the_pkg_islands:textures/models/armor/dragon_flyers_armor_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
    }

    public static class Helmet extends DragonFlyersArmor {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Chestplate extends DragonFlyersArmor {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends DragonFlyersArmor {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends DragonFlyersArmor {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
