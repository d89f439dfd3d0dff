/*
 * Carries an order from a client to the server: an entity id, a target name and a mission type,
 * which the server applies to an AlvintheTreacherousEntity only when the sending player is its
 * owner.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.AlvintheTreacherousEntity;

public class AlvinOrderPacket {
    private final int entityId;
    private final String targetName;
    private final int missionType;

    public AlvinOrderPacket(int entityId, String targetName, int missionType) {
        this.entityId = entityId;
        this.targetName = targetName;
        this.missionType = missionType;
    }

    /**
     * Writes int, string, int; decode reads in the same order, so the two must change together.
     */
    public static void encode(AlvinOrderPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
        buf.m_130070_(msg.targetName);
        buf.writeInt(msg.missionType);
    }

    public static AlvinOrderPacket decode(FriendlyByteBuf buf) {
        return new AlvinOrderPacket(buf.readInt(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(AlvinOrderPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            
            Entity entity = player.f_19853_.m_6815_(msg.entityId);
            if (entity instanceof AlvintheTreacherousEntity alvin) {
                // An entity with no owner UUID, or one owned by another player, ignores the order
                // silently.
                if (alvin.getOwnerUUID() != null && alvin.getOwnerUUID().equals(player.m_142081_())) {
                    alvin.setTargetName(msg.targetName);
                    alvin.setMissionType(msg.missionType);
                }
            }
        });
        // Marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
