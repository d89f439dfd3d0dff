/*
 * Runs a frost breath attack: the mob stands still facing its target, winds up, then streams
 * particles and, every 4th tick, deals damage and applies an effect while line of sight holds. It
 * starts only after the cooldown tick has passed and only when a live, visible target is between
 * minRange and maxRange. Once running it accepts drift down to 60% of minRangeSqr and up to 120%
 * of maxRangeSqr, and it ends when channelTimer reaches channelTicks. m_8041_ records the tick at
 * which the goal may start again.
 */
package fentario.entity.snow_wraith.goal;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SnowWraithFrostBreathGoal extends Goal {

    private final Mob          mob;
    private final double       minRangeSqr;
    private final double       maxRangeSqr;
    private final int          windupTicks;
    private final int          channelTicks;
    private final int          cooldownTicks;
    private final float        damagePerTick;
    private final int          slownessAmplifier;

    private LivingEntity target;
    private int          channelTimer = 0;
    private int          cooldown     = 0;
    private boolean      breathing    = false;

    public SnowWraithFrostBreathGoal(Mob mob,
                                     double minRange, double maxRange,
                                     int windupTicks, int channelTicks,
                                     int cooldownTicks, float damagePerTick,
                                     int slownessAmplifier) {
        this.mob               = mob;
        // Ranges are stored squared for comparison with m_20275_; a range of 4 to 12 stores 16 and
        // 144.
        this.minRangeSqr       = minRange * minRange;
        this.maxRangeSqr       = maxRange * maxRange;
        this.windupTicks       = windupTicks;
        this.channelTicks      = channelTicks;
        this.cooldownTicks     = cooldownTicks;
        this.damagePerTick     = damagePerTick;
        this.slownessAmplifier = slownessAmplifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The cooldown holds the entity tick count at which breathing is allowed again.
        if (mob.f_19797_ < cooldown) return false;

        LivingEntity potentialTarget = mob.m_5448_();
        if (potentialTarget == null || !potentialTarget.m_6084_()) return false;

        double distSqr = mob.m_20275_(potentialTarget.m_20185_(),
                potentialTarget.m_20186_(),
                potentialTarget.m_20189_());
        if (distSqr < minRangeSqr || distSqr > maxRangeSqr) return false;

        // Line of sight is needed to start, to continue, and again for each damage pulse.
        return mob.m_142582_(potentialTarget);
    }

    @Override
    public boolean m_8045_() {
        if (target == null || !target.m_6084_()) return false;

        double distSqr = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // The looser bounds add tolerance: for a 4 to 12 range, the goal starts only between 16
        // and 144 squared but keeps going from 9.6 to 172.8.
        if (distSqr < minRangeSqr * 0.6 || distSqr > maxRangeSqr * 1.2) return false;

        // With windup 20 and channelTicks 60, the timer's last value is 60, which gives 40
        // breathing ticks before this returns false.
        return mob.m_142582_(target) && channelTimer < channelTicks;
    }

    @Override
    public void m_8056_() {
        // target is read once at start and not refreshed, so a later target change does not
        // redirect the breath.
        this.target       = mob.m_5448_();
        this.channelTimer = 0;
        this.breathing    = false;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.target       = null;
        this.breathing    = false;
        this.channelTimer = 0;
        // cooldown is an absolute tick count and starts at 0, so the first breath needs no wait;
        // at f_19797_ 1000 with cooldownTicks 100, the goal cannot start again until tick 1100.
        this.cooldown     = mob.f_19797_ + cooldownTicks;
    }

    @Override
    public void m_8037_() {
        if (target == null) return;

        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        faceTarget();
        // Navigation is stopped every tick, not only at start, so any path set elsewhere is
        // cancelled during the breath.
        mob.m_21573_().m_26573_();

        channelTimer++;
        // Wind-up ticks count toward channelTicks, so breathing happens only if windupTicks is
        // below channelTicks.
        breathing = channelTimer > windupTicks;

        if (breathing && mob.f_19853_ instanceof ServerLevel serverLevel) {
            spawnBreathParticles(serverLevel);

            // With windup 20 and channel 60, pulses fall on ticks 24, 28 and so on through 60, ten
            // in all.
            if (channelTimer % 4 == 0) {
                if (mob.m_142582_(target)) {
                    // Reset the victim's damage cooldown so every breath tick can hurt
                    target.f_19802_ = 0;

                    // Each pulse deals damagePerTick plus a random extra of 0 up to 0.5.
                    float damage = damagePerTick + (mob.m_21187_().nextFloat() * 0.5f);

                    boolean hit = target.m_6469_(DamageSource.m_19370_(mob), damage);

                    // The effect lasts 40 ticks at slownessAmplifier and is reapplied on every
                    // pulse, so it stays on through the breath and runs out 40 ticks after the
                    // last pulse.
                    target.m_7292_(new MobEffectInstance(
                            MobEffects.f_19597_, 40, slownessAmplifier));
                }
                // The sound plays on every pulse tick, even when line of sight fails and no damage
                // is dealt.
                serverLevel.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                        SoundEvents.f_11983_, SoundSource.HOSTILE, 0.4f,
                        1.6f);
            }
        }
    }

    private void spawnBreathParticles(ServerLevel serverLevel) {
        Vec3 origin    = mob.m_20299_(1f);
        Vec3 direction = target.m_20299_(1f).m_82546_(origin).m_82541_();
        // Points start 1 block from the eyes and step 1 block apart, so a 5.5-block gap gives
        // points at 1 through 5, each with two particle calls.
        double distance = mob.m_20299_(1f).m_82554_(target.m_20299_(1f));

        // Particle line from the mob's eyes to the target's eyes, one step per block
        for (double d = 1.0; d < distance; d += 1.0) {
            Vec3 point = origin.m_82549_(direction.m_82490_(d));

            serverLevel.m_8767_(
                    ParticleTypes.f_175821_,
                    point.f_82479_, point.f_82480_, point.f_82481_,
                    2, 0.05, 0.05, 0.05, 0.01);

            serverLevel.m_8767_(
                    ParticleTypes.f_123796_,
                    point.f_82479_, point.f_82480_, point.f_82481_,
                    1, 0.02, 0.02, 0.02, 0.005);
        }
    }

    /**
     * Turns at most 12 degrees per tick toward the target's horizontal position, then copies the
     * new yaw into f_20883_ and f_20885_.
     */
    private void faceTarget() {
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        float targetYaw = (float)(Mth.m_14136_(dz, dx) * (180D/Math.PI)) - 90.0F;
        float delta     = Mth.m_14177_(targetYaw - mob.m_146908_());
        delta = Mth.m_14036_(delta, -12.0F, 12.0F);
        mob.m_146922_(mob.m_146908_() + delta);
        mob.f_20883_ = mob.m_146908_();
        mob.f_20885_ = mob.m_146908_();
    }

    /**
     * Returns true only after the wind-up, while channelTimer is above windupTicks; it is reset to
     * false at start and stop.
     */
    public boolean isBreathing() { return breathing; }
}
