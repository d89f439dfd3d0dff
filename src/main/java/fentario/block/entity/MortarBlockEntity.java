/*
 * Runs a mortar that turns water plus up to 16 hide or scale items into refined hides, spending
 * one point of pestle durability per item. Water enters in 1000-unit portions through insertItem
 * with slot 0, and hides enter slot 1 one at a time, but only over a lit OvenBlock. Each process
 * call raises processingLevel; the fifth call converts the batch, drains the tank and sets
 * isProcessed, which blocks new input until slot 1 is emptied. Almost every mutator ends with
 * m_6596_ and updateAnimationState, which sends a MortarStatePacket to the dimension, and the
 * GeckoLib predicate picks an animation from those same fields.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.block.OvenBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.network.animation.MortarStatePacket;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class MortarBlockEntity extends BlockEntity implements IAnimatable {
    /**
     * GeckoLib reads this factory through getFactory to keep this block's animation state.
     */
    private final AnimationFactory factory = new AnimationFactory(this);
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    /**
     * Holds the pestle itself, outside itemHandler, so saving, the state packet and the drop logic
     * each handle it separately.
     */
    private ItemStack pestleStack = ItemStack.f_41583_;
    /**
     * Counts process calls from 0; reaching 5 finishes a batch and resets it to 0.
     */
    private int processingLevel = 0;
    /**
     * Once true, insertItem, canPlaceItem and canProcess all refuse work until a slot 1 removal
     * path clears it.
     */
    private boolean isProcessed = false;
    private MaterialType materialType = MaterialType.NONE;
    /**
     * Stays null until setTexture is called; getTexture then supplies the default mortar path.
     */
    private ResourceLocation texture;
    /**
     * Slot 0 is only checked for emptiness in this class, and slot 1 holds the hide batch.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
            updateAnimationState();
        }

        @Override
        public int getSlotLimit(int slot) {
            // Slot 0 accepts at most 2 items, slot 1 and any other index up to 16, which matches
            // the count < 16 checks on slot 1.
            return slot == 0 ? 2 : 16;
        }
    };

    /**
     * A capacity of 2000 allows two 1000-unit water portions, and the animation predicate has a
     * pose for each of those two levels.
     */
    private final FluidTank fluidTank = new FluidTank(2000) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
            updateAnimationState();
        }
    };
    /**
     * Set in registerControllers and replaced by the controller passed to each predicate call.
     */
    private AnimationController<?> controller;
    /**
     * Records the game time at which a one-shot mix animation began, or -1 when no switch to the
     * pose is pending.
     */
    private long mixAnimationStartTick = -1;
    private static final int ESTIMATED_DURATION_TICKS = 20;
    private static final int[] ANIMATION_DURATIONS = {20, 20, 20, 20, 20};
    /**
     * Ensures each mix clip starts only once; only setProcessingLevel clears it.
     */
    private boolean isMixAnimationPlayed = false;

    public MortarBlockEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.MORTAR.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The handler views are created here rather than at construction, and invalidateCaps
        // releases them when the block's capabilities go away.
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyFluidHandler = LazyOptional.of(() -> fluidTank);
        // Pushes the saved state out once the entity has a level, since updateAnimationState does
        // nothing while the level is null.
        updateAnimationState();
        checkAnimations();
    }

    // Builds every animation once on the client; failures are ignored.
    private void checkAnimations() {
        if (f_58857_ != null && f_58857_.f_46443_) {
            // These names are the same ones the animation predicate plays.
            String[] animations = {
                    "mix_liquid_1", "mix_liquid_2", "mix_liquid_4", "mix_liquid_16", "mix_liquid_20",
                    "mix_liquid_1_pose", "mix_liquid_2_pose", "mix_liquid_4_pose", "mix_liquid_16_pose", "mix_liquid_20_pose",
                    "empty", "add_water_pose", "add_water2_pose", "add_pestle"
            };
            for (String anim : animations) {
                try {
                    new AnimationBuilder().addAnimation(anim, false);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyFluidHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128365_("fluid", fluidTank.writeToNBT(new CompoundTag()));
        tag.m_128365_("pestleStack", pestleStack.m_41739_(new CompoundTag()));
        tag.m_128405_("processingLevel", processingLevel);
        tag.m_128379_("isProcessed", isProcessed);
        tag.m_128359_("materialType", materialType.name());
        if (texture != null) tag.m_128359_("texture", texture.toString());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // materialType is stored by its enum name, so an unknown name makes valueOf throw, while a
        // missing key falls back to NONE.
        super.m_142466_(tag);
        itemHandler.deserializeNBT(tag.m_128469_("inventory"));
        fluidTank.readFromNBT(tag.m_128469_("fluid"));
        pestleStack = ItemStack.m_41712_(tag.m_128469_("pestleStack"));
        processingLevel = tag.m_128451_("processingLevel");
        isProcessed = tag.m_128471_("isProcessed");
        materialType = tag.m_128441_("materialType") ? MaterialType.valueOf(tag.m_128461_("materialType")) : MaterialType.NONE;
        // Without a texture key, the current texture is kept instead of being reset.
        if (tag.m_128441_("texture")) texture = new ResourceLocation(tag.m_128461_("texture"));
        m_6596_();
        updateAnimationState();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the full serializeNBT data, so handleUpdateTag can load it
        // through the same m_142466_ path as a saved world.
        return serializeNBT();
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        super.handleUpdateTag(tag);
        m_142466_(tag);
    }

    public void insertItem(int slot, ItemStack stack, Level level, BlockPos pos) {
        // Slot 0 means a water portion: the item must be Items.f_42589_ carrying Potions.f_43599_,
        // and the tank must hold less than 2000. At 1000 it rises to 2000; at 2000 the item is
        // refused.
        if (slot == 0 && stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_ &&
                fluidTank.getFluidAmount() < 2000 && !isProcessed) {
            // The fill runs on both sides so the tank stays in step, while consuming the item and
            // returning Items.f_42590_ happen only when level.m_5776_() is false.
            fluidTank.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
            if (!level.m_5776_()) {
                stack.m_41774_(1);
                ItemStack glassBottle = new ItemStack(Items.f_42590_);
                // The returned bottle goes to the nearest player within 5 blocks of the block
                // centre, and is dropped when no such player is found or the inventory refuses it.
                Player player = level.m_45924_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 5.0, false);
                if (player == null || !player.m_150109_().m_36054_(glassBottle)) {
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), glassBottle);
                }
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            m_6596_();
            updateAnimationState();
        } else if (slot == 1 && itemHandler.getStackInSlot(1).m_41613_() < 16 && isValidLeather(stack) &&
                (itemHandler.getStackInSlot(1).m_41619_() || itemHandler.getStackInSlot(1).m_150930_(stack.m_41720_()))) {
            BlockState belowState = level.m_8055_(pos.m_7495_());
            // With no OvenBlock below, or one whose LIT property is false, the call does nothing
            // and the held stack is left untouched.
            if (belowState.m_60734_() instanceof OvenBlock && belowState.m_61143_(OvenBlock.LIT)) {
                // Takes exactly one item from the player's stack, so 16 separate inserts are
                // needed to fill slot 1.
                ItemStack toInsertStack = stack.m_41620_(1);
                if (itemHandler.getStackInSlot(1).m_41619_()) {
                    itemHandler.setStackInSlot(1, toInsertStack);
                } else {
                    itemHandler.getStackInSlot(1).m_41769_(1);
                }
                // Recomputes the material from slot 1 after the insert, so getOutputItem always
                // matches the batch's item kind.
                updateMaterialType(itemHandler.getStackInSlot(1));
                if (!level.m_5776_()) {
                    level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                m_6596_();
                updateAnimationState();
            }
        }
    }

    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only slot 1 can ever accept an item. It also needs a pestle, at least 1000 water and an
        // unprocessed mortar, which is stricter than insertItem because insertItem does not check
        // the pestle or the water.
        if (slot == 1) {
            return hasPestle() && isValidLeather(stack) && itemHandler.getStackInSlot(1).m_41613_() < 16 &&
                    fluidTank.getFluidAmount() >= 1000 && !isProcessed;
        }
        return false;
    }

    /**
     * The seven accepted inputs here are the same seven that updateMaterialType and getOutputItem
     * turn into refined hides.
     */
    private boolean isValidLeather(ItemStack stack) {
        return stack.m_150930_(FentaRioModItems.RUMBLEHORN_LEATHER.get()) ||
                stack.m_150930_(FentaRioModItems.DEADLY_NADDER_DRAGON_SCALE.get()) ||
                stack.m_150930_(FentaRioModItems.GRONCKLE_DRAGON_SCALE.get()) ||
                stack.m_150930_(FentaRioModItems.HIDEOUS_ZIPPLEBACK_DRAGON_SCALE.get()) ||
                stack.m_150930_(FentaRioModItems.MONSTER_NIGHTMARE_DRAGON_SCALE.get()) ||
                stack.m_150930_(FentaRioModItems.NIGHT_FURY_DRAGON_SCALE.get()) ||
                stack.m_150930_(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE.get());
    }

    /**
     * Any item outside the seven, including what fills slot 1 after a finished batch, maps to
     * NONE.
     */
    private void updateMaterialType(ItemStack stack) {
        if (stack.m_150930_(FentaRioModItems.MONSTER_NIGHTMARE_DRAGON_SCALE.get())) {
            materialType = MaterialType.MONSTER_NIGHTMARE;
        } else if (stack.m_150930_(FentaRioModItems.RUMBLEHORN_LEATHER.get())) {
            materialType = MaterialType.RUMBLEHORN;
        } else if (stack.m_150930_(FentaRioModItems.DEADLY_NADDER_DRAGON_SCALE.get())) {
            materialType = MaterialType.DEADLY_NADDER;
        } else if (stack.m_150930_(FentaRioModItems.GRONCKLE_DRAGON_SCALE.get())) {
            materialType = MaterialType.GRONCKLE;
        } else if (stack.m_150930_(FentaRioModItems.HIDEOUS_ZIPPLEBACK_DRAGON_SCALE.get())) {
            materialType = MaterialType.HIDEOUS_ZIPPLEBACK;
        } else if (stack.m_150930_(FentaRioModItems.NIGHT_FURY_DRAGON_SCALE.get())) {
            materialType = MaterialType.NIGHT_FURY;
        } else if (stack.m_150930_(FentaRioModItems.LIGHT_FURY_DRAGON_SCALE.get())) {
            materialType = MaterialType.LIGHT_FURY;
        } else {
            materialType = MaterialType.NONE;
        }
        m_6596_();
        updateAnimationState();
    }

    public void setMaterialType(MaterialType type) {
        materialType = type;
        m_6596_();
        updateAnimationState();
    }

    public void process(Level level, BlockPos pos, Player player) {
        BlockState belowState = level.m_8055_(pos.m_7495_());
        // Processing needs the same lit OvenBlock below that inserting a hide needs.
        if (!(belowState.m_60734_() instanceof OvenBlock && belowState.m_61143_(OvenBlock.LIT))) {
            return;
        }
        if (!canProcess()) {
            return;
        }
        // The level grows by one per call, and updateMaterialType then refreshes materialType so
        // getOutputItem reads the current slot 1 item.
        processingLevel++;
        updateMaterialType(itemHandler.getStackInSlot(1));
        if (processingLevel >= 5) {
            ItemStack input = itemHandler.getStackInSlot(1);
            int leatherCount = input.m_41613_();
            // The batch size is the smallest of three limits: the hide count, the pestle's
            // remaining durability (m_41776_ minus m_41773_) and the water at 125 per item. For
            // example, 16 hides, 10 durability left and 2000 water gives min(16, 10, 16) = 10.
            int remainingPestleDurability = pestleStack.m_41776_() - pestleStack.m_41773_();
            int maxProcessableByWater = fluidTank.getFluidAmount() / 125;
            int processCount = Math.min(leatherCount, Math.min(remainingPestleDurability, maxProcessableByWater));
            if (processCount > 0) {
                ItemStack output = getOutputItem(processCount);
                if (!output.m_41619_()) {
                    itemHandler.setStackInSlot(1, output);
                    // Using the same example, the 6 hides left over are dropped at the block as a
                    // new stack rather than kept, because slot 1 now holds the output.
                    if (leatherCount > processCount) {
                        ItemStack remainingLeather = new ItemStack(input.m_41720_(), leatherCount - processCount);
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), remainingLeather);
                    }
                    // The whole tank is drained, not 125 per item. In the example all 2000 units
                    // go, even though 10 items would only need 1250.
                    fluidTank.drain(fluidTank.getFluidAmount(), IFluidHandler.FluidAction.EXECUTE);
                    if (!pestleStack.m_41619_()) {
                        // The pestle's damage rises by the batch size; once it reaches m_41776_,
                        // the pestle is removed.
                        pestleStack.m_41721_(pestleStack.m_41773_() + processCount);
                        if (pestleStack.m_41773_() >= pestleStack.m_41776_()) {
                            pestleStack = ItemStack.f_41583_;
                        }
                    }
                }
            }
            // These resets run even when processCount is 0 or the material has no output, so that
            // fifth call still ends the batch and blocks further work.
            processingLevel = 0;
            isProcessed = true;
            materialType = MaterialType.NONE;
            if (!level.m_5776_()) {
                level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0f, 1.0f);
                level.m_7260_(pos, m_58900_(), m_58900_(), 3);
            }
        }
        m_6596_();
        updateAnimationState();
    }

    /**
     * Returns f_41583_ for NONE, and process treats that as "no conversion".
     */
    private ItemStack getOutputItem(int count) {
        switch (materialType) {
            case RUMBLEHORN: return new ItemStack(FentaRioModItems.REFINEDRUMBLEHORNHIDE.get(), count);
            case DEADLY_NADDER: return new ItemStack(FentaRioModItems.REFINEDNADDERHIDE.get(), count);
            case GRONCKLE: return new ItemStack(FentaRioModItems.REFINEDGRONCKLEHIDE.get(), count);
            case HIDEOUS_ZIPPLEBACK: return new ItemStack(FentaRioModItems.REFINEDZIPLLEBACKHIDE.get(), count);
            case MONSTER_NIGHTMARE: return new ItemStack(FentaRioModItems.REFINEDNIGHTMAREHIDE.get(), count);
            case NIGHT_FURY: return new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), count);
            case LIGHT_FURY: return new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), count);
            default: return ItemStack.f_41583_;
        }
    }

    public boolean canProcess() {
        // Requires the same pestle test as hasPestle, 125 water (enough for one item), a non-empty
        // slot 1 and no finished batch. The 1000-unit portions always leave at least 125 until
        // process drains the tank.
        return !pestleStack.m_41619_() && fluidTank.getFluidAmount() >= 125 && !itemHandler.getStackInSlot(1).m_41619_() && !isProcessed;
    }

    public ItemStack getItem(int slot) {
        return itemHandler.getStackInSlot(slot);
    }

    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = itemHandler.extractItem(slot, amount, false);
        // Taking from slot 1 is what ends the processed state and resets the texture and material,
        // opening the mortar for a new batch.
        if (slot == 1) {
            materialType = MaterialType.NONE;
            setTexture(new ResourceLocation("rise_of_the_pkg_islands:textures/blocks/mortar/mortar"));
            isProcessed = false;
        }
        m_6596_();
        updateAnimationState();
        return stack;
    }

    public void setItem(int slot, ItemStack stack) {
        itemHandler.setStackInSlot(slot, stack);
        if (slot == 1) {
            // Setting slot 1 directly also derives the material from the new stack and reopens the
            // mortar.
            updateMaterialType(stack);
            isProcessed = false;
        }
        m_6596_();
        updateAnimationState();
    }

    public boolean extractFluid(Level level, BlockPos pos, Player player) {
        // Water can only be taken back while slot 1 is empty, so a pending batch keeps its water.
        if (fluidTank.getFluidAmount() >= 1000 && itemHandler.getStackInSlot(1).m_41619_()) {
            ItemStack heldItem = player.m_150109_().m_36056_();
            if (heldItem.m_150930_(Items.f_42590_)) {
                fluidTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
                // Builds the same item and potion pair that insertItem accepts in slot 0, so 1000
                // units move out as one bottle-type item.
                ItemStack waterBottle = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
                heldItem.m_41774_(1);
                if (!level.m_5776_()) {
                    if (!player.m_150109_().m_36054_(waterBottle)) {
                        Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), waterBottle);
                    }
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                m_6596_();
                updateAnimationState();
                return true;
            }
        }
        return false;
    }

    public boolean tryExtractItem(Level level, BlockPos pos, Player player) {
        // Removal takes priority: the pestle comes out first, and only a later call takes slot 1
        // items, one at a time.
        if (!pestleStack.m_41619_()) {
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pestleStack.m_41777_());
            pestleStack = ItemStack.f_41583_;
            m_6596_();
            updateAnimationState();
            if (!level.m_5776_()) {
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return true;
        } else if (!itemHandler.getStackInSlot(1).m_41619_()) {
            // Each extracted item resets the material, texture and processed flag, even when more
            // items remain in slot 1.
            ItemStack stack = itemHandler.extractItem(1, 1, false);
            Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
            materialType = MaterialType.NONE;
            setTexture(new ResourceLocation("rise_of_the_pkg_islands:textures/blocks/mortar/mortar"));
            isProcessed = false;
            m_6596_();
            updateAnimationState();
            if (!level.m_5776_()) {
                level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return true;
        }
        return false;
    }

    public boolean isProcessed() {
        return isProcessed;
    }

    public void setProcessed(boolean processed) {
        this.isProcessed = processed;
        m_6596_();
        updateAnimationState();
    }

    public int getProcessingLevel() {
        return processingLevel;
    }

    public boolean hasPestle() {
        return !pestleStack.m_41619_();
    }

    public void setPestle(ItemStack pestle) {
        this.pestleStack = pestle.m_41777_();
        m_6596_();
        updateAnimationState();
    }

    public ItemStack getPestle() {
        return this.pestleStack.m_41777_();
    }

    public void removePestle(Level level, BlockPos pos) {
        pestleStack = ItemStack.f_41583_;
        m_6596_();
        updateAnimationState();
    }

    public MaterialType getMaterialType() {
        return materialType;
    }

    /**
     * Slot 0's contents and the fluid are cleared without dropping anything; only the pestle and
     * the slot 1 stack come out as items.
     */
    public void dropContents() {
        if (!pestleStack.m_41619_()) {
            Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), pestleStack.m_41777_());
            pestleStack = ItemStack.f_41583_;
        }
        if (!itemHandler.getStackInSlot(1).m_41619_()) {
            Containers.m_18992_(f_58857_, f_58858_.m_123341_(), f_58858_.m_123342_(), f_58858_.m_123343_(), itemHandler.getStackInSlot(1));
        }
        fluidTank.setFluid(FluidStack.EMPTY);
        itemHandler.setStackInSlot(0, ItemStack.f_41583_);
        itemHandler.setStackInSlot(1, ItemStack.f_41583_);
        processingLevel = 0;
        isProcessed = false;
        materialType = MaterialType.NONE;
        setTexture(new ResourceLocation("rise_of_the_pkg_islands:textures/blocks/mortar/mortar"));
        m_6596_();
        updateAnimationState();
    }

    public void updateAnimationState() {
        // Only runs when the level is set and level.m_5776_() is false. It syncs the block and
        // sends the packet to every player in the same dimension, carrying the fluid amount, the
        // pestle, the emptiness of both slots, the material and the processing level.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            m_6596_();
            FentaRioMod.PACKET_HANDLER.send(
                    PacketDistributor.DIMENSION.with(() -> f_58857_.m_46472_()),
                    new MortarStatePacket(f_58858_, fluidTank.getFluidAmount(), pestleStack,
                            itemHandler.getStackInSlot(0).m_41619_(), itemHandler.getStackInSlot(1).m_41619_(),
                            materialType, processingLevel)
            );
        }
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A transition length of 0 here is replaced by 10 the first time the predicate runs.
        this.controller = new AnimationController(this, "controller", 0, this::predicate);
        data.addAnimationController(this.controller);
    }

    public void setProcessingLevel(int level) {
        // Out-of-range values are clamped to 0..5, so 7 becomes 5 and -1 becomes 0. Because the
        // comparison uses the raw value, setting 7 while at 5 still resets the mix timing.
        if (processingLevel != level) {
            processingLevel = Math.max(0, Math.min(5, level));
            mixAnimationStartTick = -1;
            isMixAnimationPlayed = false;
            m_6596_();
            updateAnimationState();
        }
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Animation only proceeds when level.m_5776_() is true; otherwise the controller is
        // stopped.
        if (!f_58857_.m_5776_()) return PlayState.STOP;

        AnimationController<?> controller = event.getController();
        controller.transitionLengthTicks = 10;
        this.controller = controller;

        // A fully empty mortar (no fluid, no pestle, both slots empty) always loops "empty",
        // before any other rule is checked.
        if (fluidTank.getFluidAmount() == 0 && pestleStack.m_41619_() && itemHandler.getStackInSlot(0).m_41619_() && itemHandler.getStackInSlot(1).m_41619_()) {
            controller.setAnimation(new AnimationBuilder().addAnimation("empty", true));
            return PlayState.CONTINUE;
        }

        String currentAnimation = controller.getCurrentAnimation() != null ? controller.getCurrentAnimation().animationName : "none";
        MortarBlockEntity animatable = (MortarBlockEntity) event.getAnimatable();

        if (canProcess() && processingLevel > 0 && !isProcessed) {
            // The levels map to clips whose suffixes do not follow the level number: level 3 plays
            // mix_liquid_4, level 4 plays mix_liquid_16 and level 5 plays mix_liquid_20.
            String mixAnimation = switch (processingLevel) {
                case 1 -> "mix_liquid_1";
                case 2 -> "mix_liquid_2";
                case 3 -> "mix_liquid_4";
                case 4 -> "mix_liquid_16";
                case 5 -> "mix_liquid_20";
                default -> "mix_liquid_1";
            };

            long gameTime = animatable.m_58904_() != null ? animatable.m_58904_().m_46467_() : 0;

            // The first pass starts the one-shot mix clip and records the game time, falling back
            // to 0 when there is no level.
            if (!isMixAnimationPlayed) {
                controller.setAnimation(new AnimationBuilder().addAnimation(mixAnimation, false));
                isMixAnimationPlayed = true;
                mixAnimationStartTick = gameTime;
                return PlayState.CONTINUE;
            }

            // After more than 23 ticks (for example, started at tick 100, switched at tick 124),
            // the looping "_pose" version replaces the clip. The start tick is then cleared, so
            // later calls fall through to the final CONTINUE without changing anything.
            if (mixAnimationStartTick != -1 && (gameTime - mixAnimationStartTick) > 23) {
                controller.setAnimation(new AnimationBuilder().addAnimation(mixAnimation + "_pose", true));
                mixAnimationStartTick = -1;
                return PlayState.STOP;
            }

            return PlayState.CONTINUE;
        }

        // With a pestle and water but no mixing yet, "add_pestle" is set again on every call.
        if (!pestleStack.m_41619_() && processingLevel == 0 && fluidTank.getFluidAmount() > 0) {
            controller.setAnimation(new AnimationBuilder().addAnimation("add_pestle", false));
            return PlayState.CONTINUE;
        }
        // Only exact amounts of 1000 or 2000 get a water pose; any other amount, such as 875,
        // shows "empty".
        if (fluidTank.getFluidAmount() == 1000 || fluidTank.getFluidAmount() == 2000) {
            String waterPose = fluidTank.getFluidAmount() == 2000 ? "add_water2_pose" : "add_water_pose";
            controller.setAnimation(new AnimationBuilder().addAnimation(waterPose, true));
            return PlayState.CONTINUE;
        } else {
            controller.setAnimation(new AnimationBuilder().addAnimation("empty", true));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public LazyOptional<IItemHandler> getItemHandler() {
        return lazyItemHandler;
    }

    public LazyOptional<IFluidHandler> getFluidHandler() {
        return lazyFluidHandler;
    }

    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
        m_6596_();
        updateAnimationState();
    }

    public ResourceLocation getTexture() {
        // Falls back to the default mortar texture when none is set, without storing it.
        return texture != null ? texture : new ResourceLocation("rise_of_the_pkg_islands:textures/blocks/mortar/mortar");
    }

    public Packet m_183216_() {
        return getUpdatePacket();
    }

    /**
     * NONE marks slot 1 contents that have no refined output; the other seven each match one
     * accepted input item.
     */
    public enum MaterialType {
        NONE, RUMBLEHORN, DEADLY_NADDER, GRONCKLE, HIDEOUS_ZIPPLEBACK, MONSTER_NIGHTMARE, NIGHT_FURY, LIGHT_FURY
    }
}
