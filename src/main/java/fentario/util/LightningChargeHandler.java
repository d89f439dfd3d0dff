/*
 * Tracks a charge counter that builds up over calls to tick and is spent by release. Each tick
 * raises the counter to at most 20. Where f_46443_ is true, it also spawns an orbiting particle
 * and, at random, queues short beams from nearby living entities toward the player. release either
 * damages every nearby living entity or queues beams out to them, depending on that same flag, and
 * then resets the counter.
 */
package fentario.util;

import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import fentario.client.renderer.lightning.LightningBeamTracker;

public class LightningChargeHandler {
    /**
     * isFullyCharged turns true on the 20th tick after a reset, and the counter then stays at 20.
     */
    private static final int MAX_CHARGE = 20;
    /**
     * Grows the player's box by this amount on every side, so the search area is a box, not a
     * sphere.
     */
    private static final double MAX_RANGE = 16.0;
    private int chargeTicks = 0;
    private final Random random = new Random();

    public void tick(Player player) {
        if (chargeTicks < MAX_CHARGE) {
            chargeTicks++;
        }

        spawnChargeParticles(player);

        if (player.f_19853_.f_46443_) {
            pullFromNearbyEntities(player);
        }
    }

    public void reset() {
        chargeTicks = 0;
    }

    public boolean isFullyCharged() {
        return chargeTicks >= MAX_CHARGE;
    }

    private void spawnChargeParticles(Player player) {
        if (player.f_19853_.f_46443_) {
            double radius = 1.0;
            // Orbit speed grows with charge: at chargeTicks 10 the speed is 2, so f_19797_ 100
            // gives an angle of 200 degrees.
            double speed = 0.2 * chargeTicks;
            double angle = (player.f_19797_ * speed) % 360;
            double rad = Math.toRadians(angle);
            double x = player.m_20185_() + Math.cos(rad) * radius;
            double z = player.m_20189_() + Math.sin(rad) * radius;
            player.f_19853_.m_7106_(ParticleTypes.f_175830_, x, player.m_20186_() + 1.0, z, 0.0, 0.1, 0.0);
        }
    }

    private void pullFromNearbyEntities(Player player) {
        // Runs only on even values of f_19797_, and each target then has a 30% chance, so one
        // entity averages a beam about every 6.7 ticks.
        if (player.f_19797_ % 2 != 0) return;

        AABB area = player.m_142469_().m_82400_(MAX_RANGE);
        List<LivingEntity> entities = player.f_19853_.m_6443_(LivingEntity.class, area, e -> e != player);

        for (LivingEntity target : entities) {
            if (random.nextFloat() < 0.3f) {
                // Beams run from the target's mid-height to the player's mid-height, pointing
                // inward; they are the renderer package's LightningBeam, not the util class of the
                // same name.
                Vec3 start = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);
                Vec3 end = player.m_20182_().m_82520_(0, player.m_20206_() / 2, 0);

                fentario.client.renderer.lightning.LightningBeam beam =
                        new fentario.client.renderer.lightning.LightningBeam(start, end, 0xFFFFAA00, 5, 0.1f);
                LightningBeamTracker.addBeam(beam);
            }
        }
    }

    public void release(Player player) {
        // Damage does not depend on chargeTicks: every living entity in range, except the player,
        // takes 10 from DamageSource.f_19306_ whenever release is called.
        if (!player.f_19853_.f_46443_) {
            AABB area = player.m_142469_().m_82400_(MAX_RANGE);
            List<LivingEntity> entities = player.f_19853_.m_6443_(LivingEntity.class, area, e -> e != player);
            for (LivingEntity target : entities) {
                target.m_6469_(DamageSource.f_19306_, 10.0f);
            }
        } else {
            AABB area = player.m_142469_().m_82400_(MAX_RANGE);
            List<LivingEntity> entities = player.f_19853_.m_6443_(LivingEntity.class, area, e -> e != player);
            for (LivingEntity target : entities) {
                // Outward beams start 1.5 above the player's position and last 15 ticks at
                // thickness 0.4, three times longer than the pull beams.
                Vec3 start = player.m_20182_().m_82520_(0, 1.5, 0);
                Vec3 end = target.m_20182_().m_82520_(0, target.m_20206_() / 2, 0);

                fentario.client.renderer.lightning.LightningBeam beam =
                        new fentario.client.renderer.lightning.LightningBeam(start, end, 0xFFFFFFFF, 15, 0.4f);
                LightningBeamTracker.addBeam(beam);
            }
        }

        // Runs after both branches, so the next charge always starts from zero.
        reset();
    }
}
