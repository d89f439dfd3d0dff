/*
 * Defines a sword that uses an HTTYDTier of Rank.MASTER with the values 3 and -3.6f, listed in the
 * tool tab; everything else comes from SwordItem.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class EretSonOfEretsSwordItem extends SwordItem {
    public EretSonOfEretsSwordItem() {
        super(
                new HTTYDTier(HTTYDTier.Rank.MASTER),
                3,
                -3.6f,
                new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)
        );
    }
}
