package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.GrappleHookEntity;

/**
 * The client's own position and motion while a grapple pulls it, so the server follows.
 */
public class PlayerMovementMessage {
    private final int entityId;
    private final double x, y, z;
    private final double mx, my, mz;

    public PlayerMovementMessage(int entityId, double x, double y, double z, double mx, double my, double mz) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.mx = mx;
        this.my = my;
        this.mz = mz;
    }

    public static void encode(PlayerMovementMessage msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
        buf.writeDouble(msg.mx);
        buf.writeDouble(msg.my);
        buf.writeDouble(msg.mz);
    }

    public static PlayerMovementMessage decode(FriendlyByteBuf buf) {
        return new PlayerMovementMessage(buf.readInt(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(PlayerMovementMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Only the sender's own entity is moved, only while one of its own stuck hooks pulls
            // it, and no farther or faster than the 10 blocks a player may move in one packet
            if (player == null || player.m_142049_() != msg.entityId) return;
            boolean pulled = false;
            for (Entity e : player.f_19853_.m_45933_(player, player.m_142469_().m_82400_(64.0)))
                if (e instanceof GrappleHookEntity hook && hook.m_37282_() == player && hook.isStuck() && hook.isPulling()) pulled = true;
            if (!pulled || player.m_20275_(msg.x, msg.y, msg.z) > 100.0 || msg.mx * msg.mx + msg.my * msg.my + msg.mz * msg.mz > 100.0) return;
            player.m_6034_(msg.x, msg.y, msg.z);
            player.m_20334_(msg.mx, msg.my, msg.mz);
        });
        ctx.get().setPacketHandled(true);
    }
}
