/*
 * Defines a food item whose FoodProperties are built with 2 and 0.2F. It uses the eating animation
 * and returns a fixed 12 from m_8105_ for every stack.
 */
package fentario.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

import fentario.init.FentaRioModTabs;

public class ThunderdrumHeart extends Item {
    public ThunderdrumHeart() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                .m_41487_(64)
                .m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.2F).m_38767_()));
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT; 
    }

    public int m_8105_(ItemStack stack) {
        return 12;
    }
}
