/*
 * Creates the single network channel for the mod's crafting and repair packets and registers each
 * packet type on it. Each registerMessage call binds a numeric id to a class together with its
 * encoder, its buffer constructor and its handler.
 */
package fentario.network.craft;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPackets {
    /**
     * Both version predicates return true, so either side accepts a peer of any protocol version.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("rise_of_the_pkg_islands", "craft_armor"))
            .networkProtocolVersion(() -> "1.0")
            .clientAcceptedVersions(s -> true)
            .serverAcceptedVersions(s -> true)
            .simpleChannel();

    public static void register() {
        // The ids 0 to 8 must be unique and match on client and server, since they identify the
        // packet type on the wire.
        INSTANCE.registerMessage(0, CraftPacket.class, CraftPacket::encode, CraftPacket::new, CraftPacket::handle);
        INSTANCE.registerMessage(1, BackpackCraftPacket.class, BackpackCraftPacket::encode, BackpackCraftPacket::new, BackpackCraftPacket::handle);
        INSTANCE.registerMessage(2, BlackSmithCraftPacket.class, BlackSmithCraftPacket::encode, BlackSmithCraftPacket::new, BlackSmithCraftPacket::handle);
        // This packet is serialised through its toBytes method rather than encode.
        INSTANCE.registerMessage(3, YaknogCraftPacket.class, YaknogCraftPacket::toBytes, YaknogCraftPacket::new, YaknogCraftPacket::handle);
        INSTANCE.registerMessage(4, CarversCraftPacket.class, CarversCraftPacket::encode, CarversCraftPacket::new, CarversCraftPacket::handle);
        INSTANCE.registerMessage(5, RuneCarversCraftPacket.class, RuneCarversCraftPacket::encode, RuneCarversCraftPacket::new, RuneCarversCraftPacket::handle);
        INSTANCE.registerMessage(6, HiccupDeskCraftPacket.class, HiccupDeskCraftPacket::encode, HiccupDeskCraftPacket::new, HiccupDeskCraftPacket::handle);

        // Repair packet
        INSTANCE.registerMessage(7, RepairPacket.class, RepairPacket::encode, RepairPacket::new, RepairPacket::handle);

        // Repair all packet
        INSTANCE.registerMessage(8, RepairAllPacket.class, RepairAllPacket::encode, RepairAllPacket::new, RepairAllPacket::handle);
    }
}
