package fentario.capability;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import fentario.FentaRioMod;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;
import fentario.network.SyncBackpackSlotPacket;

/**
 * A static, UUID-keyed store of one-item backpack slots, plus a separate client map for rendering.
 * The worn state lives only in the item's own "worn" tag, and slots persist under "BackpackSlot"
 * in the player's persistent data.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class BackpackSlot {
   // Server-side backpack slots, keyed by player UUID
   private static final HashMap<UUID, ItemStackHandler> SLOTS = new HashMap<>();
   
   // Client-side backpack storage for rendering
   private static final Map<UUID, ItemStack> CLIENT_BACKPACKS = Collections.synchronizedMap(new HashMap<>());
   
   /**
    * Set the backpack for a player on the client side
    * This is used to sync the backpack data from server to client
    */
   public static void setClientBackpack(UUID playerId, ItemStack backpack) {
      // A null id is ignored. A null or empty stack removes the entry.
      if (playerId != null) {
         if (backpack != null && !backpack.m_41619_()) {
            // Store a copy that keeps the worn status and inventory
            ItemStack copy = backpack.m_41777_();
            // Ensure the worn status is preserved
            copy.m_41784_().m_128379_("worn", backpack.m_41784_().m_128471_("worn"));
            // Preserve the backpack's internal inventory
            if (backpack.m_41783_() != null && backpack.m_41783_().m_128441_("Inventory")) {
               copy.m_41784_().m_128365_("Inventory", backpack.m_41783_().m_128469_("Inventory").m_6426_());
            }
            // Replaces any earlier entry for this player.
            CLIENT_BACKPACKS.put(playerId, copy);
         } else {
            // Remove the backpack if null or empty
            CLIENT_BACKPACKS.remove(playerId);
         }
      }
   }
   
   /**
    * Get the backpack for a player on the client side
    * This is used for rendering on the client
    */
   public static ItemStack getClientBackpack(UUID playerId) {
      // Players with no entry render as empty.
      return CLIENT_BACKPACKS.getOrDefault(playerId, ItemStack.f_41583_);
   }
   
   /**
    * Get the backpack slot for the player
    * The slot is created on first access
    */
   public static ItemStackHandler get(Player player) {
      if (player == null) {
         return null;
      }
      // The first Player object passed in for a UUID is captured by this handler and used for
      // every later sync, even when a later call passes another Player instance with the same
      // UUID.
      return SLOTS.computeIfAbsent(player.m_142081_(), uuid -> new ItemStackHandler(1) {
         @Override
         protected void onContentsChanged(int slot) {
            // Only sync on server-side
            if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer) {
               // Syncs only for a ServerPlayer whose f_8906_ is set. Otherwise the change stays in
               // the handler.
               ServerPlayer serverPlayer = (ServerPlayer) player;
               if (serverPlayer.f_8906_ != null) {
                  ItemStack stack = getStackInSlot(slot);
                  
                  // Update local client backpack for this player
                  // The isWorn status is stored in the NBT of the backpack itself
                  setClientBackpack(player.m_142081_(), stack);
                  
                  // Sync to the player first
                  SyncBackpackSlotPacket packet = new SyncBackpackSlotPacket(player.m_142081_(), stack.m_41777_());
                  // The owner gets the packet first, then every other player through
                  // syncBackpackOfPlayerToAllOthers.
                  FentaRioMod.sendToClient(packet, serverPlayer);
                  
                  // Then sync to other players
                  MinecraftServer server = player.f_19853_.m_142572_();
                  if (server != null) {
                     FentaRioMod.syncBackpackOfPlayerToAllOthers(player);
                  }
               }
            }
         }
         
         // Same seven classes as BackpackCapability.isBackpackItem.
         @Override
         public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Only allow backpack items
            return stack.m_41720_() instanceof BerkSatchelItem
                  || stack.m_41720_() instanceof HeatherSatchelItem
                  || stack.m_41720_() instanceof LightFuryBackpack
                  || stack.m_41720_() instanceof DartBackpack
                  || stack.m_41720_() instanceof PouncerBackpack
                  || stack.m_41720_() instanceof ToothlessBackpack
                  || stack.m_41720_() instanceof RuffrunnerBackpack;
         }
         
         @Override
         public int getSlotLimit(int slot) {
            return 1;
         }
         
         @Override
         @NotNull
         public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (!isItemValid(slot, stack)) {
               return stack;
            }
            
            ItemStack existing = getStackInSlot(slot);
            // Only an empty slot accepts a stack. An occupied one returns the input unchanged.
            if (existing.m_41619_()) {
               // Create a copy to avoid modifying the original stack
               ItemStack toInsert = stack.m_41777_();
               // Limit to 1 item
               toInsert.m_41764_(1);
               
               if (!simulate) {
                  setStackInSlot(slot, toInsert);
               }
               
               // Return any leftover items (stack count - 1)
               int remaining = stack.m_41613_() - 1;
               // Example: offering a stack of 3 stores 1 and returns a copy of 2. A stack of 1
               // returns empty.
               if (remaining > 0) {
                  ItemStack leftOver = stack.m_41777_();
                  leftOver.m_41764_(remaining);
                  return leftOver;
               }
               return ItemStack.f_41583_;
            }
            
            return stack;
         }
         
         // A stack of more than one item is copied and trimmed before storing, so the caller's
         // stack keeps its count. Example: setting 4 stores 1 and the caller still holds 4.
         @Override
         public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            // Ensure only 1 item can be stored
            if (!stack.m_41619_() && stack.m_41613_() > 1) {
               stack = stack.m_41777_();
               stack.m_41764_(1);
            }
            super.setStackInSlot(slot, stack);
            
            // Only call onContentsChanged on server-side
            if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer) {
               ServerPlayer serverPlayer = (ServerPlayer) player;
               if (serverPlayer.f_8906_ != null) {
                  // Gated by the same ServerPlayer and f_8906_ check as onContentsChanged.
                  onContentsChanged(slot);
               }
            }
         }
         
         // Writes nothing for an empty slot or a non-backpack item, so saveBackpack sees an empty
         // tag and removes "BackpackSlot". Real data is nested under "Backpack".
         @Override
         public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            ItemStack stack = getStackInSlot(0);
            
            // Only save if it's a valid backpack
            if (!stack.m_41619_() && isItemValid(0, stack)) {
               nbt.m_128365_("Backpack", super.serializeNBT());
            }
            
            return nbt;
         }
         
         // Any tag that fails a check below empties the slot instead of keeping old contents. Only
         // a "Backpack" tag with an "Items" list of at most one entry, holding a registered
         // backpack item, is loaded.
         @Override
         public void deserializeNBT(CompoundTag nbt) {
            // Only load if NBT exists and contains expected data
            if (nbt != null && nbt.m_128441_("Backpack")) {
               CompoundTag backpackNbt = nbt.m_128469_("Backpack");
               
               // Validate NBT before deserialization
               if (backpackNbt.m_128441_("Items")) {
                  // Check if the items list is valid
                  ListTag items = backpackNbt.m_128437_("Items", 10);
                  
                  // Slots limit is 1, so at most 1 item
                  if (items.size() <= 1) {
                     // Any exception while reading the entry is treated as an invalid item.
                     try {
                        // Validate the item before deserializing
                        ItemStack stack = ItemStack.m_41712_(items.m_128728_(0));
                        
                        // Check if the item is a valid, registered backpack
                        if (isItemValid(0, stack) && ForgeRegistries.ITEMS.getValue(stack.m_41720_().getRegistryName()) != null) {
                           // Loads from the whole tag, not from the stack checked above.
                           super.deserializeNBT(backpackNbt);
                        } else {
                           // Invalid item, clear the slot
                           super.setStackInSlot(0, ItemStack.f_41583_);
                        }
                     } catch (Exception e) {
                        // If item validation fails, clear the slot
                        super.setStackInSlot(0, ItemStack.f_41583_);
                     }
                  } else {
                     // Invalid items list, clear the slot
                     super.setStackInSlot(0, ItemStack.f_41583_);
                  }
               } else {
                  // Invalid backpack format, clear the slot
                  super.setStackInSlot(0, ItemStack.f_41583_);
               }
            } else {
               // No backpack data, ensure slot is empty
               super.setStackInSlot(0, ItemStack.f_41583_);
            }
         }
      });
   }
   
   /**
    * Get the backpack for a player
    */
   public static ItemStack getBackpack(Player player) {
      if (player == null) {
         return ItemStack.f_41583_;
      }
      
      // When this flag is set, the client map is read and SLOTS is never touched.
      if (player.f_19853_.f_46443_) {
         return getClientBackpack(player.m_142081_());
      }
      
      ItemStackHandler handler = get(player);
      if (handler == null) {
         return ItemStack.f_41583_;
      }
      
      var stack = handler.getStackInSlot(0);
      return stack != null ? stack : ItemStack.f_41583_;
   }
   
   /**
    * Set the backpack for a player
    */
   public static void setBackpack(Player player, ItemStack stack) {
      if (player == null) {
         return;
      }
      
      ItemStackHandler handler = get(player);
      if (handler != null) {
         ItemStack currentStack = handler.getStackInSlot(0);
         
         // Nothing to do when clearing a slot that is already empty
         if (stack == null || stack.m_41619_()) {
            // Clearing a slot that is already empty returns before saving or syncing.
            if (currentStack.m_41619_()) {
               return;
            }
         }
         
         // A null stack is stored as empty. Otherwise a copy is stored, so the caller's stack
         // stays separate.
         ItemStack stackToSet = stack != null ? stack.m_41777_() : ItemStack.f_41583_;
         // The slot is saved to persistent data right after the write, so a later save or logout
         // finds the current contents.
         handler.setStackInSlot(0, stackToSet);
         
         // Save backpack data to player NBT for persistence
         saveBackpack(player);
         
         // Only send packet on server-side
         if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            if (serverPlayer.f_8906_ != null) {
               // Update local client backpack for this player
               // The isWorn status is stored in the NBT of the backpack itself
               setClientBackpack(player.m_142081_(), stackToSet);
               
               // Sync to the player first
               SyncBackpackSlotPacket packet = new SyncBackpackSlotPacket(player.m_142081_(), stackToSet);
               FentaRioMod.sendToClient(packet, serverPlayer);
               
               // Then sync to other players
               MinecraftServer server = player.f_19853_.m_142572_();
               if (server != null) {
                  FentaRioMod.syncBackpackOfPlayerToAllOthers(player);
               }
            }
         }
      }
   }
   
   /**
    * Clear the backpack slot for a player
    */
   public static void clear(Player player) {
      if (player == null) {
         return;
      }
      
      ItemStackHandler handler = get(player);
      if (handler != null) {
         handler.setStackInSlot(0, ItemStack.f_41583_);
         
         // Save backpack data to player NBT for persistence
         saveBackpack(player);
         
         // Only send packet on server-side
         if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) player;
            if (serverPlayer.f_8906_ != null) {
               // Update local client backpack for this player
               setClientBackpack(player.m_142081_(), ItemStack.f_41583_);
               
               // Sync to the player first
               SyncBackpackSlotPacket packet = new SyncBackpackSlotPacket(player.m_142081_(), ItemStack.f_41583_);
               // Others are synced here through syncBackpackToAllClients, while setBackpack uses
               // syncBackpackOfPlayerToAllOthers.
               FentaRioMod.sendToClient(packet, serverPlayer);
               
               // Then sync to all clients
               FentaRioMod.syncBackpackToAllClients(player);
            }
         } else if (player.f_19853_.f_46443_) {
            // Update local client backpack only
            setClientBackpack(player.m_142081_(), ItemStack.f_41583_);
         }
      }
   }
   
   /**
    * Remove and return the backpack from a player
    */
   public static ItemStack removeBackpack(Player player) {
      if (player == null) {
         return ItemStack.f_41583_;
      }
      
      ItemStack backpack = getBackpack(player);
      if (backpack.m_41619_()) {
         return ItemStack.f_41583_;
      }
      
      // Copy the backpack before clearing it; the returned item is no longer worn
      ItemStack returned = backpack.m_41777_();
      // The copy is marked not worn, so putting it back through setBackpack stores it unworn.
      returned.m_41784_().m_128379_("worn", false);
      
      // Clear the backpack
      clear(player);
      
      return returned;
   }
   
   /**
    * Check if a player has a backpack equipped
    */
   public static boolean hasBackpack(Player player) {
      if (player == null) {
         return false;
      }
      return !getBackpack(player).m_41619_();
   }
   
   /**
    * Check if a player is wearing a backpack
    */
   public static boolean isWearingBackpack(Player player) {
      if (player == null) {
         return false;
      }
      
      // On client side, use the client backpack storage
      if (player.f_19853_.f_46443_) {
         ItemStack clientBackpack = getClientBackpack(player.m_142081_());
         if (clientBackpack.m_41619_()) {
            return false;
         }
         
         // Check if it's a valid backpack item and worn
         boolean isValidBackpack = clientBackpack.m_41720_() instanceof BerkSatchelItem
               || clientBackpack.m_41720_() instanceof HeatherSatchelItem
               || clientBackpack.m_41720_() instanceof LightFuryBackpack
               || clientBackpack.m_41720_() instanceof DartBackpack
               || clientBackpack.m_41720_() instanceof PouncerBackpack
               || clientBackpack.m_41720_() instanceof ToothlessBackpack
               || clientBackpack.m_41720_() instanceof RuffrunnerBackpack;
         
         // Only a backpack class with a true "worn" tag counts as worn.
         return isValidBackpack && clientBackpack.m_41784_().m_128471_("worn");
      }
      
      // On server side, check the handler
      ItemStack backpack = getBackpack(player);
      if (backpack.m_41619_()) {
         return false;
      }
      
      // Check if it's a valid backpack item and worn
      boolean isValidBackpack = backpack.m_41720_() instanceof BerkSatchelItem
            || backpack.m_41720_() instanceof HeatherSatchelItem
            || backpack.m_41720_() instanceof LightFuryBackpack
            || backpack.m_41720_() instanceof DartBackpack
            || backpack.m_41720_() instanceof PouncerBackpack
            || backpack.m_41720_() instanceof ToothlessBackpack
            || backpack.m_41720_() instanceof RuffrunnerBackpack;
      
      // Same rule as the client branch, applied to the handler's stack.
      return isValidBackpack && backpack.m_41784_().m_128471_("worn");
   }
   
   /**
    * Save backpack data to player NBT for persistence
    */
   public static void saveBackpack(Player player) {
      // Does nothing in worlds where m_5776_ is true.
      if (player == null || player.f_19853_.m_5776_()) {
         return;
      }
      
      CompoundTag nbt = player.getPersistentData();
      
      // Save the backpack slot data
      ItemStackHandler handler = get(player);
      if (handler != null) {
         CompoundTag backpackNbt = handler.serializeNBT();
         // An empty serialized tag removes the key rather than storing an empty one, so a cleared
         // slot leaves nothing behind.
         if (!backpackNbt.m_128456_()) {
            nbt.m_128365_("BackpackSlot", backpackNbt);
         } else {
            nbt.m_128473_("BackpackSlot");
         }
      }
   }
   
   /**
    * Event handler to save backpack data when player saves
    */
   @SubscribeEvent
   public static void onPlayerSave(PlayerEvent.SaveToFile event) {
      Player player = event.getPlayer();
      if (player == null || player.f_19853_.m_5776_()) {
         return;
      }
      
      saveBackpack(player);
   }
   
   /**
    * Event handler to load backpack data when player loads
    */
   @SubscribeEvent
   public static void onPlayerLoad(PlayerEvent.LoadFromFile event) {
      Player player = event.getPlayer();
      if (player == null || player.f_19853_.m_5776_()) {
         return;
      }
      
      CompoundTag nbt = player.getPersistentData();
      
      // Restore the backpack slot data
      ItemStackHandler handler = get(player);
      // Nothing happens when the key is absent, so a slot that already holds a stack keeps it.
      // Errors are swallowed, leaving the slot as deserializeNBT left it.
      if (handler != null && nbt.m_128441_("BackpackSlot")) {
         try {
            handler.deserializeNBT(nbt.m_128469_("BackpackSlot"));
            ItemStack stack = handler.getStackInSlot(0);
            if (!stack.m_41619_() && stack.m_41783_() != null) {
               // The worn flag is read but not used
               stack.m_41783_().m_128471_("worn");
            }
         } catch (Exception e) {
            // Ignore errors; the slot is left as it is
         }
      }
   }
   
   /**
    * Event handler to copy backpack data when the player entity is cloned
    */
   @SubscribeEvent
   public static void onPlayerClone(PlayerEvent.Clone event) {
      Player original = event.getOriginal();
      Player newPlayer = event.getPlayer();
      if (newPlayer == null || original == null || newPlayer.f_19853_.m_5776_()) {
         return;
      }
      
      // When original and newPlayer share a UUID, both lookups return the same SLOTS entry, and
      // the copy below reloads that handler from its own data.
      ItemStackHandler originalHandler = get(original);
      ItemStackHandler newHandler = get(newPlayer);
      if (originalHandler != null && newHandler != null) {
         try {
            // Copy the backpack slot data
            newHandler.deserializeNBT(originalHandler.serializeNBT());
         } catch (Exception e) {
            // Handle any errors during deserialization
            newHandler.setStackInSlot(0, ItemStack.f_41583_);
         }
         
         // Sync to clients
         if (newPlayer instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer) newPlayer;
            if (serverPlayer.f_8906_ != null) {
               // Update local client backpack
               ItemStack backpack = getBackpack(newPlayer);
               setClientBackpack(newPlayer.m_142081_(), backpack);
               
               // Sync to the player
               SyncBackpackSlotPacket packet = new SyncBackpackSlotPacket(newPlayer.m_142081_(), backpack.m_41777_());
               FentaRioMod.sendToClient(packet, serverPlayer);
               
               // Sync to other players
               MinecraftServer server = newPlayer.f_19853_.m_142572_();
               if (server != null) {
                  FentaRioMod.syncBackpackOfPlayerToAllOthers(newPlayer);
               }
            }
         }
      }
   }
   
   /**
    * Event handler to save backpack data when player logs out
    */
   @SubscribeEvent
   public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
      Player player = event.getPlayer();
      if (player == null || player.f_19853_.m_5776_()) {
         return;
      }
      
      // Save backpack data to ensure it persists
      saveBackpack(player);
   }
   
   /**
    * Event handler to clear the cached backpack slots when a world is unloaded.
    */
   @SubscribeEvent
   public static void onWorldUnload(WorldEvent.Unload event) {
      // Each side clears only its own map. Unloading a world where m_5776_ is false drops every
      // cached slot, so only data already written by saveBackpack survives.
      if (!event.getWorld().m_5776_()) {
         SLOTS.clear();
      } else {
         CLIENT_BACKPACKS.clear();
      }
   }
}
