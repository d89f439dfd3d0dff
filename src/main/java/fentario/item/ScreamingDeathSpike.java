/*
 * Declares an edible spike built from properties: the island tab, 64 via m_41487_, and food values
 * 2 and 0.2f. Two overrides fix its use animation and its 12.
 */
package fentario.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

import fentario.init.FentaRioModTabs;

public class ScreamingDeathSpike extends Item {
    public ScreamingDeathSpike() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                .m_41487_(64)
                .m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.2f).m_38767_()));
    }

    /**
     * Every stack uses the EAT animation.
     */
    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.EAT;
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        return 12;
    }
}
