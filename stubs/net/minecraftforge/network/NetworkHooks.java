// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.network;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static final Map<ServerPlayer, Integer> CONTAINER_COUNTERS = new WeakHashMap<>();
    private static AbstractContainerMenu clientMenu;
    private static Component clientMenuTitle;

    public static Packet<?> getEntitySpawningPacket(Entity entity) {
        return new PlayMessages.SpawnEntity(entity);
    }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier) {
        openGui(player, containerSupplier, buf -> { });
    }

    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openGui(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /**
     * Builds the server menu (next container id) and sets it as the player's open menu; then, as the client
     * would on the open packet, builds the client menu from the menu type's factory with the same extra data.
     * When this player is the LocalPlayer (same UUID) the client menu becomes its open menu and the screen
     * MenuScreens keeps for the menu type is shown.
     */
    public static void openGui(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = CONTAINER_COUNTERS.getOrDefault(player, 0) % 100 + 1;
        CONTAINER_COUNTERS.put(player, id);
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = containerSupplier.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;

        Minecraft mc = Minecraft.m_91087_();
        Player local = mc == null ? null : mc.f_91074_;
        boolean isLocal = local != null && local.m_142081_().equals(player.m_142081_());
        Inventory clientInv = isLocal ? local.m_150109_() : player.m_150109_();
        clientMenu = (AbstractContainerMenu) menu.m_6772_().create(id, clientInv, extraData);
        clientMenuTitle = containerSupplier.m_5446_();
        if (isLocal) {
            local.f_36096_ = clientMenu;
            showScreen(mc, clientMenu, id, clientMenuTitle, clientInv);
        }
    }

    /** As the client does on the open packet: builds the menu's screen from MenuScreens and shows it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void showScreen(Minecraft mc, AbstractContainerMenu menu, int id, Component title, Inventory inv) {
        MenuScreens.getScreenFactory((MenuType) menu.m_6772_(), mc, id, title)
                .ifPresent(f -> mc.m_91152_(((MenuScreens.ScreenConstructor) f).m_96214_(menu, inv, title)));
    }

    /** The host's part (start/tests): the client-side menu the last openGui built (null before any). */
    public static AbstractContainerMenu getClientMenu() {
        return clientMenu;
    }

    /** The host's part (start/tests): the title the last openGui sent (for building its screen). */
    public static Component getClientMenuTitle() {
        return clientMenuTitle;
    }
}
