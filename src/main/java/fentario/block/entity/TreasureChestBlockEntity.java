/*
 * Holds a 27-slot inventory with open, opened-before and key flags, writes them to and reads them
 * from a CompoundTag, and drives a GeckoLib chest animation. m_7208_ builds the menu after calling
 * m_5856_. On the server, m_5856_ raises openCount, sets the OPEN block-state property, plays a
 * sound, sends a TreasureChestGuiPacket to players within 32 blocks and broadcasts a block update
 * to the dimension. m_5785_ undoes this once openCount drops to zero, and setOpenState does the
 * same state change without counting. The animation predicate only acts where f_46443_ is true,
 * choosing clips from isOpen and wasOpened.
 */
package fentario.block.entity;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.block.TreasureChestBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.network.TreasureChestGuiPacket;
import fentario.world.inventory.TreasureChestMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class TreasureChestBlockEntity extends BlockEntity implements IAnimatable, MenuProvider, Container {

	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Replaced by a new list on each load, so its size matches m_6643_.
	 */
	private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
	/**
	 * Wraps this same container and is handed out for every side. It is invalidated in
	 * invalidateCaps and m_7651_ and never recreated, so it stays invalid afterwards.
	 */
	private LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));
	/**
	 * Counts overlapping opens. For example, two m_5856_ calls and one m_5785_ call leave 1, and
	 * the chest stays open.
	 */
	private int openCount = 0;
	private boolean isOpen = false;
	/**
	 * Set by any open and cleared only by clearAnimationState; it lets the predicate play the
	 * close clip instead of jumping to the closed loop.
	 */
	private boolean wasOpened = false;
	private boolean hasKey = false;
	/**
	 * New random id per object, overwritten on load when the tag has ChestUUID, so a saved chest
	 * keeps its id.
	 */
	private String chestUUID = java.util.UUID.randomUUID().toString();
	private String lockedKeyType = "";
	/**
	 * Set in registerControllers, then replaced by the event's controller on each predicate call.
	 */
	private AnimationController<?> controller;

	public TreasureChestBlockEntity(BlockPos position, BlockState state) {
		super((BlockEntityType) FentaRioModBlockEntities.TREASURE_CHEST.get(), position, state);
	}

	public boolean isOpen() {
		return this.isOpen;
	}

	public boolean hasKey() {
		return this.hasKey;
	}

	public String getChestUUID() {
		return this.chestUUID;
	}

	public String getLockedKeyType() {
		return this.lockedKeyType;
	}

	public void setLockedKeyType(String keyType) {
		this.lockedKeyType = keyType;
	}

	/**
	 * Unlike setLockedKeyType, this also calls m_6596_ and, when a level is attached, m_7260_ with
	 * the current state as both old and new, flag 3.
	 */
	public void setHasKey(boolean hasKey) {
		this.hasKey = hasKey;
		this.m_6596_();
		if (this.f_58857_ != null) {
			this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
		}
	}

	@Override
	public int m_6643_() {
		return 27;
	}

	@Override
	public boolean m_7983_() {
		// Returns false at the first stack whose m_41619_ is false; true only after all slots
		// pass.
		for (ItemStack itemstack : this.items) {
			if (!itemstack.m_41619_()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public ItemStack m_8020_(int index) {
		return this.items.get(index);
	}

	@Override
	public ItemStack m_7407_(int index, int count) {
		ItemStack stack = ContainerHelper.m_18969_(this.items, index, count);
		// A take that returns an m_41619_ stack, such as from an empty slot, skips m_6596_.
		if (!stack.m_41619_()) {
			this.m_6596_();
		}
		return stack;
	}

	@Override
	public ItemStack m_8016_(int index) {
		// No m_6596_ call here, unlike m_7407_.
		return ContainerHelper.m_18966_(this.items, index);
	}

	@Override
	public void m_6836_(int index, ItemStack stack) {
		// The stored object is the one clamped next, so the slot and the caller's stack both
		// shrink. With a limit of 64 and a count of 100, both hold 64.
		this.items.set(index, stack);
		if (stack.m_41613_() > this.m_6893_()) {
			stack.m_41764_(this.m_6893_());
		}
		this.m_6596_();
	}

	@Override
	public boolean m_6542_(Player player) {
		// Requires the level to still map this position to this very object. Then the player's
		// m_20275_ to the block centre (+0.5 per axis) must be at most 64.
		if (this.f_58857_ != null && this.f_58857_.m_7702_(this.f_58858_) == this) {
			return player.m_20275_((double) this.f_58858_.m_123341_() + 0.5D,
					(double) this.f_58858_.m_123342_() + 0.5D, (double) this.f_58858_.m_123343_() + 0.5D) <= 64D;
		}
		return false;
	}

	@Override
	public void m_6211_() {
		this.items.clear();
		this.m_6596_();
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// A fresh list first, so slots absent from the tag end up empty instead of keeping old
		// stacks.
		this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.items);
		this.openCount = compound.m_128451_("OpenCount");
		this.isOpen = compound.m_128471_("IsOpen");
		this.wasOpened = compound.m_128471_("WasOpened");
		// IsLocked wins when present. m_183515_ writes both keys with the same value, so tags
		// saved here read the same either way.
		if (compound.m_128441_("IsLocked")) {
			this.hasKey = compound.m_128471_("IsLocked");
		} else {
			this.hasKey = compound.m_128471_("HasKey");
		}
		// Without these keys, the construction-time id and the empty key type are kept.
		if (compound.m_128441_("ChestUUID")) {
			this.chestUUID = compound.m_128461_("ChestUUID");
		}
		if (compound.m_128441_("LockedKeyType")) {
			this.lockedKeyType = compound.m_128461_("LockedKeyType");
		}
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		ContainerHelper.m_18973_(compound, this.items);
		compound.m_128405_("OpenCount", this.openCount);
		compound.m_128379_("IsOpen", this.isOpen);
		compound.m_128379_("WasOpened", this.wasOpened);
		compound.m_128379_("HasKey", this.hasKey);
		// Same flag under a second key, matching both read paths in m_142466_.
		compound.m_128379_("IsLocked", this.hasKey);
		compound.m_128359_("ChestUUID", this.chestUUID);
		compound.m_128359_("LockedKeyType", this.lockedKeyType);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	public void m_5856_(Player player) {
		// Runs only where f_46443_ is false, f_58859_ is false and the player is not m_5833_.
		if (this.f_58857_ != null && !this.f_58857_.f_46443_ && !this.f_58859_ && !player.m_5833_()) {
			// Each call counts and resends the sound and packets, even if the chest is already
			// open.
			this.openCount++;
			this.isOpen = true;
			this.wasOpened = true;
			BlockState state = this.m_58900_().m_61124_(TreasureChestBlock.OPEN, true);
			this.f_58857_.m_7731_(this.f_58858_, state, 3);
			this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
			this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5f, 1.0f);
			// NEAR target with radius 32 around the block in this dimension; the packet carries
			// true.
			FentaRioMod.PACKET_HANDLER.send(
					PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(this.f_58858_.m_123341_(),
							this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32,
							this.f_58857_.m_46472_())),
					new TreasureChestGuiPacket(this.f_58858_, true));
			// The block update goes to every player in the dimension through m_6846_ when
			// m_142572_ is non-null.
			if (this.f_58857_.m_142572_() != null) {
				this.f_58857_.m_142572_().m_6846_()
						.m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state), this.f_58857_.m_46472_());
			}
			this.m_6596_();
		}
	}

	public void m_5785_(Player player) {
		// A null player passes this check, unlike in m_5856_.
		if (this.f_58857_ != null && !this.f_58857_.f_46443_ && !this.f_58859_ && (player == null || !player.m_5833_())) {
			// An extra close from 0 gives Math.max(0, -1) = 0, so the branch below still runs,
			// resets isOpen and resends packets.
			this.openCount = Math.max(0, this.openCount - 1);
			if (this.openCount <= 0) {
				this.openCount = 0;
				this.isOpen = false;
				BlockState state = this.m_58900_().m_61124_(TreasureChestBlock.OPEN, false);
				this.f_58857_.m_7731_(this.f_58858_, state, 3);
				this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
				this.f_58857_.m_5594_(null, this.f_58858_, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5f, 0.8f);
				FentaRioMod.PACKET_HANDLER.send(
						PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(this.f_58858_.m_123341_(),
								this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32,
								this.f_58857_.m_46472_())),
						new TreasureChestGuiPacket(this.f_58858_, false));
				if (this.f_58857_.m_142572_() != null) {
					this.f_58857_.m_142572_().m_6846_()
							.m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state), this.f_58857_.m_46472_());
				}
			}
			// Called even when other opens keep the chest open.
			this.m_6596_();
		}
	}

	/**
	 * Does nothing when already in the requested state. It leaves openCount and the sound alone.
	 * The GUI packet is sent on either side, the dimension broadcast only where f_46443_ is false.
	 */
	public void setOpenState(boolean open) {
		if (this.isOpen != open) {
			this.isOpen = open;
			if (open) {
				this.wasOpened = true;
			}
			this.m_6596_();
			if (this.f_58857_ != null) {
				BlockState state = this.m_58900_().m_61124_(TreasureChestBlock.OPEN, open);
				this.f_58857_.m_7731_(this.f_58858_, state, 3);
				this.f_58857_.m_7260_(this.f_58858_, state, state, 3);
				FentaRioMod.PACKET_HANDLER.send(
						PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(this.f_58858_.m_123341_(),
								this.f_58858_.m_123342_(), this.f_58858_.m_123343_(), 32,
								this.f_58857_.m_46472_())),
						new TreasureChestGuiPacket(this.f_58858_, open));
				if (!this.f_58857_.f_46443_ && this.f_58857_.m_142572_() != null) {
					this.f_58857_.m_142572_().m_6846_()
							.m_11270_(new ClientboundBlockUpdatePacket(this.f_58858_, state), this.f_58857_.m_46472_());
				}
			}
		}
	}

	/**
	 * Changes only fields: no m_6596_ and no block-state update. Afterwards the predicate picks
	 * the plain closed loop.
	 */
	public void clearAnimationState() {
		this.isOpen = false;
		this.openCount = 0;
		this.wasOpened = false;
	}

	/**
	 * Capabilities are invalidated before the flags are reset.
	 */
	public void onRemovedSafely() {
		this.invalidateCaps();
		this.clearAnimationState();
	}

	@Override
	public void registerControllers(AnimationData data) {
		// Transition length 0.
		controller = new AnimationController<>(this, "treasure_chest_controller", 0, this::predicate);
		data.addAnimationController(controller);
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Stops when there is no level or f_46443_ is false.
		if (this.f_58857_ == null || !this.f_58857_.f_46443_) {
			return PlayState.STOP;
		}
		AnimationController<?> animationController = event.getController();
		this.controller = animationController;
		// Open: play open once, then loop opened. Closed after an open: play close once, then loop
		// closed. Never opened: loop closed only.
		if (this.isOpen) {
			animationController.setAnimation(new AnimationBuilder()
					.addAnimation("open", ILoopType.EDefaultLoopTypes.PLAY_ONCE)
					.addAnimation("opened", ILoopType.EDefaultLoopTypes.LOOP));
		} else if (this.wasOpened) {
			animationController.setAnimation(new AnimationBuilder()
					.addAnimation("close", ILoopType.EDefaultLoopTypes.PLAY_ONCE)
					.addAnimation("closed", ILoopType.EDefaultLoopTypes.LOOP));
		} else {
			animationController.setAnimation(new AnimationBuilder()
					.addAnimation("closed", ILoopType.EDefaultLoopTypes.LOOP));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public Component m_5446_() {
		// Fixed literal text, the same for every chest.
		return new TextComponent("Treasure Chest");
	}

	@Nullable
	@Override
	public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
		// Every menu built here counts as one open. The menu receives a new buffer holding only
		// this block's position.
		this.m_5856_(player);
		return new TreasureChestMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	public Container getContainer() {
		return this;
	}

	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction side) {
		// Only the item-handler capability is answered here, for any side; others go to the
		// parent.
		if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
			return itemHandler.cast();
		}
		return super.getCapability(capability, side);
	}

	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		// The wrapper is invalidated here and in m_7651_.
		itemHandler.invalidate();
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		itemHandler.invalidate();
	}

	public Packet m_183216_() {
		// Delegates to getUpdatePacket, which builds the packet from this block entity via
		// m_195640_.
		return this.getUpdatePacket();
	}

}
