/*
 * Keeps up to five items on a shelf block in a Forge ItemStackHandler that accepts only the Gobber
 * Hand Hammer, and exposes it as the item-handler capability. Any content change calls m_6596_
 * and, where f_46443_ is false, m_7260_ so clients are told. The inventory travels under the
 * "Inventory" key in saved data, in the update tag and in data packets, and handleUpdateTag reads
 * it back. GeckoLib is set up with a single controller whose predicate always stops.
 */
package fentario.block.entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class HandAttachmentShelfEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    
    // Inventory with 5 slots for the shelf
    private final ItemStackHandler inventory = new ItemStackHandler(5) {
        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // Only allow the Gobber Hand Hammer
            Item item = stack.m_41720_();
            // Checked per stack by handler insertions, so every item except the hammer is refused.
            return item == FentaRioModItems.GOBBER_HAND_HAMMER.get();
        }
        
        @Override
        protected void onContentsChanged(int slot) {
            // Runs after each slot change on either side. The m_7260_ call passes the current
            // state as both old and new, and happens only with a level where f_46443_ is false.
            m_6596_();
            // Sync with client
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }
    };
    
    /**
     * Replaced in reviveCaps, because an invalidated LazyOptional stays invalid.
     */
    private LazyOptional<ItemStackHandler> inventoryHandler = LazyOptional.of(() -> inventory);
    
    public HandAttachmentShelfEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.HAND_ATTACHMENT_SHELF.get(), pos, state);
    }
    
    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Slot contents are replaced from the "Inventory" sub-tag after the parent has read its
        // part.
        inventory.deserializeNBT(nbt.m_128469_("Inventory"));
        if (f_58857_ != null && f_58857_.f_46443_) {
            // nothing to do on the client
        }
    }
    
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
    }
    
    @Override
    public CompoundTag m_5995_() {
        // Starts from the parent's tag and adds the inventory, so update tags carry the slot
        // contents.
        CompoundTag tag = super.m_5995_();
        tag.m_128365_("Inventory", inventory.serializeNBT());
        return tag;
    }
    
    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        // Parent handling runs first, then the slots are replaced from the same "Inventory"
        // sub-tag that m_5995_ writes.
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
    }
    
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_183216_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // Data packets go through handleUpdateTag, so packets and update tags fill the inventory
        // the same way.
        handleUpdateTag(pkt.m_131708_());
        if (f_58857_ != null && f_58857_.f_46443_) {
            // nothing to do on the client
        }
    }
    
    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, Direction side) {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // Served for any side, including null; other capabilities fall through to the parent.
            return inventoryHandler.cast();
        }
        return super.getCapability(cap, side);
    }
    
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        inventoryHandler.invalidate();
    }
    
    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // Wraps the same inventory object again, so contents survive an invalidate and revive
        // cycle.
        inventoryHandler = LazyOptional.of(() -> inventory);
    }
    
    public ItemStackHandler getInventory() {
        // Returns the live handler, so changes made through it still run onContentsChanged.
        return inventory;
    }
    
    // Animation registration
    private <E extends BlockEntity & IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.STOP; // No animation is played
    }
    
    @Override
    public void registerControllers(AnimationData data) {
        // Transition length 0; the predicate never returns CONTINUE, so no animation plays.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    
    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
