/*
 * Repairs the single inventory slot named by the packet at a Hiccup desk, in return for steel
 * ingots. The client sends itemIndex and the server reads it back. Then handleRepair checks the
 * slot, works out a tiered ingot cost from the item's damage ratio, and takes the ingots from the
 * lowest slots first. A 5% roll decides the result: on failure every ingot is returned and
 * particles appear at the player, and on success the item's damage is set to zero. Either way the
 * player gets a chat message.
 */
package fentario.network.craft;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

import fentario.block.entity.HiccupDeskBlockEntity;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.HiccupDeskMenu;

public class RepairPacket {
    /**
     * Position in inventory.f_35974_ chosen by the client; it is range-checked before use.
     */
    private final int itemIndex;

    public RepairPacket(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public RepairPacket(FriendlyByteBuf buf) {
        // Reads the single int written by encode.
        this.itemIndex = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.itemIndex);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Repair happens only while a HiccupDeskMenu is open; desk particles spawn after
            // either outcome.
            if (player.f_36096_ instanceof HiccupDeskMenu menu) {
                handleRepair(player, menu);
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

    private void handleRepair(ServerPlayer player, HiccupDeskMenu menu) {
        Inventory inventory = player.m_150109_();

        // Rejects indexes outside inventory.f_35974_ before get, which would otherwise throw on a
        // bad client value.
        if (this.itemIndex < 0 || this.itemIndex >= inventory.f_35974_.size()) {
            return;
        }

        ItemStack item = inventory.f_35974_.get(this.itemIndex);

        // An empty, non-damageable or undamaged slot is ignored without any message.
        if (item.m_41619_() || !item.m_41763_() || item.m_41773_() == 0) {
            return;
        }

        // Calculate repair cost
        int needed = calculateRequiredIngots(item);
        int available = countSteelIngots(inventory);

        // Guards against a zero cost as well as too few ingots; nothing has been taken at this
        // point.
        if (needed <= 0 || available < needed) {
            return;
        }

        // Consume materials
        consumeSteelIngots(inventory, needed);

        // 5% chance of failure
        if (player.f_19853_.f_46441_.nextFloat() < 0.05f) {
            // Return all materials
            ItemStack refund = new ItemStack(FentaRioModItems.STEEL_INGOT.get(), needed);
            // A failure returns the full needed amount as one new stack; if it cannot all fit, it
            // goes to player.m_36176_, so the player loses no ingots.
            if (!inventory.m_36054_(refund)) {
                player.m_36176_(refund, false);
            }

            player.m_5661_(new TextComponent("§cRepair Failed! Materials returned.")
                    .m_130940_(ChatFormatting.RED), true);

            // Failure particles
            for (int i = 0; i < 10; i++) {
                ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123762_,
                        player.m_20185_() + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                        player.m_20186_() + 1.0,
                        player.m_20189_() + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                        0, 0.0, 0.1, 0.0, 1.0);
            }

            // Still marks the inventory changed and broadcasts, because the ingots were removed
            // and handed back as a new stack, which may sit in a different slot.
            inventory.m_6596_();
            player.f_36096_.m_38946_();
            return;
        }

        // Success!
        item.m_41721_(0);

        player.m_5661_(new TextComponent("§aRepair Successful!")
                .m_130940_(ChatFormatting.GREEN), true);

        // Success particles
        for (int i = 0; i < 20; i++) {
            ((ServerLevel) player.f_19853_).m_8767_(ParticleTypes.f_123797_,
                    player.m_20185_() + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                    player.m_20186_() + 1.0,
                    player.m_20189_() + (player.f_19853_.f_46441_.nextDouble() - 0.5),
                    0,
                    (player.f_19853_.f_46441_.nextDouble() - 0.5) * 0.2,
                    player.f_19853_.f_46441_.nextDouble() * 0.2,
                    (player.f_19853_.f_46441_.nextDouble() - 0.5) * 0.2,
                    1.0);
        }

        inventory.m_6596_();
        player.f_36096_.m_38946_();
    }

    /**
     * Uses the same four tiers as RepairAllPacket, so one item costs the same in either packet:
     * for example, 200 out of 400 gives 0.5, so 4 + 4 = 8 ingots.
     */
    private int calculateRequiredIngots(ItemStack item) {
        if (item.m_41619_() || !item.m_41763_()) return 0;

        int maxDamage = item.m_41776_();
        int currentDamage = item.m_41773_();
        float damagePercent = (float) currentDamage / maxDamage;

        // The float ratio is truncated per tier, so 50 out of 400 (0.125) gives 1 + 1 = 2.
        if (damagePercent <= 0.25f) return 1 + (int)(damagePercent / 0.25f * 2.0f);
        if (damagePercent <= 0.50f) return 4 + (int)((damagePercent - 0.25f) / 0.25f * 4.0f);
        if (damagePercent <= 0.75f) return 9 + (int)((damagePercent - 0.50f) / 0.25f * 6.0f);
        return 20 + (int)((damagePercent - 0.75f) / 0.25f * 10.0f);
    }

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
     * Drains matching stacks from slot 0 upward; the caller has already checked the total, so
     * remaining reaches zero.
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
