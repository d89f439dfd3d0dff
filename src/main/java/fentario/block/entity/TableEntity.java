/*
 * Holds six slots in which dragon-root arrows dry over time. A static server tick counts progress
 * per slot; when a slot reaches its total time, its stack becomes a dried copy, with a sound and
 * particles. Progress and total time sit in two six-entry arrays that run parallel to the stack
 * list. They are saved and loaded with the items, so drying resumes after a reload. The table
 * opens no menu, and its slots are reachable through the sided item handlers.
 */
package fentario.block.entity;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.item.DragonRootArrowItem;

public class TableEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(6, ItemStack.f_41583_);
	/**
	 * Ticks counted so far for each slot; entry i belongs to stack slot i.
	 */
	private final int[] dryingProgress = new int[6];
	/**
	 * Ticks needed for each slot; 0 means not started and becomes 600 on that slot's first drying
	 * tick.
	 */
	private final int[] dryingTotalTime = new int[6];
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public TableEntity(BlockPos position, BlockState state) {
		super(FentaRioModBlockEntities.TABLE.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);

		// 11 is the NBT int array tag type
		if (compound.m_128425_("DryingProgress", 11)) {
			int[] progress = compound.m_128465_("DryingProgress");
			// Copies at most 6 entries: a longer saved array is cut off, and a shorter one leaves
			// the later slots with their current values.
			System.arraycopy(progress, 0, dryingProgress, 0, Math.min(progress.length, 6));
		}
		if (compound.m_128425_("DryingTotalTime", 11)) {
			int[] totalTime = compound.m_128465_("DryingTotalTime");
			System.arraycopy(totalTime, 0, dryingTotalTime, 0, Math.min(totalTime.length, 6));
		}
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
		// The counters are written on every save, even when m_59634_ skipped the items.
		compound.m_128385_("DryingProgress", dryingProgress);
		compound.m_128385_("DryingTotalTime", dryingTotalTime);
	}

	/**
	 * Example: an undried arrow in slot 2 goes 1, 2, …, 600 and is then replaced, with both
	 * counters back at 0. changed stays true while any slot holds a dryable stack, so m_6596_ and
	 * the flag-3 update run on every such tick, not only on completion.
	 */
	public static void serverTick(Level level, BlockPos pos, BlockState state, TableEntity be) {
		boolean changed = false;
		for (int i = 0; i < be.m_6643_(); i++) {
			ItemStack stack = be.m_8020_(i);
			if (!stack.m_41619_() && isDryable(stack)) {
				changed = true;
				be.dryingProgress[i]++;
				// Progress has already reached 1 when the total is set, so a fresh slot finishes
				// on its 600th tick.
				if (be.dryingTotalTime[i] == 0) {
					be.dryingTotalTime[i] = 600; // 30 seconds
				}
				if (be.dryingProgress[i] >= be.dryingTotalTime[i]) {
					// Replaces the whole stack, count included, with a copy marked dried by
					// setDried.
					be.m_6836_(i, getDriedResult(stack));
					be.dryingProgress[i] = 0;
					be.dryingTotalTime[i] = 0;
					level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 0.5F,
							1.0F);
					// Particles need a ServerLevel; on any other level the sound still plays but
					// no particles appear.
					if (level instanceof ServerLevel serverLevel) {
						serverLevel.m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.1,
								pos.m_123343_() + 0.5, 5, 0.1, 0.1, 0.1, 0.05);
					}
				}
			} else {
				// Emptying a slot or holding a non-dryable stack drops all progress, so a returned
				// arrow starts again from 0.
				be.dryingProgress[i] = 0;
				be.dryingTotalTime[i] = 0;
			}
		}
		if (changed) {
			be.m_6596_();
			level.m_7260_(pos, state, state, 3);
		}
	}

	private static boolean isDryable(ItemStack stack) {
		// Only dragon-root arrows that isDried reports as not dried qualify.
		return stack.m_41720_() == FentaRioModItems.DRAGON_ROOT_ARROW.get()
				&& !DragonRootArrowItem.isDried(stack);
	}

	private static ItemStack getDriedResult(ItemStack stack) {
		// Works on a copy, so the stack passed in is not changed.
		ItemStack result = stack.m_41777_();
		DragonRootArrowItem.setDried(result, true);
		return result;
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		// Fixed at 6 to match the two counter arrays; the reload path rebuilds the list at this
		// size.
		return 6;
	}

	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return new TextComponent("table");
	}

	@Override
	public int m_6893_() {
		return 1;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		// The table is filled and emptied by hand and has no menu of its own; null opens none.
		return null;
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Table");
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.stacks;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean m_7013_(int index, ItemStack stack) {
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Every side sees slots 0 to 5.
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Returns a wrapper only for a non-null facing while f_58859_ is unset.
		if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// Invalidated after super so holders of these handlers learn they are gone.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_183216_() {
		return getUpdatePacket();
	}
}
