/*
 * Lets a client ask the server to fire a TheManglerEntity. handle runs on the server thread and
 * drops the request unless there is a sender, the id names a TheManglerEntity in the sender's
 * level, and the sender's m_20202_ is that same entity. Only then is tryFire called with the
 * player.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheManglerEntity;

public class ManglerFirePacket {
    private final int entityId;

    public ManglerFirePacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ManglerFirePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static ManglerFirePacket decode(FriendlyByteBuf buf) {
        return new ManglerFirePacket(buf.readInt());
    }

    public static void handle(ManglerFirePacket msg, Supplier<NetworkEvent.Context> ctx) {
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
            // This is an identity comparison, so a packet naming any mangler other than the one
            // returned by m_20202_ is ignored.
            if (player.m_20202_() != mangler) {
                return;
            }
            mangler.tryFire(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
