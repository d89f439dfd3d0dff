/*
 * Empty signal from a client that the server turns into a fire action, for that player, on the
 * catapult the sender rides. Encode writes nothing and decode builds a fresh instance, so the
 * message has no body.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheCatapultsEntity;

public class CatapultFirePacket {
    public CatapultFirePacket() {
    }

    public static void encode(CatapultFirePacket msg, FriendlyByteBuf buf) {
    }

    public static CatapultFirePacket decode(FriendlyByteBuf buf) {
        return new CatapultFirePacket();
    }

    public static void handle(CatapultFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no rider to look up.
            if (player == null) return;

            // Acts on the catapult the sender rides
            if (player.m_20202_() instanceof TheCatapultsEntity catapult) {
                catapult.handleFireAction(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
