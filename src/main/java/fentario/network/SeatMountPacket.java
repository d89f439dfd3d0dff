/*
 * Lets a client ask the server to seat it at a block position. The position is sent as a packed
 * BlockPos, and the server checks the distance before creating the seat entity.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.SeatEntity;

public class SeatMountPacket {
    private final BlockPos pos;

    public SeatMountPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static void encode(SeatMountPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static SeatMountPacket decode(FriendlyByteBuf buf) {
        return new SeatMountPacket(buf.m_130135_());
    }

    public static void handle(SeatMountPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Level level = player.f_19853_;
                BlockPos pos = msg.pos;

                // Verify the player is close enough to the seat
                if (player.m_20238_(Vec3.m_82512_(pos)) < 16.0D) {
                    SeatEntity.createAndSit(level, pos, player);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
