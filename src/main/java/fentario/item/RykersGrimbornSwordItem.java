/*
 * Sword on HTTYDTier's RYKER rank, given a lazily built ingredient of Items.f_42416_, an attack
 * damage modifier of 3 and an attack speed modifier of -3.2, and placed in the tool tab.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class RykersGrimbornSwordItem extends SwordItem {
	public RykersGrimbornSwordItem() {
		super(new HTTYDTier(HTTYDTier.Rank.RYKER, () -> Ingredient.m_43929_(new ItemLike[] {Items.f_42416_})), 3, -3.2f, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41486_());
	}
}
