/*
 * Defines a mace that works as a pickaxe on the HTTYDTier MITOLOJIK_MACE rank, with a lazily
 * supplied repair ingredient of either of two vanilla items, attack bonus 1 and speed modifier -1.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class SnoutletMaceItem extends PickaxeItem {
	public SnoutletMaceItem() {
		super(new HTTYDTier(HTTYDTier.Rank.MITOLOJIK_MACE, () -> Ingredient.m_43929_(new ItemLike[]{Items.f_42416_, Items.f_42398_})), 1, -1F, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
