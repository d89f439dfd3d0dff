/*
 * Defines the container menu for the yaknog barrel. It holds six barrel slots backed by the block
 * entity's item handler, then the player's 27 main-inventory slots and 9 hotbar slots, giving menu
 * indices 0–5, 6–32 and 33–41. The network constructor reads a block position from the buffer,
 * finds the block entity there and passes it to the main constructor. Shift-click routing sends
 * each recognized ingredient to its own input slot, and otherwise moves stacks between main
 * inventory and hotbar.
 */
package fentario.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.block.entity.YaknogBarrelEntity;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMenus;

public class YaknogBarrelMenu extends AbstractContainerMenu {
    /**
     * Null when the constructor received anything other than a barrel entity, so the validity
     * check and any caller of the getter must handle that case.
     */
    private final YaknogBarrelEntity blockEntity;
    private final Level level;
    private final IItemHandler inventory;

    public YaknogBarrelMenu(int id, Inventory playerInv, FriendlyByteBuf extraData) {
        // Looks up the block entity at the position read from the buffer in the player's level;
        // the result may be another type or null, which the main constructor handles.
        this(id, playerInv, playerInv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()));
    }

    public YaknogBarrelMenu(int id, Inventory playerInv, BlockEntity entity) {
        super(FentaRioModMenus.YAKNOG_BARREL, id);

        if (!(entity instanceof YaknogBarrelEntity)) {
            this.blockEntity = null;
            // A fresh six-slot handler keeps slot indices 0–5 valid even without a barrel, though
            // its contents are tied to no block.
            this.inventory = new ItemStackHandler(6);
        } else {
            this.blockEntity = (YaknogBarrelEntity) entity;
            this.inventory = this.blockEntity.getInventory();
        }

        this.level = playerInv.f_35978_.f_19853_;

        this.m_38897_(new SlotItemHandler(this.inventory, 0, 96, 17));
        this.m_38897_(new SlotItemHandler(this.inventory, 1, 116, 12));
        this.m_38897_(new SlotItemHandler(this.inventory, 2, 136, 12));
        this.m_38897_(new SlotItemHandler(this.inventory, 3, 156, 17));
        // Slot 4 holds at most one item at a time.
        this.m_38897_(new SlotItemHandler(this.inventory, 4, 128, 86) {
            @Override
            public int m_6641_() {
                return 1;
            }
        });
        // Output slot: items can only be taken out
        this.m_38897_(new SlotItemHandler(this.inventory, 5, 273, 72) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        // Player inventory indices 9–35 fill three rows; for row 1, column 2 the index is 2 + 9 +
        // 9 = 20, placed at x 89, y 145.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18 + 45, 84 + i * 18 + 43));
            }
        }

        // Hotbar indices 0–8 become menu slots 33–41 on a single row at y 184.
        for (int k = 0; k < 9; ++k) {
            this.m_38897_(new Slot(playerInv, k, 8 + k * 18 + 45, 184));
        }
    }

    public YaknogBarrelEntity getBlockEntity() {
        return blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Without a barrel the check falls back to the origin position and a null block.
        return AbstractContainerMenu.m_38889_(ContainerLevelAccess.m_39289_(this.level,
                this.blockEntity != null ? this.blockEntity.m_58899_() : BlockPos.f_121853_), player,
                this.blockEntity != null ? this.blockEntity.m_58900_().m_60734_() : null);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Output merges into slots 6–41 from the end, so the hotbar is tried before the main
            // inventory.
            if (index == 5) {
                if (!this.m_38903_(itemstack1, 6, 42, true)) {
                    return ItemStack.f_41583_;
                }
                slot.m_40234_(itemstack1, itemstack);
            } else if (index >= 6 && index < 42) {
                // Each recognized ingredient may only go to its own slot, 0 through 4 in the order
                // tested; if that merge fails the whole move is abandoned.
                if (itemstack1.m_41720_() == Items.f_42521_) {
                    if (!this.m_38903_(itemstack1, 0, 1, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_41720_() == FentaRioModItems.CABBAGE.get()) {
                    if (!this.m_38903_(itemstack1, 1, 2, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_41720_() == Items.f_42455_) {
                    if (!this.m_38903_(itemstack1, 2, 3, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_41720_() == Items.f_41910_) {
                    if (!this.m_38903_(itemstack1, 3, 4, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (itemstack1.m_41720_() == FentaRioModItems.EMPTY_MUG.get()) {
                    if (!this.m_38903_(itemstack1, 4, 5, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (index < 33) {
                    if (!this.m_38903_(itemstack1, 33, 42, false)) {
                        return ItemStack.f_41583_;
                    }
                } else if (!this.m_38903_(itemstack1, 6, 33, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(itemstack1, 6, 42, false)) {
                return ItemStack.f_41583_;
            }
            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, so an empty stack is returned to report no
            // transfer.
            if (itemstack1.m_41613_() == itemstack.m_41613_()) {
                return ItemStack.f_41583_;
            }
            // Passes the remaining stack to the slot's take handling for the player before the
            // original copy is returned.
            slot.m_142406_(player, itemstack1);
        }
        return itemstack;
    }
}
