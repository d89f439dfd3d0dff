/*
 * Carries a request to draw a lightning beam between two entities, and on the client turns it into
 * a LightningBeam that is handed to LightningBeamTracker. encode and decode must keep the same
 * field order: two ints, a float, then an int. handle looks up both ids in the client level and
 * drops the packet without notice if the level or either entity is absent.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import fentario.client.renderer.lightning.LightningBeam;
import fentario.client.renderer.lightning.LightningBeamTracker;

public class LightningBeamPacket {
    private final int sourceId;
    private final int targetId;
    private final float thickness;
    private final int duration;

    public LightningBeamPacket(int sourceId, int targetId, float thickness, int duration) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.thickness = thickness;
        this.duration = duration;
    }

    public static void encode(LightningBeamPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.sourceId);
        buf.writeInt(msg.targetId);
        buf.writeFloat(msg.thickness);
        buf.writeInt(msg.duration);
    }

    public static LightningBeamPacket decode(FriendlyByteBuf buf) {
        return new LightningBeamPacket(buf.readInt(), buf.readInt(), buf.readFloat(), buf.readInt());
    }

    public static void handle(LightningBeamPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The body runs only on the client side, and the nested lambda is the shape that
        // DistExecutor.unsafeRunWhenOn takes.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91073_ == null) return;
            Entity source = mc.f_91073_.m_6815_(msg.sourceId);
            Entity target = mc.f_91073_.m_6815_(msg.targetId);
            if (source == null || target == null) return;

            // Each end sits at the entity's m_20182_ position raised on the y axis by half of its
            // m_20206_ value. With a value of 2.0, for example, the beam starts 1.0 above the
            // source's position.
            Vec3 start = source.m_20182_().m_82520_(0, source.m_20206_() / 2.0f, 0);
            Vec3 end = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0f, 0);

            LightningBeamTracker.addBeam(new LightningBeam(start, end, 0xFF00FFFF, msg.duration, msg.thickness, source));
        }));
        ctx.get().setPacketHandled(true);
    }
}
