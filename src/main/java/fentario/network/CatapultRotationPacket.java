/*
 * Sends a turret yaw for a catapult entity from client to server, where it is applied only if the
 * sender rides the catapult's fire seat.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheCatapultsEntity;

public class CatapultRotationPacket {
    private final int entityId;
    private final float turretYaw;

    public CatapultRotationPacket(int entityId, float turretYaw) {
        this.entityId = entityId;
        this.turretYaw = turretYaw;
    }

    /**
     * Encodes an int id then a float yaw; decode must read them in the same order.
     */
    public static void encode(CatapultRotationPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeFloat(msg.turretYaw);
    }

    public static CatapultRotationPacket decode(FriendlyByteBuf buf) {
        return new CatapultRotationPacket(buf.readInt(), buf.readFloat());
    }

    public static void handle(CatapultRotationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            
            Entity entity = player.f_19853_.m_6815_(msg.entityId);
            if (entity instanceof TheCatapultsEntity catapult) {
                // Only the fire seat rider may rotate the turret
                if (catapult.isFireSeatRider(player)) {
                    // The yaw is passed on exactly as received, with no clamping or wrapping here;
                    // packets from other players or for non-catapult ids change nothing.
                    catapult.setTurretYawFromClient(msg.turretYaw);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
