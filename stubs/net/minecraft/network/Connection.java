// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection: keeps every game packet sent on it, in order. */
public class Connection {
    private final List<Packet<?>> sent = new ArrayList<>();

    public Connection() {
    }

    /** send */
    public void send(Packet<?> packet) {
        sent.add(packet);
    }

    /** The packets sent on this connection so far (stand-in: lets a run see them). */
    public List<Packet<?>> getSentPackets() {
        return sent;
    }
}
