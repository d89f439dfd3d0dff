package fentario.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.CustomArmorMaterial;
import fentario.network.animation.MaskStatePacket;
import fentario.network.animation.NetworkHandler;

/**
 * Abstract base for the four pieces, so an `instanceof` test on it matches any piece and any mix
 * of them counts as the full set. The helmet carries a mask whose state lives on the head stack's
 * tag under "MaskState", "TransitionTick" and "IsTransitioning"; it toggles only with the full set.
 */
public abstract class KroganArmor extends ArmorItem {
    private static final long COOLDOWN_TICKS = 20;
    /**
     * Starts at 0, so toggles are refused until the player's tick counter first reaches
     * COOLDOWN_TICKS.
     */
    private long lastActivationTick = 0;

    public KroganArmor(EquipmentSlot slot, Properties properties) {
        super(CustomArmorMaterial.ERET_MATERIAL, slot, properties);
    }

    /**
     * Leggings use the second layer, every other piece the first.
     */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "rise_of_the_pkg_islands:textures/models/armor/krogan_suit_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
    }

    private boolean isWearingFullSet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof KroganArmor
                && player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof KroganArmor
                && player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof KroganArmor
                && player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof KroganArmor;
    }

    /**
     * A stack with no "MaskState" reads as 0, so new stacks start closed. 1 is open.
     */
    public int getMaskState(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        return stack.m_41784_().m_128451_("MaskState");
    }

    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean isTransitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", isTransitioning);
    }

    private long getTransitionTick(ItemStack stack) {
        return stack.m_41784_().m_128454_("TransitionTick");
    }

    private boolean isTransitioning(ItemStack stack) {
        return stack.m_41784_().m_128471_("IsTransitioning");
    }

    /**
     * Toggle order: full set, the 20-tick cooldown, then a 10-tick guard against an unfinished
     * transition. The new state is written on the head stack and, on the client, sent to the
     * server with the helmet's registry name as the armour type.
     */
    public void toggleMask(Player player) {
        if (player == null || !isWearingFullSet(player)) return;
        long currentTick = player.f_19797_;
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) return;
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && currentTick - getTransitionTick(headStack) < 10) return;

        // Any state other than 0 flips to 0.
        int newState = getMaskState(headStack) == 0 ? 1 : 0;
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        if (player.f_19853_.m_5776_()) {
            ResourceLocation armorType = FentaRioModItems.KROGAN_SUIT_HELMET.get().getRegistryName();
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
            }
        }
    }

    public static class Helmet extends KroganArmor {
        public Helmet() {
            super(EquipmentSlot.HEAD, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Chestplate extends KroganArmor {
        public Chestplate() {
            super(EquipmentSlot.CHEST, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Leggings extends KroganArmor {
        public Leggings() {
            super(EquipmentSlot.LEGS, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }

    public static class Boots extends KroganArmor {
        public Boots() {
            super(EquipmentSlot.FEET, new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        }
    }
}
