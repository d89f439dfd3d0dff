/*
 * Declares a scale item with no behaviour of its own, defined only by its properties: the island
 * tab, 64 via m_41487_, m_41486_ and COMMON rarity.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class SingetailDragonScaleItem extends Item {
    public SingetailDragonScaleItem() {
        super(new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                .m_41487_(64)
                .m_41486_()
                .m_41497_(Rarity.COMMON));
    }
}
