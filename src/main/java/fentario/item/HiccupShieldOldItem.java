/*
 * Defines a shield with 750 durability whose use animation is always blocking and whose use lasts
 * 750 ticks. In the main hand it adds +3 and -2.4 modifiers to the parent's modifiers, reusing the
 * UUIDs f_41374_ and f_41375_ inherited from Item.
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

public class HiccupShieldOldItem extends ShieldItem {
    public HiccupShieldOldItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41503_(750).m_41497_(Rarity.COMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        return 750;
    }

    @Override
    public int m_6473_() {
        // Returns a fixed 12, whatever the stack.
        return 12;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only the main hand gets the two extra modifiers; every other slot returns the parent's
        // map unchanged.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(equipmentSlot));
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 3, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(equipmentSlot);
    }
}
