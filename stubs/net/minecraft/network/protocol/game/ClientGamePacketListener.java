// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

/** The client's handler of game packets. */
public interface ClientGamePacketListener extends PacketListener {
}
