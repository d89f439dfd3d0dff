/*
 * Declares a knife as a SwordItem on the KNIFE rank tier, given a supplier of an Ingredient built
 * from two items, with damage 3 and speed -3.
 */
package fentario.item;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class HiccupsKnifeItem extends SwordItem {
    public HiccupsKnifeItem() {
        super(new HTTYDTier(HTTYDTier.Rank.KNIFE, () -> Ingredient.m_43929_(Items.f_42416_, Items.f_42398_)), 3, -3f, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }
}
