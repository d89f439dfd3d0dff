/*
 * Creates the main SimpleChannel for the backpack, Vanaheim location and catapult messages, and
 * registers each one's encode, decode and handle methods. register must run before any of these
 * packets is sent, because a message class is given its id on the channel here.
 */
package fentario.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    /**
     * The client and server checks accept only a peer that reports this exact string.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel instance = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("rise_of_the_pkg_islands", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are assigned 0 to 7 in the order of the calls below. Inserting or reordering a line
        // changes the id of every later message, so both sides must run the same list.
        int id = 0;
        instance.registerMessage(id++, OpenBackpackGuiPacket.class, OpenBackpackGuiPacket::encode, OpenBackpackGuiPacket::decode, OpenBackpackGuiPacket::handle);
        instance.registerMessage(id++, WearBackpackPacket.class, WearBackpackPacket::encode, WearBackpackPacket::decode, WearBackpackPacket::handle);
        instance.registerMessage(id++, RemoveBackpackPacket.class, RemoveBackpackPacket::encode, RemoveBackpackPacket::decode, RemoveBackpackPacket::handle);
        instance.registerMessage(id++, SyncBackpackSlotPacket.class, SyncBackpackSlotPacket::encode, SyncBackpackSlotPacket::decode, SyncBackpackSlotPacket::handle);
        instance.registerMessage(id++, VanaheimLocationPacket.class, VanaheimLocationPacket::encode, VanaheimLocationPacket::decode, VanaheimLocationPacket::handle);
        instance.registerMessage(id++, CatapultLoadAmmoPacket.class, CatapultLoadAmmoPacket::encode, CatapultLoadAmmoPacket::decode, CatapultLoadAmmoPacket::handle);
        instance.registerMessage(id++, CatapultAimPacket.class, CatapultAimPacket::encode, CatapultAimPacket::decode, CatapultAimPacket::handle);
        instance.registerMessage(id++, CatapultRotationPacket.class, CatapultRotationPacket::encode, CatapultRotationPacket::decode, CatapultRotationPacket::handle);
    }
}
