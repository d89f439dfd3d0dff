/*
 * Holds one HICCUPS_KNIFE in a one-slot item handler and keeps it saved and mirrored to clients.
 * onUse moves the knife between the player's hand and the slot on the server. Each slot change
 * marks the block entity changed and sends a block update. That update's packet carries the
 * inventory under the "inv" key, which onDataPacket loads on the client. The same handler is
 * exposed to other code through the item-handler capability until invalidateCaps runs.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;

public class HooliganBladeStandEntity extends BlockEntity {
    /**
     * One slot, capped at one item, that accepts only the knife item through isItemValid.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.m_41720_() == FentaRioModItems.HICCUPS_KNIFE.get();
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            // Block updates are sent only when a level is attached and it isn't the client side,
            // so a slot change with no level just marks the entity changed.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }
    };

    /**
     * Wraps the same inventory, so capability users and onUse see one set of contents;
     * invalidateCaps invalidates it.
     */
    private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> inventory);

    public HooliganBladeStandEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.HOOLIGAN_BLADE_STAND.get(), pos, state);
    }

    public ItemStack getBlade() {
        return inventory.getStackInSlot(0);
    }

    public void setBlade(ItemStack stack) {
        inventory.setStackInSlot(0, stack);
    }

    public InteractionResult onUse(Player player, InteractionHand hand) {
        // On the client this reports SUCCESS without touching the slot; the server makes the
        // change, and the resulting block update brings the client up to date.
        if (f_58857_ == null || f_58857_.f_46443_) return InteractionResult.SUCCESS;
        ItemStack held = player.m_21120_(hand);
        ItemStack inSlot = inventory.getStackInSlot(0);
        // Taking out needs an empty hand and a filled slot; a copy goes to the player and, if
        // m_36356_ refuses it, is passed to m_36176_ instead.
        if (held.m_41619_() && !inSlot.m_41619_()) {
            // Take out
            ItemStack out = inSlot.m_41777_();
            if (!player.m_36356_(out)) player.m_36176_(out, false);
            // The slot is cleared only after the copy was made, so the item is handed over before
            // it leaves the stand.
            inventory.setStackInSlot(0, ItemStack.f_41583_);
            return InteractionResult.CONSUME;
        } else if (!held.m_41619_() && held.m_41720_() == FentaRioModItems.HICCUPS_KNIFE.get() && inSlot.m_41619_()) {
            // Put in
            inventory.setStackInSlot(0, held.m_41777_());
            // The slot gets a copy before the held stack is reduced by one; in the other order the
            // copy would come from the already reduced stack.
            held.m_41774_(1);
            return InteractionResult.CONSUME;
        }
        // Any other combination, such as a non-knife item or a filled slot with a full hand, falls
        // through to PASS.
        return InteractionResult.PASS;
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        // Reads the "inv" key written by the save method and by the update tag, so the key must
        // stay identical in all three places.
        inventory.deserializeNBT(nbt.m_128469_("inv"));
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("inv", inventory.serializeNBT());
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = super.m_5995_();
        // The update tag carries the inventory too, so a client loading the chunk sees the knife.
        nbt.m_128365_("inv", inventory.serializeNBT());
        return nbt;
    }

    @Override
    public Packet<ClientGamePacketListener> m_183216_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // Reuses the full load routine on the client, so the received "inv" contents replace the
        // client's slot.
        if (pkt.m_131708_() != null) {
            m_142466_(pkt.m_131708_());
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Served for any side, since side is never checked.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) return handler.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating stops holders of the LazyOptional from reaching the inventory once the
        // capabilities are dropped.
        handler.invalidate();
    }
}
