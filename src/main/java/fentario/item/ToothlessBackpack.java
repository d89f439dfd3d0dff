/*
 * Defines a backpack item that opens its menu from a held stack and can be moved into or out of a
 * per-player backpack slot kept by BackpackSlot. m_7203_ opens a ToothlessMenu through
 * NetworkHooks.openGui only for a ServerPlayer when f_46443_ is false, and only when BackpackSlot
 * reports neither hasBackpack nor isWearingBackpack. The client payload and the server-side menu
 * buffer both carry one byte for the hand. wearBackpack and removeBackpack set the "worn" flag in
 * the stack's tag and change the slot and the inventory under the same f_46443_ check, then call
 * FentaRioMod.syncBackpackToAllClients.
 */
package fentario.item;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import fentario.FentaRioMod;
import fentario.capability.BackpackSlot;
import fentario.world.inventory.ToothlessMenu;

public class ToothlessBackpack extends Item {
    public ToothlessBackpack(Properties properties) {
        super(properties.m_41487_(1)); // Стек размером 1
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When f_46443_ is true or the player is not a ServerPlayer, no menu opens and the method
        // falls through to the final m_19098_ return with the stack unchanged.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Проверяем, надет ли рюкзак
            if (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player)) {
                // Передаём только ServerPlayer в NetworkHooks.openGui
                NetworkHooks.openGui(serverPlayer, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return new TranslatableComponent("item.rise_of_the_pkg_islands.toothless_backpack");
                    }

                    // The buffer holds one hand byte (0 main hand, 1 the other), which the menu
                    // reads.
                    public ToothlessMenu createMenu(int id, Inventory inventory, Player player) {
                        // A new unpooled buffer is built for each call, so the server-side menu
                        // reads the same hand byte that the lambda passed to openGui writes for
                        // the client.
                        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
                        buffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1); // Тип слота
                        return new ToothlessMenu(id, inventory, buffer);
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                        // Delegates to createMenu so the menu and its hand byte are built in one
                        // place.
                        return createMenu(id, inventory, player);
                    }
                }, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
                // Only the branch that actually opened a menu returns through m_19096_; every
                // other path returns m_19098_.
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Does nothing if the player already wears a backpack. Otherwise a copy of the held stack,
     * tagged worn=true, goes into the slot, and the original stack is passed to m_36057_ on the
     * inventory.
     */
    public void wearBackpack(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!BackpackSlot.isWearingBackpack(player)) {
            // The slot receives the copy, so the tag written next lands on the copy and not on the
            // held stack.
            ItemStack stackCopy = stack.m_41777_();
            stackCopy.m_41784_().m_128379_("worn", true); // Убеждаемся, что worn=true
            // The slot change, the inventory call and the sync run only when f_46443_ is false.
            // m_6596_ below runs on both sides.
            if (!player.f_19853_.f_46443_) {
                BackpackSlot.setBackpack(player, stackCopy);
                player.m_150109_().m_36057_(stack);
                // The sync follows setBackpack so other clients receive the new slot contents.
                FentaRioMod.syncBackpackToAllClients(player);
            }
            player.m_150109_().m_6596_(); // Обновляем инвентарь
        }
    }

    /**
     * Reads the same "worn" key that setWorn, wearBackpack and removeBackpack write.
     */
    public static boolean isWorn(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("worn");
    }

    public static void setWorn(ItemStack stack, boolean worn) {
        stack.m_41784_().m_128379_("worn", worn);
    }

    /**
     * Reverses wearBackpack. The slot's stack gets worn=false and is offered to m_36054_ on the
     * inventory; if that returns false, it goes to m_36176_ instead. The slot is then set to
     * ItemStack.f_41583_ and synced.
     */
    public void removeBackpack(Player player, InteractionHand hand) {
        if (BackpackSlot.isWearingBackpack(player)) {
            if (!player.f_19853_.f_46443_) {
                ItemStack backpack = BackpackSlot.getBackpack(player);
                backpack.m_41784_().m_128379_("worn", false);
                if (!player.m_150109_().m_36054_(backpack)) { // Добавляем рюкзак в инвентарь
                    player.m_36176_(backpack, false);
                }
                BackpackSlot.setBackpack(player, ItemStack.f_41583_); // Очищаем слот
                FentaRioMod.syncBackpackToAllClients(player); // Синхронизируем
            }
            player.m_150109_().m_6596_(); // Обновляем инвентарь
        }
    }

    /**
     * Adds an empty "Inventory" compound only when the key is absent, so calling this again keeps
     * any stored contents.
     */
    public static void initItemNbt(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Inventory")) {
            tag.m_128365_("Inventory", new CompoundTag());
        }
    }
}
