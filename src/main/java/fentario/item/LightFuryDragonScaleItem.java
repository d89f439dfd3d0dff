/*
 * Plain item with no behaviour of its own, built with TAB_RISE_OF_THE_PKG_ISLAND, 64 for m_41487_,
 * m_41486_ and Rarity.COMMON.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class LightFuryDragonScaleItem extends Item {
	public LightFuryDragonScaleItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
	}
}
