package fentario.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.entity.Traders;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMenus;

/**
 * Menu indexes are 0 and 1 for inputs, 2 for output, 3 to 29 for main inventory and 30 to 38 for
 * the hotbar. The output is filled whenever the inputs meet one of the trader's trades.
 */
public class TradersMenu extends AbstractContainerMenu {
    private final ItemStackHandler tradeHandler;
    private final List<Trade> trades = new ArrayList<>();
    /**
     * -1 means no trade is selected. Every read checks the index against trades first.
     */
    private int selectedTradeIndex = -1;
    private final Inventory playerInventory;
    private Traders tradersEntity;

    /**
     * An empty input2 means the trade needs only input1. Input counts are both the minimum
     * required and the amount consumed.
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

        public ItemStack getInput1() { return input1; }
        public ItemStack getInput2() { return input2; }
        public ItemStack getOutput() { return output; }
    }

    // Constructor reading the trader's entity id from the extra data
    public TradersMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Starts with no trader, so the trade list stays empty until the id below resolves. The
        // int is read only when extraData is non-null.
        this(id, playerInventory, new ItemStackHandler(3), null);
        if (extraData != null) {
            int entityId = extraData.readInt();
            Entity entity = playerInventory.f_35978_.f_19853_.m_6815_(entityId);
            // An id that is not a Traders entity leaves no trades. m_6875_ then depends only on
            // the player, since tradersEntity stays null.
            if (entity instanceof Traders) {
                this.tradersEntity = (Traders) entity;
                initTrades();
            }
        }
    }

    // Constructor with an explicit trade handler and trader
    public TradersMenu(int id, Inventory playerInventory, ItemStackHandler tradeHandler, Traders tradersEntity) {
        super(FentaRioModMenus.TRADERS_MENU, id);
        this.tradeHandler = tradeHandler;
        this.playerInventory = playerInventory;
        this.tradersEntity = tradersEntity;

        // Input slot 0
        this.m_38897_(new SlotItemHandler(tradeHandler, 0, 152, 106) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                // Any change in an input slot recomputes the selected trade and the output.
                checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true; // Inputs can always be taken back
            }
        });

        // Input slot 1 (optional)
        this.m_38897_(new SlotItemHandler(tradeHandler, 1, 173, 106) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true; // Inputs can always be taken back
            }
        });

        // Output slot 2
        this.m_38897_(new SlotItemHandler(tradeHandler, 2, 228, 107) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false; // Prevent manual placement
            }

            // The whole result is taken even when part is asked for, since a take pays the full price.
            @Override
            public ItemStack m_6201_(int amount) {
                return super.m_6201_(this.m_7993_().m_41613_());
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                super.m_142406_(player, stack);
                // Consume input items after taking the output
                if (selectedTradeIndex >= 0 && selectedTradeIndex < trades.size()) {
                    Trade trade = trades.get(selectedTradeIndex);
                    tradeHandler.extractItem(0, trade.getInput1().m_41613_(), false);
                    if (!trade.getInput2().m_41619_()) {
                        tradeHandler.extractItem(1, trade.getInput2().m_41613_(), false);
                    }
                    checkTradeMatch();
                }
            }
        });

        // Player main inventory (3 rows)
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Index j + i * 9 + 9 skips 0 to 8, which the hotbar loop uses.
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 130 + j * 18, 140 + i * 18));
            }
        }
        // Player hotbar
        for (int k = 0; k < 9; k++) {
            this.m_38897_(new Slot(playerInventory, k, 130 + k * 18, 197));
        }

        // The buffer constructor passes null here and calls initTrades itself after resolving the
        // entity.
        if (tradersEntity != null) {
            initTrades();
        }
    }

    private void initTrades() {
        trades.clear();
        if (tradersEntity == null) {
            return;
        }

        int variant = tradersEntity.getVariant();
        // Variants other than 0 and 1 get no trades. Order matters: checkTradeMatch takes the
        // first trade whose inputs match.
        switch (variant) {
            case 0:
                trades.add(new Trade(new ItemStack(Items.f_42616_, 1), ItemStack.f_41583_, new ItemStack(Items.f_42517_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 1), ItemStack.f_41583_, new ItemStack(Items.f_42516_, 8)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 3), new ItemStack(Items.f_42416_, 1), new ItemStack(Items.f_42522_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 4), new ItemStack(Items.f_42451_, 1), new ItemStack(Items.f_42524_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 3), ItemStack.f_41583_, new ItemStack(Items.f_42676_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 6), ItemStack.f_41583_, new ItemStack(Items.f_42614_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 8), new ItemStack(Items.f_42517_, 1), new ItemStack(Items.f_42690_, 1)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 5), ItemStack.f_41583_, new ItemStack(Items.f_42656_, 1)));
                break;
            case 1:
                trades.add(new Trade(new ItemStack(Items.f_42616_, 1), ItemStack.f_41583_, new ItemStack(Items.f_42405_, 5)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 1), ItemStack.f_41583_, new ItemStack(Items.f_42404_, 10)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 3), ItemStack.f_41583_, new ItemStack(Items.f_42732_, 5)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 4), ItemStack.f_41583_, new ItemStack(Items.f_42733_, 10)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 2), ItemStack.f_41583_, new ItemStack(Items.f_42578_, 5)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 6), ItemStack.f_41583_, new ItemStack(Items.f_42577_, 5)));
                trades.add(new Trade(new ItemStack(Items.f_42616_, 8), new ItemStack(Items.f_42405_, 10), new ItemStack(FentaRioModItems.CABBAGE.get(), 5)));
                trades.add(new Trade(new ItemStack(Items.f_42417_, 4), ItemStack.f_41583_, new ItemStack(Items.f_42499_, 16)));
                break;
        }
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public Traders getTradersEntity() {
        return tradersEntity;
    }

    /**
     * Indexes outside the list are ignored and leave the selection unchanged.
     */
    public void selectTrade(int tradeIndex, boolean isShiftClick) {
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);

            // Display input slots but do not consume items yet
            // Actual consumption happens when output slot is clicked (onTake)
            handleTradeSelection(tradeIndex, isShiftClick);
            // Set after the fill, whose checks select the first trade the inputs meet.
            selectedTradeIndex = tradeIndex;
        }
    }

    public void handleTradeSelection(int tradeIndex, boolean isShiftClick) {
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);
            ItemStack input1 = trade.getInput1();
            ItemStack input2 = trade.getInput2();

            // Get input slots (slots 0 and 1 in the menu)
            Slot inputSlot1 = this.f_38839_.get(0);
            Slot inputSlot2 = this.f_38839_.get(1);

            // Determine how many items to move
            int maxStackSize = input1.m_41741_();
            // Shift-click aims for a full stack of input1's item. Otherwise it aims for exactly
            // the trade's count.
            int targetCount = isShiftClick ? maxStackSize : input1.m_41613_();

            // On shift-click, or when it holds another item, return the first input slot's
            // contents to the player
            if ((isShiftClick || inputSlot1.m_7993_().m_41720_() != input1.m_41720_()) && inputSlot1.m_6657_()) {
                ItemStack current = inputSlot1.m_7993_();
                // Slot 0's old contents go back to the player first, so the slot refills from
                // empty.
                if (!playerInventory.m_36054_(current)) {
                    this.playerInventory.f_35978_.m_7197_(current, true, false); // Drop excess if inventory is full
                }
                inputSlot1.m_5852_(ItemStack.f_41583_);
            }

            // Find matching item in player inventory (slots 3 to 38)
            int totalMoved1 = 0;
            // Scans menu indexes 3 to 38 in order, main inventory before hotbar. Items are
            // compared by m_41720_ only.
            for (int i = 3; i < 39; i++) {
                Slot playerSlot = this.f_38839_.get(i);
                ItemStack playerStack = playerSlot.m_7993_();
                if (!playerStack.m_41619_() && playerStack.m_41720_() == input1.m_41720_()) {
                    // For example, a target of 3 with player stacks of 2 and then 5 takes 2 and
                    // then 1.
                    int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount - totalMoved1, maxStackSize - inputSlot1.m_7993_().m_41613_()));
                    if (moveCount > 0) {
                        // Move items to input slot 1
                        ItemStack stackToMove = playerStack.m_41777_();
                        stackToMove.m_41764_(moveCount);

                        // If input slot 1 is empty, set the stack; otherwise, add to it
                        if (!inputSlot1.m_6657_()) {
                            inputSlot1.m_5852_(stackToMove);
                        } else {
                            ItemStack current = inputSlot1.m_7993_();
                            current.m_41769_(moveCount);
                            inputSlot1.m_5852_(current);
                        }

                        // Remove from player inventory
                        playerStack.m_41774_(moveCount);
                        playerSlot.m_6654_();
                        totalMoved1 += moveCount;

                        // Stop if we've moved enough
                        if (totalMoved1 >= targetCount) {
                            break;
                        }
                    }
                }
            }

            // On shift-click, return the second input slot's contents to the player
            int totalMoved2 = 0;
            // Slot 1 is touched only when the trade has an input2; otherwise it is left as it is.
            if (!input2.m_41619_()) {
                int targetCount2 = isShiftClick ? input2.m_41741_() : input2.m_41613_();
                if ((isShiftClick || inputSlot2.m_7993_().m_41720_() != input2.m_41720_()) && inputSlot2.m_6657_()) {
                    ItemStack current = inputSlot2.m_7993_();
                    if (!playerInventory.m_36054_(current)) {
                        this.playerInventory.f_35978_.m_7197_(current, true, false); // Drop excess if inventory is full
                    }
                    inputSlot2.m_5852_(ItemStack.f_41583_);
                }

                // Find matching item in player inventory for input2
                for (int i = 3; i < 39; i++) {
                    Slot playerSlot = this.f_38839_.get(i);
                    ItemStack playerStack = playerSlot.m_7993_();
                    if (!playerStack.m_41619_() && playerStack.m_41720_() == input2.m_41720_()) {
                        int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount2 - totalMoved2, input2.m_41741_() - inputSlot2.m_7993_().m_41613_()));
                        if (moveCount > 0) {
                            // Move items to input slot 2
                            ItemStack stackToMove = playerStack.m_41777_();
                            stackToMove.m_41764_(moveCount);

                            // If input slot 2 is empty, set the stack; otherwise, add to it
                            if (!inputSlot2.m_6657_()) {
                                inputSlot2.m_5852_(stackToMove);
                            } else {
                                ItemStack current = inputSlot2.m_7993_();
                                current.m_41769_(moveCount);
                                inputSlot2.m_5852_(current);
                            }

                            // Remove from player inventory
                            playerStack.m_41774_(moveCount);
                            playerSlot.m_6654_();
                            totalMoved2 += moveCount;

                            // Stop if we've moved enough
                            if (totalMoved2 >= targetCount2) {
                                break;
                            }
                        }
                    }
                }
            }

            // Trigger trade match to update output
            updateSlots(trade);
            this.m_38946_();
        }
    }

    public void checkTradeMatch() {
        ItemStack input1 = tradeHandler.getStackInSlot(0);
        ItemStack input2 = tradeHandler.getStackInSlot(1);

        // Reset output if inputs don't match any trade
        // The picked trade is tried first, so it stays selected while the inputs still cover it.
        int picked = selectedTradeIndex;
        selectedTradeIndex = -1;
        for (int n = picked < 0 ? 0 : -1; n < trades.size(); n++) {
            int i = n < 0 ? picked : n;
            Trade trade = trades.get(i);
            if (isItemMatch(input1, trade.getInput1()) && (trade.getInput2().m_41619_() || isItemMatch(input2, trade.getInput2()))) {
                selectedTradeIndex = i;
                updateSlots(trade);
                break;
            }
        }

        if (selectedTradeIndex == -1) {
            tradeHandler.setStackInSlot(2, ItemStack.f_41583_);
        }
        this.m_38946_();
    }

    private boolean isItemMatch(ItemStack stack, ItemStack tradeInput) {
        // Both empty counts as a match. Otherwise the stack must be non-empty, the same item and
        // at least the required count; for example, 5 meets a trade asking 3.
        if (tradeInput.m_41619_() && stack.m_41619_()) return true;
        return !stack.m_41619_() && stack.m_41720_() == tradeInput.m_41720_() && stack.m_41613_() >= tradeInput.m_41613_();
    }

    private void updateSlots(Trade trade) {
        ItemStack currentInput1 = tradeHandler.getStackInSlot(0);
        ItemStack currentInput2 = tradeHandler.getStackInSlot(1);

        // Check if inputs match the current trade
        if (isItemMatch(currentInput1, trade.getInput1()) && (trade.getInput2().m_41619_() || isItemMatch(currentInput2, trade.getInput2()))) {
            // The output is set whenever the inputs meet this trade, otherwise cleared, so stale
            // output never outlives a mismatch.
            tradeHandler.setStackInSlot(2, trade.getOutput().m_41777_());
        } else {
            tradeHandler.setStackInSlot(2, ItemStack.f_41583_);
        }
        this.m_38946_();
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // The output slot is not handed back. Input items that don't fit in the inventory, or all
        // of them when the player is dead, are dropped at the player.
        for (int i = 0; i < 2; i++) { // Only clear input slots (0 and 1)
            ItemStack stack = tradeHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                ItemStack copy = stack.m_41777_();
                if (!player.m_6084_() || !player.m_150109_().m_36054_(copy)) {
                    player.m_7197_(copy, true, false); // Drop if dead or if inventory is full
                }
                tradeHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // With no trader bound, only the player's own check decides validity.
        return player.m_6084_() && (tradersEntity == null || tradersEntity.m_6084_());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Output moves only into the player range 3 to 38.
            if (index == 2) { // Output slot
                if (!this.m_38903_(itemstack1, 3, 39, true)) { // Move to player inventory (slots 3–38)
                    return ItemStack.f_41583_;
                }
                slot.m_40234_(itemstack1, itemstack);
            } else if (index >= 3 && index < 39) { // Player inventory (slots 3–38)
                // Move matching items to the input slots based on the selected trade
                boolean moved = false;
                if (selectedTradeIndex >= 0 && selectedTradeIndex < trades.size()) {
                    Trade trade = trades.get(selectedTradeIndex);
                    // With a trade selected, an item goes only into an empty input slot and at
                    // most at the trade's count. For example, a stack of 10 against a trade of 4
                    // moves 4 and leaves 6.
                    if (itemstack1.m_41720_() == trade.getInput1().m_41720_() && !this.f_38839_.get(0).m_6657_()) {
                        // Move to input slot 0 (slot index 0 in the menu)
                        ItemStack toMove = itemstack1.m_41777_();
                        toMove.m_41764_(Math.min(toMove.m_41613_(), trade.getInput1().m_41613_()));
                        this.f_38839_.get(0).m_5852_(toMove);
                        itemstack1.m_41774_(toMove.m_41613_());
                        moved = true;
                    } else if (!trade.getInput2().m_41619_() && itemstack1.m_41720_() == trade.getInput2().m_41720_() && !this.f_38839_.get(1).m_6657_()) {
                        // Move to input slot 1 (slot index 1 in the menu)
                        ItemStack toMove = itemstack1.m_41777_();
                        toMove.m_41764_(Math.min(toMove.m_41613_(), trade.getInput2().m_41613_()));
                        this.f_38839_.get(1).m_5852_(toMove);
                        itemstack1.m_41774_(toMove.m_41613_());
                        moved = true;
                    }
                }
                // If no trade is selected or the item fits neither rule, it is tried against both
                // input slots.
                if (!moved && !this.m_38903_(itemstack1, 0, 2, false)) { // Move to input slots (0–1) as fallback
                    return ItemStack.f_41583_;
                }
            } else if (index >= 0 && index < 2) { // Input slots (0–1)
                if (!this.m_38903_(itemstack1, 3, 39, false)) { // Move to player inventory (slots 3–38)
                    return ItemStack.f_41583_;
                }
            }
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, so empty is returned.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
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
