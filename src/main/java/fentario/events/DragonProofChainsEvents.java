/*
 * Blocks nearly every action of a living entity while m_21023_ reports the DRAGON_PROOF_BIND
 * effect on it, by cancelling or zeroing Forge events as they arrive. One-shot events (attacks,
 * chat, knockback, clicks, block breaking, screens, jumps) each run the same bind check and cancel
 * or zero on a hit. Tick handlers reapply the freeze every tick: server ticks zero the speed and
 * JUMP_DISTANCE attributes after backing up their old values in the entity's persistent data, and
 * restoreAttributes puts them back once the bind is gone. Hotbar locking captures the selected
 * slot on the first bound tick in a per-UUID map, kept separately on server and client, and forces
 * it back on later ticks.
 */
package fentario.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModAttributes;
import fentario.init.FentaRioModMobEffects;

/**
 * Enforces "Dragon-Proof Bind" restrictions.
 *
 *  - Movement speed attribute set to 0
 *  - Sprinting, elytra flight and ability flight disabled
 *  - Jumping disabled (custom jump distance attribute -> 0)
 *  - Cannot attack (attack event canceled)
 *  - Cannot use items / interact (right/left click events canceled)
 *  - Cannot open chat, inventory or container screens (client)
 *  - Cannot chat (server chat canceled)
 *  - Cannot break blocks (BreakEvent canceled, break speed 0)
 *  - Knockback canceled
 *  - Hotbar slot locked to the slot selected when the effect was first seen
 *
 * Server side enforcement is mainly in onPlayerTick / onLivingUpdate.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DragonProofChainsEvents {

    /**
     * Slot index per player UUID captured on the first bound server tick; computeIfAbsent keeps
     * that first value, so later slot changes are overwritten rather than recorded. The entry is
     * removed on any server tick where the bind check fails, so a new bind captures afresh.
     */
    private static final Map<UUID, Integer> lockedHotbarSlot = new HashMap<>();

    /**
     * Cancelling the attack event stops the hit for a bound attacker; the target's state plays no
     * part here.
     */
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            e.setCanceled(true);
        }
    }

    /**
     * A cancelled server chat event is not broadcast, so a bound player's message reaches nobody.
     */
    @SubscribeEvent
    public static void onServerChat(ServerChatEvent e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            e.setCanceled(true);
        }
    }

    /**
     * Checks the entity being pushed, not the one pushing, so a bound target is not moved by hits
     * while its attacker is unaffected.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent e) {
        LivingEntity target = e.getEntityLiving();
    if (target != null && target.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            e.setCanceled(true);
        }
    }

    /**
     * Registered only on the client distribution; handles screens, the local hotbar selection and
     * raw movement input.
     */
    @Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ClientEvents {
        /**
         * Client copy of the hotbar lock keyed by the local player's UUID, so the selected slot is
         * forced back locally as well as by the server's lockedHotbarSlot.
         */
        private static final Map<UUID, Integer> clientLockedSlot = new HashMap<>();

        @SubscribeEvent
        public static void onScreenOpen(ScreenOpenEvent e) {
            Screen s = e.getScreen();
            if (s == null) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            if (!mc.f_91074_.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) return;
            // Cancelling the open event keeps chat and every container screen, including the
            // player inventory and creative inventory, from opening while bound.
            if (s instanceof ChatScreen || s instanceof InventoryScreen || s instanceof CreativeModeInventoryScreen || s instanceof AbstractContainerScreen<?>) {
                e.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent e) {
            if (e.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            // When the bind is gone, dropping the entry means the next bind captures whatever slot
            // is selected at that time.
            if (!mc.f_91074_.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
                clientLockedSlot.remove(mc.f_91074_.m_142081_());
                return;
            }
            Player p = mc.f_91074_;
            UUID id = p.m_142081_();
            int current = p.m_150109_().f_35977_;
            // Example: bound while on slot 3, the map stores 3; if the player then scrolls to 5,
            // the next tick sees 5 != 3 and writes 3 back.
            int locked = clientLockedSlot.computeIfAbsent(id, k -> current);
            // No direct API to lock the slot; set it again each tick
            if (p.m_150109_().f_35977_ != locked) {
                p.m_150109_().f_35977_ = locked;
            }
        }

        /**
         * Zeroing both impulses and clearing the jump and shift flags on the local input keeps the
         * player from walking, jumping or crouching, alongside the server-side velocity reset.
         */
        @SubscribeEvent
        public static void onInputUpdate(MovementInputUpdateEvent e) {
            Player player = e.getPlayer();
            if (player == null) return;
            if (!player.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) return;
            // Remove movement inputs so player cannot move
            e.getInput().f_108567_ = 0.0F; // leftImpulse
            e.getInput().f_108566_ = 0.0F; // forwardImpulse
            e.getInput().f_108572_ = false; // jumping flag
            e.getInput().f_108573_ = false; // shift key (crouch)
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) e.setCanceled(true);
    }
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) e.setCanceled(true);
    }
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) e.setCanceled(true);
    }
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) e.setNewSpeed(0F);
    }
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent e) {
        Player p = e.getPlayer();
    if (p != null && p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) e.setCanceled(true);
    }

    /**
     * Multiplying velocity by (1, 0, 1) removes only the vertical part of the jump and keeps any
     * horizontal speed; m_6853_ is then called with true.
     */
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent e) {
        LivingEntity le = e.getEntityLiving();
    if (le != null && le.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            // zero upward velocity
            le.m_20256_(le.m_20184_().m_82542_(1.0, 0.0, 1.0));
            le.m_6853_(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p == null) return;
        // Only ServerPlayer instances continue, so attribute writes, the velocity reset and the
        // m_6885_ sync happen on the server; client-side players return here.
        if (!(p instanceof ServerPlayer sp)) return;

    if (p.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            applySpeedAttribute(p, 0.0D);
            applyJumpAttribute(p, 0.0D);
            // Zero horizontal velocity
            p.m_20334_(0.0D, p.m_20184_().f_82480_, 0.0D);
            // Disallow sprint and elytra flight
            p.m_6858_(false);
            if (p.m_21255_()) p.m_36321_();
            // Stop ability flight and sync abilities
            if (p.m_150110_().f_35935_) {
                p.m_150110_().f_35935_ = false;
                sp.m_6885_();
            }
            // Lock hotbar: capture once
            int current = p.m_150109_().f_35977_;
            UUID id = p.m_142081_();
            int locked = lockedHotbarSlot.computeIfAbsent(id, k -> current);
            if (p.m_150109_().f_35977_ != locked) p.m_150109_().f_35977_ = locked;
        } else {
            // Clear lock
            lockedHotbarSlot.remove(p.m_142081_());
            // Safe to reach on every unbound tick: restoreAttributes only acts when backup keys
            // exist, so it does work just on the first tick after the bind ends.
            restoreAttributes(p);
        }
    }

    // Movement lock for non-player entities
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent e) {
        LivingEntity le = e.getEntityLiving();
        // Players are skipped because onPlayerTick already handles them; without this, both paths
        // would process the same player.
        if (le == null || le instanceof Player) return;
    if (le.m_21023_(FentaRioModMobEffects.DRAGON_PROOF_BIND.get())) {
            applySpeedAttribute(le, 0.0D);
            applyJumpAttribute(le, 0.0D);
            le.m_20334_(0D, le.m_20184_().f_82480_, 0D);
            // For Mob instances m_26573_ is called on m_21573_ each bound tick, so it repeats for
            // as long as the bind lasts.
            if (le instanceof Mob mob) mob.m_21573_().m_26573_();
        } else {
            restoreAttributes(le);
        }
    }

    /**
     * Backs up the value only when no backup key exists yet, so calling this every tick keeps the
     * pre-bind value instead of overwriting it with 0. Example: a speed of 0.1 is stored once;
     * later calls find the key, skip the backup and, with the value already 0, skip the write as
     * well. Entities lacking the attribute are left untouched.
     */
    private static void applySpeedAttribute(LivingEntity le, double value) {
        AttributeInstance attr = le.m_21051_(Attributes.f_22279_);
        if (attr == null) return;
        if (!le.getPersistentData().m_128441_("pkg_dp_speed_backup")) {
            le.getPersistentData().m_128347_("pkg_dp_speed_backup", attr.m_22115_());
        }
        if (attr.m_22115_() != value) attr.m_22100_(value);
    }

    /**
     * Same backup-once scheme as applySpeedAttribute, applied to the mod's JUMP_DISTANCE attribute
     * under its own key.
     */
    private static void applyJumpAttribute(LivingEntity le, double value) {
        AttributeInstance attr = le.m_21051_(FentaRioModAttributes.JUMP_DISTANCE.get());
        if (attr == null) return;
        if (!le.getPersistentData().m_128441_("pkg_dp_jump_backup")) {
            le.getPersistentData().m_128347_("pkg_dp_jump_backup", attr.m_22115_());
        }
        if (attr.m_22115_() != value) attr.m_22100_(value);
    }

    /**
     * Writes each backup back and deletes its key, so a later bind backs up afresh; the two
     * attributes are handled independently, so a missing attribute or key on one does not stop the
     * other being restored.
     */
    private static void restoreAttributes(LivingEntity le) {
        AttributeInstance speedAttr = le.m_21051_(Attributes.f_22279_);
        if (speedAttr != null && le.getPersistentData().m_128441_("pkg_dp_speed_backup")) {
            speedAttr.m_22100_(le.getPersistentData().m_128459_("pkg_dp_speed_backup"));
            le.getPersistentData().m_128473_("pkg_dp_speed_backup");
        }
        AttributeInstance jumpAttr = le.m_21051_(FentaRioModAttributes.JUMP_DISTANCE.get());
        if (jumpAttr != null && le.getPersistentData().m_128441_("pkg_dp_jump_backup")) {
            jumpAttr.m_22100_(le.getPersistentData().m_128459_("pkg_dp_jump_backup"));
            le.getPersistentData().m_128473_("pkg_dp_jump_backup");
        }
    }
}
