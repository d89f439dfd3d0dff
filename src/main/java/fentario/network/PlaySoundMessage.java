/*
 * Tells a client to play a registered sound event at a given point. Encode and decode must keep
 * the same order: the id, then x, y and z. The client handler looks the id up in the Forge sound
 * registry and plays the sound through the local player's level.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays a sound event, by its id, at a position for the receiving player.
 */
public class PlaySoundMessage {
    private final ResourceLocation soundId;
    private final double x, y, z;

    public PlaySoundMessage(ResourceLocation soundId, double x, double y, double z) {
        this.soundId = soundId;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void encode(PlaySoundMessage msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.soundId);
        buf.writeDouble(msg.x);
        buf.writeDouble(msg.y);
        buf.writeDouble(msg.z);
    }

    public static PlaySoundMessage decode(FriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the id is read before the three coordinates,
        // matching encode.
        return new PlaySoundMessage(buf.m_130281_(), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(PlaySoundMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(msg.soundId);
            // Nothing plays without a client player or for an unknown id.
            if (mc.f_91074_ == null || sound == null) return;
            // Volume and pitch are fixed at 1.0 under the NEUTRAL source. The packet carries
            // neither, so a sender cannot change them.
            mc.f_91074_.f_19853_.m_6263_(mc.f_91074_, msg.x, msg.y, msg.z, sound, SoundSource.NEUTRAL, 1.0f, 1.0f);
        }));
        ctx.get().setPacketHandled(true);
    }
}
