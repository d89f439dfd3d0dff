package fentario.capability;

import javax.annotation.Nonnull;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import fentario.FentaRioMod;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;

/**
 * Holds one stored backpack item in slot, its 27-slot contents in backpackInventory, and an isWorn
 * flag that mirrors the item's "worn" tag. Each change syncs to all clients once ownerPlayer is
 * set and ownerPlayer.f_19853_.f_46443_ is false.
 */
public class BackpackCapability implements ICapabilitySerializable<CompoundTag> {
   // Capability token
   public static final Capability<BackpackCapability> BACKPACK_CAPABILITY = CapabilityManager.get(new CapabilityToken<BackpackCapability>() {});
   
   // Reference to the owner player to trigger syncs
   private Player ownerPlayer;
   
   /**
    * Until this is called, ownerPlayer is null and no change triggers a sync.
    */
   public void setOwnerPlayer(Player player) {
      this.ownerPlayer = player;
   }
   
   // Main inventory for backpack items
   private final ItemStackHandler backpackInventory = new ItemStackHandler(27) {
      // Syncs after each content change. While ownerPlayer is null, the change stays local.
      @Override
      protected void onContentsChanged(int slot) {
         super.onContentsChanged(slot);
         // Trigger sync when inventory changes
         if (ownerPlayer != null && !ownerPlayer.f_19853_.f_46443_) {
            FentaRioMod.syncBackpackToAllClients(ownerPlayer);
         }
      }
      
      // Accepts only the seven backpack classes.
      @Override
      public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
         // Only backpack items are accepted
         return isBackpackItem(stack.m_41720_());
      }
      
      // One item per slot, so the inventory holds at most 27 items.
      @Override
      public int getSlotLimit(int slot) {
         return 1;
      }
      
      @Override
      @Nonnull
      public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {
         // Rejected stacks come back unchanged, so the caller keeps the full count.
         if (!isItemValid(slot, stack)) {
            return stack;
         }
         // An occupied slot never merges, even with an identical backpack.
         if (!getStackInSlot(slot).m_41619_()) {
            return stack;
         }
         // Insert a single item and hand back the rest
         ItemStack toInsert = stack.m_41777_();
         // Only one item goes in, whatever the stack size. Example: offering 3 stores 1 and hands
         // back 2.
         toInsert.m_41764_(1);
         if (!simulate) {
            setStackInSlot(slot, toInsert);
         }
         // The remainder is built in simulation too, so simulated and real calls report the same
         // leftover.
         ItemStack remainder = stack.m_41777_();
         remainder.m_41774_(1);
         return remainder;
      }
      
      @Override
      @Nonnull
      public ItemStack extractItem(int slot, int amount, boolean simulate) {
         // Any slot can be extracted from
         if (amount > 0 && !getStackInSlot(slot).m_41619_()) {
            // The whole stack in the slot comes out whatever amount asks for. With the slot limit of
            // 1, that is one item when the slot was filled through insertItem.
            ItemStack extracted = getStackInSlot(slot).m_41777_();
            if (!simulate) {
               setStackInSlot(slot, ItemStack.f_41583_);
            }
            return extracted;
         }
         // A non-positive amount or an empty slot extracts nothing.
         return ItemStack.f_41583_;
      }
   };
   
   // Flag to track if backpack is worn (not just in inventory)
   private boolean isWorn = false;
   
   // Optional instance for capability system
   private final LazyOptional<BackpackCapability> instance = LazyOptional.of(() -> this);
   
   // Slot to store the backpack item (1 slot only)
   private final ItemStackHandler slot = new ItemStackHandler(1) {
      @Override
      public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
         // Only allow backpack items
         return isBackpackItem(stack.m_41720_());
      }
      
      @Override
      public int getSlotLimit(int slot) {
         return 1;
      }
      
      // isWorn follows whatever stack is written here, read from its "worn" tag, and an empty
      // stack means not worn. Any direct write through getSlot() therefore updates the flag as
      // well.
      @Override
      public void setStackInSlot(int slot, @Nonnull ItemStack stack) {
         super.setStackInSlot(slot, stack);
         
         // Update worn status based on the item's NBT
         if (!stack.m_41619_()) {
            isWorn = stack.m_41784_().m_128471_("worn");
         } else {
            isWorn = false;
         }
         
         // Trigger sync when backpack slot changes
         if (ownerPlayer != null && !ownerPlayer.f_19853_.f_46443_) {
            FentaRioMod.syncBackpackToAllClients(ownerPlayer);
         }
      }
   };
   
   /**
    * This is the live handler, not a copy, so writes through it trigger the sync in
    * onContentsChanged.
    */
   public ItemStackHandler getInventory() {
      return backpackInventory;
   }
   
   /**
    * This is the live handler, so writes through setStackInSlot update isWorn and sync.
    */
   public ItemStackHandler getSlot() {
      return slot;
   }
   
   /**
    * Get the backpack item stored in the slot
    * @return a copy of the backpack ItemStack or ItemStack.EMPTY if no backpack is stored
    */
   public ItemStack getBackpackStack() {
      ItemStack stack = slot.getStackInSlot(0);
      return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41777_();
   }
   
   /**
    * Set the backpack item in the slot.
    * @param stack the backpack ItemStack to store
    */
   public void setBackpackStack(ItemStack stack) {
      // An empty stack takes the store-and-reset path. Any non-backpack item clears both the slot
      // and the inventory; it is not ignored.
      if (stack.m_41619_() || isBackpackItem(stack.m_41720_())) {
         // Storing a copy keeps later changes to the caller's stack out of the slot.
         ItemStack stackToSet = stack.m_41777_();
         
         // Store backpack item in slot
         slot.setStackInSlot(0, stackToSet);
         
         // If stored backpack is not empty, read its worn flag from NBT
         if (!stackToSet.m_41619_()) {
            isWorn = stackToSet.m_41784_().m_128471_("worn");
         } else {
            isWorn = false;
         }
         
         // Load the inventory from the item's NBT, or reset it
         if (!stackToSet.m_41619_() && stackToSet.m_41783_() != null && stackToSet.m_41783_().m_128441_("Inventory")) {
            // The contents come from the item's own "Inventory" tag, so the inventory follows the
            // item that is placed in the slot.
            CompoundTag inventoryTag = stackToSet.m_41783_().m_128469_("Inventory");
            // A tag that fails the trial load empties the inventory; it is never loaded partway.
            if (isValidInventoryTag(inventoryTag)) {
               backpackInventory.deserializeNBT(inventoryTag);
            } else {
               backpackInventory.deserializeNBT(new CompoundTag());
            }
         } else {
            backpackInventory.deserializeNBT(new CompoundTag());
         }
         
         // Trigger sync when backpack slot changes
         if (ownerPlayer != null && !ownerPlayer.f_19853_.f_46443_) {
            // slot.setStackInSlot has already synced once. This sync runs after the inventory is
            // loaded, so clients receive the new contents.
            FentaRioMod.syncBackpackToAllClients(ownerPlayer);
         }
      } else {
         // For invalid items, clear the slot and the inventory
         slot.setStackInSlot(0, ItemStack.f_41583_);
         isWorn = false;
         backpackInventory.deserializeNBT(new CompoundTag());
         
         // Trigger sync when backpack is cleared
         if (ownerPlayer != null && !ownerPlayer.f_19853_.f_46443_) {
            FentaRioMod.syncBackpackToAllClients(ownerPlayer);
         }
      }
   }
   
   /**
    * Check if the backpack is currently worn (not just in inventory)
    * @return true if the backpack is worn
    */
   public boolean isWorn() {
      return isWorn;
   }
   
   /**
    * Set the worn status of the backpack
    * @param worn true if the backpack should be considered worn
    */
   public void setWorn(boolean worn) {
      // The flag is also written into the stored stack's "worn" tag, so a later setStackInSlot or
      // setBackpackStack reads the same value back. With an empty slot, only the field changes.
      this.isWorn = worn;
      // Also update the item's NBT if there is a backpack item
      ItemStack stack = slot.getStackInSlot(0);
      if (!stack.m_41619_()) {
         // This edits the stored stack in place and makes no slot write, so the sync comes only
         // from the explicit call below.
         stack.m_41784_().m_128379_("worn", worn);
      }
      
      // Trigger sync when worn status changes
      if (ownerPlayer != null && !ownerPlayer.f_19853_.f_46443_) {
         FentaRioMod.syncBackpackToAllClients(ownerPlayer);
      }
   }
   
   /**
    * Check if the item is a backpack item
    * @param item the item to check
    * @return true if it's a backpack item
    */
   private boolean isBackpackItem(Item item) {
      // The same seven classes are listed again in BackpackSlot, so a new backpack item has to be
      // added in both places.
      return item instanceof BerkSatchelItem
            || item instanceof HeatherSatchelItem
            || item instanceof LightFuryBackpack
            || item instanceof DartBackpack
            || item instanceof PouncerBackpack
            || item instanceof ToothlessBackpack
            || item instanceof RuffrunnerBackpack;
   }
   
   /**
    * Validate if the inventory NBT is in the correct format
    * @param tag the inventory NBT tag
    * @return true if the NBT is valid
    */
   private boolean isValidInventoryTag(CompoundTag tag) {
      // Loads into a throwaway 27-slot handler, so a tag that throws never touches
      // backpackInventory. Any exception counts as invalid.
      try {
         // Try to deserialize to check validity
         ItemStackHandler temp = new ItemStackHandler(27);
         temp.deserializeNBT(tag);
         return true;
      } catch (Exception e) {
         return false;
      }
   }
   
   /**
    * Hands out this object for BACKPACK_CAPABILITY whatever side is given, including null.
    */
   public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
      return cap == BACKPACK_CAPABILITY ? instance.cast() : LazyOptional.empty();
   }
   
   @Override
   public CompoundTag serializeNBT() {
      // Three keys are written. "Worn" has a capital W and is separate from the item's lowercase
      // "worn" tag.
      CompoundTag tag = new CompoundTag();
      tag.m_128365_("Inventory", backpackInventory.serializeNBT());
      tag.m_128365_("Slot", slot.serializeNBT());
      tag.m_128379_("Worn", isWorn);
      return tag;
   }
   
   /**
    * The slot is loaded before the inventory, and "Worn" is read last, so it wins over any value
    * set while loading or clearing the slot. Missing keys yield an empty slot, an empty inventory
    * and false.
    */
   @Override
   public void deserializeNBT(CompoundTag tag) {
      // Load backpack item first
      if (tag.m_128441_("Slot")) {
         // Validate slot data before deserialization
         ItemStackHandler tempSlot = new ItemStackHandler(1);
         // Trial-loads into a temporary one-slot handler so the item can be checked before the
         // real slot is touched.
         tempSlot.deserializeNBT(tag.m_128469_("Slot"));
         
         ItemStack stack = tempSlot.getStackInSlot(0);
         
         // Only deserialize if it's a valid backpack or empty item
         if (stack.m_41619_() || isBackpackItem(stack.m_41720_())) {
            // Reloads from the same tag instead of copying the temporary stack.
            slot.deserializeNBT(tag.m_128469_("Slot"));
         } else {
            // Invalid item, clear the slot
            slot.setStackInSlot(0, ItemStack.f_41583_);
         }
      } else {
         // If no slot data exists, keep it empty
         slot.setStackInSlot(0, ItemStack.f_41583_);
      }
      
      // Load backpack inventory, or start with an empty one
      if (tag.m_128441_("Inventory") && isValidInventoryTag(tag.m_128469_("Inventory"))) {
         backpackInventory.deserializeNBT(tag.m_128469_("Inventory"));
      } else {
         backpackInventory.deserializeNBT(new CompoundTag());
      }
      
      // Load worn status
      isWorn = tag.m_128471_("Worn");
   }
}
