/*
 * A plain item with no overrides; its constructor only chains m_41491_, m_41487_(64), m_41486_ and
 * m_41497_(Rarity.COMMON).
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import fentario.init.FentaRioModTabs;

public class BoneknapperDragonScaleItem extends Item {
    public BoneknapperDragonScaleItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
    }
}
