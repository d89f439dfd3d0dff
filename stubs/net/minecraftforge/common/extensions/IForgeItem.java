// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.extensions;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.common.ToolAction;

/** Forge's additions to Item (Item implements it); the mod's items override these. */
public interface IForgeItem {
    /** Hands the item's client render properties to the consumer (none by default). */
    default void initializeClient(Consumer<IItemRenderProperties> consumer) {
    }

    /** Called each tick for worn armour. */
    default void onArmorTick(ItemStack stack, Level world, Player player) {
    }

    default boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        return false;
    }

    default boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        return false;
    }

    /** The armour texture path, or null for the default one. */
    default String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    /** Called each tick while the item is being used. */
    default void onUsingTick(ItemStack stack, LivingEntity player, int count) {
    }

    /** The creative tabs the item shows in: its own tab (none when it has no tab). */
    default Collection<CreativeModeTab> getCreativeTabs() {
        CreativeModeTab tab = ((Item) this).m_41471_();
        return tab == null ? List.of() : List.of(tab);
    }

    default boolean canPerformAction(ItemStack stack, ToolAction toolAction) {
        return false;
    }
}
