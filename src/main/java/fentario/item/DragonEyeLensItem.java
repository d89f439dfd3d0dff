/*
 * Defines an item built from the tool tab, the value 1, m_41486_ and Rarity.COMMON; its m_8102_
 * override ignores both the stack and the block state and always returns 1.1f.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

import fentario.init.FentaRioModTabs;

public class DragonEyeLensItem extends Item {
    public DragonEyeLensItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(1).m_41486_().m_41497_(Rarity.COMMON));
    }

    @Override
    public float m_8102_(ItemStack itemstack, BlockState blockstate) {
        return 1.1f;
    }
}
