package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import fentario.world.inventory.DragonManualMenu;

/**
 * Player-to-server page turn in the dragon manual. The server copy of DragonManualMenu takes the
 * page, and the menu writes it to the stack's "currentPage" when it closes.
 */
public class DragonManualPagePacket {

    private final int page;

    public DragonManualPagePacket(int page) {
        this.page = page;
    }

    public DragonManualPagePacket(FriendlyByteBuf buf) {
        this.page = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.page);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Only the manual the sender has open takes the page; any other menu ignores it.
            if (player != null && player.f_36096_ instanceof DragonManualMenu menu) {
                menu.currentPage = this.page;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
