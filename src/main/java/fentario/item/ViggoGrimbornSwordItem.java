/*
 * Defines a SwordItem on the VIGGO rank of HTTYDTier, with modifiers 3 and -3, whose properties
 * pass TAB_RISE_OF_THE_PKG_ISLAND_TOOL to m_41491_.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class ViggoGrimbornSwordItem extends SwordItem {
	public ViggoGrimbornSwordItem() {
		super(new HTTYDTier(HTTYDTier.Rank.VIGGO), 3, -3,
				new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
