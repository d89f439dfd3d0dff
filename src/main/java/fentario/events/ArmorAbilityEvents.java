/*
 * Runs the armor set abilities on the server side, keeping each player's ability state in that
 * player's persistent data tag. A player-tick handler counts down per-ability cooldowns, counts
 * down the Static Discharge shoot window, and advances an active ability once per tick until its
 * timer ends. requestActivation is the entry point that starts an ability: it checks the Bolas
 * bound case, full-set matching and cooldowns, writes state 3, the timer and the type id, then
 * fires a one-off burst. A second tick handler applies a timed movement lock and a pending
 * Emberbreak release, and a projectile handler limits what ring fireballs do while Circular
 * Bombardment is active.
 */
package fentario.events;

import com.mojang.math.Vector3f;

import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import fentario.FentaRioMod;
import fentario.entity.projectile.SingetailFireballEntity;
import fentario.init.FentaRioModGameRules;
import fentario.init.FentaRioModMobEffects;
import fentario.init.player.PlayerAnimationTrigger;
import fentario.logic.LightningChargeHandler;
import fentario.network.ChargeReleasePacket;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArmorAbilityEvents {

    /**
     * Keys shared by every method here: NBT_STATE holds 0 when idle or 3 when active, NBT_TIMER
     * counts down the active ticks, and NBT_TYPE stores the active ability's id string, which is
     * read back through UpgradeType.byId.
     */
    private static final String NBT_STATE = "pkg_ability_state";
    private static final String NBT_TIMER = "pkg_ability_timer";
    private static final String NBT_TYPE = "pkg_ability_type";

    /**
     * Active duration given to an activated ability; abilityCooldownTicks also returns it as the
     * whole cooldown, and onPlayerTick caps existing cooldowns to it, when the ABILITY_COOLDOWN
     * gamerule is off.
     */
    private static final int ACTIVE = 120; // 6s
    

    // Handler per Static Discharge: memorizza i timer di carica per ogni player
    private static final Map<UUID, LightningChargeHandler> lightningHandlers = new HashMap<>();

    /**
     * Runs at END phase on the server only. It ticks every cooldown first, then the Static
     * Discharge shoot window, and only after that handles the active or idle ability, so a
     * cooldown keeps falling even on ticks where the method returns early.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        Level level = p.f_19853_;
        if (level.f_46443_) return;

    // Respect gamerule: if ABILITY_COOLDOWN false, cap remaining cooldown to ACTIVE
    boolean cooldownEnabled = true;
    if (FentaRioModGameRules.ABILITY_COOLDOWN != null) {
        // If the gamerule is unregistered or reading it throws, cooldownEnabled stays true and
        // normal cooldowns apply.
        try { cooldownEnabled = level.m_46469_().m_46207_(FentaRioModGameRules.ABILITY_COOLDOWN); } catch (Exception ignored) {}
    }
    // tick cooldowns for all ability keys (stored in persisted data)
        for (UpgradeType t : UpgradeType.values()) {
            // NONE and SPIKE_BURST are skipped, so their keys are not counted down by this loop.
            if (t == UpgradeType.NONE || t == UpgradeType.SPIKE_BURST) continue;
            String key = abilityCooldownKey(t);
            int cdv = p.getPersistentData().m_128451_(key);
            if (cdv > 0) {
                // With the gamerule off, a long cooldown collapses at once: for example 1800 is
                // capped to 120 and stored as 119 on the same tick.
                if (!cooldownEnabled && cdv > ACTIVE) cdv = ACTIVE;
                p.getPersistentData().m_128405_(key, cdv - 1);
            }
        }
    // Update Static Discharge shoot-attribute timer and remove attributes when window expires
    int shootTimer = p.getPersistentData().m_128451_("pkg_static_discharge_shoot_timer");
        // The window runs down one tick per call, and attributes are removed only on the tick the
        // stored value goes from 1 to 0, so a window already at 0 triggers no removal.
        if (shootTimer > 0) {
            p.getPersistentData().m_128405_("pkg_static_discharge_shoot_timer", shootTimer - 1);
            // If it just reached 0, remove attributes
            if (shootTimer - 1 == 0 && p instanceof ServerPlayer serverPlayer) {
                ChargeReleasePacket.removeStaticDischargeAttributes(serverPlayer);
            }
        }

        // An active Static Discharge is not advanced by this handler.
        if (UpgradeType.STATIC_DISCHARGE.getId().equals(p.getPersistentData().m_128461_(NBT_TYPE))) {
            int state = p.getPersistentData().m_128451_(NBT_STATE);
            if (state == 3) { // ACTIVE
                return;
            }
        }

        // Only the idle branch below uses this result; an active ability keeps running even if the
        // set has since been taken off.
        UpgradeType available = findEquippedAbility(p);

        int state = p.getPersistentData().m_128451_(NBT_STATE);
        int timer = p.getPersistentData().m_128451_(NBT_TIMER);

        // If an ability is currently active (state 3), always advance it even if
        // the player no longer has the full matching set (e.g. unequipped parts).
        if (state == 3) {
            // runActiveTick reads the timer before the decrement, so a 120-tick activation pulses
            // at stored values 120, 110, …, 10, twelve pulses in all, and finishes on the tick the
            // stored value is 1.
            runActiveTick(level, p);
            if (--timer <= 0) {
                // finishActiveState still needs NBT_TYPE to know which ability ended, so the type
                // is removed only after it returns.
                finishActiveState(level, p);
                p.getPersistentData().m_128405_(NBT_STATE, 0);
                p.getPersistentData().m_128473_(NBT_TYPE);
            } else {
                p.getPersistentData().m_128405_(NBT_TIMER, timer);
            }
            return;
        }

        // Not active: if player isn't wearing a matched ability set, nothing to do.
        String cdKeyAvail = (available == UpgradeType.NONE) ? null : abilityCooldownKey(available);
        // While the matched ability is cooling down the method returns here, leaving state and
        // timer untouched.
        if (cdKeyAvail != null && p.getPersistentData().m_128451_(cdKeyAvail) > 0) return;
        // Without a full matching set an idle player's state and timer are zeroed.
        if (available == UpgradeType.NONE) { p.getPersistentData().m_128405_(NBT_STATE, 0); p.getPersistentData().m_128405_(NBT_TIMER, 0); return; }

        // No auto-activation here; abilities are cast only via explicit request.
        // We still tick cooldowns and advance any active state above.
    }

    // Public entry to request activation
    public static void requestActivation(Player p) {
        // Ignores a null player and client-side calls. The order of checks is: Bolas bound case,
        // Spike, Emberbreak release, then the matched full set with its cooldown; the first check
        // that handles the request returns.
        if (p == null) return; Level level = p.f_19853_; if (level.f_46443_) return;

        // If the player is bound by Bolas: allow only preferred abilities to cancel
        // bound (CIRCULAR_BOMBARDMENT, BURNING_AURA). Otherwise show bound message and play failure sfx.
        try {
            // Everything in the bound case sits inside a catch of Throwable, so if any step
            // throws, control falls through to the normal activation path below.
            MobEffect bola = ArmorUpgradeEvents.bolaEffect();
            if (bola != null && p.m_21023_(bola)) {
                // Emberbreak release takes precedence while bound
                if (ArmorUpgradeEvents.tryEmberbreakRelease(p)) { return; }
                UpgradeType preferred = findPreferredAbilityWhileBound(p);
                // Static Discharge can't override the bound effect
                if (preferred != UpgradeType.NONE && preferred != UpgradeType.STATIC_DISCHARGE) {
                    // allowed preferred ability overrides bound effect if cooldown is zero
                    String cdKeyP = abilityCooldownKey(preferred);
                    int cdv = p.getPersistentData().m_128451_(cdKeyP);
                    if (cdv > 0) {
                        // show cooldown remaining and play failure sfx
                        int sec = (cdv + 19) / 20;
                        // The UI message is passed through player data: a 40-tick display counter,
                        // a translation key built from the ability id, and the seconds as its
                        // argument.
                        p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
                        p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability." + preferred.getId() + ".cooldown.seconds");
                        p.getPersistentData().m_128405_("pkg_ui_msg_arg", sec);
                        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.7F);
                        return;
                    }
                    // consume cooldown and activate preferred ability, removing bola
                    p.getPersistentData().m_128405_(NBT_STATE, 3);
                    p.getPersistentData().m_128405_(NBT_TIMER, ACTIVE);
                    p.getPersistentData().m_128359_(NBT_TYPE, preferred.getId());
                    level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.9F, 1.0F);
                    int cdNext = abilityCooldownTicks(preferred, p);
                    p.getPersistentData().m_128405_(cdKeyP, cdNext);
                    runActivationBurst(level, p, preferred);
                    return;
                }
                // no preferred ability equipped: show message mentioning blocked abilities if any
                UpgradeType current = findBlockedAbilityWhileBound(p);
                p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
                if (current != UpgradeType.NONE) {
                    p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability." + current.getId() + ".blocked.by_bolas");
                } else p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability.blocked.by_bolas");
                // The previous argument is removed so a blocked message does not carry a stale
                // seconds value.
                if (p.getPersistentData().m_128441_("pkg_ui_msg_arg")) p.getPersistentData().m_128473_("pkg_ui_msg_arg");
                level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.6F, 0.6F);
                return;
            }
        } catch (Throwable ignored) {}

        // Spike
        try { if (SpikeEvents.tryActivate(p)) return; } catch (Throwable ignored) {}
        // Emberbreak release
        try { if (ArmorUpgradeEvents.tryEmberbreakRelease(p)) return; } catch (Throwable ignored) {}

        // Reached when the player is not bound, or when the bound check threw, and after Spike and
        // Emberbreak declined the request.
        UpgradeType available = findEquippedAbility(p);
        // Static Discharge: non attivabile da qui
        if (available == UpgradeType.STATIC_DISCHARGE) {
             // A full Static Discharge set returns here silently, with no sound and no cooldown
             // change.
             return;
        }
        // A mismatched or incomplete set gets only a failure sound and changes no data.
        if (available == UpgradeType.NONE) {
            // play failure sound
            level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12490_, SoundSource.PLAYERS, 0.5F, 1.2F);
            return;
        }
        String cdKey = abilityCooldownKey(available);
        int cdv = p.getPersistentData().m_128451_(cdKey);
        // An ability still cooling down is refused with the same rounded-seconds message used in
        // the bound case.
        if (cdv > 0) {
            // show seconds remaining and play failure sound
            int sec = (cdv + 19) / 20;
            p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
            p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability." + available.getId() + ".cooldown.seconds");
            p.getPersistentData().m_128405_("pkg_ui_msg_arg", sec);
            level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12209_, SoundSource.PLAYERS, 0.5F, 0.7F);
            return;
        }
        // State 3 with an ACTIVE timer hands the ability to onPlayerTick, which advances it each
        // tick until the timer runs out.
        p.getPersistentData().m_128405_(NBT_STATE, 3);
        p.getPersistentData().m_128405_(NBT_TIMER, ACTIVE);
        p.getPersistentData().m_128359_(NBT_TYPE, available.getId());
        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.9F, 1.0F);
        // The full cooldown is written at activation, so it counts down during the 120 active
        // ticks as well.
        int cdNext = abilityCooldownTicks(available, p);
        p.getPersistentData().m_128405_(cdKey, cdNext);
        // start UI message for 40 ticks
        p.getPersistentData().m_128405_("pkg_ui_msg_ticks", 40);
    p.getPersistentData().m_128359_("pkg_ui_msg_key", "msg.ability." + available.getId() + ".cooldown");
        // The burst runs after the state is written, so a fireball impact in this same tick
        // already sees Circular Bombardment as active.
        runActivationBurst(level, p, available);
    }
    
    
    // Metodo separato per attivare Static Discharge
    private static void activateStaticDischarge(Player p, Level level, String cdKey) {
        // Static Discharge activation with a 60-tick active window instead of ACTIVE. It writes
        // the cooldown first, then the active state, resets or creates the player's charge
        // handler, and locks movement for the same 60 ticks.
        int cdNext = abilityCooldownTicks(UpgradeType.STATIC_DISCHARGE, p);
        p.getPersistentData().m_128405_(cdKey, cdNext);
        p.getPersistentData().m_128405_(NBT_STATE, 3); // ACTIVE
        p.getPersistentData().m_128405_(NBT_TIMER, 60); // 3 secondi
        p.getPersistentData().m_128359_(NBT_TYPE, UpgradeType.STATIC_DISCHARGE.getId());
        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.9F, 1.0F);
        
    // Inizializza il LightningChargeHandler per questo player
    lightningHandlers.computeIfAbsent(p.m_142081_(), k -> new LightningChargeHandler()).reset();
        if (level instanceof ServerLevel && p instanceof ServerPlayer) {
            PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_static_discharge");
        }
        // Blocca movimento per 60 ticks (3s)
        p.getPersistentData().m_128405_("pkg_lock_ticks", 60);
    }

    /**
     * For example EMBERBREAK maps to "pkg_emberbreak_cd", while any other type maps to "pkg_cd_"
     * followed by its id.
     */
    private static String abilityCooldownKey(UpgradeType t) {
        // Emberbreak uses its own cooldown key
        return t == UpgradeType.EMBERBREAK ? "pkg_emberbreak_cd" : ("pkg_cd_" + t.getId());
    }

    /**
     * Returns the cooldown in ticks for one activation: ACTIVE when the gamerule is off, otherwise
     * a per-type base scaled by the armor family.
     */
    private static int abilityCooldownTicks(UpgradeType t, Player p) {
        // Respect gamerule ABILITY_COOLDOWN: if disabled, don't apply long CDs -> minimal cooldown
        boolean cooldownEnabled = true;
        if (FentaRioModGameRules.ABILITY_COOLDOWN != null) {
            try { cooldownEnabled = p.f_19853_.m_46469_().m_46207_(FentaRioModGameRules.ABILITY_COOLDOWN); } catch (Exception ignored) {}
        }
        // With cooldowns disabled the cooldown equals the active time, so an ability can be cast
        // again roughly as it ends.
        if (!cooldownEnabled) return ACTIVE;
        // Base values (ticks). Titan slightly shorter; Fireworm tad longer.
        int base;
        // Bases are written as seconds times 20 ticks; for example Frost Nova is 90 × 20 = 1800
        // ticks, and types not listed also get 1800.
        switch (t) {
            case STATIC_DISCHARGE: base = 120 * 20; break; // 2 minuti
            case FROST_NOVA: base = 90 * 20; break;
            case SONIC_BOOM: base = 100 * 20; break;
            case CIRCULAR_BOMBARDMENT: base = 60 * 20; break;
            case BURNING_AURA: base = 80 * 20; break;
            case EMBERBREAK: base = 300 * 20; break;
            default: base = 90 * 20; break;
        }
        // Family tweaks
        String fam = ArmorUpgradeEvents.armorFamilyId(p);
        float mult = 1.0F;
        if ("titan".equals(fam)) mult = 0.80F;
        else if ("fireworm".equals(fam)) mult = 1.10F;
        // For example Frost Nova gives 1800 × 0.80 = 1440 for titan and 1800 × 1.10 = 1980 for
        // fireworm; the result is never below 20 ticks.
        return Math.max(20, Math.round(base * mult));
    }

    /**
     * Safe getAbilityType that falls back to reading NBT when upgrades are not configured.
     */
    private static UpgradeType getAbilityTypeSafe(ItemStack stack) {
        // The configured upgrade type wins; the item's own "pkg_upgrade_type" string is consulted
        // only when that lookup gives null or NONE.
        UpgradeType t = ArmorUpgradeUtil.getType(stack);
        if (t != null && t != UpgradeType.NONE) return t;
        // fallback to direct NBT string if upgrade configuration lacks the piece
        if (stack.m_41782_() && stack.m_41783_().m_128441_("pkg_upgrade_type")) {
            // The stored id is turned back into a type by UpgradeType.byId.
            return UpgradeType.byId(stack.m_41783_().m_128461_("pkg_upgrade_type"));
        }
        return UpgradeType.NONE;
    }

    /**
     * Returns an ability only for a full four-piece set where every piece resolves to the same
     * type other than NONE.
     */
    private static UpgradeType findEquippedAbility(Player p) {
        ItemStack head = p.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = p.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = p.m_6844_(EquipmentSlot.FEET);
        // Any empty armor slot means NONE.
        if (head.m_41619_() || chest.m_41619_() || legs.m_41619_() || feet.m_41619_()) return UpgradeType.NONE;

        UpgradeType t1 = getAbilityTypeSafe(head);
        UpgradeType t2 = getAbilityTypeSafe(chest);
        UpgradeType t3 = getAbilityTypeSafe(legs);
        UpgradeType t4 = getAbilityTypeSafe(feet);

        // Require full set with identical ability types
        if (t1 == UpgradeType.NONE || t2 == UpgradeType.NONE || t3 == UpgradeType.NONE || t4 == UpgradeType.NONE) return UpgradeType.NONE;
        // A mix of types, such as three Frost Nova pieces and one Sonic Boom piece, gives NONE.
        if (t1 == t2 && t2 == t3 && t3 == t4) return t1;
        return UpgradeType.NONE;
    }

    // Trova un'ability "inibita" dal Bolas (es. frost/sonic). Restituisce NONE se nessuna.
    private static UpgradeType findBlockedAbilityWhileBound(Player p) {
        // Only Frost Nova and Sonic Boom sets count as blocked; each candidate needs all four
        // pieces of that one type.
        UpgradeType[] blocked = new UpgradeType[]{UpgradeType.FROST_NOVA, UpgradeType.SONIC_BOOM};
        for (UpgradeType want : blocked) {
            ItemStack head = p.m_6844_(EquipmentSlot.HEAD);
            ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
            ItemStack legs = p.m_6844_(EquipmentSlot.LEGS);
            ItemStack feet = p.m_6844_(EquipmentSlot.FEET);
            if (head.m_41619_() || chest.m_41619_() || legs.m_41619_() || feet.m_41619_()) continue;
            UpgradeType t1 = getAbilityTypeSafe(head);
            UpgradeType t2 = getAbilityTypeSafe(chest);
            UpgradeType t3 = getAbilityTypeSafe(legs);
            UpgradeType t4 = getAbilityTypeSafe(feet);
            if (t1 == want && t2 == want && t3 == want && t4 == want) return want;
        }
        return UpgradeType.NONE;
    }

    // Preferred abilities checked while bound by Bolas
    private static UpgradeType findPreferredAbilityWhileBound(Player p) {
        // Candidates are checked in order, but a full set can match at most one type, so at most
        // one of them can be returned.
        UpgradeType[] pref = new UpgradeType[]{UpgradeType.CIRCULAR_BOMBARDMENT, UpgradeType.BURNING_AURA, UpgradeType.STATIC_DISCHARGE};
        for (UpgradeType want : pref) {
            ItemStack head = p.m_6844_(EquipmentSlot.HEAD);
            ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
            ItemStack legs = p.m_6844_(EquipmentSlot.LEGS);
            ItemStack feet = p.m_6844_(EquipmentSlot.FEET);
            if (head.m_41619_() || chest.m_41619_() || legs.m_41619_() || feet.m_41619_()) continue;
            UpgradeType t1 = getAbilityTypeSafe(head);
            UpgradeType t2 = getAbilityTypeSafe(chest);
            UpgradeType t3 = getAbilityTypeSafe(legs);
            UpgradeType t4 = getAbilityTypeSafe(feet);
            if (t1 == want && t2 == want && t3 == want && t4 == want) return want;
        }
        return UpgradeType.NONE;
    }

    // Effettua effetto immediato all'attivazione (burst iniziale)
    private static void runActivationBurst(Level level, Player p, UpgradeType type) {
        // One-off effect at activation. Each case sends its animation packet on a ServerLevel for
        // a ServerPlayer, extends the movement lock, and runs the ability's strong first effect.
        switch (type) {
            case STATIC_DISCHARGE:
                // Animazione e lock per accumulo carica
                if (level instanceof ServerLevel && p instanceof ServerPlayer) {
                    PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_static_discharge");
                }
                p.getPersistentData().m_128405_("pkg_lock_ticks", 60); // 3 secondi di lock
                // Reset del handler per questo utente
                lightningHandlers.computeIfAbsent(p.m_142081_(), k -> new LightningChargeHandler()).reset();
                break;
            case FROST_NOVA:
                if (level instanceof ServerLevel && p instanceof ServerPlayer) {
                    PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_frost_nova");
                }
                // The lock is raised to at least this value and never shortened: an existing
                // 50-tick lock stays 50, while a lock of 10 becomes 30.
                p.getPersistentData().m_128405_("pkg_lock_ticks", Math.max(p.getPersistentData().m_128451_("pkg_lock_ticks"), 30));
                // The first Frost Nova pulse uses radius 5 and damage 6 with the strong slow;
                // later pulses in runActiveTick are weaker.
                frostNova(level, p, 5.0, 6.0F, true);
                break;
            case SONIC_BOOM:
                if (level instanceof ServerLevel && p instanceof ServerPlayer) {
                    PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_sonic_boom");
                }
                // Sonic Boom holds the player for 120 ticks, the whole active time.
                p.getPersistentData().m_128405_("pkg_lock_ticks", Math.max(p.getPersistentData().m_128451_("pkg_lock_ticks"), 120));
                sonicBoom(level, p, 10.0, 6.0F);
                break;
            case CIRCULAR_BOMBARDMENT:
                if (level instanceof ServerLevel && p instanceof ServerPlayer) {
                    PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_circular_bombardment");
                }
                // The Bolas removal here runs before fireballRing, which repeats the same check.
                p.getPersistentData().m_128405_("pkg_lock_ticks", Math.max(p.getPersistentData().m_128451_("pkg_lock_ticks"), 10));
                // Circular Bombardment: blocco breve, rimozione Bolas e anello di fireball
                try {
                    MobEffect bola = ArmorUpgradeEvents.bolaEffect();
                    if (bola != null && p.m_21023_(bola)) {
                        p.m_21195_(bola);
                    }
                } catch (Throwable ignored) {}
                level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_11874_, SoundSource.PLAYERS, 1F, 1F);
                // Twelve fireballs, 30 degrees apart, at speed 0.60.
                fireballRing(level, p, 12, 0.60F); // 12 palle velocità 0.60
                break;
            case BURNING_AURA:
                if (level instanceof ServerLevel && p instanceof ServerPlayer) {
                    PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, (ServerPlayer) p, "ability_burning_aura");
                }
                p.getPersistentData().m_128405_("pkg_lock_ticks", Math.max(p.getPersistentData().m_128451_("pkg_lock_ticks"), 20));
                level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.9F, 1.0F);
                // The first pulse uses radius 4 with damage 4; later pulses in runActiveTick use
                // 3.5 and 1.5.
                burningAura(level, p, 4.0, 4.0F);
                break;
            default:
                break; // nessun burst per questi tipi
        }
    }

    /**
     * Second END-phase server tick handler. It applies the movement lock counter set by the
     * abilities and counts down the pending Emberbreak release.
     */
    @SubscribeEvent
    public static void onPlayerTickLockAndPending(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p == null) return;
        Level level = p.f_19853_;
        if (level.f_46443_) return;
        // lock movement for abilities that request it
        int lock = p.getPersistentData().m_128451_("pkg_lock_ticks");
        // The lock modifier has a fixed UUID, so it can be looked up each tick, added only once
        // and removed by the same id.
        AttributeInstance ai = p.m_21051_(Attributes.f_22279_);
        UUID LOCK_UUID = UUID.fromString("d6c2b6c2-9e3b-4b7f-8a61-5b9a1a6f4c3a");
        if (lock > 0) {
            // With MULTIPLY_TOTAL and amount -1.0, the attribute's total is multiplied by 1 + (-1)
            // = 0 while the lock lasts.
            if (ai != null && ai.m_22111_(LOCK_UUID) == null) ai.m_22118_(new AttributeModifier(LOCK_UUID, "pkg_move_lock", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
            // reset vertical motion and disable jump while locked
            if (p.m_20184_().f_82480_ > 0) p.m_20334_(p.m_20184_().f_82479_, 0, p.m_20184_().f_82481_);
            // Runs on every locked tick, together with the upward-velocity reset just above, so
            // that upward motion is cancelled each tick.
            p.m_6858_(false);
            // The counter falls one per tick; on the first tick it reads 0 the else branch removes
            // the modifier.
            p.getPersistentData().m_128405_("pkg_lock_ticks", lock - 1);
        } else {
            // Only removes a modifier that is present, so unlocked players pay only a lookup each
            // tick.
            if (ai != null && ai.m_22111_(LOCK_UUID) != null) ai.m_22120_(LOCK_UUID);
        }

        // Emberbreak release timer: removes Bolas when it expires
        int pendEm = p.getPersistentData().m_128451_("pkg_pending_ember_release");
        // The release runs only on the tick the counter goes from 1 to 0.
        if (pendEm > 0) {
            p.getPersistentData().m_128405_("pkg_pending_ember_release", pendEm - 1);
            if (pendEm - 1 == 0) {
                // Remove bola just before release
                MobEffect bola = ArmorUpgradeEvents.bolaEffect();
                if (bola != null) p.m_21195_(bola);
                p.f_19853_.m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 0.9F, 1.0F);
                // particles to hint unlock
                if (p.f_19853_ instanceof ServerLevel srv) {
                    // Twenty particles spread within ±0.6 blocks horizontally and up to 1.5 blocks
                    // above the player's feet.
                    for (int i = 0; i < 20; i++) {
                        double ox = (p.f_19853_.f_46441_.nextDouble() - 0.5) * 1.2, oy = p.f_19853_.f_46441_.nextDouble() * 1.5, oz = (p.f_19853_.f_46441_.nextDouble() - 0.5) * 1.2;
                        srv.m_8767_(ParticleTypes.f_123744_, p.m_20185_() + ox, p.m_20186_() + oy, p.m_20189_() + oz, 1, 0, 0.01, 0, 0.05);
                    }
                }
            }
        }
    }

    // Esegue effetti periodici durante l'attivazione (fase ACTIVE)
    private static void runActiveTick(Level level, Player p) {
        // Periodic effect for the active type, fired when the stored timer is a multiple of 10;
        // types without a case do nothing here.
        UpgradeType type = UpgradeType.byId(p.getPersistentData().m_128461_(NBT_TYPE));
        switch (type) {
            case FROST_NOVA:
                // Later Frost Nova pulses use radius 4, damage 1 and the weaker slow.
                if (p.getPersistentData().m_128451_(NBT_TIMER) % 10 == 0) frostNova(level, p, 4.0, 1.0F, false);
                break;
            case SONIC_BOOM:
                if (p.getPersistentData().m_128451_(NBT_TIMER) % 10 == 0) sonicBoom(level, p, 7.0, 2.0F);
                break;
            case CIRCULAR_BOMBARDMENT:
                if (p.getPersistentData().m_128451_(NBT_TIMER) % 10 == 0) fireballRing(level, p, 6, 0.40F);
                break;
            case BURNING_AURA:
                if (p.getPersistentData().m_128451_(NBT_TIMER) % 10 == 0) burningAura(level, p, 3.5, 1.5F);
                break;
            default:
                break;
        }
    }

    // Effetto conclusivo allo scadere della fase attiva
    private static void finishActiveState(Level level, Player p) {
        // Ending effect for the ability in NBT_TYPE; only Static Discharge with an existing charge
        // handler does anything.
        UpgradeType type = UpgradeType.byId(p.getPersistentData().m_128461_(NBT_TYPE));
        
        // Gestisci Static Discharge
        if (type == UpgradeType.STATIC_DISCHARGE) {
            LightningChargeHandler handler = lightningHandlers.get(p.m_142081_());
            if (handler != null) {
                // Scarica solo se carica completa, altrimenti reset (nessun impatto)
                if (handler.isFullyCharged()) {
                    // A full charge is released, then a ChargeReleasePacket carrying the player's
                    // position and charge ticks goes to the player and to every client tracking
                    // them.
                    handler.release(p);
                    // Invia pacchetto di animazione ai client che seguono il player e al player stesso
                    FentaRioMod.PACKET_HANDLER.send(
                        PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> p),
                        new ChargeReleasePacket(1, p.m_20182_(), handler.getChargeTicks())
                    );
                } else {
                    // Carica non completa: reset e rimborso cooldown al 50%
                    handler.reset();
                    String cdKey = abilityCooldownKey(type);
                    int remainingCd = p.getPersistentData().m_128451_(cdKey);
                    // The cooldown still left is halved: for example 2000 remaining ticks become
                    // 1000.
                    int refund = remainingCd / 2;
                    p.getPersistentData().m_128405_(cdKey, refund);
                }
            }
        }
    }

    /**
     * Damages up to hops living entities, each at most once, found within radius of the player's
     * block position, and draws a jittered particle line between consecutive targets.
     */
    private static void chainLightning(Level level, Player p, double radius, int hops, float damage) {
        Set<LivingEntity> hit = new HashSet<>();
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, new AABB(p.m_142538_()).m_82400_(radius), e -> e.m_6084_() && e != p);
        // The first target is simply the first entity in the query result, not the nearest one; an
        // empty result means no hops.
        LivingEntity current = list.stream().findFirst().orElse(null);
        for (int i = 0; i < hops && current != null; i++) {
            hit.add(current);
            current.m_6469_(DamageSource.m_19344_(p), damage);
            // feedback: scintillio + suono sull'ingaggio
            if (level instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_175830_, current.m_20185_(), current.m_20186_() + 0.8, current.m_20189_(), 24, 0.35, 0.35, 0.35, 0.06);
                level.m_5594_(null, new BlockPos(current.m_142538_()), SoundEvents.f_12089_, SoundSource.PLAYERS, 0.5F, 2.0F);
            }
            LivingEntity prev = current;
            // Each later hop goes to the unhit entity in the original list that is nearest to the
            // previous target, so the chain stops early when the list runs out.
            current = list.stream().filter(e -> !hit.contains(e)).min(Comparator.comparingDouble(e -> e.m_20280_(prev))).orElse(null);
            // polyline di saette tra bersagli
            if (level instanceof ServerLevel && current != null) {
                ServerLevel sl = (ServerLevel) level;
                Vec3 a = prev.m_20182_().m_82520_(0, prev.m_20206_() * 0.6, 0);
                Vec3 b = current.m_20182_().m_82520_(0, current.m_20206_() * 0.6, 0);
                // Sixteen segments give 17 points from 60% of the previous target's height to 60%
                // of the next one's, each jittered by up to ±0.015.
                int steps = 16;
                Vec3 d = b.m_82546_(a).m_82490_(1.0 / steps);
                for (int s = 0; s <= steps; s++) {
                    Vec3 pos = a.m_82549_(d.m_82490_(s));
                    double jx = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    double jy = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    double jz = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    sl.m_8767_(ParticleTypes.f_175830_, pos.f_82479_ + jx, pos.f_82480_ + jy, pos.f_82481_ + jz, 1, 0.01, 0.01, 0.01, 0.0);
                }
            }
        }
    }

    /**
     * Damages every living entity other than the caster inside the box, applies an effect at
     * amplifier 3 for the strong pulse or 1 otherwise, then draws a particle sphere and plays a
     * sound.
     */
    private static void frostNova(Level level, Player p, double radius, float damage, boolean strongSlow) {
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, new AABB(p.m_142538_()).m_82400_(radius), e -> e.m_6084_() && e != p);
        for (LivingEntity le : list) {
            le.m_6469_(DamageSource.m_19344_(p), damage);
            int amp = strongSlow ? 3 : 1;
            // The effect lasts 60 ticks and is refreshed by each pulse in runActiveTick, since
            // those pulses come every 10 ticks.
            le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, amp, false, false));
            if (level instanceof ServerLevel sl) sl.m_8767_(ParticleTypes.f_175821_, le.m_20185_(), le.m_20186_() + 0.1, le.m_20189_(), 12, 0.3, 0.1, 0.3, 0.02);
        }
        if (level instanceof ServerLevel sl) {
            // Effetto 3D: sfera di particelle attorno al player
            double r = 1.2 + (strongSlow ? 0.6 : 0.3);
            // Seven latitude rows, i from 0 to 6, times 18 points each give 126 particles on a
            // sphere of radius 1.8 for the strong pulse or 1.5 otherwise, centred 0.8 above the
            // feet.
            int rings = 6, perRing = 18;
            for (int i = 0; i <= rings; i++) {
                double v = i / (double) rings;
                double theta = v * Math.PI; // da 0° a 180°
                double sinT = Math.sin(theta);
                double cosT = Math.cos(theta);
                int pr = perRing;
                for (int j = 0; j < pr; j++) {
                    double phi = (Math.PI * 2.0) * j / pr;
                    double x = p.m_20185_() + r * sinT * Math.cos(phi);
                    double y = p.m_20186_() + 0.8 + r * cosT;
                    double z = p.m_20189_() + r * sinT * Math.sin(phi);
                    sl.m_8767_(ParticleTypes.f_175821_, x, y, z, 1, 0.01, 0.01, 0.01, 0.0);
                }
            }
        }
        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0F, 1.2F);
    }

    private static void sonicBoom(Level level, Player p, double range, float damage) {
        // range lines (~3 blocks) front and a small cone/tube
        range = Math.min(range, 3.0);
        // The effect starts 0.2 blocks ahead of the eyes along the normalised look direction, and
        // the range is already clamped to 3 blocks.
        Vec3 eye = p.m_146892_();
        Vec3 look = p.m_20154_().m_82541_();
        // parte dalla bocca del player
        Vec3 mouth = eye.m_82549_(look.m_82490_(0.2));
        // Effetto 3D: onda a cono/anello avanzante
        if (level instanceof ServerLevel sl) {
            // Costruisci basis ortonormale
            Vec3 up = Math.abs(look.f_82480_) > 0.95 ? new Vec3(1,0,0) : new Vec3(0,1,0);
            // The helper axis is switched from vertical to X when the look is nearly vertical, so
            // the two derived perpendicular axes stay well defined; together they span each ring.
            Vec3 right = look.m_82537_(up).m_82541_();
            Vec3 upOrtho = right.m_82537_(look).m_82541_();
            int steps = 6;
            // Six rings at t = 1/6 … 1 along the range, with radius 0.15 + 0.35·t, growing from
            // about 0.21 to 0.5 blocks, each made of 24 dust particles.
            for (int i = 1; i <= steps; i++) {
                double t = i / (double) steps;
                Vec3 center = mouth.m_82549_(look.m_82490_(range * t));
                double radius = 0.15 + 0.35 * t; // si allarga
                int ringPoints = 24;
                DustParticleOptions onda = new DustParticleOptions(new Vector3f(0.95F, 0.95F, 1.0F), 1.0F);
                for (int k = 0; k < ringPoints; k++) {
                    double ang = (Math.PI * 2.0) * k / ringPoints;
                    Vec3 offset = right.m_82490_(Math.cos(ang) * radius).m_82549_(upOrtho.m_82490_(Math.sin(ang) * radius));
                    Vec3 pos = center.m_82549_(offset);
                    sl.m_8767_(onda, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
                }
            }
        }
        // cone hit check (entities in front within range)
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, p.m_142469_().m_82400_(3.0), e -> e.m_6084_() && e != p);
        // Candidates come from the caster's box grown by 3 blocks; the check below keeps only
        // those in front.
        for (LivingEntity le : list) {
            Vec3 to = le.m_142469_().m_82399_().m_82546_(p.m_142469_().m_82399_());
            double dist = to.m_82553_();
            // A hit needs box centres within 3.2 blocks and a dot product above 0.75 between the
            // look and the direction to the target, about a 41-degree half-angle cone.
            if (dist <= 3.2 && look.m_82526_(to.m_82541_()) > 0.75) {
                le.m_6469_(DamageSource.m_19344_(p), damage);
                // The vector passed takes the look's horizontal components times 0.8 with a fixed
                // 0.35 vertical part.
                le.m_5997_(look.f_82479_ * 0.8, 0.35, look.f_82481_ * 0.8);
            }
        }
        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.7F, 1.1F);
    }

    /**
     * Spawns count fireballs owned by the player, evenly spaced around a horizontal circle, after
     * clearing any Bolas effect.
     */
    private static void fireballRing(Level level, Player p, int count, float power) {
        // Interrompe eventuale bola all'attivazione
        try {
            MobEffect bola = ArmorUpgradeEvents.bolaEffect();
            if (bola != null && p.m_21023_(bola)) p.m_21195_(bola);
        } catch (Throwable ignored) {}
        p.m_21187_();
        for (int i = 0; i < count; i++) {
            // For count 12, angle i is i × 30 degrees; the direction gets a 0.05 upward tilt
            // before being normalised.
            double a = (Math.PI * 2.0) * i / count;
            Vec3 dir = new Vec3(Math.cos(a), 0.05, Math.sin(a)).m_82541_();
            SingetailFireballEntity fb = new SingetailFireballEntity(level, p);
            // parte poco sotto gli occhi del player
            fb.m_6034_(p.m_20185_(), p.m_20188_() - 0.2, p.m_20189_());
            fb.m_20242_(true);
            // The unit direction scaled by power sets the launch speed, so 0.60 for the burst and
            // 0.40 for later pulses.
            fb.m_20256_(dir.m_82490_(power));
            level.m_7967_(fb);
        }
        level.m_5594_(null, new BlockPos(p.m_142538_()), SoundEvents.f_11705_, SoundSource.PLAYERS, 0.7F, 1.2F);
    }

    /**
     * Clears any Bolas effect, draws a flame sphere, and damages and ignites every living entity
     * other than the caster within radius of the player's block.
     */
    private static void burningAura(Level level, Player p, double radius, float dps) {
        // Interrompe eventuale bola  all'attivazione
        try {
            MobEffect bola = ArmorUpgradeEvents.bolaEffect();
            if (bola != null && p.m_21023_(bola)) p.m_21195_(bola);
        } catch (Throwable ignored) {}
        // sfera particellare di fiamme attorno al player
        if (level instanceof ServerLevel sl) {
            // Six rows, i from 0 to 5, times 16 points give 96 particles on a 0.9-block sphere
            // centred 0.8 above the feet.
            double r = 0.9;
            int rings = 5, perRing = 16;
            for (int i = 0; i <= rings; i++) {
                double v = i / (double) rings;
                double theta = v * Math.PI;
                double sinT = Math.sin(theta);
                double cosT = Math.cos(theta);
                double phi;
                for (int j = 0; j < perRing; j++) {
                    phi = (Math.PI * 2.0) * j / perRing;
                    double x = p.m_20185_() + r * sinT * Math.cos(phi);
                    double y = p.m_20186_() + 0.8 + r * cosT;
                    double z = p.m_20189_() + r * sinT * Math.sin(phi);
                    sl.m_8767_(ParticleTypes.f_123744_, x, y, z, 1, 0.01, 0.01, 0.01, 0.0);
                }
            }
        }
        // The dps value is applied once per call, so it is damage per pulse: the burst plus one
        // pulse every 10 active ticks.
        List<LivingEntity> list = level.m_6443_(LivingEntity.class, new AABB(p.m_142538_()).m_82400_(radius), e -> e.m_6084_() && e != p);
        for (LivingEntity le : list) {
            // danno e fuoco per 1 secondo
            le.m_6469_(DamageSource.m_19344_(p), dps);
            le.m_20254_(1);
            if (level instanceof ServerLevel sl) sl.m_8767_(ParticleTypes.f_123744_, le.m_20185_(), le.m_20186_() + 0.1, le.m_20189_(), 6, 0.2, 0.1, 0.2, 0.01);
        }
    }

    // Anello velenoso: applica Aggression ai mob vicini all'anello e traccia scie verso i bersagli
    private static void poisonRingPulse(Level level, Player p, int points, double radius) {
        // Draws a ring of particles at radius around the player, then gives non-player mobs near
        // the ring edge the AGGRESSION effect and 1 damage, then draws a trail from each ring
        // point to the nearest mob.
        if (level instanceof ServerLevel sl) {
            DustParticleOptions green = new DustParticleOptions(new Vector3f(0.2F, 1.0F, 0.2F), 1.0F);
            for (int i = 0; i < points; i++) {
                double a = (Math.PI * 2.0) * i / points;
                double x = p.m_20185_() + Math.cos(a) * radius;
                double z = p.m_20189_() + Math.sin(a) * radius;
                double y = p.m_20186_() + 0.2;
                sl.m_8767_(green, x, y, z, 2, 0.05, 0.02, 0.05, 0.0);
                sl.m_8767_(ParticleTypes.f_123763_, x, y + 0.1, z, 1, 0.02, 0.02, 0.02, 0.0);
            }
        }
        // The query reaches radius + 1.5, enough to include every mob inside the ±1.2 band checked
        // below.
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, new AABB(p.m_142538_()).m_82400_(radius + 1.5), e -> e.m_6084_() && e != p);
        Set<LivingEntity> affected = new HashSet<>();
        for (LivingEntity le : nearby) {
            // Other players are skipped; the caster is already left out by the query filter.
            if (le instanceof Player) continue;
            double dx = le.m_20185_() - p.m_20185_();
            double dz = le.m_20189_() - p.m_20189_();
            double d = Math.sqrt(dx * dx + dz * dz);
            // colpisce solo i mob vicini al bordo dell'anello
            if (Math.abs(d - radius) <= 1.2) {
                // A mob is hit only when its horizontal distance is within 1.2 of radius: with
                // radius 4 that is 2.8 to 5.2 blocks. AGGRESSION lasts 7200 ticks, six minutes at
                // 20 ticks per second.
                le.m_7292_(new MobEffectInstance(FentaRioModMobEffects.AGGRESSION.get(), 7200, 0, false, false));
                le.m_6469_(DamageSource.m_19344_(p), 1.0F);
                affected.add(le);
                if (level instanceof ServerLevel sl) {
                    DustParticleOptions green = new DustParticleOptions(new Vector3f(0.2F, 1.0F, 0.2F), 1.0F);
                    sl.m_8767_(green, le.m_20185_(), le.m_20186_() + 0.2, le.m_20189_(), 4, 0.2, 0.2, 0.2, 0.01);
                }
            }
        }
        if (level instanceof ServerLevel sl) {
            DustParticleOptions green = new DustParticleOptions(new Vector3f(0.25F, 0.95F, 0.25F), 0.9F);
            for (int i = 0; i < points; i++) {
                double a = (Math.PI * 2.0) * i / points;
                Vec3 start = new Vec3(p.m_20185_() + Math.cos(a) * radius, p.m_20186_() + 0.25, p.m_20189_() + Math.sin(a) * radius);
                // bersaglo più vicino al punto dell'anello
                LivingEntity target = level.m_6443_(LivingEntity.class,
                        new AABB(start.f_82479_ - 6.0, start.f_82480_ - 2.0, start.f_82481_ - 6.0, start.f_82479_ + 6.0, start.f_82480_ + 2.0, start.f_82481_ + 6.0),
                        e -> e.m_6084_() && !(e instanceof Player) && e != p).stream()
                        .min(Comparator.comparingDouble(e -> e.m_20275_(start.f_82479_, start.f_82480_, start.f_82481_)))
                        .orElse(null);
                // For each ring point the nearest non-player in a 12 × 4 × 12 box around it
                // becomes the trail's end.
                Vec3 end;
                if (target != null) {
                    end = new Vec3(target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.4, target.m_20189_());
                    // The affected set keeps a mob from being hit twice in one pulse, whether by
                    // the band check or by several ring points.
                    if (!affected.contains(target)) {
                        target.m_7292_(new MobEffectInstance(FentaRioModMobEffects.AGGRESSION.get(), 7200, 0, false, false));
                        target.m_6469_(DamageSource.m_19344_(p), 1.0F);
                        affected.add(target);
                        sl.m_8767_(new DustParticleOptions(new Vector3f(0.25F, 0.95F, 0.25F), 0.9F), target.m_20185_(), target.m_20186_() + 0.3, target.m_20189_(), 6, 0.2, 0.2, 0.2, 0.02);
                    }
                } else {
                    // nessun bersaglio: breve scia verso il player
                    Vec3 center = new Vec3(p.m_20185_(), p.m_20186_() + 0.1, p.m_20189_());
                    // With no target the trail runs 1.8 blocks from the ring point toward the
                    // player and ends 0.15 lower.
                    end = start.m_82549_(center.m_82546_(start).m_82541_().m_82490_(1.8)).m_82520_(0, -0.15, 0);
                }
                // Eight steps draw points from 1/8 of the way to the end point, leaving the start
                // point itself undrawn.
                int steps = 8;
                Vec3 step = end.m_82546_(start).m_82490_(1.0 / steps);
                for (int s = 1; s <= steps; s++) {
                    Vec3 pos = start.m_82549_(step.m_82490_(s));
                    double jx = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    double jy = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    double jz = (p.m_21187_().nextDouble() - 0.5) * 0.03;
                    sl.m_8767_(green, pos.f_82479_ + jx, pos.f_82480_ + jy, pos.f_82481_ + jz, 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    /**
     * Acts only on a SingetailFireballEntity whose owner is a Player with Circular Bombardment
     * active; any other impact is left untouched.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getEntity() instanceof SingetailFireballEntity)) return;
        SingetailFireballEntity fireball = (SingetailFireballEntity) event.getEntity();
        if (!(fireball.m_37282_() instanceof Player)) return;
        Player shooter = (Player) fireball.m_37282_();
        int state = shooter.getPersistentData().m_128451_(NBT_STATE);
        // Once the active state has ended, ring fireballs impact normally.
        if (state != 3) return; // 3 = ACTIVE
        UpgradeType active = UpgradeType.byId(shooter.getPersistentData().m_128461_(NBT_TYPE));
        if (active != UpgradeType.CIRCULAR_BOMBARDMENT) return;
        // Evita collisione con il caster: cancella l'evento se colpisce lo shooter
        if (event.getRayTraceResult() instanceof EntityHitResult ehr) {
            // Cancelling the impact on the caster lets the fireball pass through them; every other
            // impact discards the fireball without any further effect here.
            if (ehr.m_82443_() == shooter) {
                event.setCanceled(true);
                return;
            }
        }
        // Qualsiasi altra collisione: la fireball viene rimossa
        fireball.m_146870_();
}
}
