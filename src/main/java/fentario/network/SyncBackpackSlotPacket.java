/*
 * Sends one player's backpack item to a client. On the client, the stack is stored for that
 * player's UUID through BackpackSlot.setClientBackpack. encode writes the UUID and then the stack,
 * and decode must read them in that same order.
 */
package fentario.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import fentario.capability.BackpackSlot;

public class SyncBackpackSlotPacket {
    public UUID playerUUID;
    public ItemStack stack;

    public SyncBackpackSlotPacket(UUID uuid, ItemStack stack) {
        this.playerUUID = uuid;
        this.stack = stack;
    }

    public static void encode(SyncBackpackSlotPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerUUID);
        buf.m_130055_(msg.stack);
    }

    public static SyncBackpackSlotPacket decode(FriendlyByteBuf buf) {
        return new SyncBackpackSlotPacket(buf.m_130259_(), buf.m_130267_());
    }

    public static void handle(SyncBackpackSlotPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The store runs as queued work on the main thread rather than on the network thread.
        ctx.get().enqueueWork(() -> BackpackSlot.setClientBackpack(msg.playerUUID, msg.stack));
        ctx.get().setPacketHandled(true);
    }
}
