/*
 * A one-slot block entity that holds a stack of one of eight allowed items and switches between
 * open and closed, with a GeckoLib controller that animates the change. onUse runs only where
 * f_46443_ is false. It changes isOpen or the slot and calls sync. The "inventory" and "isOpen"
 * keys round-trip through m_183515_, m_5995_ and m_142466_. On receipt, onDataPacket loads them
 * and sets the one-shot flags that predicate turns into clips.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class CaseBlockEntity extends BlockEntity implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Transition length 0 with predicate as its source; this same instance is registered in
     * registerControllers, so predicate's queue is what plays.
     */
    private final AnimationController<CaseBlockEntity> controller = new AnimationController<>(this, "controller", 0, this::predicate);

    /**
     * The only open/closed state written to NBT and update tags; playOpenAnim and playCloseAnim
     * are set from changes to it, not stored.
     */
    private boolean isOpen = false;
    /**
     * Set when the case opens and kept until it closes, so predicate hands the controller the
     * same "open" queue every call and the one-shot clip is not cut. It is not written to NBT.
     */
    private boolean playOpenAnim = false;
    /**
     * Set when the case closes and kept until it opens, so the one-shot "close" clip plays out.
     * It is not written to NBT.
     */
    private boolean playCloseAnim = false;

    /**
     * One slot capped at 64. isItemValid defers to isAllowedItem. onContentsChanged marks and
     * syncs on every reported change, which includes the setStackInSlot calls made by onUse.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override public boolean isItemValid(int slot, ItemStack stack) {
            return isAllowedItem(stack.m_41720_());
        }
        @Override public int getSlotLimit(int slot) {
            return 64;
        }
        @Override protected void onContentsChanged(int slot) {
            m_6596_();
            sync();
        }
    };

    /**
     * True for exactly eight items, seven Items constants plus CABBAGE; onUse checks the same list
     * before taking a held stack, so hand and handler use one rule.
     */
    private boolean isAllowedItem(Item item) {
        return item == Items.f_42410_ ||
                item == Items.f_42620_ ||
                item == Items.f_42619_ ||
                item == Items.f_42732_ ||
                item == Items.f_42780_ ||
                item == Items.f_151079_ ||
                item == Items.f_42575_ ||
                item == FentaRioModItems.CABBAGE.get();
    }

    /**
     * Wraps the single inventory, so every side gets the same handler; invalidateCaps invalidates
     * it.
     */
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> inventory);

    public CaseBlockEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.CASE.get(), pos, state);
    }

    public ItemStack getRenderStack() {
        return inventory.getStackInSlot(0);
    }

    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(controller);
    }

    /**
     * Rebuilds the clip every time it is called: the closed loop, the open loop, or a one-shot
     * open or close followed by its loop. The controller restarts only when the queue differs.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        AnimationBuilder builder = new AnimationBuilder();

        // isOpen is tested first, so a stale playCloseAnim while open, or a stale playOpenAnim
        // while closed, has no effect; setting one flag never clears the other.
        if (isOpen) {
            // Play the opening animation once, then hold the open pose
            if (playOpenAnim) {
                builder.addAnimation("open", false)
                        .addAnimation("open_pose_0", true);
            } else {
                builder.addAnimation("open_pose_0", true);
            }
        } else if (playCloseAnim) {
            // Non-looping "close" plays once, then "pose_0" loops and holds the closed pose.
            builder.addAnimation("close", false)
                    .addAnimation("pose_0", true);
        } else {
            builder.addAnimation("pose_0", true);
        }

        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    public InteractionResult onUse(Player player, InteractionHand hand) {
        Level level = this.f_58857_;
        // A null level or f_46443_ true returns SUCCESS with no change, so state only changes on
        // the other side and reaches this one through onDataPacket.
        if (level == null || level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Off-hand uses pass without touching state.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        // When m_6144_ holds, the call only toggles isOpen, sets the matching one-shot flag, plays
        // a sound and shows a message; the slot is left as it is.
        if (player.m_6144_()) {
            if (isOpen) {
                // "close" is a non-looping clip queued for the predicate.
                playCloseAnim = true;
                isOpen = false;
                playSound(SoundEvents.f_11747_);
                player.m_5661_(new TranslatableComponent("message.case.closed"), true);
            } else {
                isOpen = true;
                playOpenAnim = true;
                playSound(SoundEvents.f_11749_);
                player.m_5661_(new TranslatableComponent("message.case.opened"), true);
            }
            // Pushes the new isOpen out so the receiving onDataPacket sees the transition and sets
            // its own play flag.
            sync();
            return InteractionResult.CONSUME;
        }

        // Slot changes need the case open; a closed case without m_6144_ falls through to PASS.
        if (isOpen) {
            ItemStack playerStack = player.m_21120_(hand);
            ItemStack current = inventory.getStackInSlot(0);

            // If the held stack is m_41619_ and the slot is not, a copy of the slot goes to the
            // hand and the slot is set to f_41583_; if both are m_41619_ nothing happens and PASS
            // is returned.
            if (playerStack.m_41619_()) {
                if (!current.m_41619_()) {
                    player.m_21008_(hand, current.m_41777_());
                    inventory.setStackInSlot(0, ItemStack.f_41583_);
                    sync();
                    return InteractionResult.CONSUME;
                }
            } else {
                if (!isAllowedItem(playerStack.m_41720_())) {
                    return InteractionResult.PASS;
                }
                // Refuses when the slot already holds a different item or is at the limit of 64.
                if (!current.m_41619_() && (current.m_41720_() != playerStack.m_41720_() || current.m_41613_() >= getInventory().getSlotLimit(0))) {
                    return InteractionResult.PASS;
                }
                // Example: slot 50, held 20 gives min(20, 64 - 50) = 14, so the slot becomes 64
                // and m_41774_ is called with 14.
                int toAdd = Math.min(playerStack.m_41613_(), getInventory().getSlotLimit(0) - current.m_41613_());
                if (toAdd > 0) {
                    // The new slot stack is built from the item and the summed count only.
                    ItemStack newStack = new ItemStack(playerStack.m_41720_(), current.m_41613_() + toAdd);
                    inventory.setStackInSlot(0, newStack);
                    playerStack.m_41774_(toAdd);
                    sync();
                    return InteractionResult.CONSUME;
                }
            }
        }
        return InteractionResult.PASS;
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    private void playSound(SoundEvent sound) {
        if (f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, sound, SoundSource.BLOCKS, 1f, 1f);
        }
    }

    /**
     * m_6596_ always runs; the level calls run only when a level exists and f_46443_ is false, the
     * same side onUse acts on.
     */
    private void sync() {
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            f_58857_.m_151543_(f_58858_);
        }
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        inventory.deserializeNBT(nbt.m_128469_("inventory"));
        // The play flags are not touched here; onDataPacket sets them by comparing isOpen before
        // and after this load.
        isOpen = nbt.m_128471_("isOpen");
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("inventory", inventory.serializeNBT());
        nbt.m_128379_("isOpen", isOpen);
    }

    @Override
    public CompoundTag m_5995_() {
        // Adds the same two keys m_183515_ writes, so m_142466_ reads a tag from either path.
        CompoundTag nbt = super.m_5995_();
        nbt.m_128365_("inventory", inventory.serializeNBT());
        nbt.m_128379_("isOpen", isOpen);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) {
            boolean wasOpen = isOpen;
            m_142466_(tag);
            // Flags change only on an open/closed transition, so a packet carrying only a slot
            // change leaves a running clip alone.
            if (wasOpen != isOpen) {
                playOpenAnim = isOpen;
                playCloseAnim = !isOpen;
            }
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The same handler is returned for every side, including a null side.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return itemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        itemHandler.invalidate();
    }

    @Override
    public Packet m_183216_() {
        // Delegates to getUpdatePacket and casts the result to Packet.
        return (Packet) this.getUpdatePacket();
    }
}
