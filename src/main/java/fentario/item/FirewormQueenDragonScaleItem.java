/*
 * Defines an item with no behaviour of its own, configured in its constructor with an item tab,
 * m_41487_ set to 64, m_41486_ and common rarity.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class FirewormQueenDragonScaleItem extends Item {
    public FirewormQueenDragonScaleItem() {
        super(new Item.Properties()
            .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
            .m_41487_(64)
            .m_41486_()
            .m_41497_(Rarity.COMMON)
        );
    }
}
