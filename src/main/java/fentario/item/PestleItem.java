package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

/**
 * Chains m_41487_(1) and m_41503_(25), as PaintbrushItem does with 1 and MAX_DAMAGE.
 */
public class PestleItem extends Item {
	public PestleItem() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(1)
				.m_41497_(Rarity.COMMON).m_41503_(25));
	}
}
