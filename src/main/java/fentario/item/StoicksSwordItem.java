/*
 * Defines a sword on an HTTYDTier of rank CHIEFTAIN, with Ingredient.f_43901_ supplied lazily, a
 * SwordItem damage bonus of 3 and a speed modifier of -2.4.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class StoicksSwordItem extends SwordItem {
	public StoicksSwordItem() {
		super(new HTTYDTier(HTTYDTier.Rank.CHIEFTAIN, () -> Ingredient.f_43901_), 3, -2.4f, 
				new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
