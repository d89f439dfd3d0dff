/*
 * Arrow-based projectile aimed along the vector given to its shooter constructor and moved at 1.5
 * times that vector's m_82541_ result. Every m_8119_ call first runs the AbstractArrow logic and
 * then advances one counter, ticksInAir, which drives all later effects. That counter paces a pair
 * of circling particles, a repeating sound and a limit of 300 after which m_146870_ is called.
 * Entity hits add a burst of eight particles after the inherited handling.
 */
package fentario.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.init.FentaRioModEntities;

public class ScreamingSpikeEntity extends AbstractArrow {
    /**
     * Counts m_8119_ calls on this instance from 0 and is never reset, so the particle pacing,
     * sound pacing and the 300 limit all read the same number.
     */
    private int ticksInAir = 0;
    private static final double SPEED_MULTIPLIER = 1.5;

    public ScreamingSpikeEntity(EntityType<? extends ScreamingSpikeEntity> type, Level world) {
        super((EntityType<? extends AbstractArrow>) type, world);
        // Both constructors disallow pickup, but only this one passes false to m_20242_.
        this.f_36705_ = Pickup.DISALLOWED;
        this.m_20242_(false);
    }

    public ScreamingSpikeEntity(Level world, LivingEntity shooter, double targetX, double targetY, double targetZ) {
        super((EntityType<? extends AbstractArrow>) FentaRioModEntities.SCREAMING_SPIKE.get(), shooter,
                world);
        this.f_36705_ = Pickup.DISALLOWED;
        // The three target arguments are used directly as a vector, not subtracted from the
        // shooter's position, so callers must pass a direction.
        Vec3 direction = new Vec3(targetX, targetY, targetZ).m_82541_();
        // Velocity is the m_82541_ result scaled by SPEED_MULTIPLIER (1.5). Its length is passed
        // again to m_6686_ below.
        Vec3 velocity = direction.m_82490_(SPEED_MULTIPLIER);
        this.m_20256_(velocity);
        // Starts at the shooter's m_20185_ and m_20189_, and 0.1 below its m_20188_.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, (float) velocity.m_82553_(), 1.0f);
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Incremented after super, so the first pass sees 1.
        ticksInAir++;

        if (this.f_19853_.f_46443_ && ticksInAir % 2 == 0) {
            // The angle grows 0.5 per count and i * PI puts the two particles opposite each other
            // on a 0.2 radius circle; at count 2 the angle is 1.0, giving offsets (0.108, 0.168)
            // and (-0.108, -0.168).
            double angle = ticksInAir * 0.5;
            for (int i = 0; i < 2; i++) {
                double offsetX = Math.cos(angle + i * Math.PI) * 0.2;
                double offsetZ = Math.sin(angle + i * Math.PI) * 0.2;
                this.f_19853_.m_7106_(ParticleTypes.f_123762_,
                        this.m_20185_() + offsetX,
                        this.m_20186_(),
                        this.m_20189_() + offsetZ,
                        0.0, 0.0, 0.0);
            }
        }

        // Uses >, so m_146870_ is first called on count 301.
        if (this.ticksInAir > 300) {
            this.m_146870_();
        }

        // Plays on counts 10, 20, 30 and so on while f_36703_ is false; pitch lies from 1.5 up to
        // just under 1.7, since nextFloat stays below 1.
        if (this.f_19853_.f_46443_ && ticksInAir % 10 == 0 && !this.f_36703_) {
            this.f_19853_.m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_11687_, SoundSource.NEUTRAL, 0.3f, 1.5f + this.f_19796_.nextFloat() * 0.2f, false);
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        // Unlike the tick effects, which need f_46443_ true, this burst runs only when it is
        // false; each velocity part is a Gaussian scaled by 0.02.
        if (!this.f_19853_.f_46443_) {
            for (int i = 0; i < 8; i++) {
                double d0 = this.f_19796_.nextGaussian() * 0.02D;
                double d1 = this.f_19796_.nextGaussian() * 0.02D;
                double d2 = this.f_19796_.nextGaussian() * 0.02D;
                this.f_19853_.m_7106_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), d0, d1, d2);
            }
        }
    }

    @Override
    protected float m_6882_() {
        return 0.6F;
    }

    @Override
    public Packet<?> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6097_() {
        return false;
    }
}
