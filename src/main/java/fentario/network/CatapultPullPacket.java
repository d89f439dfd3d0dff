/*
 * Empty signal from a client that the server turns into a pull action, for that player, on the
 * catapult the sender rides. Encode and decode move no bytes, and a sender riding anything else is
 * ignored.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheCatapultsEntity;

public class CatapultPullPacket {
    public CatapultPullPacket() {
    }

    public static void encode(CatapultPullPacket msg, FriendlyByteBuf buf) {
    }

    public static CatapultPullPacket decode(FriendlyByteBuf buf) {
        return new CatapultPullPacket();
    }

    public static void handle(CatapultPullPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no rider to look up.
            if (player == null) return;

            // Acts on the catapult the sender rides
            if (player.m_20202_() instanceof TheCatapultsEntity catapult) {
                catapult.handlePullAction(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
