/*
 * Handles a client request made at the Hiccup desk, either to repair one item with steel ingots or
 * to craft one of a fixed set of recipes. The client builds the packet and writes isRepair then
 * armorSetId with encode, and the server rebuilds it from the buffer in the same order. handle
 * runs on the server's work queue and acts only while the sender has a HiccupDeskMenu open. Both
 * branches count materials across inv.f_35974_ before removing any, so a request either goes
 * through whole or changes nothing, and then push the menu state back to the client.
 */
package fentario.network.craft;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.HiccupDeskBlockEntity;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.HiccupDeskMenu;

public class HiccupDeskCraftPacket {
    /**
     * Chooses the branch in handle: true runs handleRepair and ignores armorSetId, false runs
     * handleLensCraft.
     */
    private final boolean isRepair;
    /**
     * Index into LENS_RECIPES; any value outside 0 to size minus 1 makes handleLensCraft return
     * without effect.
     */
    private final int armorSetId;

    // Desk crafting recipes, indexed by armorSetId
    private static final List<Recipe> LENS_RECIPES = List.of(
        new Recipe(
            List.of(
                new ItemStack(Items.f_42454_, 32),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42415_, 4),
                new ItemStack(Items.f_42416_, 12),
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(FentaRioModItems.RUBY.get(), 4),
                new ItemStack(Items.f_42534_, 9),
                new ItemStack(Items.f_42616_, 3),
                new ItemStack(Items.f_42418_, 1)
            ),
            new ItemStack(FentaRioModItems.DRAGON_EYE_II.get())
        ),
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 4)
            ),
            new ItemStack(FentaRioModItems.STEEL_KEY.get())
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(Items.f_42587_, 4)
            ),
            new ItemStack(FentaRioModItems.GOLD_KEY.get())
        ),
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 12),
                new ItemStack(Items.f_151049_, 4),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                new ItemStack(Items.f_41904_, 8)
            ),
            new ItemStack(FentaRioModItems.VIKING_SPYGLASS.get())
        ),
        new Recipe(
            List.of(
                new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 12),
                new ItemStack(Items.f_151049_, 4),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                new ItemStack(Items.f_41904_, 8)
            ),
            new ItemStack(FentaRioModItems.HICCUP_SPYGLASS.get())
        ),
        new Recipe(
            List.of(
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_42402_, 8),
                new ItemStack(Items.f_42401_, 6)
            ),
            new ItemStack(FentaRioModItems.PAINT_BRUSH.get())
        )
    );

    public HiccupDeskCraftPacket(boolean isRepair, int armorSetId) {
        this.isRepair = isRepair;
        this.armorSetId = armorSetId;
    }

    /**
     * Must read the fields in the same order encode writes them, boolean first and then int, or
     * the two values would be misread.
     */
    public HiccupDeskCraftPacket(FriendlyByteBuf buf) {
        this.isRepair = buf.readBoolean();
        this.armorSetId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isRepair);
        buf.writeInt(this.armorSetId);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued rather than run inline, so the inventory and world are touched on the
        // server thread while setPacketHandled is marked straight away.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // A sender without a HiccupDeskMenu open gets nothing done, not even particles, so a
            // stray packet cannot craft away from a desk.
            if (!(player.f_36096_ instanceof HiccupDeskMenu menu)) return;

            if (this.isRepair) {
                handleRepair(player);
            } else {
                handleLensCraft(player);
            }

            // The desk is found from the coordinates stored in the menu, and particles spawn
            // whether or not the repair or craft actually went through.
            BlockPos pos = new BlockPos(menu.x, menu.y, menu.z);
            BlockEntity be = player.f_19853_.m_7702_(pos);
            if (be instanceof HiccupDeskBlockEntity desk) {
                desk.spawnWorkParticles();
            }
        });
        ctx.get().setPacketHandled(true);
    }

    private void handleRepair(ServerPlayer player) {
        Inventory inv = player.m_150109_();

        ItemStack damagedItem = ItemStack.f_41583_;
        // Only the first matching stack in inv.f_35974_ is repaired per request; later damaged
        // stacks wait for another packet.
        for (ItemStack stack : inv.f_35974_) {
            if (!stack.m_41619_() && stack.m_41763_() && stack.m_41773_() > 0) {
                damagedItem = stack;
                break;
            }
        }

        if (damagedItem.m_41619_()) {
            return;
        }

        int maxDamage = damagedItem.m_41776_();
        int currentDamage = damagedItem.m_41773_();
        // Each ingot covers a quarter of maxDamage, rounded up in count: with maxDamage 250 each
        // ingot covers 62, so currentDamage 100 needs (100 + 61) / 62 = 2 ingots. The max with 1
        // keeps the divisor above zero when maxDamage is below 4.
        int repairPerIngot = Math.max(1, maxDamage / 4);
        int needed = (currentDamage + repairPerIngot - 1) / repairPerIngot;

        int steelCount = countItems(inv, FentaRioModItems.STEEL_INGOT.get());

        // All or nothing: with too few ingots, nothing is consumed and the item keeps its damage.
        if (steelCount < needed) {
            return;
        }

        consumeItems(inv, FentaRioModItems.STEEL_INGOT.get(), needed);
        // Sets damage to zero, so the item is fully repaired however many ingots were paid.
        damagedItem.m_41721_(0);

        player.f_36096_.m_38946_();
    }

    private void handleLensCraft(ServerPlayer player) {
        // Rejects out-of-range ids before LENS_RECIPES.get, which would otherwise throw on a bad
        // value sent by the client.
        if (this.armorSetId < 0 || this.armorSetId >= LENS_RECIPES.size()) {
            return;
        }

        Recipe recipe = LENS_RECIPES.get(this.armorSetId);
        Inventory inv = player.m_150109_();

        if (!hasAllMaterials(inv, recipe)) {
            return;
        }

        consumeMaterials(inv, recipe);

        // The recipe's result is a single static stack shared by every request, so a copy is
        // handed out to keep the template itself from entering an inventory and being changed.
        ItemStack result = recipe.getResult().m_41777_();
        // If inv.m_36054_ returns false, the result goes to player.m_36176_ instead, so it is not
        // lost when the inventory is full.
        if (!inv.m_36054_(result)) {
            player.m_36176_(result, false);
        }

        inv.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Checks each required entry against the total count of its item over the whole inventory; the
     * first shortfall returns false.
     */
    private boolean hasAllMaterials(Inventory inv, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            int count = countItems(inv, required.m_41720_());
            if (count < required.m_41613_()) {
                return false;
            }
        }
        return true;
    }

    private void consumeMaterials(Inventory inv, Recipe recipe) {
        for (ItemStack required : recipe.getRequiredItems()) {
            consumeItems(inv, required.m_41720_(), required.m_41613_());
        }
    }

    /**
     * Matches by Item identity only, so stacks of the same item add together whatever other data
     * they carry.
     */
    private int countItems(Inventory inv, Item item) {
        int count = 0;
        for (ItemStack stack : inv.f_35974_) {
            if (stack.m_41720_() == item) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /**
     * Takes from the lowest slots first and stops once amount is met; if the inventory holds
     * fewer, the remainder is silently left unpaid, which is why callers check counts first.
     */
    private void consumeItems(Inventory inv, Item item, int amount) {
        int remaining = amount;
        for (int i = 0; i < inv.f_35974_.size() && remaining > 0; i++) {
            ItemStack stack = inv.f_35974_.get(i);
            if (stack.m_41720_() == item) {
                int toRemove = Math.min(stack.m_41613_(), remaining);
                stack.m_41774_(toRemove);
                remaining -= toRemove;
            }
        }
    }

    /**
     * Pairs a list of required stacks, whose counts are the amounts needed, with the stack given
     * when they are paid.
     */
    public static class Recipe {
        private final List<ItemStack> requiredItems;
        private final ItemStack result;

        public Recipe(List<ItemStack> requiredItems, ItemStack result) {
            this.requiredItems = requiredItems;
            this.result = result;
        }

        public List<ItemStack> getRequiredItems() {
            return requiredItems;
        }

        public ItemStack getResult() {
            return result;
        }
    }
}
