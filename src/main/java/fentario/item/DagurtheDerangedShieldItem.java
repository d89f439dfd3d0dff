/*
 * A ShieldItem that also adds attack modifiers when held in the main hand. m_6164_ returns BLOCK,
 * and m_8105_ returns 750, the same number given to m_41503_ in the constructor.
 */
package fentario.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.UseAnim;

import fentario.init.FentaRioModTabs;

public class DagurtheDerangedShieldItem extends ShieldItem {

    public DagurtheDerangedShieldItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41503_(750).m_41497_(Rarity.COMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_6473_() {
        return 12;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 750;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only MAINHAND gets the extra entries; every other slot returns the superclass result as
        // is.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // The superclass entries are copied in first, so the two entries below are added
            // alongside them.
            builder.putAll(super.m_7167_(equipmentSlot));
            // f_41374_ and f_41375_ are inherited fields; with ADDITION, 3f goes to f_22281_ and
            // -2.4 to f_22283_.
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 3f, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }
}
