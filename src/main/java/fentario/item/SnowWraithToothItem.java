/*
 * Plain crafting material item for the tool tab, with no behaviour beyond a stack size of 64 and
 * common rarity.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class SnowWraithToothItem extends Item {
	public SnowWraithToothItem(){
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(64).m_41497_(Rarity.COMMON));
	}

}
