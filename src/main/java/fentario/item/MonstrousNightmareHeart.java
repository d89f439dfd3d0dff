/*
 * Defines an edible item in the TAB_RISE_OF_THE_PKG_ISLAND tab. Its constructor attaches food
 * properties built from the values 2 and 0.2F, and its overrides choose the eating animation.
 */
package fentario.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

import fentario.init.FentaRioModTabs;

public class MonstrousNightmareHeart extends Item {
	public MonstrousNightmareHeart() {
		super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND).m_41487_(64)
				.m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.2F).m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.EAT;
	}

	/**
	 * Returns the same value, 12, for every stack and ignores the stack passed in.
	 */
	@Override
	public int m_8105_(ItemStack stack) {
		return 12;
	}
}
