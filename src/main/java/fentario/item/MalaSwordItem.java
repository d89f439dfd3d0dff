/*
 * Sword on the HTTYDTier MALA rank, with Items.f_42416_ as its ingredient, 3 and -3.6F as its
 * damage and speed modifiers, listed in the tool tab.
 */
package fentario.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class MalaSwordItem extends SwordItem {

    public MalaSwordItem() {
        super(new HTTYDTier(HTTYDTier.Rank.MALA, () -> Ingredient.m_43929_(Items.f_42416_)), 3, -3.6F,
                new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }
}
