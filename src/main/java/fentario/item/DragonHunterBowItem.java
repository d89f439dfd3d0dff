package fentario.item;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;

import fentario.init.FentaRioModTabs;

/**
 * The dragon hunters' bow. DragonHuntersBowEntity holds it and fires its own arrows, so the item
 * adds nothing to the bow; the durability is that of GrimmelTheGrislyCrossbowItem.
 */
public class DragonHunterBowItem extends BowItem {
	public DragonHunterBowItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41503_(465));
	}
}
