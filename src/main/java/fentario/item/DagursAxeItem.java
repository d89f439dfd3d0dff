/*
 * An AxeItem on an HTTYDTier of rank BERSERKER, passing 1 and -2f as its damage and speed
 * arguments.
 */
package fentario.item;

import net.minecraft.world.item.AxeItem;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class DagursAxeItem extends AxeItem {
    public DagursAxeItem() {
        super(new HTTYDTier(HTTYDTier.Rank.BERSERKER), 1, -2f, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
    }
}
