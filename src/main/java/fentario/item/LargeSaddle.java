/*
 * SaddleItem subclass in the mod tab whose m_5524_ returns a fixed key string instead of the
 * inherited value.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SaddleItem;

import fentario.init.FentaRioModTabs;

public class LargeSaddle extends SaddleItem {
	public LargeSaddle() {
		super(new Item.Properties().m_41487_(1).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	@Override
	public String m_5524_() {
		return "item.rise_of_the_pkg_islands.large_saddle";
	}
}
