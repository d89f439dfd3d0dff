/*
 * Carries a yaw from a client to the server, where it becomes the locked yaw of the catapult the
 * sender rides. The work runs on the main thread through enqueueWork, and riders outside the pull
 * seat change nothing.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheCatapultsEntity;

public class CatapultAimPacket {
    private final float yaw;

    public CatapultAimPacket(float yaw) {
        this.yaw = yaw;
    }

    public static void encode(CatapultAimPacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.yaw);
    }

    public static CatapultAimPacket decode(FriendlyByteBuf buf) {
        return new CatapultAimPacket(buf.readFloat());
    }

    public static void handle(CatapultAimPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // With no sender there is no rider to look up, so the packet is dropped.
            if (player == null) return;

            // Only the pull seat rider aims the catapult he sits on
            if (player.m_20202_() instanceof TheCatapultsEntity catapult && catapult.isPullSeatRider(player)) {
                catapult.setLockedYaw(msg.yaw);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
