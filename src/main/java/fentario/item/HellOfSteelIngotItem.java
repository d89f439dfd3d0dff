/*
 * An item with no behavior of its own; everything comes from the Item.Properties chain in the
 * constructor, including the mod's main tab and Rarity.COMMON.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class HellOfSteelIngotItem extends Item {
    public HellOfSteelIngotItem() {
        super(
        new Item.Properties()
        .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
        .m_41487_(64)
        .m_41486_() // Make item fireproof
        .m_41497_(Rarity.COMMON)
        );
    }
}
