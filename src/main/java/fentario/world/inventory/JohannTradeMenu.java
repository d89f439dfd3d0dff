/*
 * Runs a fixed list of nine trades for Johann over a three-slot ItemStackHandler: slots 0 and 1
 * hold the inputs and slot 2 shows the result. Every change to an input slot calls
 * checkTradeMatch, which chooses a trade index and has updateSlots place a copy of that trade's
 * output in slot 2, or clears slot 2. Taking the output removes the chosen trade's input counts
 * from slots 0 and 1 and then runs the match again. selectTrade pulls the required items from the
 * player slots (menu indices 3 to 38) through handleTradeSelection. On close, the inputs go back
 * to the player and Johann is released.
 */
package fentario.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.entity.JohannEntity;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMenus;

/**
 * Johann trading menu.
 * - Two input slots -> 1 output slot
 * - Selecting a trade moves the required items from the player inventory
 * - Shift-selecting a trade fills the inputs up to a full stack
 */
public class JohannTradeMenu extends AbstractContainerMenu {

    /**
     * Slots 0 and 1 are inputs and slot 2 is the output; the buffer constructor creates a fresh
     * handler, so that menu starts with no items.
     */
    private final ItemStackHandler tradeHandler;
    private final List<Trade> trades = new ArrayList<>();
    /**
     * This index is written by selectTrade and checkTradeMatch, and read by the output slot's take
     * hook and by m_7648_ to decide which inputs to consume or fill.
     */
    private int selectedTradeIndex = -1; // -1 = no trade selected

    private final Inventory playerInventory;
    /**
     * This is null in the menu built from the buffer, which is why every use of it is
     * null-checked.
     */
    private final JohannEntity johannEntity;

    /**
     * Holds one trade's stacks; an empty input2 means the trade needs only slot 0. The stored
     * stacks are shared, so the output is copied before it is placed in slot 2.
     */
    public static class Trade {
        private final ItemStack input1;
        private final ItemStack input2;
        private final ItemStack output;

        public Trade(ItemStack input1, ItemStack input2, ItemStack output) {
            this.input1 = input1;
            this.input2 = input2;
            this.output = output;
        }

        public ItemStack getInput1() {
            return input1;
        }

        public ItemStack getInput2() {
            return input2;
        }

        public ItemStack getOutput() {
            return output;
        }
    }

    /**
     * extraData is not read; the menu gets its own empty handler and no entity.
     */
    public JohannTradeMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(id, playerInventory, new ItemStackHandler(3), null);
    }

    public JohannTradeMenu(int id, Inventory playerInventory, ItemStackHandler tradeHandler, JohannEntity johannEntity) {
        super(FentaRioModMenus.JOHANN_TRADE_MENU, id);
        this.tradeHandler = tradeHandler;
        this.playerInventory = playerInventory;
        this.johannEntity = johannEntity;

        // Slot 0 (index 0): Input 1
        this.m_38897_(new SlotItemHandler(tradeHandler, 0, 141, 3) {
            // Running checkTradeMatch on every change to this slot keeps slot 2 in step with the
            // current inputs.
            @Override
            public void m_6654_() {
                super.m_6654_();
                checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true;
            }
        });

        // Slot 1 (index 1): Input 2
        this.m_38897_(new SlotItemHandler(tradeHandler, 1, 162, 3) {
            // Slot 1 gets the same change hook, so changing either input re-runs the match.
            @Override
            public void m_6654_() {
                super.m_6654_();
                checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true;
            }
        });

        // Slot 2 (index 2): Output; taking it consumes the trade inputs
        this.m_38897_(new SlotItemHandler(tradeHandler, 2, 217, 4) {
            // Rejecting every offered stack means slot 2 is filled only through setStackInSlot.
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            // The whole result is taken even when part is asked for, since a take pays the full price.
            @Override
            public ItemStack m_6201_(int amount) {
                return super.m_6201_(this.m_7993_().m_41613_());
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                super.m_142406_(player, stack);
                // The bounds check also covers -1, so nothing is consumed when no trade is
                // selected. Example: a 12-count trade with 20 items in slot 0 leaves 8, which is
                // below 12, so slot 2 is cleared unless another trade accepts the remainder.
                if (selectedTradeIndex >= 0 && selectedTradeIndex < trades.size()) {
                    Trade trade = trades.get(selectedTradeIndex);
                    tradeHandler.extractItem(0, trade.getInput1().m_41613_(), false);
                    if (!trade.getInput2().m_41619_()) {
                        tradeHandler.extractItem(1, trade.getInput2().m_41613_(), false);
                    }
                    checkTradeMatch();
                    if (johannEntity != null) johannEntity.setHasTraded(true);
                }
            }
        });

        // Player inventory slots (menu indices 3-38)
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 9; j++)
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 119 + j * 18, 37 + i * 18));

        // Hotbar inventory indices 0 to 8 become menu indices 30 to 38, after the 27 main slots at
        // menu indices 3 to 29.
        for (int k = 0; k < 9; k++)
            this.m_38897_(new Slot(playerInventory, k, 119 + k * 18, 94));

        // The list order set here decides which trade checkTradeMatch finds first.
        initTrades();
    }

    /**
     * Each trade's position in this list is the tradeIndex passed to selectTrade, so reordering
     * the list changes which trade an index selects.
     */
    private void initTrades() {
        trades.add(new Trade(new ItemStack(Items.f_42616_, 12), ItemStack.f_41583_, EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44985_, 1))));
        trades.add(new Trade(new ItemStack(Items.f_42416_, 8), ItemStack.f_41583_, new ItemStack(Items.f_42417_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42405_, 16), ItemStack.f_41583_, new ItemStack(Items.f_42406_, 4)));
        trades.add(new Trade(new ItemStack(Items.f_42413_, 12), ItemStack.f_41583_, new ItemStack(Items.f_42416_, 2)));
        trades.add(new Trade(new ItemStack(FentaRioModItems.DRAGON_MANUAL.get(), 2), new ItemStack(FentaRioModItems.DRAGON_ROOT_BLOCK.get(), 3), new ItemStack(FentaRioModItems.GRONCKLE_DRAGON_SCALE.get(), 16)));
        trades.add(new Trade(new ItemStack(Items.f_42417_, 6), ItemStack.f_41583_, new ItemStack(Items.f_42616_, 2)));
        trades.add(new Trade(new ItemStack(Items.f_42410_, 8), ItemStack.f_41583_, new ItemStack(Items.f_42436_, 1)));
        trades.add(new Trade(new ItemStack(FentaRioModItems.DRAGON_MANUAL.get(), 2), new ItemStack(Items.f_42585_, 3), new ItemStack(FentaRioModItems.HIDEOUS_ZIPPLEBACK_DRAGON_SCALE.get(), 16)));
        trades.add(new Trade(new ItemStack(Items.f_42415_, 4), new ItemStack(Items.f_42436_), new ItemStack(FentaRioModItems.CABBAGE.get(), 4)));
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public void selectTrade(int tradeIndex, boolean isShiftClick) {
        // Out-of-range indices, including -1, are ignored and leave the selection unchanged.
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);
            handleTradeSelection(tradeIndex, isShiftClick);
            // Set after the fill, whose checks select the first trade the inputs meet.
            selectedTradeIndex = tradeIndex;
        }
    }

    /**
     * Fills both input slots from menu slots 3 to 38 in menu order, main rows before the hotbar.
     * Items of the right type already in a slot use up room but do not count toward the target.
     * Example: with 5 already present and a target of 12, a plain select can add 12 more, giving
     * 17.
     */
    public void handleTradeSelection(int tradeIndex, boolean isShiftClick) {
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);
            ItemStack input1 = trade.getInput1();
            ItemStack input2 = trade.getInput2();

            Slot inputSlot1 = this.f_38839_.get(0);
            Slot inputSlot2 = this.f_38839_.get(1);

            // Process Input 1
            int maxStackSize = input1.m_41741_();
            // Example: a trade needing 12 of an item that stacks to 64 targets 12 on a plain
            // select and 64 with shift.
            int targetCount = isShiftClick ? maxStackSize : input1.m_41613_();
            int totalMoved1 = 0;

            // On shift, or when slot 0 holds another item, slot 0 is emptied back to the player
            // first, so the refill counts from zero.
            if ((isShiftClick || inputSlot1.m_7993_().m_41720_() != input1.m_41720_()) && inputSlot1.m_6657_()) {
                ItemStack current = inputSlot1.m_7993_();
                // The old contents go into the player inventory if they fit; otherwise they go
                // through the player's drop call before the slot is cleared.
                if (!playerInventory.m_36054_(current)) playerInventory.f_35978_.m_7197_(current, true, false);
                inputSlot1.m_5852_(ItemStack.f_41583_);
            }

            for (int i = 3; i < 39; i++) {
                Slot playerSlot = this.f_38839_.get(i);
                ItemStack playerStack = playerSlot.m_7993_();
                // Only the m_41720_ values are compared, so other stack data is not checked when
                // gathering items.
                if (!playerStack.m_41619_() && playerStack.m_41720_() == input1.m_41720_()) {
                    // The move is clamped to what is still needed and to the room left in slot 0,
                    // so totalMoved1 never exceeds targetCount and the slot never overfills.
                    int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount - totalMoved1, maxStackSize - inputSlot1.m_7993_().m_41613_()));
                    if (moveCount > 0) {
                        // The moved portion is a copy of the player's stack set to moveCount, and
                        // the player stack is then reduced by the same amount.
                        ItemStack stackToMove = playerStack.m_41777_();
                        stackToMove.m_41764_(moveCount);
                        if (!inputSlot1.m_6657_()) inputSlot1.m_5852_(stackToMove);
                        else {
                            ItemStack current = inputSlot1.m_7993_();
                            current.m_41769_(moveCount);
                            inputSlot1.m_5852_(current);
                        }
                        playerStack.m_41774_(moveCount);
                        playerSlot.m_6654_();
                        totalMoved1 += moveCount;
                        if (totalMoved1 >= targetCount) break;
                    }
                }
            }

            // Process Input 2 (same logic)
            int totalMoved2 = 0;
            // Single-input trades skip this block, which leaves whatever is in slot 1 untouched.
            if (!input2.m_41619_()) {
                int targetCount2 = isShiftClick ? input2.m_41741_() : input2.m_41613_();
                if ((isShiftClick || inputSlot2.m_7993_().m_41720_() != input2.m_41720_()) && inputSlot2.m_6657_()) {
                    ItemStack current = inputSlot2.m_7993_();
                    if (!playerInventory.m_36054_(current)) playerInventory.f_35978_.m_7197_(current, true, false);
                    inputSlot2.m_5852_(ItemStack.f_41583_);
                }
                for (int i = 3; i < 39; i++) {
                    Slot playerSlot = this.f_38839_.get(i);
                    ItemStack playerStack = playerSlot.m_7993_();
                    if (!playerStack.m_41619_() && playerStack.m_41720_() == input2.m_41720_()) {
                        int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount2 - totalMoved2, input2.m_41741_() - inputSlot2.m_7993_().m_41613_()));
                        if (moveCount > 0) {
                            ItemStack stackToMove = playerStack.m_41777_();
                            stackToMove.m_41764_(moveCount);
                            if (!inputSlot2.m_6657_()) inputSlot2.m_5852_(stackToMove);
                            else {
                                ItemStack current = inputSlot2.m_7993_();
                                current.m_41769_(moveCount);
                                inputSlot2.m_5852_(current);
                            }
                            playerStack.m_41774_(moveCount);
                            playerSlot.m_6654_();
                            totalMoved2 += moveCount;
                            if (totalMoved2 >= targetCount2) break;
                        }
                    }
                }
            }

            // Setting slots 0 and 1 above already runs checkTradeMatch through their change hooks;
            // updateSlots then sets slot 2 against this particular trade.
            updateSlots(trade);
            this.m_38946_();
        }
    }

    /**
     * Selection always resets to -1 first, so a stale index never survives an input change. The
     * picked trade wins while the inputs still cover it, else the first matching one in list order.
     */
    public void checkTradeMatch() {
        ItemStack input1 = tradeHandler.getStackInSlot(0);
        ItemStack input2 = tradeHandler.getStackInSlot(1);
        int picked = selectedTradeIndex;
        // Resetting to -1 first means the index stays -1 when no trade matches.
        selectedTradeIndex = -1;

        // With a picked trade, n starts at -1 so the first pass tests the picked index, and the
        // loop then scans from 0 upward. Example: if picked is 4 and the inputs no longer cover
        // it, trades 0 to 8 are scanned in order. Testing index 4 a second time gives the same
        // result.
        for (int n = picked < 0 ? 0 : -1; n < trades.size(); n++) {
            int i = n < 0 ? picked : n;
            Trade trade = trades.get(i);
            if (isItemMatch(input1, trade.getInput1()) && (trade.getInput2().m_41619_() || isItemMatch(input2, trade.getInput2()))) {
                selectedTradeIndex = i;
                updateSlots(trade);
                break;
            }
        }

        // updateSlots runs only on a match, so this line is what empties slot 2 when nothing
        // matches.
        if (selectedTradeIndex == -1) {
            tradeHandler.setStackInSlot(2, ItemStack.f_41583_);
        }

        this.m_38946_();
    }

    /**
     * Two empty stacks count as a match. Otherwise the slot must hold the same item with at least
     * the required count. Example: 20 against a 12-count input matches, while 11 does not.
     */
    private boolean isItemMatch(ItemStack stack, ItemStack tradeInput) {
        if (tradeInput.m_41619_() && stack.m_41619_()) return true;
        return !stack.m_41619_() && stack.m_41720_() == tradeInput.m_41720_() && stack.m_41613_() >= tradeInput.m_41613_();
    }

    /**
     * Checks the given trade against the current inputs without looking at selectedTradeIndex. It
     * places a fresh copy of the output, so taking the result never changes the Trade's stored
     * stack.
     */
    private void updateSlots(Trade trade) {
        ItemStack currentInput1 = tradeHandler.getStackInSlot(0);
        ItemStack currentInput2 = tradeHandler.getStackInSlot(1);

        if (isItemMatch(currentInput1, trade.getInput1()) && (trade.getInput2().m_41619_() || isItemMatch(currentInput2, trade.getInput2()))) {
            tradeHandler.setStackInSlot(2, trade.getOutput().m_41777_());
        } else {
            tradeHandler.setStackInSlot(2, ItemStack.f_41583_);
        }

        this.m_38946_();
    }

    // Return input contents to the player when menu closes
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Johann goes back to his goals once his trade GUI closes.
        if (johannEntity != null) johannEntity.setInteracting(false);
        // Only the two inputs are returned, or dropped when the player is dead. The output is
        // backed by those inputs, so returning it as well would duplicate items.
        for (int i = 0; i < 2; i++) {
            ItemStack stack = tradeHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                ItemStack copy = stack.m_41777_();
                if (!player.m_6084_() || !player.m_150109_().m_36054_(copy))
                    player.m_7197_(copy, true, false);
                // Clearing each returned input means a menu that reopens over the same handler
                // starts empty.
                tradeHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the player is alive.
        return player.m_6084_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // The output goes to the player slots 3 to 38; the take hook further down then
            // consumes the inputs.
            if (index == 2) {
                if (!this.m_38903_(itemstack1, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
                slot.m_40234_(itemstack1, itemstack);
            } else if (index >= 3 && index < 39) {
                boolean moved = false;
                if (selectedTradeIndex >= 0 && selectedTradeIndex < trades.size()) {
                    Trade trade = trades.get(selectedTradeIndex);
                    // A direct move needs an empty input slot and moves at most the trade's count.
                    // Example: 12 taken from a stack of 40 leaves 28 in the player slot.
                    if (itemstack1.m_41720_() == trade.getInput1().m_41720_() && !this.f_38839_.get(0).m_6657_()) {
                        ItemStack toMove = itemstack1.m_41777_();
                        toMove.m_41764_(Math.min(toMove.m_41613_(), trade.getInput1().m_41613_()));
                        this.f_38839_.get(0).m_5852_(toMove);
                        itemstack1.m_41774_(toMove.m_41613_());
                        moved = true;
                    } else if (!trade.getInput2().m_41619_() && itemstack1.m_41720_() == trade.getInput2().m_41720_() && !this.f_38839_.get(1).m_6657_()) {
                        ItemStack toMove = itemstack1.m_41777_();
                        toMove.m_41764_(Math.min(toMove.m_41613_(), trade.getInput2().m_41613_()));
                        this.f_38839_.get(1).m_5852_(toMove);
                        itemstack1.m_41774_(toMove.m_41613_());
                        moved = true;
                    }
                }
                // When no direct move happened, the stack falls back to a general merge into slots
                // 0 and 1.
                if (!moved && !this.m_38903_(itemstack1, 0, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 0 && index < 2) {
                if (!this.m_38903_(itemstack1, 3, 39, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so the empty stack is returned.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            // For slot 2 this runs the output slot's take hook, which removes the trade's inputs.
            slot.m_142406_(player, itemstack1);
            // What did not fit of the result is dropped, since m_142406_ has already refilled or cleared slot 2.
            if (index == 2) player.m_36176_(itemstack1, false);
        }

        return itemstack;
    }

    public ItemStackHandler getTradeHandler() {
        return tradeHandler;
    }
}
