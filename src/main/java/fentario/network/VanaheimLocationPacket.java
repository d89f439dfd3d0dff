/*
 * Sends Vanaheim's corner and size from the server to clients, which store them through
 * VanaheimClientData.update. The six fields are public and final and are set once in the
 * constructor.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.client.VanaheimClientData;

/**
 * Tells clients where Vanaheim stands: its corner and its size.
 */
public class VanaheimLocationPacket {
    public final int baseX, baseY, baseZ, width, length, height;

    public VanaheimLocationPacket(int baseX, int baseY, int baseZ, int width, int length, int height) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.width = width;
        this.length = length;
        this.height = height;
    }

    /**
     * Six ints go out in fixed order: the corner's x, y and z, then width, length and height. Each
     * message body is 24 bytes, and decode reads the values back in the same order.
     */
    public static void encode(VanaheimLocationPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.baseX);
        buf.writeInt(msg.baseY);
        buf.writeInt(msg.baseZ);
        buf.writeInt(msg.width);
        buf.writeInt(msg.length);
        buf.writeInt(msg.height);
    }

    public static VanaheimLocationPacket decode(FriendlyByteBuf buf) {
        return new VanaheimLocationPacket(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(VanaheimLocationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The update runs only on the client side. Anywhere else the packet is marked handled and
        // dropped.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> VanaheimClientData.update(msg)));
        ctx.get().setPacketHandled(true);
    }
}
