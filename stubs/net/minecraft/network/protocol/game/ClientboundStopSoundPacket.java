// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Tells a client to stop a sound. */
public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    public ResourceLocation getName() {
        return name;
    }

    public SoundSource getSource() {
        return source;
    }
}
