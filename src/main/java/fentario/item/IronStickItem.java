/*
 * Plain item with no behaviour of its own, built with the mod tab, m_41487_(64) and common rarity.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class IronStickItem extends Item {
	public IronStickItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
