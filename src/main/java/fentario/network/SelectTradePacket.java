/*
 * Sends a trade choice from a client trade screen to the server and applies it to the trade menu
 * the player has open. The index and shift flag are written as an int then a boolean, and read
 * back in that order. On the server the open container is checked against three menu types in
 * turn; any other menu ignores the packet.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

import fentario.FentaRioMod;
import fentario.world.inventory.GothiTradeMenu;
import fentario.world.inventory.JohannTradeMenu;
import fentario.world.inventory.TradersMenu;

public class SelectTradePacket {
    private final int tradeIndex;
    private final boolean isShiftClick;

    public SelectTradePacket(int tradeIndex, boolean isShiftClick) {
        this.tradeIndex = tradeIndex;
        this.isShiftClick = isShiftClick;
    }

    public static void encode(SelectTradePacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.tradeIndex);
        buf.writeBoolean(packet.isShiftClick);
    }

    public static SelectTradePacket decode(FriendlyByteBuf buf) {
        int tradeIndex = buf.readInt();
        boolean isShiftClick = buf.readBoolean();
        return new SelectTradePacket(tradeIndex, isShiftClick);
    }

    public static void handle(SelectTradePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Check Johann menu first
            AbstractContainerMenu menu = player.f_36096_;
            if (menu instanceof JohannTradeMenu johannMenu) {
                // Rejects indices outside the trade list. With 3 trades, indices 0 to 2 pass,
                // while -1 or 3 end the handler without selecting anything.
                if (packet.tradeIndex < 0 || packet.tradeIndex >= johannMenu.getTrades().size()) return;
                // The shift flag is passed to selectTrade unchanged, so that menu decides what a
                // shift-click does.
                johannMenu.selectTrade(packet.tradeIndex, packet.isShiftClick);
            }
            // Check Traders menu
            else if (menu instanceof TradersMenu tradersMenu) {
                if (packet.tradeIndex < 0 || packet.tradeIndex >= tradersMenu.getTrades().size()) return;
                tradersMenu.selectTrade(packet.tradeIndex, packet.isShiftClick);
            }
            // Check Gothi menu
            else if (menu instanceof GothiTradeMenu gothiMenu) {
                if (packet.tradeIndex < 0 || packet.tradeIndex >= gothiMenu.getTrades().size()) return;
                gothiMenu.selectTrade(packet.tradeIndex, packet.isShiftClick);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Client-side helper that builds the packet and sends it to the server through the mod's
     * channel.
     */
    public static void sendToServer(int tradeIndex, boolean isShiftClick) {
        FentaRioMod.PACKET_HANDLER.sendToServer(new SelectTradePacket(tradeIndex, isShiftClick));
    }
}
