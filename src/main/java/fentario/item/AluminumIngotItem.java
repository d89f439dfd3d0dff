/*
 * Defines a plain material item with no behaviour of its own; all its traits come from the
 * Item.Properties chain built in the constructor.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class AluminumIngotItem extends Item {

    public AluminumIngotItem() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                .m_41487_(64) // Stack size up to 64
                .m_41486_() // Enables isFireResistant()
                .m_41497_(Rarity.COMMON));
    }
}
