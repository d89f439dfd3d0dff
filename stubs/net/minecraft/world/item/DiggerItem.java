// Stand-in for Minecraft 1.18.2 (the host, absent here): the base of the mod's axes, pickaxes and shovels.
// Wielded in the main hand it gives attack damage and attack speed modifiers.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DiggerItem extends TieredItem {
    private final Multimap<Attribute, AttributeModifier> modifiers;

    protected DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
        this.modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
