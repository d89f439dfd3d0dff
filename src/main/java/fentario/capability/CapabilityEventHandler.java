/*
 * Keeps each player's backpack in step across the Forge capability, the BackpackSlot handler and
 * two tags in the player's persistent data, "BackpackData" and "BackpackSlot", and copies the
 * resulting stack into a static map keyed by UUID. Attaching adds one BackpackCapabilityProvider
 * per player under a fixed key. Login and load read both tags, check them with throwaway handlers,
 * apply them to the capability and slot, then write both tags back. Save and logout only write the
 * tags. Every server-side handler ends with setClientBackpack, and login also broadcasts through
 * FentaRioMod.syncBackpackToAllClients.
 */
package fentario.capability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;

import fentario.FentaRioMod;
import fentario.item.BerkSatchelItem;
import fentario.item.DartBackpack;
import fentario.item.HeatherSatchelItem;
import fentario.item.LightFuryBackpack;
import fentario.item.PouncerBackpack;
import fentario.item.RuffrunnerBackpack;
import fentario.item.ToothlessBackpack;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class CapabilityEventHandler {
    // Client-side backpack storage by player UUID
    private static final Map<UUID, ItemStack> CLIENT_BACKPACKS = new HashMap<>();

    /**
     * A null uuid is ignored, and a null or m_41619_ stack removes the entry instead of being
     * stored, so the map holds only stacks that passed that check and lookups fall back to
     * f_41583_.
     */
    public static void setClientBackpack(UUID uuid, ItemStack stack) {
        if (uuid != null) {
            if (stack != null && !stack.m_41619_()) {
                // Create defensive copy to prevent mutations
                CLIENT_BACKPACKS.put(uuid, stack.m_41777_());
            } else {
                CLIENT_BACKPACKS.remove(uuid);
            }
        }
    }

    /**
     * Callers get f_41583_ both for a null uuid and for a player with no entry, so this method
     * does not return null.
     */
    public static ItemStack getClientBackpack(UUID uuid) {
        if (uuid == null) {
            return ItemStack.f_41583_;
        }
        return CLIENT_BACKPACKS.getOrDefault(uuid, ItemStack.f_41583_);
    }

    /**
     * Parsing into temporary handlers lets bad NBT fail here, before it reaches the live
     * capability; any exception returns false. If "Slot" holds a stack that is not m_41619_, the
     * item type alone decides the result and "Inventory" is not read. For example, a Slot holding
     * an unrelated item returns false at once, while a tag with neither key returns true.
     */
    public static boolean isValidBackpackData(CompoundTag tag) {
        try {
            // Validate Slot data
            if (tag.m_128441_("Slot")) {
                // The single-slot handler matches the one stack kept under "Slot"; its contents
                // are read only for the type check and then thrown away.
                ItemStackHandler tempSlot = new ItemStackHandler(1);
                tempSlot.deserializeNBT(tag.m_128469_("Slot"));
                ItemStack stack = tempSlot.getStackInSlot(0);
                if (!stack.m_41619_()) {
                    Item item = stack.m_41720_();
                    // These seven types are the same ones accepted by isValidBackpackItem, so a
                    // new backpack type must be added to both lists.
                    return item instanceof BerkSatchelItem ||
                            item instanceof LightFuryBackpack ||
                            item instanceof DartBackpack ||
                            item instanceof PouncerBackpack ||
                            item instanceof HeatherSatchelItem ||
                            item instanceof ToothlessBackpack ||
                            item instanceof RuffrunnerBackpack;
                }
            }

            // Validate Inventory data
            if (tag.m_128441_("Inventory")) {
                // Only whether the tag parses into a 27-slot handler matters; nothing from it is
                // kept.
                ItemStackHandler tempInventory = new ItemStackHandler(27);
                tempInventory.deserializeNBT(tag.m_128469_("Inventory"));
            }

            // This is reached when "Slot" is missing or holds an m_41619_ stack and "Inventory",
            // if present, parsed without throwing.
            return true; // If we get here, the data structure is valid
        } catch (Exception e) {
            return false;
        }
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            ResourceLocation key = new ResourceLocation("rise_of_the_pkg_islands", "backpack");
            if (!event.getCapabilities().containsKey(key)) {
                BackpackCapabilityProvider provider = new BackpackCapabilityProvider();
                provider.setOwnerPlayer(player);
                event.addCapability(key, provider);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getPlayer();
        // Runs only on the server side of a ServerPlayer; if f_8906_ is null the handler returns
        // before loading or syncing anything for this login.
        if (!player.f_19853_.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // Check if the packet listener is ready
            if (serverPlayer.f_8906_ == null) {
                return; // Skip if connection is not ready
            }
            LazyOptional<BackpackCapability> cap = player.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            cap.ifPresent(backpack -> {
                CompoundTag nbt = player.getPersistentData();
                // Invalid or missing data leaves the capability with whatever it held before this
                // login.
                if (nbt.m_128441_("BackpackData") && isValidBackpackData(nbt.m_128469_("BackpackData"))) {
                    backpack.deserializeNBT(nbt.m_128469_("BackpackData"));
                }
                // After loading from NBT
                ItemStack resolvedStack = ItemStack.f_41583_;
                // Try to get the backpack from the backpack slot
                try {
                    // Any exception from reading the slot leaves the stored data untouched and ends
                    // the login handling after syncing the current state.
                    ItemStackHandler backpackSlot = BackpackSlot.get(player);
                    // The saved slot tag is applied without validation, and its stack is accepted
                    // below only if it is a backpack item.
                    if (backpackSlot != null) {
                        // Look for the saved BackpackSlot
                        if (nbt.m_128441_("BackpackSlot")) {
                            backpackSlot.deserializeNBT(nbt.m_128469_("BackpackSlot"));
                        }
                        ItemStack fromSlot = backpackSlot.getStackInSlot(0);
                        if (!fromSlot.m_41619_() && isValidBackpackItem(fromSlot.m_41720_())) {
                            resolvedStack = fromSlot.m_41777_();
                        }
                    }
                } catch (Exception e) {
                    // On any exception the persistent tags are not rewritten; clients still
                    // receive the capability's current stack.
                    setClientBackpack(player.m_142081_(), backpack.getBackpackStack());
                    FentaRioMod.syncBackpackToAllClients(player);
                    return;
                }

                // After you have resolvedStack and backpack capability
                if (!resolvedStack.m_41619_()) {
                    // The "worn" flag is taken from the resolved stack's tag and set again on a
                    // fresh copy, so the capability stack, its worn field and the slot hold the
                    // same value.
                    boolean worn = resolvedStack.m_41784_().m_128471_("worn");
                    ItemStack finalCopy = resolvedStack.m_41777_();
                    finalCopy.m_41784_().m_128379_("worn", worn);

                    backpack.setBackpackStack(finalCopy);
                    backpack.setWorn(worn);

                    // Sync to slot as well
                    BackpackSlot.setBackpack(player, finalCopy);
                } else {
                    // When the slot has no valid backpack, the slot and capability are both reset
                    // even if BackpackData held a stack, so at login the slot decides what the
                    // player carries.
                    BackpackSlot.clear(player);
                    backpack.setBackpackStack(ItemStack.f_41583_);
                    backpack.setWorn(false);
                }

                CompoundTag capNbt = backpack.serializeNBT();
                nbt.m_128365_("BackpackData", capNbt.m_6426_());
                // BackpackSlot.get is checked for null here, and an empty tag is stored when no
                // slot handler exists.
                CompoundTag slotNbt = BackpackSlot.get(player) != null ? BackpackSlot.get(player).serializeNBT() : new CompoundTag();
                nbt.m_128365_("BackpackSlot", slotNbt.m_6426_());
                // The map is updated before the broadcast so it already holds the new stack when
                // clients are synced.
                setClientBackpack(player.m_142081_(), backpack.getBackpackStack());

                // Sync backpack to all clients including when joining world
                FentaRioMod.syncBackpackToAllClients(player);
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerSave(PlayerEvent.SaveToFile event) {
        Player player = event.getPlayer();
        // Writes the capability and slot state into persistent data, then calls
        // BackpackSlot.saveBackpack, and refreshes the map entry; nothing is read back.
        if (!player.f_19853_.m_5776_()) {
            LazyOptional<BackpackCapability> cap = player.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            cap.ifPresent(backpack -> {
                CompoundTag nbt = player.getPersistentData();
                CompoundTag capNbt = backpack.serializeNBT();
                nbt.m_128365_("BackpackData", capNbt.m_6426_());
                CompoundTag slotNbt = BackpackSlot.get(player).serializeNBT();
                nbt.m_128365_("BackpackSlot", slotNbt.m_6426_());
                BackpackSlot.saveBackpack(player);
                setClientBackpack(player.m_142081_(), backpack.getBackpackStack());
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLoad(PlayerEvent.LoadFromFile event) {
        Player player = event.getPlayer();
        if (!player.f_19853_.m_5776_()) {
            LazyOptional<BackpackCapability> cap = player.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            // Unlike login, a slot without a valid backpack does not clear the capability, so it
            // keeps what BackpackData gave it.
            cap.ifPresent(backpack -> {
                CompoundTag nbt = player.getPersistentData();

                if (nbt.m_128441_("BackpackData") && isValidBackpackData(nbt.m_128469_("BackpackData"))) {
                    backpack.deserializeNBT(nbt.m_128469_("BackpackData"));
                }

                ItemStackHandler backpackSlot = BackpackSlot.get(player);
                if (backpackSlot != null && nbt.m_128441_("BackpackSlot")) {
                    try {
                        backpackSlot.deserializeNBT(nbt.m_128469_("BackpackSlot"));
                        ItemStack stack = backpackSlot.getStackInSlot(0);
                        if (!stack.m_41619_() && isValidBackpackItem(stack.m_41720_())) {
                            // The capability's own slot is loaded from the same tag as
                            // BackpackSlot, and the worn flag comes from that stack's tag.
                            backpack.getSlot().deserializeNBT(nbt.m_128469_("BackpackSlot"));
                            backpack.setWorn(stack.m_41784_().m_128471_("worn"));
                        }
                    } catch (Exception ignored) {
                        // Keep existing data if loading fails
                    }
                }

                // Both tags are rewritten after loading, so whatever the capability and slot hold
                // now replaces what was read.
                CompoundTag capNbt = backpack.serializeNBT();
                nbt.m_128365_("BackpackData", capNbt.m_6426_());
                CompoundTag slotNbt = backpackSlot != null ? backpackSlot.serializeNBT() : new CompoundTag();
                nbt.m_128365_("BackpackSlot", slotNbt.m_6426_());
                BackpackSlot.saveBackpack(player);
                setClientBackpack(player.m_142081_(), backpack.getBackpackStack());
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getPlayer();
        // Saves like onPlayerSave, then removes the player's entry from the map, which undoes the
        // setClientBackpack call made inside the lambda.
        if (!player.f_19853_.m_5776_()) {
            LazyOptional<BackpackCapability> cap = player.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
            cap.ifPresent(backpack -> {
                CompoundTag nbt = player.getPersistentData();
                CompoundTag capNbt = backpack.serializeNBT();
                nbt.m_128365_("BackpackData", capNbt.m_6426_());
                CompoundTag slotNbt = BackpackSlot.get(player).serializeNBT();
                nbt.m_128365_("BackpackSlot", slotNbt.m_6426_());
                BackpackSlot.saveBackpack(player);
                setClientBackpack(player.m_142081_(), backpack.getBackpackStack());
            });
            // Clear client backpack data
            CLIENT_BACKPACKS.remove(player.m_142081_());
        }
    }

    /**
     * Decides whether a slot stack may become the player's backpack during login and load.
     */
    private static boolean isValidBackpackItem(Item item) {
        return item instanceof BerkSatchelItem ||
                item instanceof HeatherSatchelItem ||
                item instanceof LightFuryBackpack ||
                item instanceof DartBackpack ||
                item instanceof PouncerBackpack ||
                item instanceof ToothlessBackpack ||
                item instanceof RuffrunnerBackpack;
    }
}
