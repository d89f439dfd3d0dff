/*
 * Repairs every damaged item in the player's inventory at once from a Hiccup desk, paying for them
 * all in steel ingots first. handleRepairAll gathers the damaged stacks, sums a tiered cost for
 * each, and stops with a chat message if the list is empty or the ingots fall short. It then
 * removes the whole cost, rolls a separate 5% failure for each item, fully repairs those that
 * pass, refunds 2 ingots per failure, and reports the result with sounds, particles and a message.
 * The packet carries no data; the desk is taken from the open menu.
 */
package fentario.network.craft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.HiccupDeskBlockEntity;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.HiccupDeskMenu;

/**
 * Empty payload: both constructors and encode do nothing, so the request means only "repair all"
 * for the menu the sender has open.
 */
public class RepairAllPacket {
    public RepairAllPacket() {}

    public RepairAllPacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Only a sender with a HiccupDeskMenu open gets a repair; the desk particles below are
            // under the same check.
            if (player.f_36096_ instanceof HiccupDeskMenu menu) {
                handleRepairAll(player, menu);
            }

            // Spawn particles on the block entity
            if (player.f_36096_ instanceof HiccupDeskMenu menu) {
                BlockPos pos = new BlockPos(menu.x, menu.y, menu.z);
                BlockEntity be = player.f_19853_.m_7702_(pos);
                if (be instanceof HiccupDeskBlockEntity desk) {
                    desk.spawnWorkParticles();
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }

    private void handleRepairAll(ServerPlayer player, HiccupDeskMenu menu) {
        Inventory inventory = player.m_150109_();
        BlockPos blockPos = new BlockPos(menu.x, menu.y, menu.z);

        // Gather all damaged items
        List<ItemStack> damagedItems = new ArrayList<>();
        // Collects the stacks themselves rather than copies, so setting their damage later changes
        // the inventory directly.
        for (ItemStack stack : inventory.f_35974_) {
            if (!stack.m_41619_() && stack.m_41763_() && stack.m_41773_() > 0) {
                damagedItems.add(stack);
            }
        }

        if (damagedItems.isEmpty()) {
            player.m_5661_(new TextComponent("§eNo damaged items to repair!")
                    .m_130940_(ChatFormatting.YELLOW), true);
            return;
        }

        // Calculate total materials needed
        int totalCost = 0;
        // The total is the sum of each item's tiered cost; for example, items at 10% and 60%
        // damage cost 1 + 11 = 12 ingots.
        for (ItemStack item : damagedItems) {
            totalCost += calculateRequiredIngots(item);
        }

        // Check if player has enough materials
        int available = countSteelIngots(inventory);
        // All or nothing: with too few ingots, no ingot is taken and no item is touched, and the
        // message shows both the needed and the available counts.
        if (available < totalCost) {
            player.m_5661_(new TextComponent("§cNot enough Steel Ingots! Need " + totalCost + ", have " + available)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Start sound
        player.f_19853_.m_5594_(null, blockPos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1.0f, 0.8f);

        // Consume materials upfront
        consumeSteelIngots(inventory, totalCost);

        // Repair each item
        int successCount = 0;
        int failCount = 0;

        // Items are handled in inventory order; the chime plays on even positions, with its pitch
        // rising 0.1 per position, so items 0, 2 and 4 play at pitches 1.0, 1.2 and 1.4.
        for (int i = 0; i < damagedItems.size(); i++) {
            ItemStack item = damagedItems.get(i);

            // Sound on every other item, rising in pitch
            if (i % 2 == 0) {
                player.f_19853_.m_5594_(null, blockPos, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.6f, 1.0f + i * 0.1f);
            }

            // 5% chance of failure
            if (player.f_19853_.f_46441_.nextFloat() < 0.05f) {
                // A failed item keeps its damage, and its share of the prepaid cost is not given
                // back beyond the flat refund below.
                failCount++;

                // Spawn particles on failure
                for (int p = 0; p < 5; p++) {
                    ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123762_,
                            blockPos.m_123341_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                            blockPos.m_123342_() + 0.8,
                            blockPos.m_123343_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                            0, 0.0, 0.05, 0.0, 1.0);
                }
            } else {
                // Success - fully repair
                item.m_41721_(0);
                successCount++;
            }
        }

        // Completion sound
        player.f_19853_.m_5594_(null, blockPos, SoundEvents.f_11671_, SoundSource.BLOCKS, 1.2f, 1.2f);

        // Return materials for failed repairs
        if (failCount > 0) {
            // The refund is 2 ingots per failure, whatever the failed item cost; 3 failures return
            // 6 ingots, dropped if the inventory cannot take them.
            int refundAmount = failCount * 2;
            ItemStack refund = new ItemStack(FentaRioModItems.STEEL_INGOT.get(), refundAmount);
            if (!inventory.m_36054_(refund)) {
                player.m_36176_(refund, false);
            }
        }

        // The colour codes inside the text switch to the failure colour only when failCount is
        // above zero.
        player.m_5661_(new TextComponent("§aRepaired " + successCount + " items!" +
                (failCount > 0 ? " §c(" + failCount + " failed)" : ""))
                .m_130940_(ChatFormatting.GREEN), true);

        // Spawn success particles around block
        for (int i = 0; i < successCount * 10; i++) {
            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123748_,
                    blockPos.m_123341_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5) * 2.0,
                    blockPos.m_123342_() + 0.8,
                    blockPos.m_123343_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5) * 2.0,
                    0, 0.0, 0.15, 0.0, 1.0);
        }

        // Two particle bursts scale with successCount, 10 and 5 per repaired item, so an
        // all-failure run shows none of them.
        for (int i = 0; i < successCount * 5; i++) {
            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123797_,
                    blockPos.m_123341_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                    blockPos.m_123342_() + 0.8,
                    blockPos.m_123343_() + 0.5 + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                    0,
                    (player.f_19853_.f_46441_.nextDouble() - 0.5) * 0.3,
                    player.f_19853_.f_46441_.nextDouble() * 0.3,
                    (player.f_19853_.f_46441_.nextDouble() - 0.5) * 0.3, 1.0);
        }

        // Marks the inventory changed and broadcasts the menu so the client sees the new damage
        // values and ingot counts.
        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Splits the damage ratio into four tiers, each with its own base and linear step, truncated
     * to an int: 1 to 3, 4 to 8, 9 to 15, and 20 to 30. For example, 100 out of 400 gives 0.25, so
     * 1 + 2 = 3, and 301 out of 400 lands just over 0.75, so 20.
     */
    private int calculateRequiredIngots(ItemStack item) {
        if (item.m_41619_() || !item.m_41763_()) return 0;

        int maxDamage = item.m_41776_();
        int currentDamage = item.m_41773_();
        float damagePercent = (float) currentDamage / maxDamage;

        if (damagePercent <= 0.25f) {
            return 1 + (int)(damagePercent / 0.25f * 2.0f);
        } else if (damagePercent <= 0.5f) {
            return 4 + (int)((damagePercent - 0.25f) / 0.25f * 4.0f);
        } else if (damagePercent <= 0.75f) {
            return 9 + (int)((damagePercent - 0.5f) / 0.25f * 6.0f);
        } else {
            return 20 + (int)((damagePercent - 0.75f) / 0.25f * 10.0f);
        }
    }

    /**
     * Counts stacks that pass m_150930_ for the steel ingot item across inventory.f_35974_.
     */
    private int countSteelIngots(Inventory inventory) {
        int count = 0;
        for (ItemStack stack : inventory.f_35974_) {
            if (stack.m_150930_(FentaRioModItems.STEEL_INGOT.get())) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    /**
     * Removes from the lowest slots first until amount is met; called only after countSteelIngots
     * has shown there are enough.
     */
    private void consumeSteelIngots(Inventory inventory, int amount) {
        int remaining = amount;
        for (int i = 0; i < inventory.f_35974_.size() && remaining > 0; i++) {
            ItemStack stack = inventory.f_35974_.get(i);
            if (stack.m_150930_(FentaRioModItems.STEEL_INGOT.get())) {
                int toRemove = Math.min(stack.m_41613_(), remaining);
                stack.m_41774_(toRemove);
                remaining -= toRemove;
            }
        }
    }
}
