/*
 * Defines a plain item with no overridden behaviour, built from the main tab, the value 64,
 * m_41486_ and Rarity.COMMON.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class DragonOfRootItem extends Item {
    public DragonOfRootItem() {
        super(
            new Item.Properties()
                    .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND)
                    .m_41487_(64)
                    .m_41486_()
                    .m_41497_(Rarity.COMMON)
        );
    }
}
