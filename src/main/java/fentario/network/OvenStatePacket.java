/*
 * Copies an oven's burn time, its two cook-time arrays and its light animation tick into the
 * OvenBlockEntity at the same position in the client level. encode and decode must agree on the
 * field order: position, burn time, cook times, cook total times, then light tick. handle runs
 * only on the client. It does nothing if there is no level or if the block entity at pos is not an
 * OvenBlockEntity.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.OvenBlockEntity;

public class OvenStatePacket {
    private final BlockPos pos;
    private final int burnTime;
    /**
     * The constructor stores this array reference as given, and the array is passed on to
     * setCookTimes unchanged.
     */
    private final int[] cookTimes;
    private final int[] cookTotalTimes;
    private final int lightAnimationTick;

    public OvenStatePacket(BlockPos pos, int burnTime, int[] cookTimes, int[] cookTotalTimes, int lightAnimationTick) {
        this.pos = pos;
        this.burnTime = burnTime;
        this.cookTimes = cookTimes;
        this.cookTotalTimes = cookTotalTimes;
        this.lightAnimationTick = lightAnimationTick;
    }

    public static void encode(OvenStatePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.writeInt(msg.burnTime);
        buf.m_130089_(msg.cookTimes);
        buf.m_130089_(msg.cookTotalTimes);
        buf.writeInt(msg.lightAnimationTick);
    }

    public static OvenStatePacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int burnTime = buf.readInt();
        int[] cookTimes = buf.m_130100_();
        int[] cookTotalTimes = buf.m_130100_();
        int lightAnimationTick = buf.readInt();
        return new OvenStatePacket(pos, burnTime, cookTimes, cookTotalTimes, lightAnimationTick);
    }

    public static void handle(OvenStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Level level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                // The block entity is found by position, not by id. If no OvenBlockEntity is
                // loaded at pos on the client, the update is dropped.
                BlockEntity be = level.m_7702_(msg.pos);
                if (be instanceof OvenBlockEntity) {
                    OvenBlockEntity oven = (OvenBlockEntity) be;
                    // All four setters run together, so the oven never holds values from two
                    // different packets once the block finishes.
                    oven.setBurnTime(msg.burnTime);
                    oven.setCookTimes(msg.cookTimes);
                    oven.setCookTotalTimes(msg.cookTotalTimes);
                    oven.setLightAnimationTick(msg.lightAnimationTick);
                }
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
