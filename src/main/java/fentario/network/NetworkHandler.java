/*
 * Creates a SimpleChannel and registers the CutRopeMessage and PullToggleMessage types on it.
 */
package fentario.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    /**
     * The client and server checks both accept only this exact string, so a peer reporting any
     * other value is refused.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("rise_of_the_pkg_islands", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Ids come from the order of registration, 0 and then 1, so both sides must register these
        // messages in the same order.
        int id = 0;
        CHANNEL.registerMessage(id++, CutRopeMessage.class, CutRopeMessage::encode, CutRopeMessage::decode, CutRopeMessage::handle);
        CHANNEL.registerMessage(id++, PullToggleMessage.class, PullToggleMessage::encode, PullToggleMessage::decode, PullToggleMessage::handle);
    }
}
