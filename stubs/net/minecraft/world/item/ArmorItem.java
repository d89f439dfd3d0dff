// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Armour for one slot: defence and knockback resistance from its material; right-click wears it if the slot is free.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final EquipmentSlot slot;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(properties.withDefaultDurability(material.m_7366_(slot)));
        this.material = material;
        this.slot = slot;
        UUID id = UUID.nameUUIDFromBytes(("armor/" + slot.name()).getBytes());
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // The game also adds an armour toughness modifier from the material (m_6651_); this stub
        // gives none, so toughness never applies.
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", material.m_7365_(slot), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0)
            b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        this.modifiers = b.build();
    }

    public EquipmentSlot m_40402_() { return slot; }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == this.slot ? modifiers : super.m_7167_(slot);
    }

    @Override
    public int m_6473_() { return material.m_6646_(); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Unlike the game, no item-use statistic is counted when the armour is put on this way.
        if (player.m_6844_(slot).m_41619_()) {
            player.m_8061_(slot, stack.m_41777_());
            stack.m_41764_(0);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        return InteractionResultHolder.m_19100_(stack);
    }
}
