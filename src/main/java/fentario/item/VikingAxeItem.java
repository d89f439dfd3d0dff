/*
 * Defines an AxeItem on the MITOLOJIK_AXE rank of HTTYDTier, with modifiers 1 and -1, whose
 * properties pass TAB_RISE_OF_THE_PKG_ISLAND_TOOL to m_41491_.
 */
package fentario.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class VikingAxeItem extends AxeItem {
	public VikingAxeItem() {
		super(new HTTYDTier(HTTYDTier.Rank.MITOLOJIK_AXE), 1, -1, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
