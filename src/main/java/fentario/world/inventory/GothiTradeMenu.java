package fentario.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.entity.Gothi;
import fentario.init.FentaRioModMenus;

/**
 * Trade menu for a Gothi. Slots 0 and 1 of tradeHandler hold the price and slot 2 holds the
 * result. Menu slots 3 to 38 are the player's 36 inventory slots, 27 main first and then 9 hotbar.
 * The index ranges in m_7648_ and handleTradeSelection depend on this order.
 */
public class GothiTradeMenu extends AbstractContainerMenu {
    private final ItemStackHandler tradeHandler;
    private final List<Trade> trades = new ArrayList<>();
    /**
     * A value of -1 means no trade is selected. checkTradeMatch resets it to -1 before each scan,
     * and every reader checks it against trades.size() first.
     */
    private int selectedTradeIndex = -1;
    private final Inventory playerInventory;
    private Gothi gothiEntity;

    /**
     * An input2 equal to ItemStack.f_41583_ marks a trade with a single price item. Such a trade
     * skips slot 1 when matching and when paying.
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

    // Constructor pour le client (via NetworkHooks)
    public GothiTradeMenu(int id, Inventory playerInventory, FriendlyByteBuf extraData) {
        // This delegates with a fresh 3-slot handler and no Gothi, so the main constructor does
        // not build trades. Trades exist only if the entity id from extraData resolves to a Gothi.
        // Otherwise the menu opens with an empty trade list.
        this(id, playerInventory, new ItemStackHandler(3), null);
        if (extraData != null) {
            // Exactly one int is read from the buffer. The opening side must write the entity id
            // first.
            int entityId = extraData.readInt(); // Only read the entity ID
            Entity entity = playerInventory.f_35978_.f_19853_.m_6815_(entityId);
            if (entity instanceof Gothi) {
                this.gothiEntity = (Gothi) entity;
                initTrades();
            }
        }
    }

    /**
     * This acts only on a ServerPlayer, so on the client it does nothing. A null lookup of
     * rise_of_the_pkg_islands:gothi_friend is skipped. Otherwise the criterion trade_with_gothi is
     * awarded through the player's advancement tracker unless the m_8193_ check on progress says otherwise.
     */
    private void grantAdvancement(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            Advancement advancement = serverPlayer.f_8924_
                    .m_129889_()
                    .m_136041_(new ResourceLocation("rise_of_the_pkg_islands", "gothi_friend"));
            if (advancement != null) {
                AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
                if (!progress.m_8193_()) {
                    serverPlayer.m_8960_().m_135988_(advancement, "trade_with_gothi");
                }
            }
        }
    }

    // Constructeur principal
    public GothiTradeMenu(int id, Inventory playerInventory, ItemStackHandler tradeHandler, Gothi gothiEntity) {
        // Slots must be added in this order: input 0, input 1, output 2, then main inventory, then
        // hotbar.
        super(FentaRioModMenus.GOTHI_TRADE_MENU, id);

        this.tradeHandler = tradeHandler;
        this.playerInventory = playerInventory;
        this.gothiEntity = gothiEntity;

        // Slots d'entrée (152, 106) et (173, 106)
        this.m_38897_(new SlotItemHandler(tradeHandler, 0, 152, 106) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                GothiTradeMenu.this.checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true;
            }
        });

        this.m_38897_(new SlotItemHandler(tradeHandler, 1, 173, 106) {
            @Override
            public void m_6654_() {
                super.m_6654_();
                GothiTradeMenu.this.checkTradeMatch();
            }

            @Override
            public boolean m_8010_(Player player) {
                return true;
            }
        });

        // Slot de sortie (228, 107)
        this.m_38897_(new SlotItemHandler(tradeHandler, 2, 228, 107) {
            // This returns false, so items can never be placed into the result slot directly.
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false; // Pas d'insertion manuelle dans le slot de sortie
            }

            // The whole result is taken even when part is asked for, since a take pays the full price.
            @Override
            public ItemStack m_6201_(int amount) {
                return super.m_6201_(this.m_7993_().m_41613_());
            }

            // When the result is taken, the selected trade's counts are extracted from slots 0 and
            // 1. checkTradeMatch then runs again, so the result reappears only if enough is left.
            // For example, 7 items against a price of 2 leaves 5, which is enough for two more
            // trades.
            @Override
            public void m_142406_(Player player, ItemStack stack) {
                super.m_142406_(player, stack);
                if (selectedTradeIndex >= 0 && selectedTradeIndex < trades.size()) {
                    Trade trade = trades.get(selectedTradeIndex);
                    tradeHandler.extractItem(0, trade.getInput1().m_41613_(), false);
                    if (!trade.getInput2().m_41619_()) {
                        tradeHandler.extractItem(1, trade.getInput2().m_41613_(), false);
                    }
                    grantAdvancement(player);
                    checkTradeMatch();
                }
            }
        });

        // Slots du joueur
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                // Menu slots 3 to 29 map to inventory indexes 9 to 35 in rows of 9, spaced 18 px
                // apart. For example, i=1 and j=2 give index 20 at (166, 158).
                this.m_38897_(new Slot(playerInventory, j + i * 9 + 9, 130 + j * 18, 140 + i * 18));
            }
        }
        for (int k = 0; k < 9; k++) {
            // Menu slots 30 to 38 map to inventory indexes 0 to 8 along y 197.
            this.m_38897_(new Slot(playerInventory, k, 130 + k * 18, 197));
        }

        if (this.gothiEntity != null) {
            initTrades(); // Initialise les trades si le Gothi est déjà connu
        }
    }

    // Initialiser les trades

    private void initTrades() {
        // The list is cleared first, so a second call does not duplicate entries. Order matters
        // because checkTradeMatch picks the first trade whose price fits.
        trades.clear();
        if (gothiEntity == null) {
            return; // Pas de trades si le Gothi n’est pas défini
        }
        trades.add(new Trade(new ItemStack(Items.f_42616_, 2), ItemStack.f_41583_, new ItemStack(Items.f_42546_, 3)));
        trades.add(new Trade(new ItemStack(Items.f_42616_, 4), new ItemStack(Items.f_42590_, 1), new ItemStack(Items.f_42787_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42616_, 5), ItemStack.f_41583_, new ItemStack(Items.f_42586_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42417_, 3), ItemStack.f_41583_, new ItemStack(Items.f_42648_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42616_, 8), new ItemStack(Items.f_42436_, 1), new ItemStack(Items.f_42437_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42616_, 3), ItemStack.f_41583_, new ItemStack(Items.f_42591_, 2)));
        trades.add(new Trade(new ItemStack(Items.f_42417_, 2), ItemStack.f_41583_, new ItemStack(Items.f_42592_, 1)));
        trades.add(new Trade(new ItemStack(Items.f_42616_, 6), ItemStack.f_41583_, new ItemStack(Items.f_42735_, 1)));
    }

    public List<Trade> getTrades() {
        return trades;
    }

    public Gothi getGothiEntity() { return gothiEntity; }
    /**
     * Out-of-range indexes are ignored. Otherwise the index is stored and items are moved toward
     * the input slots.
     */
    public void selectTrade(int tradeIndex, boolean isShiftClick) {
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);
            handleTradeSelection(tradeIndex, isShiftClick);
            // Set after the fill, whose checks select the first trade the inputs meet.
            selectedTradeIndex = tradeIndex;
        }
    }
    /**
     * This pulls price items from menu slots 3 onward into slots 0 and 1. A normal click aims for
     * the trade's count, while a shift-click aims for m_41741_, and neither overfills a slot. Before
     * a shift-click fills a slot, or when the slot holds another item, that slot's content goes
     * back to the player, or is dropped with m_7197_ if it does not fit.
     */
    public void handleTradeSelection(int tradeIndex, boolean isShiftClick) {
        if (tradeIndex >= 0 && tradeIndex < trades.size()) {
            Trade trade = trades.get(tradeIndex);
            ItemStack input1 = trade.getInput1();
            ItemStack input2 = trade.getInput2();

            Slot inputSlot1 = this.f_38839_.get(0);
            Slot inputSlot2 = this.f_38839_.get(1);

            int maxStackSize = input1.m_41741_();
            int targetCount = isShiftClick ? maxStackSize : input1.m_41613_();
            int totalMoved1 = 0;

            // On shift, or when slot 0 holds another item, slot 0 is emptied back to the player
            // first, so the refill counts from zero.
            if ((isShiftClick || inputSlot1.m_7993_().m_41720_() != input1.m_41720_()) && inputSlot1.m_6657_()) {
                ItemStack current = inputSlot1.m_7993_();
                if (!this.playerInventory.m_36054_(current)) {
                    this.playerInventory.f_35978_.m_7197_(current, true, false);
                }
                inputSlot1.m_5852_(ItemStack.f_41583_);
            }

            // Player slots are scanned in menu order, main inventory before hotbar. Each step
            // moves the smaller of the stack's count and what is still missing. For example, a
            // target of 4 with stacks of 3 and 5 moves 3 and then 1.
            for (int i = 3; i < this.f_38839_.size(); i++) {
                Slot playerSlot = this.f_38839_.get(i);
                ItemStack playerStack = playerSlot.m_7993_();
                if (!playerStack.m_41619_() && playerStack.m_41720_() == input1.m_41720_()) {
                    int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount - totalMoved1, maxStackSize - inputSlot1.m_7993_().m_41613_()));
                    if (moveCount > 0) {
                        ItemStack stackToMove = playerStack.m_41777_();
                        stackToMove.m_41764_(moveCount);
                        if (!inputSlot1.m_6657_()) {
                            inputSlot1.m_5852_(stackToMove);
                        } else {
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

            // This whole block is skipped for single-input trades.
            int totalMoved2 = 0;
            if (!input2.m_41619_()) {
                int targetCount2 = isShiftClick ? input2.m_41741_() : input2.m_41613_();

                // Vider le slot de destination lors d'un shift-clic
                if ((isShiftClick || inputSlot2.m_7993_().m_41720_() != input2.m_41720_()) && inputSlot2.m_6657_()) {
                    ItemStack current = inputSlot2.m_7993_();
                    if (!this.playerInventory.m_36054_(current)) {
                        this.playerInventory.f_35978_.m_7197_(current, true, false);
                    }
                    inputSlot2.m_5852_(ItemStack.f_41583_);
                }

                for (int i = 3; i < this.f_38839_.size(); i++) {
                    Slot playerSlot = this.f_38839_.get(i);
                    ItemStack playerStack = playerSlot.m_7993_();
                    if (!playerStack.m_41619_() && playerStack.m_41720_() == input2.m_41720_()) {
                        int moveCount = Math.min(playerStack.m_41613_(), Math.min(targetCount2 - totalMoved2, input2.m_41741_() - inputSlot2.m_7993_().m_41613_()));
                        if (moveCount > 0) {
                            ItemStack stackToMove = playerStack.m_41777_();
                            stackToMove.m_41764_(moveCount);
                            if (!inputSlot2.m_6657_()) {
                                inputSlot2.m_5852_(stackToMove);
                            } else {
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

            // updateSlots decides the output from what actually arrived. That can be less than the
            // price when the player lacks items, and then slot 2 is cleared.
            updateSlots(trade);
            m_38946_();
        }
    }
    // Logique de validation
    public void checkTradeMatch() {
        ItemStack input1 = tradeHandler.getStackInSlot(0);
        ItemStack input2 = tradeHandler.getStackInSlot(1);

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
        m_38946_();
    }

    /**
     * An empty trade input matches an empty stack. Otherwise the stack needs the same m_41720_ and
     * an m_41613_ at least equal to the trade input's.
     */
    private boolean isItemMatch(ItemStack stack, ItemStack tradeInput) {
        if (tradeInput.m_41619_() && stack.m_41619_()) return true;
        return !stack.m_41619_() && stack.m_41720_() == tradeInput.m_41720_() && stack.m_41613_() >= tradeInput.m_41613_();
    }

    /**
     * This repeats the match test for one given trade. It is needed because handleTradeSelection
     * calls it directly without checkTradeMatch.
     */
    private void updateSlots(Trade trade) {
        ItemStack currentInput1 = tradeHandler.getStackInSlot(0);
        ItemStack currentInput2 = tradeHandler.getStackInSlot(1);

        if (isItemMatch(currentInput1, trade.getInput1()) && (trade.getInput2().m_41619_() || isItemMatch(currentInput2, trade.getInput2()))) {
            // Afficher le résultat dans le slot de sortie
            tradeHandler.setStackInSlot(2, trade.getOutput().m_41777_());
        } else {
            // Vider le slot de sortie si les items ne correspondent plus
            tradeHandler.setStackInSlot(2, ItemStack.f_41583_);
        }

        this.m_38946_();  // Notifier le client de ces changements
    }

    @Override
    public void m_6877_(Player player) {
        // On close, input slots 0 and 1 are returned to the player, or dropped when they do not
        // fit or the player is dead, and then emptied. Slot 2 is left out because updateSlots
        // sets it from the inputs.
        super.m_6877_(player);
        for (int i = 0; i < 2; i++) {
            ItemStack stack = tradeHandler.getStackInSlot(i);
            if (!stack.m_41619_()) {
                ItemStack copy = stack.m_41777_();
                if (!player.m_6084_() || !player.m_150109_().m_36054_(copy)) {
                    player.m_7197_(copy, true, false);
                }
                tradeHandler.setStackInSlot(i, ItemStack.f_41583_);
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // A menu with no Gothi attached, such as when the client id did not resolve, depends only
        // on the player here.
        return player.m_6084_() && (this.gothiEntity == null || this.gothiEntity.m_6084_());
    }

    /**
     * Routing works by index: slot 2 goes to the player range 3 to 39 and slots 3 to 38 go toward
     * the inputs. Slots 0 and 1 go back to the player range.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            if (index == 2) { // Slot de résultat
                if (!this.m_38903_(itemstack1, 3, 39, true)) {
                    return ItemStack.f_41583_;
                }
                slot.m_40234_(itemstack1, itemstack);
            } else if (index >= 3 && index < 39) { // Inventaire du joueur
                boolean moved = false;
                // Tenter de placer dans les slots d'entrée en priorité
                if (this.selectedTradeIndex >= 0 && this.selectedTradeIndex < this.trades.size()) {
                    Trade trade = this.trades.get(this.selectedTradeIndex);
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
                // With no selected match, this falls back to m_38903_ over range 0 to 2.
                if (!moved && !this.m_38903_(itemstack1, 0, 2, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (index >= 0 && index < 2) { // Slots d'entrée
                if (!this.m_38903_(itemstack1, 3, 39, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count returns ItemStack.f_41583_, and m_142406_ is not called.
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
