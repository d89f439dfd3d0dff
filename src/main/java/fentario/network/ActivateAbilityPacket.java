package fentario.network;

import java.util.function.Supplier;

import net.minecraftforge.network.NetworkEvent;

import fentario.events.ArmorAbilityEvents;

/**
 * Sent by the ability key; carries no data. The server activates the sender's armour ability.
 */
public class ActivateAbilityPacket {
    public static void handle(ActivateAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ArmorAbilityEvents.requestActivation(ctx.get().getSender()));
        ctx.get().setPacketHandled(true);
    }
}
