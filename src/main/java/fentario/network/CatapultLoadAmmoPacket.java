/*
 * Client-to-server request carrying only an entity id; on the server it finds that entity in the
 * sender's level and, if it is TheCatapultsEntity, passes the sender to handleFireAction.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.TheCatapultsEntity;

public class CatapultLoadAmmoPacket {
    private final int entityId;

    public CatapultLoadAmmoPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(CatapultLoadAmmoPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static CatapultLoadAmmoPacket decode(FriendlyByteBuf buf) {
        return new CatapultLoadAmmoPacket(buf.readInt());
    }

    public static void handle(CatapultLoadAmmoPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Ids that resolve to nothing or to another entity type are ignored, and no rider
            // check is made at this layer.
            Entity entity = player.f_19853_.m_6815_(msg.entityId);
            if (entity instanceof TheCatapultsEntity catapult) {
                catapult.handleFireAction(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
