/*
 * Carries a single pull flag from client to server and applies it to the sender's stuck grapple
 * hooks. The flag is written and read as one boolean, and the handler runs on the server thread
 * through enqueueWork.
 */
package fentario.network;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.GrappleHookEntity;

public class PullToggleMessage {
    private final boolean pull;

    public PullToggleMessage(boolean pull) {
        this.pull = pull;
    }
    public static PullToggleMessage decode(FriendlyByteBuf buf) {
        return new PullToggleMessage(buf.readBoolean());
    }
    public static void encode(PullToggleMessage msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.pull);
    }

    public static void handle(PullToggleMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            // Searches the player's bounding box grown by 50 blocks on each side and keeps only
            // stuck hooks owned by this player. Hooks further away, or still flying, are left
            // unchanged.
            List<GrappleHookEntity> list = sp.f_19853_.m_6443_(
                    GrappleHookEntity.class,
                    sp.m_142469_().m_82400_(50.0D),
                    e -> e.m_37282_() == sp && e.isStuck()
            );
            for (GrappleHookEntity h : list) {
                h.setPulling(msg.pull);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
