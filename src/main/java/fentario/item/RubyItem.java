/*
 * A plain item set up with the mod tab, 64 and Rarity.COMMON. Unlike the hide items, it does not
 * call m_41486_.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class RubyItem extends Item {
	public RubyItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64)
				.m_41497_(Rarity.COMMON));
	}
}
