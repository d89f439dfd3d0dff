/*
 * Runs an oven that is loaded with 16 sticks, lit for a fixed 1680-tick burn, and cooks up to four
 * single food items with campfire recipes. addStick fills the stick slots in order and raises the
 * block's STICKS property, and ignite consumes the sticks and sets LIT. serverTick counts down the
 * burn, advances each food slot and drops finished results above the block. A MORTAR directly
 * above changes this: addFood refuses items, and a lit oven ejects cookable food unchanged. Burn
 * and cook counters and the light phase are saved with the inventory and sent to clients in the
 * update tag.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.OvenBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class OvenBlockEntity extends BlockEntity {
    // Inventory with slots 0-15 for sticks, 16-19 for food
    private final ItemStackHandler inventory = new ItemStackHandler(20) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            // Each server-side slot change sends a block update, so addStick, ignite and addFood
            // reach clients without making their own update call.
            if (!f_58857_.f_46443_) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slots 0–15 accept only Items.f_42398_, the item addStick inserts; slots 16–19 accept
            // anything with a matching campfire-cooking recipe.
            if (slot < 16) return stack.m_41720_() == Items.f_42398_;
            // Only allow cookable items for food slots
            return f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, new SimpleContainer(stack), f_58857_).isPresent();
        }
    };

    private int burnTime; // Remaining burn time in ticks (total from sticks, e.g., 1680 for 16 sticks)
    /**
     * Index i tracks food slot 16 + i; a total of 0 means no recipe time has been set for that
     * slot yet.
     */
    private int[] cookTimes = new int[4]; // Cooking progress for each food slot (ticks)
    private int[] cookTotalTimes = new int[4]; // Total cooking time for each food slot (ticks)
    private int lightAnimationTick; // Animation tick for flickering light (0-39 for 2-second cycle)

    public OvenBlockEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.OVEN.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OvenBlockEntity entity) {
        if (level.f_46443_) return; // Only run on server

        boolean shouldUpdate = false;

        // Check if block above is a mortar
        BlockPos abovePos = pos.m_7494_();
        BlockState aboveState = level.m_8055_(abovePos);
        // Checked once per tick and reused for all four food slots.
        boolean isMortarAbove = aboveState.m_60734_() == FentaRioModBlocks.MORTAR.get();

        if (state.m_61143_(OvenBlock.LIT)) {
            // Burning and cooking advance only while LIT is set and burn time remains; an unlit
            // oven just holds its food.
            if (entity.burnTime > 0) {
                entity.burnTime--;
                // Keeps lightAnimationTick within 0–39, the range getLightLevel splits into four
                // 10-tick bands.
                entity.lightAnimationTick = (entity.lightAnimationTick + 1) % 40; // Cycle every 2 seconds

                for (int i = 0; i < 4; i++) {
                    int slot = 16 + i; // Food slots
                    ItemStack stack = entity.inventory.getStackInSlot(slot);
                    // The total is resolved on the first tick that a filled slot has none, so food
                    // added while unlit starts cooking once the oven is lit.
                    if (!stack.m_41619_() && entity.cookTotalTimes[i] == 0) {
                        CampfireCookingRecipe recipe = entity.getRecipe(stack);
                        if (recipe != null) {
                            // Scales the recipe time to 15%, truncated; e.g. 600 gives 90 ticks,
                            // and any value under 7 gives 0, which leaves the slot unstarted.
                            entity.cookTotalTimes[i] = (int) (recipe.m_43753_() * 0.15f);
                        }
                    }

                    if (entity.cookTotalTimes[i] > 0 && !isMortarAbove) {
                        entity.cookTimes[i]++;
                        // On reaching the total, the recipe is looked up again and a copy of its
                        // result is dropped at x+0.5, y+1, z+0.5; then the slot and both counters
                        // are cleared for the next item.
                        if (entity.cookTimes[i] >= entity.cookTotalTimes[i]) {
                            CampfireCookingRecipe recipe = entity.getRecipe(stack);
                            if (recipe != null) {
                                ItemStack result = recipe.m_8043_();
                                if (!result.m_41619_()) {
                                    level.m_5594_(null, pos, SoundEvents.f_11784_, SoundSource.BLOCKS, 0.5F, 1.0F);
                                    Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, result.m_41777_());
                                    entity.inventory.setStackInSlot(slot, ItemStack.f_41583_);
                                    entity.cookTimes[i] = 0;
                                    entity.cookTotalTimes[i] = 0;
                                    shouldUpdate = true;
                                }
                            }
                        }
                    } else if (isMortarAbove && !stack.m_41619_() && entity.canCook(stack)) {
                        // With a MORTAR above, cookable food is neither cooked nor kept: the raw
                        // stack is dropped above the oven and the slot reset, even if a total was
                        // set earlier this tick.
                        level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5F, 1.0F);
                        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, stack.m_41777_());
                        entity.inventory.setStackInSlot(slot, ItemStack.f_41583_);
                        entity.cookTimes[i] = 0;
                        entity.cookTotalTimes[i] = 0;
                        shouldUpdate = true;
                    }
                }
            } else {
                // Once burn time reaches 0 while LIT, the block switches to unlit with STICKS 0,
                // and later ticks take the unlit branch.
                level.m_7731_(pos, state.m_61124_(OvenBlock.LIT, false).m_61124_(OvenBlock.STICKS, 0), 3);
                entity.lightAnimationTick = 0;
                shouldUpdate = true;
            }
        } else {
            entity.lightAnimationTick = 0;
        }

        // An extra block update for drops and burn-out; clearing a slot already sent one through
        // onContentsChanged.
        if (shouldUpdate) {
            entity.m_6596_();
            level.m_7260_(pos, state, state, 3);
        }
    }

    public boolean addStick() {
        // Sticks are expected to fill slots from 0 upward with no gaps, because the count doubles
        // as the next free index.
        int stickCount = getStickCount();
        if (stickCount < 16) {
            inventory.setStackInSlot(stickCount, new ItemStack(Items.f_42398_, 1));
            m_6596_();
            if (!f_58857_.f_46443_) {
                // Uses the count before this stick: 0–2 give level 1 and 3–5 give level 2, capped
                // at 5; e.g. the 16th stick sees 15, giving 6 and then 5.
                int stickLevel = Math.min((stickCount / 3) + 1, 5);
                f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(OvenBlock.STICKS, stickLevel), 3);
            }
            return true;
        }
        // Returns false once 16 sticks are held.
        return false;
    }

    public boolean canIgnite() {
        // Only a full set of 16 allows ignition, and ignite itself doesn't check this.
        return getStickCount() == 16;
    }

    public void ignite() {
        int stickCount = getStickCount();
        burnTime = 1680; // Total burn time (16 sticks * 105 ticks)
        // Clears only the counted slots, 0 to stickCount-1.
        for (int i = 0; i < stickCount; i++) {
            inventory.setStackInSlot(i, ItemStack.f_41583_);
        }
        m_6596_();
        if (!f_58857_.f_46443_) {
            // STICKS resets to 0 because the sticks are consumed; LIT lets serverTick start
            // burning.
            f_58857_.m_7731_(m_58899_(), m_58900_().m_61124_(OvenBlock.LIT, true).m_61124_(OvenBlock.STICKS, 0), 3);
        }
    }

    public boolean canCook(ItemStack stack) {
        // The same lookup as isItemValid and getRecipe; true when any campfire recipe matches.
        return f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, new SimpleContainer(stack), f_58857_).isPresent();
    }

    public boolean addFood(ItemStack stack) {
        // Check if block above is a mortar
        BlockPos abovePos = m_58899_().m_7494_();
        BlockState aboveState = f_58857_.m_8055_(abovePos);
        // A MORTAR above blocks new food entirely, in line with serverTick ejecting food in that
        // case.
        if (aboveState.m_60734_() == FentaRioModBlocks.MORTAR.get()) {
            return false;
        }

        // Allow food input regardless of LIT
        for (int i = 16; i < 20; i++) {
            // Fills the first empty food slot with a one-item copy; the caller's stack is not
            // reduced here.
            if (inventory.getStackInSlot(i).m_41619_()) {
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(1);
                inventory.setStackInSlot(i, copy);
                m_6596_();
                return true;
            }
        }
        // Returns false when all four food slots are occupied.
        return false;
    }

    public int getStickCount() {
        int count = 0;
        for (int i = 0; i < 16; i++) {
            // Counts matching slots, not item totals.
            if (inventory.getStackInSlot(i).m_41720_() == Items.f_42398_) {
                count++;
            }
        }
        return count;
    }

    private CampfireCookingRecipe getRecipe(ItemStack stack) {
        // Returns null when no campfire recipe matches, and callers check for that.
        return f_58857_.m_7465_().m_44015_(RecipeType.f_44111_, new SimpleContainer(stack), f_58857_).orElse(null);
    }

    public void dropItems() {
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (!stack.m_41619_()) {
                // Drops each non-empty slot at the block's position coordinates with no centering
                // offset.
                Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), stack);
            }
        }
    }

    public int getLightLevel() {
        // Reads LIT from the current state, so an unlit oven reports 0 whatever the stored phase.
        if (!m_58900_().m_61143_(OvenBlock.LIT)) return 0;
        // Flicker light level between 8 and 10 with subtle changes
        int tick = lightAnimationTick % 40;
        if (tick < 10) return 8; // First 0.5 seconds: lower
        if (tick < 20) return 9; // Next 0.5 seconds: medium
        if (tick < 30) return 10; // Next 0.5 seconds: higher
        return 9; // Last 0.5 seconds: medium
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // The update tag reuses the full save, so clients receive the inventory, the burn counter
        // and the cook counters.
        m_183515_(tag);
        return tag;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128365_("Inventory", inventory.serializeNBT());
        nbt.m_128405_("BurnTime", burnTime);
        nbt.m_128385_("CookTimes", cookTimes);
        nbt.m_128385_("CookTotalTimes", cookTotalTimes);
        nbt.m_128405_("LightAnimationTick", lightAnimationTick);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        inventory.deserializeNBT(nbt.m_128469_("Inventory"));
        burnTime = nbt.m_128451_("BurnTime");
        cookTimes = nbt.m_128465_("CookTimes");
        // Any array whose length isn't 4, such as the empty one read for an absent key, is
        // replaced so indexes 0–3 in serverTick stay in bounds.
        if (cookTimes.length != 4) cookTimes = new int[4];
        cookTotalTimes = nbt.m_128465_("CookTotalTimes");
        if (cookTotalTimes.length != 4) cookTotalTimes = new int[4];
        lightAnimationTick = nbt.m_128451_("LightAnimationTick");
    }

    public ItemStackHandler getInventory() {
        // Returns the live handler; changes made through it fire onContentsChanged.
        return inventory;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    public int getBurnTime() {
        return burnTime;
    }

    public void setCookTimes(int[] times) {
        // A length-4 array is stored as given, not copied, so later writes to it change the oven's
        // state; other lengths reset to zeros.
        this.cookTimes = times.length == 4 ? times : new int[4];
    }

    public int[] getCookTimes() {
        // Returns the live array, not a copy.
        return cookTimes;
    }

    public void setCookTotalTimes(int[] times) {
        this.cookTotalTimes = times.length == 4 ? times : new int[4];
    }

    public int[] getCookTotalTimes() {
        return cookTotalTimes;
    }

    public void setLightAnimationTick(int tick) {
        this.lightAnimationTick = tick;
    }

    public int getLightAnimationTick() {
        return lightAnimationTick;
    }

    @Override
    public Packet m_183216_() {
        return getUpdatePacket();
    }
}
