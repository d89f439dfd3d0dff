/*
 * Tells the server which hand holds a backpack to put on. The server checks that the stack in that
 * hand is one of seven backpack or satchel classes and passes the hand to
 * BackpackInventoryManager.wearBackpack. It then sends the same message back to that player. The
 * hand crosses the wire as one byte, 0 for MAIN_HAND and 1 for OFF_HAND. encode, decode and handle
 * are static and take the message as a parameter.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import fentario.FentaRioMod;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;

public class WearBackpackPacket {
    private final InteractionHand hand;

    public WearBackpackPacket(InteractionHand hand) {
        this.hand = hand;
    }

    public static void encode(WearBackpackPacket msg, FriendlyByteBuf buf) {
        buf.writeByte(msg.hand == InteractionHand.MAIN_HAND ? 0 : 1);
    }

    public static WearBackpackPacket decode(FriendlyByteBuf buf) {
        // Any byte other than 0 decodes to OFF_HAND, so 1 and 5 both give the off hand.
        return new WearBackpackPacket(buf.readByte() == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
    }

    public static void handle(WearBackpackPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                ItemStack stack = player.m_21120_(msg.hand);
                // The stack must fail m_41619_ and be one of these classes; otherwise nothing
                // happens and no reply is sent.
                if (!stack.m_41619_() && (
                    stack.m_41720_() instanceof BerkSatchelItem || 
                    stack.m_41720_() instanceof HeatherSatchelItem ||
                    stack.m_41720_() instanceof LightFuryBackpack ||
                    stack.m_41720_() instanceof DartBackpack ||
                    stack.m_41720_() instanceof PouncerBackpack ||
                    stack.m_41720_() instanceof ToothlessBackpack ||
                    stack.m_41720_() instanceof RuffrunnerBackpack
                )) {
                    // The server applies the change first, calls m_6915_ on the player, and only
                    // then echoes the original message, so the reply carries the same hand that
                    // was worn.
                    BackpackInventoryManager.wearBackpack(player, msg.hand);
                    player.m_6915_();
                    FentaRioMod.sendToClient(msg, player);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
