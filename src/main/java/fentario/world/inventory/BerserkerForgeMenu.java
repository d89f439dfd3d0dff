/*
 * Exposes a forge block entity's three-slot item handler and its burn and craft counters to the
 * player. Slot 0 accepts only the vanilla item tested here or STEEL_INGOT, and slot 1 only
 * COAL_DUST or LAVA_ROCKS. Slot 2 rejects every placement, so it can only be emptied. Two data
 * slots read and write burn time and craft progress directly on the block entity, while the
 * getters read the block entity's ContainerData. The buffer constructor casts whatever block
 * entity sits at the sent position, so it needs a BerserkerForgeBlockEntity there.
 */
package fentario.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.block.entity.BerserkerForgeBlockEntity;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMenus;

public class BerserkerForgeMenu extends AbstractContainerMenu {
    private final BerserkerForgeBlockEntity blockEntity;
    private final ContainerData data;

    public BerserkerForgeMenu(int id, Inventory inv, BerserkerForgeBlockEntity be) {
        super(FentaRioModMenus.BERSERKER_FORGE, id);
        this.blockEntity = be;
        this.data = be.getContainerData();

        IItemHandler invHandler = be.getInventory();

        this.m_38897_(new SlotItemHandler(invHandler, 0, 71, 38) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42416_) || stack.m_150930_(FentaRioModItems.STEEL_INGOT.get());
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
                if (blockEntity.m_58904_() != null && !blockEntity.m_58904_().f_46443_) {
                    // On the server a change to this slot also fires a block update with flag 3
                    // for the forge's position; on the client it only marks the block entity
                    // changed.
                    blockEntity.m_58904_().m_7260_(blockEntity.m_58899_(), blockEntity.m_58900_(), blockEntity.m_58900_(), 3);
                }
            }
        });

        this.m_38897_(new SlotItemHandler(invHandler, 1, 99, 38) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(FentaRioModItems.COAL_DUST.get()) || stack.m_150930_(FentaRioModItems.LAVA_ROCKS.get());
            }

            @Override
            public void m_6654_() {
                super.m_6654_();
                blockEntity.m_6596_();
                if (blockEntity.m_58904_() != null && !blockEntity.m_58904_().f_46443_) {
                    blockEntity.m_58904_().m_7260_(blockEntity.m_58899_(), blockEntity.m_58900_(), blockEntity.m_58900_(), 3);
                }
            }
        });

        this.m_38897_(new SlotItemHandler(invHandler, 2, 142, 38) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_6654_() {
                // The output slot only marks the block entity changed and sends no block update.
                super.m_6654_();
                blockEntity.m_6596_();
            }
        });

        // Main rows become menu indices 3–29 and the hotbar 30–38; the quick-move ranges below
        // depend on this order.
        for (int y = 0; y < 3; y++)
            for (int x = 0; x < 9; x++)
                this.m_38897_(new Slot(inv, x + y * 9 + 9, 32 + x * 18, 96 + y * 18));
        for (int x = 0; x < 9; x++)
            this.m_38897_(new Slot(inv, x, 32 + x * 18, 153));

        // The server polls each data slot's getter. On the client the received value goes through
        // the setter into the client's block entity, keeping burn time and craft progress in step.
        this.m_38895_(new net.minecraft.world.inventory.DataSlot() {
            @Override
            public int m_6501_() {
                return blockEntity.getBurnTime();
            }

            @Override
            public void m_6422_(int v) {
                blockEntity.setBurnTime(v);
            }
        });

        this.m_38895_(new net.minecraft.world.inventory.DataSlot() {
            @Override
            public int m_6501_() {
                return blockEntity.getCraftProgress();
            }

            @Override
            public void m_6422_(int v) {
                blockEntity.setCraftProgress(v);
            }
        });
    }

    public BerserkerForgeMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, (BerserkerForgeBlockEntity) inv.f_35978_.f_19853_.m_7702_(buf.m_130135_()));
    }

    @Override
    public void m_38946_() {
        super.m_38946_();
        // After each broadcast, index 1 of the block entity's ContainerData is overwritten with
        // the live craft progress whenever the two differ.
        if (this.data.m_6413_(1) != blockEntity.getCraftProgress()) {
            this.data.m_8050_(1, blockEntity.getCraftProgress());
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // A squared distance to the block centre of at most 64 means the player is within 8
        // blocks.
        return !blockEntity.m_58901_() && player.m_20275_(blockEntity.m_58899_().m_123341_() + 0.5,
                blockEntity.m_58899_().m_123342_() + 0.5, blockEntity.m_58899_().m_123343_() + 0.5) <= 64;
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        ItemStack resultStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotIndex);

        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            resultStack = slotStack.m_41777_();

            // Output stacks fill player slots 3–38 starting from the hotbar end. The pre-move copy
            // is passed on so the slot can react to the amount taken.
            if (slotIndex == 2) {
                if (!this.m_38903_(slotStack, 3, 39, true))
                    return ItemStack.f_41583_;
                slot.m_40234_(slotStack, resultStack);
            } else if (slotIndex >= 3 && slotIndex < 39) {
                // A player stack that matches the input or fuel items tries its own slot first. If
                // that moves nothing, or the item matches neither, the stack moves between main
                // rows and hotbar; e.g. COAL_DUST at index 10 with slot 1 full goes to 30–38.
                boolean moved = false;
                if (slotStack.m_150930_(Items.f_42416_) ||
                        slotStack.m_150930_(FentaRioModItems.STEEL_INGOT.get())) {
                    moved = this.m_38903_(slotStack, 0, 1, false);
                } else if (slotStack.m_150930_(FentaRioModItems.COAL_DUST.get()) ||
                        slotStack.m_150930_(FentaRioModItems.LAVA_ROCKS.get())) {
                    moved = this.m_38903_(slotStack, 1, 2, false);
                }
                if (!moved) {
                    if (slotIndex >= 3 && slotIndex < 30) {
                        if (!this.m_38903_(slotStack, 30, 39, false))
                            return ItemStack.f_41583_;
                    } else if (slotIndex >= 30 && slotIndex < 39) {
                        if (!this.m_38903_(slotStack, 3, 30, false))
                            return ItemStack.f_41583_;
                    }
                }
            } else if (slotIndex == 0 || slotIndex == 1) {
                if (!this.m_38903_(slotStack, 3, 39, false))
                    return ItemStack.f_41583_;
            }

            if (slotStack.m_41619_())
                slot.m_5852_(ItemStack.f_41583_);
            else
                slot.m_6654_();

            // An unchanged count means nothing moved, so EMPTY is returned, which stops the caller
            // from repeating the quick move.
            if (slotStack.m_41613_() == resultStack.m_41613_())
                return ItemStack.f_41583_;
            slot.m_142406_(player, slotStack);
            return resultStack;
        }
        return ItemStack.f_41583_;
    }

    public int getBurnProgress() {
        return this.data.m_6413_(0);
    }

    public int getCraftProgress() {
        return this.data.m_6413_(1);
    }

    /**
     * Constant values returned as-is; nothing in this menu clamps the burn or craft data to them.
     */
    public int getMaxBurn() {
        return 2400;
    }

    public int getMaxCraft() {
        return 100;
    }
}
