/*
 * Runs a six-slot brewing barrel: four ingredient slots (0–3) feed a timed brew, slot 4 takes one
 * empty mug and slot 5 holds the finished YAKNOG drink. The ItemStackHandler is the single store
 * of items. Its onContentsChanged hook and the static tick together drive a small state machine
 * over isCrafting, isReady and progress: idle, brewing for maxProgress ticks, ready, then idle
 * again once fillMugInternal trades a mug for a drink. The Container methods and the item-handler
 * capability both use that same handler. All state is written to and read from NBT under the same
 * keys, both for saving and for client sync packets.
 */
package fentario.block.entity;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.YaknogBarrelMenu;

public class YaknogBarrelEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Slots 0–3 each accept one fixed item, slot 4 accepts an EMPTY_MUG only while it is empty,
     * and slot 5 accepts only YAKNOG, so the simulated insert of a drink in fillMugInternal passes
     * this check.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(6) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            if (slot == 4) {
                return stack.m_41720_() == FentaRioModItems.EMPTY_MUG.get() && getStackInSlot(4).m_41619_();
            }
            
            return switch (slot) {
                case 0 -> stack.m_41720_() == Items.f_42521_;
                case 1 -> stack.m_41720_() == FentaRioModItems.CABBAGE.get();
                case 2 -> stack.m_41720_() == Items.f_42455_;
                case 3 -> stack.m_41720_() == Items.f_41910_;
                case 5 -> stack.m_41720_() == FentaRioModItems.YAKNOG.get();
                default -> false;
            };
        }
        
        @Override
        public int getSlotLimit(int slot) {
            // Caps the mug slot at one, so at most one mug waits at a time.
            return slot == 4 ? 1 : super.getSlotLimit(slot);
        }
        
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            m_6596_();
            
            // Ingredient slot changes can cancel a brew, serve a ready drink or start a new brew;
            // slot 5 changes go no further than the calls above.
            if (slot >= 0 && slot <= 3) {
                // Any missing ingredient cancels a brew in progress, so progress restarts from 0
                // once the slots are refilled. A finished brew stays ready.
                if (!isReady && !hasAllIngredients()) {
                    if (isCrafting) {
                        isCrafting = false;
                        progress = 0;
                    }
                    if (isReady) {
                        isReady = false;
                        particleTimer = 0;
                    }
                    m_6596_();
                    return;
                }
                
                // Reached only with all ingredients present or a brew already ready; serves the
                // drink into a waiting mug.
                if (isReady && hasMug()) {
                    fillMugInternal();
                }
                

                // canCraft already requires slot 5 to be empty, so a new brew starts only after
                // the previous drink has been taken out.
                if (!isCrafting && !isReady && canCraft()) {
                    if (inventory.getStackInSlot(5).m_41619_()) {
                        startCrafting();
                    }
                }
            }
            
            // Placing a mug while a brew is ready serves it at once.
            if (slot == 4) {
                if (isReady && hasMug()) {
                    fillMugInternal();
                }
            }
        }
    };
    /**
     * Wraps the same handler for the capability; it is invalidated in invalidateCaps.
     */
    private LazyOptional<ItemStackHandler> inventoryCap = LazyOptional.of(() -> inventory);
    
    private int progress = 0;
    /**
     * Brew length in ticks: progress starts at 0 and tick adds 1 per call, so a brew completes on
     * the 400th server tick after it starts.
     */
    private final int maxProgress = 400;
    private boolean isCrafting = false;
    private boolean isReady = false;
    /**
     * Set to PARTICLE_DURATION when a brew finishes and counted down by one per tick; it is also
     * saved and synced.
     */
    private int particleTimer = 0;
    private static final int PARTICLE_DURATION = 40;
    /**
     * soundPlayed, soundDuration and particleDuration are only set on craft, on fill and through
     * their setters; tick never counts them down.
     */
    private boolean soundPlayed = false;
    private int soundDuration = 0;
    private int particleDuration = 0;
    
    
    public ItemStackHandler getInventory() {
        return inventory;
    }
    
    public int getProgress() {
        return progress;
    }
    
    public int getMaxProgress() {
        return maxProgress;
    }
    
    public boolean isCrafting() {
        return isCrafting;
    }
    
    public boolean isReady() {
        return isReady;
    }
    
    public boolean isSoundPlayed() {
        return soundPlayed;
    }
    
    public void setSoundPlayed(boolean played) {
        this.soundPlayed = played;
        m_6596_();
    }
    
    public int getSoundDuration() {
        return soundDuration;
    }
    
    public void setSoundDuration(int duration) {
        this.soundDuration = duration;
        m_6596_();
    }
    
    public int getParticleDuration() {
        return particleDuration;
    }
    
    public void setParticleDuration(int duration) {
        this.particleDuration = duration;
        m_6596_();
    }
    
    // Prevents re-entry while slot changes during filling trigger onContentsChanged
    private boolean isFillingMug = false;
    /**
     * True only when slot 4 holds an EMPTY_MUG; the item check matters because m_6836_ writes
     * slots without validation.
     */
    private boolean hasMug() {
        return !inventory.getStackInSlot(4).m_41619_() && inventory.getStackInSlot(4).m_41720_() == FentaRioModItems.EMPTY_MUG.get();
    }

    public void setCrafting(boolean crafting) {
        this.isCrafting = crafting;
        m_6596_();
    }
    
    /**
     * Does nothing unless the barrel is idle, not ready and canCraft holds; otherwise resets
     * progress and effect state for the new brew.
     */
    public void startCrafting() {
        if (!isCrafting && canCraft() && !isReady) {
            isCrafting = true;
            progress = 0;
            isReady = false;
            particleTimer = 0;
            soundPlayed = false;
            m_6596_();
        }
    }
    
    /**
     * Example: all four ingredients present but a drink still sitting in slot 5 gives false, so
     * brewing waits until slot 5 is emptied.
     */
    public boolean canCraft() {
        boolean hasIngredients = hasAllIngredients();
        boolean hasOutput = inventory.getStackInSlot(5).m_41619_();
        boolean notReady = !isReady;
        
        return hasIngredients && hasOutput && notReady;
    }
    
    public boolean hasAllIngredients() {
        return !inventory.getStackInSlot(0).m_41619_() && inventory.getStackInSlot(0).m_41720_() == Items.f_42521_
            && !inventory.getStackInSlot(1).m_41619_() && inventory.getStackInSlot(1).m_41720_() == FentaRioModItems.CABBAGE.get()
            && !inventory.getStackInSlot(2).m_41619_() && inventory.getStackInSlot(2).m_41720_() == Items.f_42455_
            && !inventory.getStackInSlot(3).m_41619_() && inventory.getStackInSlot(3).m_41720_() == Items.f_41910_;
    }
    
    /**
     * Trades one mug for one drink only when a simulated insert into slot 5 returns an empty
     * remainder, meaning the drink fits; otherwise nothing changes. The mug stack is shrunk
     * directly, while the real insert goes through the handler and fires onContentsChanged for
     * slot 5, which the isFillingMug flag keeps from re-entering here.
     */
    private void fillMugInternal() {
        if (isFillingMug) return;
        isFillingMug = true;
        try {
            ItemStack drink = new ItemStack(FentaRioModItems.YAKNOG.get());
            if (isReady && hasMug() && inventory.insertItem(5, drink, true).m_41619_()) {
                inventory.getStackInSlot(4).m_41774_(1);
                inventory.insertItem(5, drink, false);
                

                // Success returns the barrel to idle, so the next brew can begin once slot 5 is
                // empty again.
                isReady = false;
                isCrafting = false;
                progress = 0;
                particleTimer = 0;
                soundDuration = 0;
                particleDuration = 0;
                soundPlayed = false;
                m_6596_();
            }
        } finally {
            // Cleared in finally so an exception from the handler cannot leave filling locked out.
            isFillingMug = false;
        }
    }
    
    public void fillMug() {
        fillMugInternal();
    }
    
    /**
     * Uses up one of each ingredient, except slot 2, whose whole stack is replaced by a single
     * Items.f_42446_. Example: counts 3, 2, 5, 4 become 2, 1, one f_42446_, 3. Each slot change
     * runs onContentsChanged while isReady is still false, so a change that leaves the ingredients
     * incomplete clears isCrafting and progress before the lines below set the final state.
     */
    public void craft() {
        if (canCraft()) {
            for (int i = 0; i < 4; i++) {
                if (i == 2) {
                    inventory.setStackInSlot(i, new ItemStack(Items.f_42446_));
                } else {
                    inventory.getStackInSlot(i).m_41774_(1);
                }
            }
            
            // progress stays at maxProgress while ready; particleTimer and both durations start at
            // PARTICLE_DURATION, that is 40.
            isReady = true;
            isCrafting = false;
            progress = maxProgress;
            particleTimer = PARTICLE_DURATION; 
            soundDuration = PARTICLE_DURATION;
            particleDuration = PARTICLE_DURATION;
            soundPlayed = false;
            m_6596_();
            
            // A mug already waiting is served in the same call.
            if (hasMug()) {
                fillMugInternal();
            }
        }
    }
    
    /**
     * Per-tick step that returns early when level is null or level.f_46443_ is set.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, YaknogBarrelEntity entity) {
        if (level == null || level.f_46443_) return;
        
        // Same conditions as canCraft; restarts brewing after the output slot is emptied, which
        // the slot 5 hook never does.
        if (!entity.isReady && entity.hasAllIngredients() && !entity.isCrafting && entity.inventory.getStackInSlot(5).m_41619_()) {
            entity.startCrafting();
        }
        
        // progress is raised before the check, so craft runs on the call where it reaches 400.
        if (entity.isCrafting) {
            entity.progress++;
            if (entity.progress >= entity.maxProgress) {
                entity.craft();
            }
        }

        if (entity.particleTimer > 0) {
            entity.particleTimer--;
        }


        // Serves any waiting mug each tick, in addition to the slot hooks.
        if (entity.isReady && entity.hasMug()) {
            entity.fillMugInternal();
        }
        
        // Called on every tick whether or not anything changed, with the same state passed as old
        // and new and flag 3.
        level.m_7260_(pos, state, state, 3);
    }
    
    @Override
    public int m_6643_() {
        return 6;
    }
    
    /**
     * True only when all six slots are empty.
     */
    @Override
    public boolean m_7983_() {
        for (int i = 0; i < inventory.getSlots(); i++) {
            if (!inventory.getStackInSlot(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public ItemStack m_8020_(int slot) {
        // While brewing, reads and removals through the Container view see and take nothing; the
        // capability handler has no such gate.
        if (isCrafting()) return ItemStack.f_41583_;
        return inventory.getStackInSlot(slot);
    }
    
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        if (isCrafting()) return ItemStack.f_41583_;
        return inventory.extractItem(slot, amount, false);
    }
    
    @Override
    public ItemStack m_8016_(int slot) {
        if (isCrafting()) return ItemStack.f_41583_;
        return inventory.extractItem(slot, inventory.getStackInSlot(slot).m_41613_(), false);
    }
    
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Uses setStackInSlot without the isCrafting gate, so onContentsChanged reacts to the new
        // stack.
        inventory.setStackInSlot(slot, stack);
    }
    
    @Override
    public boolean m_6542_(Player player) {
        // Requires this entity to still be the one at its position and the player.m_20275_ value
        // for the block centre (each coordinate plus 0.5) to be at most 64.0.
        return f_58857_ != null && f_58857_.m_7702_(f_58858_) == this &&
               player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }
    
    @Override
    public void m_6211_() {
        // Each empty-stack set fires onContentsChanged, so clearing the ingredient slots cancels
        // an unfinished brew.
        for (int i = 0; i < inventory.getSlots(); i++) {
            inventory.setStackInSlot(i, ItemStack.f_41583_);
        }
    }
    
    public YaknogBarrelEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.YAKNOG_BARREL.get(), pos, state);
    }
    
    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys written here must match those read in m_142466_ and onDataPacket.
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128405_("Progress", progress);
        tag.m_128379_("IsCrafting", isCrafting);
        tag.m_128379_("IsReady", isReady);
        tag.m_128405_("ParticleTimer", particleTimer);
        tag.m_128379_("SoundPlayed", soundPlayed);
        tag.m_128405_("SoundDuration", soundDuration);
        tag.m_128405_("ParticleDuration", particleDuration);
    }
    
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
        progress = tag.m_128451_("Progress");
        isCrafting = tag.m_128471_("IsCrafting");
        isReady = tag.m_128471_("IsReady");
        particleTimer = tag.m_128451_("ParticleTimer");
        soundPlayed = tag.m_128471_("SoundPlayed");
        soundDuration = tag.m_128451_("SoundDuration");
        particleDuration = tag.m_128451_("ParticleDuration");
        

        m_6596_();
    }
    
    @Override
    public CompoundTag m_5995_() {
        // Sends the full saved state, inventory included, by reusing m_183515_ on the base tag.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }
    
    @Override
    public Packet<ClientGamePacketListener> m_183216_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    
    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        super.onDataPacket(connection, packet);
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            inventory.deserializeNBT(tag.m_128469_("Inventory"));
            progress = tag.m_128451_("Progress");
            isCrafting = tag.m_128471_("IsCrafting");
            isReady = tag.m_128471_("IsReady");
            particleTimer = tag.m_128451_("ParticleTimer");
            soundPlayed = tag.m_128471_("SoundPlayed");
            soundDuration = tag.m_128451_("SoundDuration");
            particleDuration = tag.m_128451_("ParticleDuration");
        }
    }
    
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Returns the same handler whatever side is passed.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return inventoryCap.cast();
        }
        return super.getCapability(cap, side);
    }
    
    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating the LazyOptional tells anyone holding it that the handler is gone.
        inventoryCap.invalidate();
    }
    
    @Override
    public Component m_5446_() {
        return new TranslatableComponent("container.fentario.yaknog_barrel");
    }
    
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // Builds the menu from a fresh buffer written with f_58858_.
        return new YaknogBarrelMenu(id, playerInventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
    }
}
