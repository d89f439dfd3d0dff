/*
 * Sets a new mode and sub-mode on a HiccupShieldItem held by the sending player. encode writes the
 * mode and sub-mode as strings and the hand as an enum, and decode reads them in the same order.
 * On the server, the stack in the named hand gets setMode and then setShieldSubMode. The inventory
 * is then marked changed, the open container broadcasts its changes and a sound plays. Any other
 * held item, or a missing sender, is only logged.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import fentario.item.HiccupShieldItem;

public class TransformShieldMessage {
    private static final Logger LOGGER = LogManager.getLogger();
    private final String mode;
    private final String subMode;
    private final InteractionHand hand;

    public TransformShieldMessage(String mode, String subMode, InteractionHand hand) {
        this.mode = mode;
        this.subMode = subMode;
        this.hand = hand;
    }

    /**
     * Both strings must be non-null to be written. The hand enum is written by ordinal, so
     * reordering InteractionHand would change its meaning.
     */
    public static void encode(TransformShieldMessage message, FriendlyByteBuf buffer) {
        buffer.m_130070_(message.mode);
        buffer.m_130070_(message.subMode);
        buffer.m_130068_(message.hand);
    }

    public static TransformShieldMessage decode(FriendlyByteBuf buffer) {
        return new TransformShieldMessage(buffer.m_130277_(), buffer.m_130277_(), buffer.m_130066_(InteractionHand.class));
    }

    public static void handle(TransformShieldMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                // The hand comes from the client, so either hand's shield can be changed.
                ItemStack stack = player.m_21120_(message.hand);
                Item heldItem = stack.m_41720_();
                if (heldItem instanceof HiccupShieldItem) {
                    HiccupShieldItem shieldItem = (HiccupShieldItem) heldItem;
                    // Mode is set before sub-mode, and the player is passed only to setMode.
                    shieldItem.setMode(stack, message.mode, player);
                    shieldItem.setShieldSubMode(stack, message.subMode.isEmpty() ? "" : message.subMode);
                    // Update inventory
                    player.m_150109_().m_6596_();
                    // broadcastChanges sends changed slots of the open container to the client, so
                    // the new stack state shows up without reopening.
                    if (player.f_36096_ != null) {
                        player.f_36096_.m_38946_();
                    }
                    // Play transformation sound
                    player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12312_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    LOGGER.debug("TransformShieldMessage handled: mode={}, subMode={}, hand={}", message.mode, message.subMode, message.hand);
                } else {
                    LOGGER.warn("Invalid item in hand: {}", stack.m_41720_());
                }
            } else {
                LOGGER.warn("Received TransformShieldMessage with null player");
            }
        });
        // This is set outside the queued task, so the packet counts as handled whether or not the
        // item check passes.
        context.setPacketHandled(true);
    }
}
