/*
 * Defines an item built from the main tab, the value 64, m_41486_ and Rarity.EPIC; its m_8096_
 * override returns true for every BlockState.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModTabs;

public class DragonProofMetalItem extends Item {
    public DragonProofMetalItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean m_8096_(BlockState blockstate) {
        return true;
    }
}
