/*
 * Opens the container screen for a backpack or satchel when a client asks for it. The server takes
 * the stack from the hand named in the packet, or, when fromSlot is set, from the backpack slot
 * with two fallbacks. It then chooses a MenuProvider by the stack's item class and opens it
 * through NetworkHooks. The client is sent a source byte saying where the stack came from,
 * followed by the stack's tag. The server-side menu is built from a buffer that holds only that
 * byte.
 */
package fentario.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

import fentario.capability.BackpackCapability;
import fentario.capability.BackpackSlot;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;
import fentario.world.inventory.DartMenu;
import fentario.world.inventory.HeatherSatchelMenu;
import fentario.world.inventory.LightFuryMenu;
import fentario.world.inventory.PouncerMenu;
import fentario.world.inventory.RuffrunnerMenu;
import fentario.world.inventory.SatchelMenu;
import fentario.world.inventory.ToothlessMenu;

public class OpenBackpackGuiPacket {
    /**
     * Read only when fromSlot is false, but encoded in every packet so that decode can always read
     * it.
     */
    private final InteractionHand hand;
    private final boolean fromSlot;

    public OpenBackpackGuiPacket(InteractionHand hand, boolean fromSlot) {
        this.hand = hand;
        this.fromSlot = fromSlot;
    }

    /**
     * The order is hand then boolean, matching decode.
     */
    public static void encode(OpenBackpackGuiPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.hand);
        buf.writeBoolean(msg.fromSlot);
    }

    public static OpenBackpackGuiPacket decode(FriendlyByteBuf buf) {
        return new OpenBackpackGuiPacket(buf.m_130066_(InteractionHand.class), buf.readBoolean());
    }

    public static void handle(OpenBackpackGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                ItemStack stack;
                // Slot lookup order is BackpackSlot.getBackpack, then the player's
                // BackpackCapability stack, then BackpackSlot.getClientBackpack keyed by
                // m_142081_. Each later source is tried only while the stack is still empty.
                if (msg.fromSlot) {
                    stack = BackpackSlot.getBackpack(player);
                    if (stack.m_41619_()) {
                        // The one-element array lets the ifPresent lambda pass a value back,
                        // because a local variable captured by a lambda must be effectively final.
                        // If the capability is absent, the empty stack stays.
                        final ItemStack[] stackHolder = new ItemStack[]{stack};
                        player.getCapability(BackpackCapability.BACKPACK_CAPABILITY)
                                .ifPresent((BackpackCapability p) -> {
                                    ItemStack backpack = p.getBackpackStack();
                                    stackHolder[0] = backpack;
                                });
                        stack = stackHolder[0];
                    }
                    if (stack.m_41619_()) {
                        stack = BackpackSlot.getClientBackpack(player.m_142081_());
                    }
                    // A non-empty stack reached from the slot always ends with a "worn" flag of
                    // true. When m_41783_ returns null, m_41784_ is called first to supply a tag.
                    if (!stack.m_41619_()) {
                        if (stack.m_41783_() == null) {
                            stack.m_41784_().m_128379_("worn", true);
                        } else if (!stack.m_41783_().m_128471_("worn")) {
                            stack.m_41783_().m_128379_("worn", true);
                        }
                    }
                } else {
                    stack = player.m_21120_(msg.hand);
                }
                // An empty stack from either path ends the request without opening anything.
                if (stack.m_41619_()) {
                    return;
                }
                MenuProvider provider = null;
                // Each server-side menu constructor receives this buffer, and it holds only the
                // source byte.
                FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
                // Records where the stack came from: -1 for the backpack slot, 0 for the main hand
                // and 1 for the off hand. For example, fromSlot false with OFF_HAND gives 1.
                int source = msg.fromSlot ? -1 : (msg.hand == InteractionHand.MAIN_HAND ? 0 : 1);
                extraData.writeByte(source);
                final FriendlyByteBuf finalExtraData = extraData;
                // The classes are tested in order with instanceof, so an item matching more than
                // one of them gets the first matching menu. Any other item leaves provider null,
                // and no screen opens.
                if (stack.m_41720_() instanceof BerkSatchelItem) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Satchel");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new SatchelMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof LightFuryBackpack) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Light Fury Backpack");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new LightFuryMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof DartBackpack) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Dart Backpack");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new DartMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof PouncerBackpack) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Pouncer Backpack");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new PouncerMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof ToothlessBackpack) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Toothless Backpack");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new ToothlessMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof RuffrunnerBackpack) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Ruffrunner Backpack");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new RuffrunnerMenu(id, inv, finalExtraData);
                        }
                    };
                } else if (stack.m_41720_() instanceof HeatherSatchelItem) {
                    provider = new MenuProvider() {
                        public Component m_5446_() {
                            return new TextComponent("Heather Satchel");
                        }
                        public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                            return new HeatherSatchelMenu(id, inv, finalExtraData);
                        }
                    };
                }
                if (provider != null) {
                    stack.m_41777_();
                    // A stack without a tag sends a new empty CompoundTag, so the client can
                    // always read a tag after the source byte.
                    final CompoundTag finalTag = stack.m_41783_() != null ? stack.m_41783_().m_6426_() : new CompoundTag();
                    // Client-side data is written as the byte first and then the tag, so a client
                    // menu factory reading this buffer must read them in that order.
                    NetworkHooks.openGui(player, provider, (Consumer<FriendlyByteBuf>) buffer -> {
                        buffer.writeByte(source);
                        buffer.m_130079_(finalTag);
                    });
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
