/*
 * Defines an axe whose tier is HTTYDTier rank ASTRID_AXE, with 1.0 attack damage and -1.0 attack
 * speed passed to AxeItem.
 */
package fentario.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

import fentario.init.FentaRioModTabs;
import fentario.item.tier.HTTYDTier;

public class AstridAxeItem extends AxeItem {

    public AstridAxeItem() {
        super(new HTTYDTier(HTTYDTier.Rank.ASTRID_AXE),
              1.0F, -1.0F,
              new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)
        );
    }



}
