/*
 * Backs a slotless manual screen that can be opened either from a held item or from a block
 * position, and remembers which page was open. When opened from an item, the page number is read
 * from the held stack's "currentPage" tag at construction. It is written back, with "isOpen" set
 * to false, when the menu closes.
 */
package fentario.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModMenus;

public class DragonManualMenu extends AbstractContainerMenu {
    public final Player entity;
    public final BlockPos pos;
    private final boolean isItem;
    public final InteractionHand hand;

    // Multi-page system - only the current page is stored on the item
    public int currentPage = 0;

    public DragonManualMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.DRAGON_MANUAL, id);
        this.entity = inv.f_35978_;
        // The payload order is a boolean, then either the hand enum (item mode) or a block
        // position (block mode). A null payload means block mode at the origin position with the
        // main hand.
        if (extraData != null) {
            this.isItem = extraData.readBoolean();
            if (this.isItem) {
                this.hand = extraData.m_130066_(InteractionHand.class);
                // Item mode has no position of its own, so the origin is stored.
                this.pos = BlockPos.f_121853_;
            } else {
                this.hand = InteractionHand.MAIN_HAND;
                this.pos = extraData.m_130135_();
            }
        } else {
            this.isItem = false;
            this.hand = InteractionHand.MAIN_HAND;
            this.pos = BlockPos.f_121853_;
        }
        loadCurrentPage();
    }

    public DragonManualMenu(int id, Inventory inv, BlockPos pos, boolean isItem, InteractionHand hand) {
        super(FentaRioModMenus.DRAGON_MANUAL, id);
        this.entity = inv.f_35978_;
        this.pos = pos;
        this.isItem = isItem;
        this.hand = hand;
        loadCurrentPage();
    }

    // Defaults to the main hand
    public DragonManualMenu(int id, Inventory inv, BlockPos pos, boolean isItem) {
        this(id, inv, pos, isItem, InteractionHand.MAIN_HAND);
    }

    private void loadCurrentPage() {
        // Block-opened manuals keep page 0, since only an item stack carries a page.
        if (!isItem) return;
        ItemStack stack = entity.m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41782_()) {
            // A missing key reads as 0, so a manual without that key opens on the first page.
            currentPage = stack.m_41783_().m_128451_("currentPage");
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // There is no distance or item check, so the menu stays open whatever the player does.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots, a shift-click never moves anything.
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6877_(Player playerIn) {
        super.m_6877_(playerIn);
        // Runs only in item mode and only when m_5776_ returns false; block mode writes nothing
        // back.
        if (isItem && !playerIn.f_19853_.m_5776_()) {
            ItemStack stack = playerIn.m_21120_(hand);
            if (!stack.m_41619_()) {
                // Save the current page and mark the manual as closed
                stack.m_41784_().m_128405_("currentPage", currentPage);
                stack.m_41784_().m_128379_("isOpen", false);
            }
        }
    }
}
