/*
 * Item with no behaviour of its own, built with the TAB_RISE_OF_THE_PKG_ISLAND tab, m_41487_(64)
 * and Rarity.COMMON.
 */
package fentario.item.leather;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class BrownLeather extends Item {
    public BrownLeather() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41497_(Rarity.COMMON));
    }

}
