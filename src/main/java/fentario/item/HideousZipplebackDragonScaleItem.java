/*
 * A plain item with no behaviour of its own; everything about it comes from the properties chain
 * passed to Item.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class HideousZipplebackDragonScaleItem extends Item {
	public HideousZipplebackDragonScaleItem() {
		super(new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
	}
}
