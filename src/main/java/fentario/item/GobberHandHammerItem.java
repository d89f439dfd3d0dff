package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

/**
 * Gobber's hand hammer. Extends PickaxeItem, so it also mines as a pickaxe of its tier; the bola
 * leash and the hand attachment shelf recognise it by its class and its registered item.
 */
public class GobberHandHammerItem extends PickaxeItem {
	public GobberHandHammerItem() {
		// Same tier and modifiers as SnoutletMaceItem's mace: 1 and -1F are added to the tier's
		// damage and speed.
		super(new HTTYDTier(HTTYDTier.Rank.MITOLOJIK_MACE), 1, -1F, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
	}
}
