package fentario.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import fentario.FentaRioMod;
import fentario.capability.BackpackCapability;
import fentario.capability.BackpackSlot;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;

/**
 * Centralized backpack inventory management for Rise of the Pkg Islands Mod.
 * Handles backpack wearing and removal logic with proper synchronization.
 */
public class BackpackInventoryManager {
    
    private static final String WORN_BACKPACK_TAG = "worn_backpack";
    
    /**
     * Wear the backpack held in the given hand.
     * Handles all synchronization: Capability, NBT, client sync.
     * 
     * @param player Server player
     * @param hand Hand to wear from (MAIN_HAND or OFF_HAND)
     */
    public static void wearBackpack(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!isBackpackItem(stack.m_41720_()) || stack.m_41784_().m_128471_("worn")) {
            return;
        }
        
        // Save current backpack before wearing new one
        ItemStack currentBackpack = BackpackSlot.getBackpack(player);
        if (!currentBackpack.m_41619_()) {
            // Move current backpack to inventory (use empty hand or first empty slot)
            ItemStack returned = currentBackpack.m_41777_();
            returned.m_41764_(1); // Ensure count is 1
            returned.m_41784_().m_128379_("worn", false);
            boolean given = false;
            // Try main hand first (if empty)
            if (player.m_21205_().m_41619_()) {
                player.m_21008_(InteractionHand.MAIN_HAND, returned);
                given = true;
            } // Try off hand (if empty)
            else if (player.m_21206_().m_41619_()) {
                player.m_21008_(InteractionHand.OFF_HAND, returned);
                given = true;
            } // Try first empty inventory slot
            else {
                int slot = player.m_150109_().m_36062_();
                if (slot >= 0) {
                    player.m_150109_().m_6836_(slot, returned);
                    given = true;
                } else {
                    // Drop in world if inventory is full
                    player.m_36176_(returned, false);
                    given = true;
                }
            }
            
            if (given) {
                // Clear old backpack
                player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(capability -> {
                    BackpackCapability cap = capability;
                    cap.setBackpackStack(ItemStack.f_41583_);
                    cap.setWorn(false);
                });
                BackpackSlot.clear(player);
                
                // Clear NBT
                CompoundTag nbt = player.getPersistentData();
                nbt.m_128473_("BackpackSlot");
                nbt.m_128473_("BackpackData");
                
                // Sync open menus and mark inventory changed
                player.f_36095_.m_38946_();
                player.f_36096_.m_38946_();
                player.m_150109_().m_6596_();
                
                // Get the NEW backpack after giving old one back (it's now in hand/inventory)
                stack = player.m_21120_(hand);
            }
        }
        
        // Now wear the NEW backpack
        stack.m_41784_().m_128379_("worn", true);
        ItemStack finalStack = stack.m_41777_();
        finalStack.m_41784_().m_128379_("worn", true);
        // Worn from its open menu, a satchel's copy would keep the menu's "open" flag.
        finalStack.m_41784_().m_128473_("open");
        
        // Update all storage systems
        player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(capability -> {
            BackpackCapability cap = capability;
            cap.setBackpackStack(finalStack);
            cap.setWorn(true);
        });
        BackpackSlot.setBackpack(player, finalStack);
        
        // Save to persistent NBT
        CompoundTag nbt = player.getPersistentData();
        CompoundTag slotNbt = BackpackSlot.get(player).serializeNBT();
        nbt.m_128365_("BackpackSlot", slotNbt.m_6426_());
        player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(capability -> {
            BackpackCapability cap = capability;
            CompoundTag capNbt = cap.serializeNBT();
            nbt.m_128365_("BackpackData", capNbt.m_6426_());
        });
        
        // Remove the worn backpack from the inventory
        player.m_150109_().m_36057_(stack);
        
        // Sync to all clients
        FentaRioMod.syncBackpackToAllClients(player);
        
        // Also update the server's client-wearing record
        BackpackSlot.setClientBackpack(player.m_142081_(), finalStack);
    }
    
    /**
     * Remove worn backpack and return it to player's inventory or drop it in world.
     * Handles all synchronization: Capability, NBT, client sync.
     * 
     * @param player Server player
     * @param hand Unused
     */
    public static void removeBackpack(ServerPlayer player, InteractionHand hand) {
        // Check if there's actually a backpack to remove
        ItemStack currentBackpack = BackpackSlot.getBackpack(player);
        if (currentBackpack.m_41619_()) {
            // No backpack to remove, but ensure sync is cleared
            player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(capability -> {
                BackpackCapability cap = capability;
                cap.setBackpackStack(ItemStack.f_41583_);
                cap.setWorn(false);
            });
            BackpackSlot.clear(player);
            CompoundTag nbt = player.getPersistentData();
            nbt.m_128473_("BackpackSlot");
            nbt.m_128473_("BackpackData");
            
            // Sync empty backpack to all clients (in case it was previously worn)
            FentaRioMod.syncBackpackToAllClients(player);
            BackpackSlot.setClientBackpack(player.m_142081_(), ItemStack.f_41583_);
            return;
        }
        
        boolean given = false;
        ItemStack returned = currentBackpack.m_41777_();
        returned.m_41764_(1); // Ensure count is 1
        returned.m_41784_().m_128379_("worn", false);
        
        // Try to give to player's hands/inventory
        if (player.m_21205_().m_41619_()) {
            player.m_21008_(InteractionHand.MAIN_HAND, returned);
            given = true;
        } else if (player.m_21206_().m_41619_()) {
            player.m_21008_(InteractionHand.OFF_HAND, returned);
            given = true;
        } else {
            int freeSlot = -1;
            for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
                if (player.m_150109_().m_8020_(i).m_41619_()) {
                    freeSlot = i;
                    break;
                }
            }
            if (freeSlot >= 0) {
                player.m_150109_().m_6836_(freeSlot, returned);
                given = true;
            } else {
                // Drop in world if inventory is full
                player.m_36176_(returned, false);
                given = true; // Consider it "given" since it was dropped
            }
        }
        
        if (given) {
            // Clear all backpack references
            player.getCapability(BackpackCapability.BACKPACK_CAPABILITY).ifPresent(capability -> {
                BackpackCapability cap = capability;
                cap.setBackpackStack(ItemStack.f_41583_);
                cap.setWorn(false);
            });
            BackpackSlot.clear(player);
            
            // Clear NBT
            CompoundTag nbt = player.getPersistentData();
            nbt.m_128473_("BackpackSlot");
            nbt.m_128473_("BackpackData");
            
            // Sync open menus and mark inventory changed
            player.f_36095_.m_38946_();
            player.f_36096_.m_38946_();
            player.m_150109_().m_6596_();
            
            // FORCE immediate sync to client
            FentaRioMod.syncBackpackToAllClients(player);
            // Also update the server's client-wearing record
            BackpackSlot.setClientBackpack(player.m_142081_(), ItemStack.f_41583_);
            
            // Check where the returned backpack ended up
            boolean foundInHand = !player.m_21205_().m_41619_() && 
                player.m_21205_().m_41720_() == returned.m_41720_();
            boolean foundInOffhand = !player.m_21206_().m_41619_() && 
                player.m_21206_().m_41720_() == returned.m_41720_();
            boolean foundInInventory = false;
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (!player.m_150109_().m_8020_(i).m_41619_() && 
                    player.m_150109_().m_8020_(i).m_41720_() == returned.m_41720_()) {
                    foundInInventory = true;
                    break;
                }
            }
            
            BackpackSlot.getBackpack(player);
        }
    }
    
    /**
     * Check if an item is a backpack item.
     * 
     * @param item Item to check
     * @return true if item is a backpack
     */
    private static boolean isBackpackItem(Item item) {
        return item instanceof BerkSatchelItem || 
               item instanceof HeatherSatchelItem ||
               item instanceof LightFuryBackpack ||
               item instanceof DartBackpack ||
               item instanceof PouncerBackpack ||
               item instanceof ToothlessBackpack ||
               item instanceof RuffrunnerBackpack;
    }
}
