/*
 * Takes the worn backpack off the sending player on the server and hands it back as a normal item.
 * The packet carries no data. On receipt the handler copies the stored stack and puts it in a free
 * hand, the inventory or the world. It then clears the slot, the capability and the persistent
 * data keys, and pushes the empty state to clients.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import fentario.FentaRioMod;
import fentario.capability.BackpackCapability;
import fentario.capability.BackpackSlot;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;

public class RemoveBackpackPacket {
    /**
     * There are no fields, so nothing is written or read; the packet arriving is the whole
     * message.
     */
    public static void encode(RemoveBackpackPacket msg, FriendlyByteBuf buf) {}
    public static RemoveBackpackPacket decode(FriendlyByteBuf buf) { return new RemoveBackpackPacket(); }

    public static void handle(RemoveBackpackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack storedStack = BackpackSlot.getBackpack(player);
            boolean isWearing = BackpackSlot.isWearingBackpack(player);

            // Nothing happens unless the slot holds one of the recognised backpack items and it is
            // marked worn, so a repeated request after removal is ignored.
            if (!storedStack.m_41619_() && isBackpackItem(storedStack.m_41720_()) && isWearing) {
                // Works on a copy with the count forced to 1 and the worn tag set false, so the
                // returned item is a single plain backpack whatever the stored stack held.
                ItemStack returned = storedStack.m_41777_();
                returned.m_41764_(1);
                returned.m_41784_().m_128379_("worn", false);

                // The order of preference is an empty main hand, then an empty off hand, then room
                // in the inventory. The item is dropped into the world only when all three fail.
                boolean given = false;
                if (player.m_21205_().m_41619_()) {
                    player.m_21008_(InteractionHand.MAIN_HAND, returned);
                    given = true;
                } else if (player.m_21206_().m_41619_()) {
                    player.m_21008_(InteractionHand.OFF_HAND, returned);
                    given = true;
                } else if (player.m_150109_().m_36054_(returned)) {
                    given = true;
                }
                if (!given) {
                    player.m_36176_(returned, false);
                }

                // Clearing comes after the copy has been placed, so the stored stack is removed
                // only once the item exists in the player's hands, inventory or the world.
                BackpackSlot.clear(player);
                player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(cap -> {
                    cap.setBackpackStack(ItemStack.f_41583_);
                    cap.setWorn(false);
                });

                player.getPersistentData().m_128473_("BackpackSlot");
                player.getPersistentData().m_128473_("BackpackData");

                // Marks the inventory changed and broadcasts both the player's own inventory menu
                // and the open container, so the new hand or inventory contents reach the client.
                player.m_150109_().m_6596_();
                player.f_36095_.m_38946_();
                player.f_36096_.m_38946_();

                // Resets the backpack kept under the player's UUID, sends the empty slot to this
                // player, then runs the broadcast sync for all clients.
                BackpackSlot.setClientBackpack(player.m_142081_(), ItemStack.f_41583_);
                FentaRioMod.sendToClient(new SyncBackpackSlotPacket(player.m_142081_(), ItemStack.f_41583_), player);
                FentaRioMod.syncBackpackToAllClients(player);
            }
        });

        ctx.get().setPacketHandled(true);
    }

    /**
     * Accepts only these seven item classes or their subclasses. A new backpack type must be added
     * here, or this packet cannot remove it.
     */
    private static boolean isBackpackItem(Item it) {
        return it instanceof BerkSatchelItem
                || it instanceof HeatherSatchelItem
                || it instanceof LightFuryBackpack
                || it instanceof DartBackpack
                || it instanceof PouncerBackpack
                || it instanceof ToothlessBackpack
                || it instanceof RuffrunnerBackpack;
    }
}
