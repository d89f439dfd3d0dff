/*
 * Handles a client request to mount a TheManglerEntity on the server. The id is resolved in the
 * sender's level. The request goes through only if the entity is a TheManglerEntity, the m_20280_
 * value to it is at most 9.0 and its m_20197_ list is empty. The player is then attached with
 * m_20329_, and a sound is played at the mangler's position.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheManglerEntity;

public class ManglerMountPacket {
    private final int entityId;

    public ManglerMountPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(ManglerMountPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static ManglerMountPacket decode(FriendlyByteBuf buf) {
        return new ManglerMountPacket(buf.readInt());
    }

    public static void handle(ManglerMountPacket msg, Supplier<NetworkEvent.Context> ctx) {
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
            player.m_20280_(mangler);
            mangler.m_20197_().isEmpty();
            // A value of exactly 9.0 still passes; only values above it reject the request.
            if (player.m_20280_(mangler) > 9.0) {
                return;
            }
            // Only an entity whose m_20197_ list is empty is accepted, so the request fails while
            // that list holds anyone.
            if (!mangler.m_20197_().isEmpty()) {
                return;
            }
            player.m_20329_(mangler);
            player.f_19853_.m_5594_(null, mangler.m_142538_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 0.8f, 1.0f);
        });
        ctx.get().setPacketHandled(true);
    }
}
