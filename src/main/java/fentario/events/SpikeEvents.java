package fentario.events;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.projectile.ScreamingSpikeEntity;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModSounds;
import fentario.init.player.PlayerAnimationTrigger;

/**
 * Cooldown and the pending burst are separate persistent-data counters, each counted down by its
 * own tick handler.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpikeEvents {

    private static final String NBT_CHARGE = "pkg_spike_charge";
    private static final int CHARGE_TICKS = 40; // 2.0s
    private static final int COOLDOWN_TICKS = 60; // 3.0s
    private static final String NBT_CD = "pkg_spike_cd";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        Level level = p.f_19853_;
        if (level.f_46443_) return;

        // handle cooldown decrement
        int cd = p.getPersistentData().m_128451_(NBT_CD);
        // Counts down only to 0. Activation sets 60, so the next burst is possible 3 s later,
        // while the current one fires after 20 ticks.
        if (cd > 0) {
            p.getPersistentData().m_128405_(NBT_CD, cd - 1);
        }
    }

    // Whether the player is allowed to use the spike burst
    public static boolean canUseSpike(Player p) {
        return isHoldingSpikeItem(p) || hasSpikeBurstUpgrade(p);
    }

    // Attempt to activate a spike burst for player `p`. Returns true if activation succeeded.
    public static boolean tryActivate(Player p) {
        if (p == null) return false;
        Level level = p.f_19853_;
        if (level.f_46443_) return false;
        // if player is bola'd they cannot use the spike
        try {
            // Any exception from the bola lookup is swallowed, so a failure there does not block
            // the spike.
            MobEffect bola = ArmorUpgradeEvents.bolaEffect();
            if (bola != null && p.m_21023_(bola)) return false;
        } catch (Throwable ignored) {}
        if (!canUseSpike(p)) return false;
        // Rejects without changing any state. Every write below happens only on success.
        if (p.getPersistentData().m_128451_(NBT_CD) > 0) return false;

        // schedule firing after a delay
        p.getPersistentData().m_128405_("pkg_pending_spike_burst", 20); // delay ticks before firing (server-side)
        // Taking the max keeps a longer lock already in place from being cut down to 10.
        p.getPersistentData().m_128405_("pkg_lock_ticks", Math.max(p.getPersistentData().m_128451_("pkg_lock_ticks"), 10));
        p.getPersistentData().m_128405_(NBT_CHARGE, 0);
        // Cooldown starts at activation, not when the ring fires.
        p.getPersistentData().m_128405_(NBT_CD, COOLDOWN_TICKS);

        // small immediate feedback sound for activation
        level.m_5594_(null, new BlockPos(p.m_142538_()), FentaRioModSounds.MORTAR_WATER_SPIN, SoundSource.PLAYERS, 0.9f, 1.0f);

        // enqueue animation trigger for viewers
        if (level instanceof ServerLevel && p instanceof ServerPlayer sp) {
            PlayerAnimationTrigger.sendAnimationPacket((ServerLevel) level, sp, "spike_burst");
        }

        return true;
    }

    // Fire a slightly upward ring of spike projectiles around the player
    private static void fireRing(Level level, Player p) {
        float speed = 1.2f;
        float inaccuracy = 0.0f; // no spread
        double yUp = 0.05;

        // Spike burst mode: 12 spikes in a ring
        {
            int count = 12;
            for (int i = 0; i < count; i++) {
                // 360 / 12 puts the spikes 30 degrees apart. For example, i = 3 gives 90 degrees,
                // so dx = 0 and dz = 1.
                double angle = Math.toRadians(360.0 / count * i);
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                ScreamingSpikeEntity spike = new ScreamingSpikeEntity(level, p, 0.0, 0.0, 0.0);
                // Spawned 0.2 below eye height at the player's position at firing time, which can
                // differ from where the burst was activated.
                spike.m_6034_(p.m_20185_(), p.m_20188_() - 0.2, p.m_20189_());
                spike.m_20242_(false);
                // 0.05 upward against a unit horizontal direction gives only a slight rise.
                spike.m_6686_(dx, yUp, dz, speed, inaccuracy);
                level.m_7967_(spike);
            }
        }
    }

    // Server-side handler to decrement pending spike burst timer and fire when ready
    @SubscribeEvent
    public static void onPlayerTickPendingSpike(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player p = e.player;
        if (p == null) return;
        if (p.f_19853_.f_46443_) return;
        int pend = p.getPersistentData().m_128451_("pkg_pending_spike_burst");
        if (pend > 0) {
            p.getPersistentData().m_128405_("pkg_pending_spike_burst", pend - 1);
            // when reaching 0, spawn the projectiles at the player's current location
            if (pend - 1 == 0) {
                fireRing(p.f_19853_, p);
            }
        }
    }

    private static boolean isHoldingSpikeItem(Player p) {
        ItemStack main = p.m_21205_();
        return !main.m_41619_() && main.m_150930_(FentaRioModItems.SCREAMING_DEATH_SPIKE.get());
    }

    private static boolean hasSpikeBurstUpgrade(Player p) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack s = p.m_6844_(slot);
            // Only armour slots count, and only when pkg_upgrade_type equals spike_burst. A held
            // item is checked separately.
            if (!s.m_41619_() && s.m_41782_() && s.m_41783_().m_128441_("pkg_upgrade_type")) {
                String type = s.m_41783_().m_128461_("pkg_upgrade_type");
                if ("spike_burst".equals(type)) return true;
            }
        }
        return false;
    }
}
