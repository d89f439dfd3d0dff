/*
 * Asks the server to open DragonManualMenu for the sender, either from an item with no position or
 * from a block at a given position. The wire format is a boolean isItem flag, followed by the
 * position only when the flag is false. The buffer constructor reads the data back in that order.
 * handle opens the menu through NetworkHooks.openGui and writes the same flag-then-position data
 * as extra data for the screen.
 */
package fentario.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

import fentario.world.inventory.DragonManualMenu;

public class DragonManualGuiPacket {
   
    private final boolean isItem;
    private final BlockPos blockPos;

    // Constructor for item
    public DragonManualGuiPacket() {
        this.isItem = true;
        // Item packets keep BlockPos.f_121853_ locally; toBytes never sends it, and the buffer
        // constructor assigns the same value on read.
        this.blockPos = BlockPos.f_121853_;
    }

    // Constructor for block
    public DragonManualGuiPacket(BlockPos pos) {
        this.isItem = false;
        this.blockPos = pos;
    }

    public DragonManualGuiPacket(FriendlyByteBuf buf) {
        this.isItem = buf.readBoolean();
        // Must mirror toBytes: reading a position when the flag is true would consume bytes that
        // were never written.
        if (!this.isItem) {
            this.blockPos = buf.m_130135_();
        } else {
            this.blockPos = BlockPos.f_121853_; // Dummy pos for item
        }
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isItem);
        if (!this.isItem) {
            buf.m_130064_(this.blockPos);
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                // Open the menu with extra data for screen rendering
                NetworkHooks.openGui(player, new MenuProvider() {

@Override
public Component m_5446_() {
return new TextComponent("Dragon Manual");
}

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                        // blockPos and isItem are the packet's own fields, captured by this
                        // anonymous provider.
                        return new DragonManualMenu(id, inventory, blockPos, isItem);
                    }
                }, (Consumer<FriendlyByteBuf>) buf -> {
                    // Uses the same flag-then-position layout as toBytes, so this data can be read
                    // back the same way.
                    buf.writeBoolean(this.isItem);
                    if (!this.isItem) {
                        buf.m_130064_(this.blockPos);
                    }
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
