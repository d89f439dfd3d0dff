/*
 * Defines a sword on HTTYDTier's VIKING rank, with an ingredient supplier returning
 * Ingredient.f_43901_, an attack damage modifier of 3 and an attack speed modifier of -3.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class VikingSwordItem extends SwordItem {
	public VikingSwordItem() {
		super(new HTTYDTier(HTTYDTier.Rank.VIKING, () -> {
			return Ingredient.f_43901_;
		}), 3, -3, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
