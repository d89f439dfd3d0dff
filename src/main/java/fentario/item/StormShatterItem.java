/*
 * Defines a sword on an HTTYDTier of rank STORM, built with its single-argument constructor, with
 * a damage bonus of 3 and a slower -3.6 speed modifier.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class StormShatterItem extends SwordItem {
	public  StormShatterItem() {
		super(new HTTYDTier(HTTYDTier.Rank.STORM), 3, -3.6f, 
	        new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	 }
}
