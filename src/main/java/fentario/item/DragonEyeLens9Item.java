/*
 * Defines an item built from the tool tab, the value 1, m_41486_ and Rarity.EPIC; its m_8096_
 * override returns true whatever BlockState is passed.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModTabs;

public class DragonEyeLens9Item extends Item {
    public DragonEyeLens9Item() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(1).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean m_8096_(BlockState blockstate) {
        return true;
    }
}
