/*
 * An item in the tool tab built with m_41487_(1), m_41486_() and Rarity.COMMON, whose m_8096_
 * returns true for every block state.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModTabs;

public class DragonEyeLens10Item extends Item {
    public DragonEyeLens10Item() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(1).m_41486_().m_41497_(Rarity.COMMON));
    }

    public boolean m_8096_(BlockState state) {
        return true;
    }
}
