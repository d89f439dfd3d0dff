/*
 * Defines a pickaxe whose anonymous Tier returns the fixed values 3500, 20f, 3f, 20, 25 and
 * Ingredient.f_43901_, then passes 1, 8f, the tool tab and m_41486_ to PickaxeItem.
 */
package fentario.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModTabs;

public class DragonProofPickaxeItem extends PickaxeItem {
    public DragonProofPickaxeItem() {
        // Each Tier method returns a constant with no state, so every instance of this pickaxe
        // shares the same numbers.
        super(new Tier() {
            public int m_6609_() {
                return 3500;
            }

            public float m_6624_() {
                return 20f;
            }

            public float m_6631_() {
                return 3f;
            }

            public int m_6604_() {
                return 20;
            }

            public int m_6601_() {
                return 25;
            }

            public Ingredient m_6282_() {
                return Ingredient.f_43901_;
            }
        }, 1, 8f, new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41486_());
    }
}
