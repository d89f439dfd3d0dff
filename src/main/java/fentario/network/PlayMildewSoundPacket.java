/*
 * Sends a voice-line key with a position, volume and pitch from the server to a client, where
 * ClientMildewSoundHandler receives the whole packet and reads it through the getters. The buffer
 * constructor and toBytes must agree field for field: the key string, three doubles, then two
 * floats.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * One of Mildew's voice lines, by key, at a position; the client picks the language's sound.
 */
public class PlayMildewSoundPacket {
    private final String soundKey;
    private final double x, y, z;
    private final float volume, pitch;

    public PlayMildewSoundPacket(String soundKey, double x, double y, double z, float volume, float pitch) {
        this.soundKey = soundKey;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    public PlayMildewSoundPacket(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads happen in the same order toBytes
        // writes them.
        this(buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readFloat());
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(soundKey);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(volume);
        buf.writeFloat(pitch);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor runs the handler only on the client, so a copy handled on a dedicated
        // server does nothing. The nested supplier keeps the client class from loading elsewhere.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientMildewSoundHandler.handlePacket(this)));
        ctx.get().setPacketHandled(true);
    }

    public String getSoundKey() {
        return soundKey;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }
}
