/*
 * A backpack item that opens a DartMenu when used and moves itself between the player's inventory
 * and a slot handled by BackpackSlot. m_7203_ opens the menu through NetworkHooks, writing the
 * same hand byte for the menu it builds and for the extra data sent with the open request.
 * wearBackpack and removeBackpack set a "worn" boolean in the stack's tag, fill or empty the slot
 * and call FentaRioMod.syncBackpackToAllClients. They change the slot only when f_46443_ is false.
 * isWorn, setWorn and initItemNbt are static helpers on the same tag.
 */
package fentario.item;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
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
import fentario.world.inventory.DartMenu;

public class DartBackpack extends Item {

    public DartBackpack(Properties properties) {
        // m_41487_(1) is always applied to the properties the caller passes in.
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The menu opens only when f_46443_ is false, the player is a ServerPlayer and no backpack
        // is in the backpack slot. In every other case this returns m_19098_.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            if (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player)) {
                NetworkHooks.openGui(serverPlayer, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return new TranslatableComponent("item.rise_of_the_pkg_islands.dart_backpack");
                    }

                    public DartMenu createMenu(int i, Inventory inventory, Player player) {
                        FriendlyByteBuf data = new FriendlyByteBuf(Unpooled.buffer());
                        // Only the hand byte is written (0 for MAIN_HAND, 1 otherwise), as DartMenu
                        // reads it.
                        data.writeByte((hand == InteractionHand.MAIN_HAND ? 0 : 1));
                        return new DartMenu(i, inventory, data);
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int i, Inventory inventory, Player player) {
                        return createMenu(i, inventory, player);
                    }
                }, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
                return InteractionResultHolder.m_19096_(stack);
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public void wearBackpack(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Nothing happens while BackpackSlot already reports a worn backpack.
        if (!BackpackSlot.isWearingBackpack(player)) {
            ItemStack stackCopy = stack.m_41777_();
            // The flag is set on stackCopy before storage, so the stack placed in the slot reads
            // true through isWorn.
            stackCopy.m_41784_().m_128379_("worn", true);
            // Storing, inventory removal and syncing run only when f_46443_ is false, and syncing
            // comes after both changes. The m_6596_ call below runs whatever the value of
            // f_46443_.
            if (!player.f_19853_.f_46443_) {
                BackpackSlot.setBackpack(player, stackCopy);
                player.m_150109_().m_36057_(stack);
                FentaRioMod.syncBackpackToAllClients(player);
            }
            player.m_150109_().m_6596_();
        }
    }

    /**
     * Reads the same "worn" key that wearBackpack, removeBackpack and setWorn write.
     */
    public static boolean isWorn(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("worn");
    }

    public static void setWorn(ItemStack stack, boolean worn) {
        stack.m_41784_().m_128379_("worn", worn);
    }

    /**
     * Does the reverse of wearBackpack: the stored stack gets "worn" false, is given back to the
     * player or passed to m_36176_, and the slot is emptied.
     */
    public void removeBackpack(Player player, InteractionHand hand) {
        if (BackpackSlot.isWearingBackpack(player)) {
            if (!player.f_19853_.f_46443_) {
                ItemStack backpack = BackpackSlot.getBackpack(player);
                backpack.m_41784_().m_128379_("worn", false);
                if (!player.m_150109_().m_36054_(backpack)) {
                    player.m_36176_(backpack, false);
                }
                // The slot is emptied only after the backpack has been handed to the inventory
                // or dropped, and the sync then sends the empty slot.
                BackpackSlot.setBackpack(player, ItemStack.f_41583_);
                FentaRioMod.syncBackpackToAllClients(player);
            }
            player.m_150109_().m_6596_();
        }
    }

    /**
     * An empty "Inventory" compound is written only when m_128441_ reports the key missing, so
     * repeat calls keep an existing one.
     */
    public static void initItemNbt(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("Inventory")) {
            tag.m_128365_("Inventory", new CompoundTag());
        }
    }
}
