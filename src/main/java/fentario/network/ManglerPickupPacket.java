/*
 * Passes a client's pickup request for a TheManglerEntity to the server. There handle looks the
 * entity up by id in the sender's level and calls tryPickup with the player. A request is dropped
 * without any reply if it has no sender, if the id isn't a TheManglerEntity, or if the m_20280_
 * value to the entity is above 9.0.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheManglerEntity;

public class ManglerPickupPacket {
    private final int entityId;

    public ManglerPickupPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ManglerPickupPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static ManglerPickupPacket decode(FriendlyByteBuf buf) {
        return new ManglerPickupPacket(buf.readInt());
    }

    public static void handle(ManglerPickupPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            Entity entity = player.f_19853_.m_6815_(msg.entityId);
            if (!(entity instanceof TheManglerEntity)) {
                return;
            }
            TheManglerEntity mangler = (TheManglerEntity) entity;
            // This 9.0 limit is applied before tryPickup runs any checks of its own.
            if (player.m_20280_(mangler) > 9.0) {
                return;
            }
            mangler.tryPickup(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
