/*
 * Defines an axe whose tier is an anonymous Tier that returns fixed constants and uses
 * Ingredient.f_43901_ as its ingredient. The values 1.0F and -3.3F are the attack damage and
 * attack speed modifiers handed to AxeItem.
 */
package fentario.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;

public class StoicksAxeItem extends AxeItem {
  public StoicksAxeItem() {
	  super(new Tier() {
          public int m_6609_() {
            return 2500;
          }
          public float m_6624_() {
            return 4.0F;
          }
          public float m_6631_() {
            return 15.0F;
          }
          public int m_6604_() {
            return 3;
          }
          public int m_6601_() {
            return 10;
          }
          public Ingredient m_6282_() {
            return Ingredient.f_43901_;
          }
        }, 1.0F, -3.3F,
        new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL));
  }
}
