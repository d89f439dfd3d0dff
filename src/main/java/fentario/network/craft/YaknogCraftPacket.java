/*
 * Asks the server to start brewing in the barrel behind the sender's open menu. The handler acts
 * only when that menu is a YaknogBarrelMenu whose block entity exists and reports that it can
 * craft.
 */
package fentario.network.craft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.world.inventory.YaknogBarrelMenu;

/**
 * Carries no payload. The server starts brewing in the barrel whose menu the sender has open.
 */
public class YaknogCraftPacket {
    public YaknogCraftPacket() {}

    public YaknogCraftPacket(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // If any check fails, the request is dropped, so a stale or different menu starts
            // nothing.
            if (player.f_36096_ instanceof YaknogBarrelMenu menu && menu.getBlockEntity() != null && menu.getBlockEntity().canCraft()) {
                menu.getBlockEntity().startCrafting();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
