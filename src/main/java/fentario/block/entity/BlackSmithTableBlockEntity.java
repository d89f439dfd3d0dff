/*
 * Keeps a single slot of sticks in two parallel stores: an ItemStackHandler exposed as a
 * capability, and a NonNullList used by the Container methods. Each mutating path copies the new
 * stack into the other store. While the slot holds sticks, serverTick counts stickDecayTicks down
 * from DECAY_INTERVAL, removes one stick at zero and restarts for the next. The decay state is
 * mirrored into a two-entry ContainerData for open BlackSmithTableMenu instances. updateBlockState
 * keeps LIT equal to "the slot holds a stick" and broadcasts an update packet. Both stores and the
 * decay fields are saved to NBT.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.BlackSmithTableBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.world.inventory.BlackSmithTableMenu;

public class BlackSmithTableBlockEntity extends BaseContainerBlockEntity {
    /**
     * Mirror of itemHandler's slot 0 for the Container methods; each writer copies into both, so
     * the two stay equal.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(1, ItemStack.f_41583_); // Slot 0: Stick
    /**
     * Server-side changes to this handler are pushed back into items by onContentsChanged and
     * insertItem.
     */
    private ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.m_41720_() == Items.f_42398_; // Solo stick
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64; // Max 64 stick
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (stack.m_41720_() != Items.f_42398_) {
                return stack; // Restituisce l'intero stack se non è un stick
            }

            ItemStack existingStack = getStackInSlot(slot);
            int currentCount = existingStack.m_41619_() ? 0 : existingStack.m_41613_();
            int maxCount = 64; // Limite massimo fisso
            int spaceLeft = maxCount - currentCount;
            int amountToInsert = Math.min(stack.m_41613_(), spaceLeft);

            if (amountToInsert <= 0) {
                return stack; // Slot pieno, restituisce l'intero stack
            }

            if (!simulate) {
                ItemStack newStack;
                if (existingStack.m_41619_()) {
                    // Slot vuoto: crea un nuovo stack con la quantità inserita
                    newStack = ItemHandlerHelper.copyStackWithSize(stack, amountToInsert);
                } else {
                    // The stored stack is a copy, so the caller's stack object is never kept in
                    // the slot.
                    newStack = existingStack.m_41777_();
                    newStack.m_41769_(amountToInsert); // Aggiorna il conteggio
                }
                // setStackInSlot also fires onContentsChanged, which repeats the mirroring and may
                // start decay.
                setStackInSlot(slot, newStack);
                m_6596_();
                if (!f_58857_.f_46443_) {
                    items.set(slot, newStack.m_41777_()); // Sincronizza items
                    updateBlockState();
                }
            }

            // The remainder is built from a copy, leaving the argument untouched whether or not
            // this is a simulation.
            ItemStack remainingStack = stack.m_41777_();
            remainingStack.m_41774_(amountToInsert);
            return remainingStack;
        }

        // Runs on every handler write. An emptied slot clears the decay state, and a filled slot
        // starts decay only if none is running, so adding sticks mid-countdown does not restart
        // the 200-tick timer.
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            if (!f_58857_.f_46443_) {
                ItemStack stack = getStackInSlot(slot);
                items.set(slot, stack.m_41777_());
                if (stack.m_41619_()) {
                    isDecaying = false;
                    stickDecayTicks = 0;
                    data.m_8050_(0, stickDecayTicks);
                    data.m_8050_(1, isDecaying ? 1 : 0);
                } else {
                    // Avvia il decadimento solo se non è già in corso
                    if (!isDecaying) {
                        startStickDecay();
                    }
                }
                updateBlockState();
            }
        }
    };
    /**
     * Capability wrapper handed out by getCapability and invalidated in invalidateCaps.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(() -> itemHandler);
    private int stickDecayTicks = 0; // Contatore per il decadimento
    private boolean isDecaying = false; // Stato del decadimento
    /**
     * One stick is lost per interval, so a full stack of 64 lasts 64 × 200 = 12,800 ticks.
     */
    private static final int DECAY_INTERVAL = 200; // 200 tick (10 secondi)
    /**
     * Entry 0 holds stickDecayTicks and entry 1 holds isDecaying as 1 or 0.
     */
    public final ContainerData data;

    public BlackSmithTableBlockEntity(BlockPos pos, BlockState state) {
        super((BlockEntityType) FentaRioModBlockEntities.BLACK_SMITH_TABLE.get(), pos, state);
        this.data = new SimpleContainerData(2); // 0: stickDecayTicks, 1: isDecaying
    }

    /**
     * Always resets the countdown to the full interval, even if one is running. It does nothing on
     * the client or with an empty slot.
     */
    public void startStickDecay() {
        if (!f_58857_.f_46443_ && !itemHandler.getStackInSlot(0).m_41619_()) {
            isDecaying = true;
            stickDecayTicks = DECAY_INTERVAL;
            data.m_8050_(0, stickDecayTicks);
            data.m_8050_(1, isDecaying ? 1 : 0);
            m_6596_();
            updateBlockState();
        }
    }

    /**
     * The tick that starts decay does not count down. The next 200 ticks bring stickDecayTicks
     * from 200 to 0, and the stick is removed on the last of them.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, BlackSmithTableBlockEntity blockEntity) {
        if (!level.f_46443_) {
            ItemStack stickStack = blockEntity.itemHandler.getStackInSlot(0);
            if (!stickStack.m_41619_()) {
                if (!blockEntity.isDecaying) {
                    blockEntity.startStickDecay();
                } else {
                    blockEntity.stickDecayTicks--;
                    blockEntity.data.m_8050_(0, blockEntity.stickDecayTicks);
                    blockEntity.data.m_8050_(1, blockEntity.isDecaying ? 1 : 0);
                    if (blockEntity.stickDecayTicks <= 0) {
                        // The stack is shrunk in place, then copies are written to both stores.
                        // The handler write fires onContentsChanged, which does not restart decay
                        // because isDecaying is still true.
                        stickStack.m_41774_(1); // Rimuove un stick
                        blockEntity.itemHandler.setStackInSlot(0, stickStack.m_41777_());
                        blockEntity.items.set(0, stickStack.m_41777_());
                        if (stickStack.m_41619_()) {
                            blockEntity.isDecaying = false;
                            blockEntity.stickDecayTicks = 0;
                            blockEntity.data.m_8050_(0, blockEntity.stickDecayTicks);
                            blockEntity.data.m_8050_(1, blockEntity.isDecaying ? 1 : 0);
                        } else {
                            // Riavvia il decadimento per il prossimo stick
                            blockEntity.startStickDecay();
                        }
                        // Sincronizza la UI per tutti i giocatori con il menu aperto
                        for (ServerPlayer player : level.m_142572_().m_6846_().m_11314_()) {
                            if (player.f_36096_ instanceof BlackSmithTableMenu menu && menu.getData() == blockEntity.data) {
                                if (player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0) {
                                    menu.syncSlotWithBlockEntity(); // Sincronizza esplicitamente lo slot
                                    menu.getData().m_8050_(0, blockEntity.stickDecayTicks);
                                    menu.getData().m_8050_(1, blockEntity.isDecaying ? 1 : 0);
                                    menu.m_38946_();
                                    blockEntity.updateBlockState();
                                }
                            }
                        }
                    }
                    // Every counting tick marks the entity, posts a block update and hands a fresh
                    // update packet to m_11268_, so clients see the countdown.
                    blockEntity.m_6596_();
                    level.m_7260_(pos, state, state, 3);
                    if (level.m_142572_() != null) {
                        level.m_142572_().m_6846_().m_11268_(blockEntity.getUpdatePacket());
                    }
                }
            } else if (blockEntity.isDecaying) {
                blockEntity.isDecaying = false;
                blockEntity.stickDecayTicks = 0;
                blockEntity.data.m_8050_(0, blockEntity.stickDecayTicks);
                blockEntity.data.m_8050_(1, blockEntity.isDecaying ? 1 : 0);
                blockEntity.m_6596_();
                level.m_7260_(pos, state, state, 3);
                if (level.m_142572_() != null) {
                    level.m_142572_().m_6846_().m_11268_(blockEntity.getUpdatePacket());
                }
            }
            // Runs on every server tick, which also sends an update packet each tick even when LIT
            // is unchanged.
            blockEntity.updateBlockState();
        }
    }

    /**
     * No-op without a level or off the server. The block state is written only when LIT differs,
     * but the packet is always sent.
     */
    private void updateBlockState() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            BlockState currentState = f_58857_.m_8055_(f_58858_);
            ItemStack stickStack = getStickStack();
            boolean shouldBeLit = !stickStack.m_41619_() && stickStack.m_41720_() == Items.f_42398_;
            if (currentState.m_61143_(BlackSmithTableBlock.LIT) != shouldBeLit) {
                f_58857_.m_7731_(f_58858_, currentState.m_61124_(BlackSmithTableBlock.LIT, shouldBeLit), 3);
            }
            // Sincronizza l'aggiornamento con il client
            if (f_58857_.m_142572_() != null) {
                f_58857_.m_142572_().m_6846_().m_11268_(getUpdatePacket());
            }
        }
    }

    public int getStickDecayTicks() {
        return stickDecayTicks;
    }

    public boolean isDecaying() {
        return isDecaying;
    }

    public ItemStack getStickStack() {
        return itemHandler.getStackInSlot(0);
    }

    // Implementazione di Container
    @Override
    public int m_6643_() {
        return items.size();
    }

    /**
     * Reads items, not itemHandler, so it relies on the mirroring being current.
     */
    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int index) {
        return items.get(index);
    }

    @Override
    public ItemStack m_7407_(int index, int count) {
        // Removes from items first, then copies the result into the handler. That handler write
        // also runs onContentsChanged, which writes items again.
        ItemStack result = ContainerHelper.m_18969_(items, index, count);
        m_6596_();
        if (!f_58857_.f_46443_) {
            itemHandler.setStackInSlot(index, items.get(index).m_41777_()); // Sincronizza con itemHandler
            updateBlockState();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int index) {
        ItemStack result = ContainerHelper.m_18966_(items, index);
        m_6596_();
        if (!f_58857_.f_46443_) {
            itemHandler.setStackInSlot(index, items.get(index).m_41777_()); // Sincronizza con itemHandler
            updateBlockState();
        }
        return result;
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        // A non-empty stack of any other item is silently ignored, leaving the slot unchanged.
        if (stack.m_41720_() == Items.f_42398_ || stack.m_41619_()) {
            items.set(index, stack.m_41777_());
            itemHandler.setStackInSlot(index, stack.m_41777_()); // Sincronizza con itemHandler
            m_6596_();
            if (!f_58857_.f_46443_) {
                updateBlockState();
            }
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        // Refused if the block entity at this position is no longer this instance, such as after
        // the block was replaced.
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) {
            return false;
        }
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        // Both stores are emptied and the decay state reset together, so no countdown survives a
        // clear.
        items.clear();
        itemHandler.setStackInSlot(0, ItemStack.f_41583_);
        isDecaying = false;
        stickDecayTicks = 0;
        data.m_8050_(0, stickDecayTicks);
        data.m_8050_(1, isDecaying ? 1 : 0);
        m_6596_();
        if (!f_58857_.f_46443_) {
            updateBlockState();
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The item handler is returned for every side, including a null side.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        handler.invalidate();
    }

    @Override
    protected Component m_6820_() {
        return new TextComponent("Black Smith Table");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return new BlackSmithTableMenu(id, inventory, this, data); // Passa il ContainerData
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // items is rebuilt at size m_6643_(), which is 1, before reading. The handler is read from
        // its own "inventory" key, separate from the items data.
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        stickDecayTicks = tag.m_128451_("stickDecayTicks");
        isDecaying = tag.m_128471_("isDecaying");
        data.m_8050_(0, stickDecayTicks);
        data.m_8050_(1, isDecaying ? 1 : 0);
        // A saved slot with sticks but no decay flag starts a fresh 200-tick countdown on load.
        if (!itemHandler.getStackInSlot(0).m_41619_() && !isDecaying) {
            startStickDecay();
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Both stores are written: items through ContainerHelper and the handler under
        // "inventory", along with the decay fields.
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128405_("stickDecayTicks", stickDecayTicks);
        tag.m_128379_("isDecaying", isDecaying);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the full saved data, so the packet below delivers the slot and
        // decay state.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        super.onDataPacket(connection, pkt);
        CompoundTag tag = pkt.m_131708_();
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        stickDecayTicks = tag.m_128451_("stickDecayTicks");
        isDecaying = tag.m_128471_("isDecaying");
        data.m_8050_(0, stickDecayTicks);
        data.m_8050_(1, isDecaying ? 1 : 0);
    }

    public Packet m_183216_() {
        return getUpdatePacket();
    }
}
