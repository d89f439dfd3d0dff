/*
 * Asks the server to trigger a shield ability for the item in one hand. The ability id is sent as
 * an int and the hand as an enum. The handler looks up that hand's stack and calls performAbility
 * only when it holds a HiccupShieldItem.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import fentario.item.HiccupShieldItem;

public class ShieldAbilityPacket {
    private final int abilityId;
    private final InteractionHand hand;

    public ShieldAbilityPacket(int abilityId, InteractionHand hand) {
        this.abilityId = abilityId;
        this.hand = hand;
    }

    public static void encode(ShieldAbilityPacket message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.abilityId);
        // The hand is written as an enum and read back with the same enum class after the int, so
        // encode and decode must keep this order.
        buffer.m_130068_(message.hand);
    }

    public static ShieldAbilityPacket decode(FriendlyByteBuf buffer) {
        return new ShieldAbilityPacket(buffer.readInt(), buffer.m_130066_(InteractionHand.class));
    }

    public static void handle(ShieldAbilityPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                ItemStack stack = player.m_21120_(message.hand);
                Item item = stack.m_41720_();
                // Any other item in that hand makes the packet do nothing. The id is passed on
                // without a check, so performAbility decides what each value means.
                if (item instanceof HiccupShieldItem) {
                    ((HiccupShieldItem) item).performAbility(player, stack, message.abilityId);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
