/*
 * Drives an egg statue block's two flags, LIT and LIT_ANIMATION, from a one-slot inventory and a
 * tick countdown. startAnimation sets LIT_ANIMATION and loads animationTicks with 100. clientTick
 * and serverTick count it down while LIT_ANIMATION is set, and at zero updateBlockState recomputes
 * both flags from the slot. The slot and counter are saved as Inventory and AnimationTicks, and
 * loading reapplies the flags.
 */
package fentario.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.EggStatueBlock;
import fentario.init.FentaRioModBlockEntities;

public class EggStatueBlockEntity extends BlockEntity {
    /**
     * Only a stack of Items.f_42448_ whose m_41613_ is exactly 1 passes isItemValid; any other
     * item or count is refused.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack.m_41720_() == Items.f_42448_ && stack.m_41613_() == 1;
        }
    };

    /**
     * Ticks left in the lit animation. Zero or less means none is running, which updateBlockState
     * reads as the settled case.
     */
    private int animationTicks = 0;

    public EggStatueBlockEntity(BlockPos pos, BlockState state) {
        super(FentaRioModBlockEntities.EGG_STATUE.get(), pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public void startAnimation() {
        if (this.f_58857_ != null) {
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            // Set LIT_ANIMATION to true and LIT to false to enable the animation
            this.f_58857_.m_7731_(this.f_58858_,
                    state.m_61124_(EggStatueBlock.LIT_ANIMATION, true)
                            .m_61124_(EggStatueBlock.LIT, false), 3);
            // This is the count the tick methods run down before updateBlockState moves a filled
            // slot from LIT_ANIMATION to LIT.
            this.animationTicks = 100;
        }
    }

    public void stopAnimation() {
        if (this.f_58857_ != null) {
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            // Set LIT and LIT_ANIMATION both to false
            this.f_58857_.m_7731_(this.f_58858_,
                    state.m_61124_(EggStatueBlock.LIT_ANIMATION, false)
                            .m_61124_(EggStatueBlock.LIT, false), 3);
            this.animationTicks = 0;
        }
    }

    /**
     * With a stack in the slot, ticks at or below 0 give LIT true and LIT_ANIMATION false, and
     * remaining ticks give the reverse; an empty slot clears both. Example: a filled slot with 30
     * ticks left gives LIT false and LIT_ANIMATION true.
     */
    public void updateBlockState() {
        if (this.f_58857_ != null) {
            BlockState state = this.f_58857_.m_8055_(this.f_58858_);
            boolean isLit = !inventory.getStackInSlot(0).m_41619_() && this.animationTicks <= 0;
            boolean isAnimating = !inventory.getStackInSlot(0).m_41619_() && this.animationTicks > 0;

            this.f_58857_.m_7731_(this.f_58858_,
                    state.m_61124_(EggStatueBlock.LIT, isLit)
                            .m_61124_(EggStatueBlock.LIT_ANIMATION, isAnimating), 3);
        }
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, EggStatueBlockEntity be) {
        // Counts down only while the passed state has LIT_ANIMATION and ticks remain. The tick
        // that reaches 0 hands the flags to updateBlockState.
        if (state.m_61143_(EggStatueBlock.LIT_ANIMATION) && be.animationTicks > 0) {
            be.animationTicks--;
            if (be.animationTicks <= 0) {
                be.updateBlockState();
            }
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, EggStatueBlockEntity be) {
        // This has the same body as clientTick; each side decrements the counter of its own
        // instance.
        if (state.m_61143_(EggStatueBlock.LIT_ANIMATION) && be.animationTicks > 0) {
            be.animationTicks--;
            if (be.animationTicks <= 0) {
                be.updateBlockState();
            }
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Inventory", inventory.serializeNBT());
        tag.m_128405_("AnimationTicks", animationTicks);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // After the slot and counter are restored, updateBlockState rewrites the flags when
        // f_58857_ is set. For example, a saved counter of 40 with a filled slot keeps
        // LIT_ANIMATION on, and the countdown continues from 40.
        inventory.deserializeNBT(tag.m_128469_("Inventory"));
        animationTicks = tag.m_128451_("AnimationTicks");
        updateBlockState();
    }
}
