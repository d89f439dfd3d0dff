/*
 * Tells a client to shake its camera with a given strength and length. The float intensity and the
 * int duration are written and read in that order, and the handler passes them to
 * ClientScreenShakeHandler on the client side only.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.client.ClientScreenShakeHandler;

public class RoarScreenShakePacket {
    private final float intensity;
    private final int duration;

    public RoarScreenShakePacket(float intensity, int duration) {
        this.intensity = intensity;
        this.duration = duration;
    }

    public static void encode(RoarScreenShakePacket msg, FriendlyByteBuf buf) {
        buf.writeFloat(msg.intensity);
        buf.writeInt(msg.duration);
    }

    public static RoarScreenShakePacket decode(FriendlyByteBuf buf) {
        return new RoarScreenShakePacket(buf.readFloat(), buf.readInt());
    }

    public static void handle(RoarScreenShakePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                    Minecraft mc = Minecraft.m_91087_();
                    if (mc.f_91073_ != null && mc.f_91074_ != null) {
                        ClientScreenShakeHandler.startShake(msg.intensity, msg.duration);
                    }
                })
        );
        ctx.get().setPacketHandled(true);
    }
}
