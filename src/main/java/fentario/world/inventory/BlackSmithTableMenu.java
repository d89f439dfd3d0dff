/*
 * Connects a blacksmith table block entity's single stick slot to the player's inventory through a
 * one-slot ItemStackHandler kept inside the menu. On the server, insertions, content changes, slot
 * changes, broadcasts, quick moves and closing copy that handler's stack into the block entity's
 * slot 0; several of these also start stick decay when a stick is present. The same paths refresh
 * a two-value ContainerData holding decay ticks and a 0/1 decaying flag. On the client, broadcasts
 * and syncSlotWithBlockEntity pull the block entity's stack back into the handler. The custom slot
 * is also exposed as a map through Supplier.
 */
package fentario.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.block.entity.BlackSmithTableBlockEntity;
import fentario.init.FentaRioModMenus;

public class BlackSmithTableMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	// Slot indices:
	// 0 - 8 = hotbar slots (player inventory slots 0 - 8)
	// 9 - 35 = player inventory slots (player inventory slots 9 - 35)
	// 36 = stick slot
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Player entity;
	public final Level world;
	public final int x, y, z;
	/**
	 * Menu-side copy of the stick slot; the block entity's own slot 0 is updated from it on the
	 * server.
	 */
	private ItemStackHandler internal;
	/**
	 * Holds the stick slot under key 0; it is filled by addCustomSlots and returned by get().
	 */
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private final BlockEntity blockEntity;
	private final ContainerData data;

	public BlackSmithTableMenu(int id, Inventory inv, BlockEntity blockEntity, ContainerData data) {
		super(FentaRioModMenus.BLACK_SMITH_TABLE, id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.f_19853_;
		this.blockEntity = blockEntity;
		// Without supplied data a fresh two-value store is used: index 0 holds decay ticks and
		// index 1 the decaying flag.
		this.data = data != null ? data : new SimpleContainerData(2);
		this.x = blockEntity.m_58899_().m_123341_();
		this.y = blockEntity.m_58899_().m_123342_();
		this.z = blockEntity.m_58899_().m_123343_();
		this.internal = new ItemStackHandler(1) {
			@Override
			public boolean isItemValid(int slot, ItemStack stack) {
				// The overriding insertItem below repeats this item check itself instead of
				// calling this method.
				return stack.m_41720_() == Items.f_42398_;
			}

			@Override
			public int getSlotLimit(int slot) {
				return 64;
			}

			@Override
			public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
				if (stack.m_41720_() != Items.f_42398_)
					return stack;
				ItemStack current = this.getStackInSlot(slot);
				int currentCount = current.m_41619_() ? 0 : current.m_41613_();
				// Caps the insert at the room left below 64; e.g. with 50 held and 20 offered, 14
				// are added and a copy of 6 is returned.
				int addCount = Math.min(stack.m_41613_(), 64 - currentCount);
				if (addCount <= 0)
					return stack;
				if (!simulate) {
					// Copying the held stack when one exists keeps its existing data; only an
					// empty slot takes a copy of the offered stack.
					ItemStack copy = current.m_41619_() ? stack.m_41777_() : current.m_41777_();
					copy.m_41764_(currentCount + addCount);
					this.setStackInSlot(slot, copy);
					// On the server the new stack is mirrored into the block entity, decay starts
					// if idle, and both values go into the ContainerData passed to the constructor
					// before a broadcast.
					if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity) {
						BlackSmithTableBlockEntity be = (BlackSmithTableBlockEntity) blockEntity;
						be.m_6836_(0, copy.m_41777_());
						if (!be.isDecaying()) {
							be.startStickDecay();
						}
						data.m_8050_(0, be.getStickDecayTicks());
						data.m_8050_(1, be.isDecaying() ? 1 : 0);
					}
					BlackSmithTableMenu.this.m_38946_();
				}
				// A simulated call also reaches here, reporting the same remainder without
				// changing the slot.
				ItemStack remaining = stack.m_41777_();
				remaining.m_41774_(addCount);
				return remaining;
			}

			@Override
			protected void onContentsChanged(int slot) {
				ItemStack stack = this.getStackInSlot(slot);
				// Clears are mirrored as well as fills, but decay starts only for a non-empty
				// stack.
				if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity) {
					BlackSmithTableBlockEntity be = (BlackSmithTableBlockEntity) blockEntity;
					be.m_6836_(0, stack.m_41777_());
					if (!stack.m_41619_() && !be.isDecaying()) {
						be.startStickDecay();
					}
					data.m_8050_(0, be.getStickDecayTicks());
					data.m_8050_(1, be.isDecaying() ? 1 : 0);
					BlackSmithTableMenu.this.m_38946_();
				}
			}
		};
		// Seeds the handler with a copy of the block entity's current stick and copies its decay
		// state before any slot is added.
		if (blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack stickStack = be.getStickStack();
			this.internal.setStackInSlot(0, stickStack.m_41777_());
			data.m_8050_(0, be.getStickDecayTicks());
			data.m_8050_(1, be.isDecaying() ? 1 : 0);
		}
		// Player slots are added first so they take menu indices 0–35, which puts the stick slot
		// at 36 for quick-move.
		this.addPlayerInventory(inv);
		this.addCustomSlots();
		m_38884_(this.data);
	}

	public BlackSmithTableMenu(int id, Inventory inv, final FriendlyByteBuf extraData) {
		// Client constructor: reads the block position, then two ints that prefill decay ticks and
		// the decaying flag, in that order.
		this(id, inv, inv.f_35978_.f_19853_.m_7702_(extraData.m_130135_()), new SimpleContainerData(2) {
			{
				m_8050_(0, extraData.readInt());
				m_8050_(1, extraData.readInt());
			}
		});
	}

	private void addPlayerInventory(Inventory playerInventory) {
		for (int col = 0; col < 9; col++) {
			// Hotbar sits at y=203, with the main rows above it at y 146, 164 and 182.
			this.m_38897_(new Slot(playerInventory, col, 1 + col * 18, 203));
		}
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 9; col++) {
				this.m_38897_(new Slot(playerInventory, 9 + row * 9 + col, 1 + col * 18, 146 + row * 18));
			}
		}
	}

	private void addCustomSlots() {
		// The add call returns the slot, so it is registered with the menu and stored in
		// customSlots in one step.
		customSlots.put(0, this.m_38897_(new SlotItemHandler(internal, 0, 192, 139) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_() == Items.f_42398_;
			}

			@Override
			public int m_6641_() {
				return 64;
			}

			@Override
			public void m_6654_() {
				super.m_6654_();
				// A change made through the slot is mirrored to the block entity on the server,
				// and the decay data is refreshed the same way the handler does it.
				if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
					ItemStack stack = this.m_7993_();
					be.m_6836_(0, stack.m_41777_());
					if (!stack.m_41619_() && !be.isDecaying()) {
						be.startStickDecay();
					}
					data.m_8050_(0, be.getStickDecayTicks());
					data.m_8050_(1, be.isDecaying() ? 1 : 0);
					BlackSmithTableMenu.this.m_38946_();
				}
			}
		}));
	}

	public void syncSlotWithBlockEntity() {
		if (blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack beStack = be.getStickStack();
			// Copies only when the stacks differ; on the client the slot's change hook also runs.
			if (!ItemStack.m_41728_(internal.getStackInSlot(0), beStack)) {
				internal.setStackInSlot(0, beStack.m_41777_());
				customSlots.get(0).m_5852_(beStack.m_41777_());
				if (world.f_46443_) {
					customSlots.get(0).m_6654_();
				}
			}
		}
	}

	public ItemStackHandler getStickSlot() {
		return internal;
	}

	public void startStickDecay() {
		// Has no effect on the client; on the server decay starts whatever the slot holds.
		if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
			be.startStickDecay();
			data.m_8050_(0, be.getStickDecayTicks());
			data.m_8050_(1, be.isDecaying() ? 1 : 0);
			BlackSmithTableMenu.this.m_38946_();
		}
	}

	public int getStickDecayTicks() {
		return this.data.m_6413_(0);
	}

	public boolean isDecaying() {
		// Any value other than 1 counts as not decaying.
		return this.data.m_6413_(1) == 1;
	}

	public ContainerData getData() {
		return data;
	}

	@Override
	public void m_38946_() {
		super.m_38946_();
		// Server: writes the handler's stick into the block entity and refreshes the data. If the
		// block entity then reports a different stack, that stack is copied back into the handler
		// and the slot.
		if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack stickStack = internal.getStackInSlot(0);
			be.m_6836_(0, stickStack.m_41777_());
			int oldTicks = data.m_6413_(0);
			boolean oldDecaying = data.m_6413_(1) == 1;
			data.m_8050_(0, be.getStickDecayTicks());
			data.m_8050_(1, be.isDecaying() ? 1 : 0);
			if (!ItemStack.m_41728_(stickStack, be.getStickStack())) {
				internal.setStackInSlot(0, be.getStickStack().m_41777_());
				customSlots.get(0).m_5852_(be.getStickStack().m_41777_());
				customSlots.get(0).m_6654_();
			}
			// The update packet goes to every player in the server's player list only when ticks
			// or the flag changed during this call and the level has a server.
			if ((oldTicks != data.m_6413_(0) || oldDecaying != (data.m_6413_(1) == 1)) && world.m_142572_() != null) {
				world.m_142572_().m_6846_().m_11268_((Packet) be.getUpdatePacket());
			}
		}
		// Client: adopts the block entity's stack whenever the handler disagrees with it.
		if (world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack beStack = be.getStickStack();
			if (!ItemStack.m_41728_(internal.getStackInSlot(0), beStack)) {
				internal.setStackInSlot(0, beStack.m_41777_());
				customSlots.get(0).m_5852_(beStack.m_41777_());
				customSlots.get(0).m_6654_();
			}
		}
	}

	/**
	 * Takes an Inventory and passes it to the inherited container-changed hook. On the server it
	 * then mirrors the stick into the block entity and starts decay if a stick is present.
	 */
	public void slotsChanged(Inventory inventory) {
		super.m_6199_(inventory);
		if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack stickStack = internal.getStackInSlot(0);
			be.m_6836_(0, stickStack.m_41777_());
			if (!stickStack.m_41619_() && !be.isDecaying()) {
				be.startStickDecay();
			}
			data.m_8050_(0, be.getStickDecayTicks());
			data.m_8050_(1, be.isDecaying() ? 1 : 0);
			BlackSmithTableMenu.this.m_38946_();
		}
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@Override
	public boolean m_6875_(Player player) {
		// Valid only for a blacksmith table block entity whose own check accepts the player.
		return blockEntity instanceof BlackSmithTableBlockEntity be && be.m_6542_(player);
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
			ItemStack stack = internal.getStackInSlot(0);
			// An empty handler leaves the block entity's stack as it is on close. The block is
			// still marked changed, updated with flag 3 and broadcast.
			if (!stack.m_41619_())
				be.m_6836_(0, stack.m_41777_());
			be.m_6596_();
			world.m_7260_(be.m_58899_(), be.m_58900_(), be.m_58900_(), 3);
			if (world.m_142572_() != null) {
				world.m_142572_().m_6846_().m_11268_((Packet) be.getUpdatePacket());
			}
		}
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			itemstack = stack.m_41777_();
			// The stick slot empties into player slots 0–35. The accepted item goes only into slot
			// 36, and other items move between the hotbar 0–8 and the main rows 9–35.
			if (index == 36) {
				if (!this.m_38903_(stack, 0, 36, true))
					return ItemStack.f_41583_;
				slot.m_40234_(stack, itemstack);
			} else if (stack.m_41720_() == Items.f_42398_) {
				if (!this.m_38903_(stack, 36, 37, false))
					return ItemStack.f_41583_;
			} else if (index < 9) {
				if (!this.m_38903_(stack, 9, 36, false))
					return ItemStack.f_41583_;
			} else if (!this.m_38903_(stack, 0, 9, false)) {
				return ItemStack.f_41583_;
			}
			if (stack.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
			// Equal counts mean nothing moved; returning EMPTY ends repeated quick moves and skips
			// the block entity sync below.
			if (stack.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}
			slot.m_142406_(player, stack);
			if (!world.f_46443_ && blockEntity instanceof BlackSmithTableBlockEntity be) {
				// After a successful move the server mirrors the stick slot into the block entity
				// and sends its update packet, even when the stick slot was not involved.
				be.m_6836_(0, internal.getStackInSlot(0));
				if (!internal.getStackInSlot(0).m_41619_() && !be.isDecaying()) {
					be.startStickDecay();
				}
				data.m_8050_(0, be.getStickDecayTicks());
				data.m_8050_(1, be.isDecaying() ? 1 : 0);
				if (world.m_142572_() != null) {
					world.m_142572_().m_6846_().m_11268_((Packet) be.getUpdatePacket());
				}
			}
		}
		return itemstack;
	}
}
