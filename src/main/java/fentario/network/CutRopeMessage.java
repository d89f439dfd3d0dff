/*
 * Carries no data: encode writes nothing and decode builds a fresh instance, so receiving the
 * message is itself the signal. On the server, handle queues work that finds GrappleHookEntity
 * instances near the sender whose m_37282_() is that sender, and calls discardWithSound on each.
 */
package fentario.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.GrappleHookEntity;

public class CutRopeMessage {

    public static CutRopeMessage decode(FriendlyByteBuf buf) {
        return new CutRopeMessage();
    }

    public static void encode(CutRopeMessage msg, FriendlyByteBuf buf) {
    }

    public static void handle(CutRopeMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Without a sending player there is no owner to match, so nothing is removed.
            if (sender == null) return;

            // Oyuncunun kendi kancasını bul ve yok et.
            List<GrappleHookEntity> hooks = sender.f_19853_.m_6443_(GrappleHookEntity.class,
                sender.m_142469_().m_82400_(50.0),
                e -> e.m_37282_() == sender); // Sadece bu oyuncuya ait
            
            for (GrappleHookEntity h : hooks) {
                h.discardWithSound();
            }
        });
        // Marked as handled right away, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
