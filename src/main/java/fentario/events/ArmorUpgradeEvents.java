/*
 * Applies armor upgrade behaviours to players and keeps per-player counters in the player's
 * persistent data. hasUpgrade scans the four worn armor slots for a matching upgrade type and
 * gates each effect here. The end-of-tick handler replays a queued action-bar message, strips
 * non-beneficial effects for Sonic Boom while burning, and times a Frost Nova boost while
 * sprinting; the knockback handler scales knockback for Static Discharge. tryEmberbreakRelease and
 * the set-detection helpers are public entry points; the release method queues messages through
 * the same keys that the tick handler displays and writes the cooldown and pending-release
 * counters.
 */
package fentario.events;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.item.FirewormQueenArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

/**
 * Handles forge events to apply armor upgrade behaviors:
 *  - EMBERBREAK: release ability, usable only while bound by a bola
 *  - STATIC_DISCHARGE: strong knockback resistance
 *  - FROST_NOVA: while sprinting, periodic speed boost
 *  - SONIC_BOOM: while on fire, remove all harmful effects
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArmorUpgradeEvents {

    // Looks up the bola_bind effect from the registry on each call
    public static net.minecraft.world.effect.MobEffect bolaEffect() {
        // tryEmberbreakRelease treats a null result here as the player not being bound.
        return net.minecraftforge.registries.ForgeRegistries.MOB_EFFECTS.getValue(new net.minecraft.resources.ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
    }

    private static final Map<String, Integer> shiftHoldTime = new HashMap<>();
    private static final int REQUIRED_HOLD_TIME = 100;

    /**
     * True when any one of the four armor slots carries the given upgrade; empty stacks are
     * skipped before their type is read.
     */
    private static boolean hasUpgrade(Player p, UpgradeType type) {
        ItemStack h = p.m_6844_(EquipmentSlot.HEAD);
        ItemStack c = p.m_6844_(EquipmentSlot.CHEST);
        ItemStack l = p.m_6844_(EquipmentSlot.LEGS);
        ItemStack f = p.m_6844_(EquipmentSlot.FEET);
        return (!h.m_41619_() && ArmorUpgradeUtil.getType(h) == type)
                || (!c.m_41619_() && ArmorUpgradeUtil.getType(c) == type)
                || (!l.m_41619_() && ArmorUpgradeUtil.getType(l) == type)
                || (!f.m_41619_() && ArmorUpgradeUtil.getType(f) == type);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Player ticks fire in both START and END phases, so filtering to END runs the logic once
        // per tick.
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        // A null player, or a level whose f_46443_ flag is set, stops here before any persistent
        // data is read or written.
        if (p == null || p.f_19853_.f_46443_) return;

        // Show the queued action-bar message while its tick counter runs
        int uiTicks = p.getPersistentData().m_128451_("pkg_ui_msg_ticks");
        // The message is re-sent every tick while the counter is positive, so a counter of 40
        // keeps it on the action bar for 40 ticks.
        if (uiTicks > 0) {
            String key = p.getPersistentData().m_128461_("pkg_ui_msg_key");
            if (key != null && !key.isEmpty()) {
                int arg = p.getPersistentData().m_128451_("pkg_ui_msg_arg");
                // The integer is passed as a format argument only when an arg entry exists, such
                // as the remaining seconds of the Emberbreak cooldown.
                if (p.getPersistentData().m_128441_("pkg_ui_msg_arg")) {
                    p.m_5661_(new net.minecraft.network.chat.TranslatableComponent(key, arg), true);
                } else {
                    p.m_5661_(new net.minecraft.network.chat.TranslatableComponent(key), true);
                }
            }
            p.getPersistentData().m_128405_("pkg_ui_msg_ticks", uiTicks - 1);
            // On the last tick the key and argument are removed, so a later message without an
            // argument does not reuse the old one.
            if (uiTicks - 1 == 0) {
                p.getPersistentData().m_128473_("pkg_ui_msg_key");
                if (p.getPersistentData().m_128441_("pkg_ui_msg_arg")) p.getPersistentData().m_128473_("pkg_ui_msg_arg");
            }
        }

        // Sonic Boom: while burning, strip every non-beneficial effect.
    if (hasUpgrade(p, UpgradeType.SONIC_BOOM) && p.m_6060_()) {
            // Iterates over a copy so that removing effects does not change the collection being
            // looped over.
            for (net.minecraft.world.effect.MobEffectInstance inst : new java.util.ArrayList<>(p.m_21220_())) {
                if (!inst.m_19544_().m_19486_()) p.m_21195_(inst.m_19544_());
            }
        }
        // Frost Nova: while sprinting, grant a speed boost; the cooldown counts down only while sprinting.
    if (hasUpgrade(p, UpgradeType.FROST_NOVA) && p.m_20142_()) {
            // The counter only moves on sprinting ticks: when it is at 0 the effect is applied and
            // the counter reset to 80, so the boost fires again on the 81st sprinting tick after
            // that, while each boost lasts only 40 ticks.
            int cd = p.getPersistentData().m_128451_("pkg_dash_cd");
            if (cd <= 0) {
        p.m_7292_(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.f_19596_, 40, 1, false, false, true));
                p.getPersistentData().m_128405_("pkg_dash_cd", 80);
            } else {
                p.getPersistentData().m_128405_("pkg_dash_cd", cd - 1);
            }
        }
    }

    /** Static Discharge knockback resistance */
    @SubscribeEvent
    public static void onKnockback(net.minecraftforge.event.entity.living.LivingKnockBackEvent e) {
    if (!(e.getEntityLiving() instanceof Player)) return;
    Player p = (Player) e.getEntityLiving();
    if (!hasUpgrade(p, UpgradeType.STATIC_DISCHARGE)) return;
        // Reduce knockback strength to 30%.
        float strength = e.getStrength();
        // Only players are affected; for example, a strength of 0.4 becomes 0.12.
        e.setStrength(strength * 0.30f);
    }

    /** Whether hook usage should be cancelled: true when a worn piece carries the Burning Aura upgrade. */
    public static boolean shouldCancelHook(Player p) {
        return hasUpgrade(p, UpgradeType.BURNING_AURA);
    }

    /** Returns true if the player is wearing a full Titan Graveknapper, Graveknapper or Fireworm Queen armor set. */
    public static boolean isWearingForgeSetFull(Player p) {
        ItemStack h = p.m_6844_(EquipmentSlot.HEAD);
        ItemStack c = p.m_6844_(EquipmentSlot.CHEST);
        ItemStack l = p.m_6844_(EquipmentSlot.LEGS);
        ItemStack f = p.m_6844_(EquipmentSlot.FEET);
        boolean titan = (!h.m_41619_() && h.m_41720_() instanceof TitanGraveknapperDragonArmourItem)
                && (!c.m_41619_() && c.m_41720_() instanceof TitanGraveknapperDragonArmourItem)
                && (!l.m_41619_() && l.m_41720_() instanceof TitanGraveknapperDragonArmourItem)
                && (!f.m_41619_() && f.m_41720_() instanceof TitanGraveknapperDragonArmourItem);
        boolean base = (!h.m_41619_() && h.m_41720_() instanceof GraveknapperDragonArmourItem)
                && (!c.m_41619_() && c.m_41720_() instanceof GraveknapperDragonArmourItem)
                && (!l.m_41619_() && l.m_41720_() instanceof GraveknapperDragonArmourItem)
                && (!f.m_41619_() && f.m_41720_() instanceof GraveknapperDragonArmourItem);
        boolean fire = (!h.m_41619_() && h.m_41720_() instanceof FirewormQueenArmorItem)
                && (!c.m_41619_() && c.m_41720_() instanceof FirewormQueenArmorItem)
                && (!l.m_41619_() && l.m_41720_() instanceof FirewormQueenArmorItem)
                && (!f.m_41619_() && f.m_41720_() instanceof FirewormQueenArmorItem);
        return titan || base || fire;
    }

    /** Returns which forge family is equipped fully: "titan"|"grave"|"fireworm" or null. */
    public static String armorFamilyId(Player p) {
        ItemStack h = p.m_6844_(EquipmentSlot.HEAD);
        ItemStack c = p.m_6844_(EquipmentSlot.CHEST);
        ItemStack l = p.m_6844_(EquipmentSlot.LEGS);
        ItemStack f = p.m_6844_(EquipmentSlot.FEET);
        // Checks run in the order titan, grave, fireworm, and the first full match wins; a mixed
        // or partial set returns null, which tryEmberbreakRelease treats as the 1.0 multiplier.
        if (!h.m_41619_() && h.m_41720_() instanceof TitanGraveknapperDragonArmourItem
                && !c.m_41619_() && c.m_41720_() instanceof TitanGraveknapperDragonArmourItem
                && !l.m_41619_() && l.m_41720_() instanceof TitanGraveknapperDragonArmourItem
                && !f.m_41619_() && f.m_41720_() instanceof TitanGraveknapperDragonArmourItem) return "titan";
        if (!h.m_41619_() && h.m_41720_() instanceof GraveknapperDragonArmourItem
                && !c.m_41619_() && c.m_41720_() instanceof GraveknapperDragonArmourItem
                && !l.m_41619_() && l.m_41720_() instanceof GraveknapperDragonArmourItem
                && !f.m_41619_() && f.m_41720_() instanceof GraveknapperDragonArmourItem) return "grave";
        if (!h.m_41619_() && h.m_41720_() instanceof FirewormQueenArmorItem
                && !c.m_41619_() && c.m_41720_() instanceof FirewormQueenArmorItem
                && !l.m_41619_() && l.m_41720_() instanceof FirewormQueenArmorItem
                && !f.m_41619_() && f.m_41720_() instanceof FirewormQueenArmorItem) return "fireworm";
        return null;
    }

    /** Attempts an Emberbreak release; returns whether the request was handled. */
    public static boolean tryEmberbreakRelease(Player p) {
        // False means the release did not apply; every refusal after the upgrade check still
        // returns true, because a message has been queued for the player.
        if (p == null || p.f_19853_.f_46443_) return false;
        boolean okUpgrade = hasUpgrade(p, UpgradeType.EMBERBREAK);

        if (!okUpgrade) return false;
        // Only usable while Bola bind is active
        net.minecraft.world.effect.MobEffect bola = bolaEffect();
        boolean hasBola = bola != null && p.m_21023_(bola);
        if (!hasBola) {
            // Inform player and skip cooldown start
            p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
            p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.emberbreak.only_while_bound");
            return true;
        }
        // Server-side cooldown gate
        String cdKey = "pkg_emberbreak_cd";
        int cd = p.getPersistentData().m_128451_(cdKey);
        if (cd > 0) {
            // Rounds the remaining ticks up to whole seconds: 21 ticks gives 2 and 20 ticks gives
            // 1, so the message never shows 0 while a cooldown is still running.
            int sec = (cd + 19) / 20;
            p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
            p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability.emberbreak.cooldown.seconds");
            p.getPersistentData().m_128405_("pkg_ui_msg_arg", sec);
            return true;
        }
    // Arm pending release, completed after the wind-up.
    p.getPersistentData().m_128405_("pkg_pending_ember_release", 27);
        // Trigger separate release animation
        if (p.f_19853_ instanceof net.minecraft.server.level.ServerLevel sl && p instanceof net.minecraft.server.level.ServerPlayer sp) {
            fentario.init.player.PlayerAnimationTrigger.sendAnimationPacket(sl, sp, "ability_emberbreak_release");
        }
        // 5-minute styled cooldown (300s). Scale by armor: Titan 0.8x (240s), Graveknapper 1.0x (300s), Fireworm 1.1x (330s).
        boolean cooldownEnabled = true;
        // If the rule is null, or reading it throws, cooldownEnabled stays true.
        if (fentario.init.FentaRioModGameRules.ABILITY_COOLDOWN != null) {
            try { cooldownEnabled = p.f_19853_.m_46469_().m_46207_(fentario.init.FentaRioModGameRules.ABILITY_COOLDOWN); } catch (Exception ignored) {}
        }
        int nextCd = 0;
        if (cooldownEnabled) {
            int base = 6000;
            String fam = armorFamilyId(p);
            float mult = 1.0f; if ("titan".equals(fam)) mult = 0.8f; else if ("fireworm".equals(fam)) mult = 1.1f;
            // Cooldown is 6000 ticks, which is 300 s at 20 ticks per second; titan gives
            // round(4800.0) = 4800 and fireworm gives round(6600.0) = 6600; the 20-tick floor only
            // guards against a very small multiplier.
            nextCd = Math.max(20, Math.round(base * mult));
        } else {
            nextCd = 120; // 6s default when disabled
        }
        // The cooldown is stored only after the animation has been sent, and the message queued
        // next replaces any message still showing.
        p.getPersistentData().m_128405_(cdKey, nextCd);
        // UI feedback
        p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
        p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability.emberbreak.cooldown");
        return true;
    }
}
