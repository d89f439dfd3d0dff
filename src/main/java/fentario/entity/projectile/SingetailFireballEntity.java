/*
 * AbstractHurtingProjectile that starts with m_20242_(true) and keeps three pieces of state across
 * m_8119_ calls: the first recorded position, a tick counter and a one-way gravity flag. Each call
 * runs the inherited logic, records the start position once, then checks the lifetime, emits trail
 * particles, and once the projectile is 10 away from that start switches m_20242_ off and begins
 * lowering its y motion by 0.04 per call. A lifetime over 200 counts ends it early, before any
 * gravity work. Block hits spawn particles, may place Blocks.f_50083_ around the hit face and play
 * two sounds. Living-entity hits pass 8.0F with a source picked by owner type and then call
 * m_20254_(5).
 */
package fentario.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.init.FentaRioModEntities;

public class SingetailFireballEntity extends AbstractHurtingProjectile {

    /**
     * Compared against the m_82554_ distance between the current m_20182_ and spawnPos.
     */
    private static final double GRAVITY_START_DISTANCE = 10.0;
    private static final int MAX_LIFETIME_TICKS = 200; // 10 seconds

    /**
     * Null until the first m_8119_ call, and filled after super runs, so it holds the position
     * after that first inherited pass rather than at construction.
     */
    private Vec3 spawnPos;
    private int ticksAlive = 0;

    /**
     * Set once and never cleared, so the 0.95 scaling happens only on the switch call.
     */
    private boolean gravityEnabled = false;

    public SingetailFireballEntity(EntityType<? extends SingetailFireballEntity> type, Level level) {
        super((EntityType<? extends AbstractHurtingProjectile>) type, level);
        this.m_20242_(true);
    }

    public SingetailFireballEntity(Level level, LivingEntity shooter) {
        super((EntityType<? extends AbstractHurtingProjectile>) FentaRioModEntities.SINGETAIL_FIREBALL.get(), shooter, 0, 0, 0, level);
        this.m_20242_(true);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (spawnPos == null) {
            spawnPos = this.m_20182_();
        }
        ticksAlive++;

        // Uses >, so expiry happens on count 201; the early return skips the trail and gravity
        // steps for that call.
        if (ticksAlive > MAX_LIFETIME_TICKS) {
            if (!this.f_19853_.f_46443_ && this.f_19853_ instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 8, 0.2, 0.2, 0.2, 0.02);
            }
            this.m_146870_();
            return;
        }

        // On the server side, each call emits three f_123744_ particles plus one f_123762_ on even
        // counts.
        if (!this.f_19853_.f_46443_ && this.f_19853_ instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, 0.02, 0.02, 0.02, 0.001);
            if ((ticksAlive % 2) == 0) {
                sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.01, 0.01, 0.01, 0.0);
            }
        }

        // Example: recorded at (0, 64, 0) and now at (8, 64, 6), the distance is 10.0, so gravity
        // switches on and motion (1, 0, 0.5) becomes (0.95, 0, 0.475).
        if (spawnPos != null && !gravityEnabled) {
            double distanceTraveled = this.m_20182_().m_82554_(spawnPos);
            if (distanceTraveled >= GRAVITY_START_DISTANCE) {
                this.m_20242_(false);
                gravityEnabled = true;
                Vec3 motion = this.m_20184_();
                this.m_20256_(motion.m_82490_(0.95));
            }
        }

        // While m_20068_ is false, y motion falls by 0.04 each call, for example 0, then -0.04,
        // then -0.08.
        if (gravityEnabled && !this.m_20068_()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_);
        }
    }


    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);

        if (!this.f_19853_.f_46443_) {
            Level lvl = this.f_19853_;
            // The centre is m_82425_ moved by m_142300_ along m_82434_; particles and sounds use
            // its block middle, +0.5 on each axis.
            BlockPos center = hit.m_82425_().m_142300_(hit.m_82434_());

            if (lvl instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123744_, center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5, 15, 0.3, 0.3, 0.3, 0.05);
                sl.m_8767_(ParticleTypes.f_123756_, center.m_123341_() + 0.5, center.m_123342_() + 0.5, center.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.0);
            }

            // nextInt(3) adds 0 to 2, giving 3 to 5 tries.
            int tries = 3 + this.f_19796_.nextInt(3);
            for (int i = 0; i < tries; i++) {
                // Offsets are -1, 0 or 1 in x and z at the same y, so tries can repeat a spot and
                // place fewer blocks than tries.
                BlockPos p = center.m_142082_(this.f_19796_.nextInt(3) - 1, 0, this.f_19796_.nextInt(3) - 1);
                if (lvl.m_46859_(p)) {
                    BlockPos below = p.m_7495_();
                    BlockState belowState = lvl.m_8055_(below);
                    // Placement needs m_46859_ true at the spot, and the material below must have
                    // m_76336_ false and m_76333_ true.
                    if (!belowState.m_60767_().m_76336_() && belowState.m_60767_().m_76333_()) {
                        lvl.m_7731_(p, Blocks.f_50083_.m_49966_(), 11);
                    }
                }
            }

            lvl.m_5594_(null, center, SoundEvents.f_11705_, SoundSource.PLAYERS, 0.8F, 0.9F);
            lvl.m_5594_(null, center, SoundEvents.f_11874_, SoundSource.PLAYERS, 0.5F, 1.2F);

            // Only the non-f_46443_ side calls m_146870_ here; the other side does nothing after
            // super.
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);

        // Hits on anything other than a LivingEntity get only the inherited handling.
        if (!this.f_19853_.f_46443_ && hit.m_82443_() instanceof LivingEntity) {
            LivingEntity target = (LivingEntity) hit.m_82443_();

            // The source comes from m_19344_ with the owner when m_37282_ is a Player, and is
            // f_19305_ otherwise; the amount is 8.0F either way.
            if (this.m_37282_() instanceof Player) {
                target.m_6469_(DamageSource.m_19344_((Player) this.m_37282_()), 8.0F);
            } else {
                target.m_6469_(DamageSource.f_19305_, 8.0F);
            }

            target.m_20254_(5);

            if (this.f_19853_ instanceof ServerLevel sl) {
                // Particles sit at mid-height; a target with m_20206_ 1.8 gets them 0.9 above
                // m_20186_.
                sl.m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 12, 0.3, 0.4, 0.3, 0.05);
                sl.m_8767_(ParticleTypes.f_123756_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 3, 0.2, 0.2, 0.2, 0.0);
            }

            this.m_146870_();
        }
    }

    @Override
    protected float m_6884_() {
        return 0.98F;
    }

    @Override
    protected boolean m_5931_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for any source and ignores the amount.
        return false;
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
