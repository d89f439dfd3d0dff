/*
 * Runs a GeckoLib-animated boss whose abilities are driven by tick counters. On the server side
 * (the branch where f_46443_ is false, which is also where the level is cast to ServerLevel),
 * m_8107_ counts every cooldown and timer down. It starts a roar or a dash when their conditions
 * hold and copies spearTicks and counterTicks into synced data; on the other side it copies them
 * back. The spear throw starts in m_6504_, called by the ranged goal, and the counter starts in
 * m_6469_ when damage lands. The animation predicate reads these counters and picks one animation
 * by a fixed priority, and m_8119_ keeps the boss bar's progress in step.
 */
package fentario.entity;

import com.mojang.math.Vector3f;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;

import fentario.FentaRioMod;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.init.FentaRioModSounds;
import fentario.network.RoarScreenShakePacket;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Boss with four abilities: roar, dash, spear throw and a counter after repeated player hits. Roar
 * and dash counters are synced entity data so the animation predicate can read them on either
 * side. spearTicks and counterTicks are plain fields mirrored to the client through synced data;
 * the cooldowns are plain fields.
 */
public class DragoBludvistEntity extends Monster implements RangedAttackMob, IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Each accessor is registered against this class and given a starting value of 0 in m_8097_,
     * so reading one before the server writes it yields 0 rather than failing.
     */
    private static final EntityDataAccessor<Integer> ROAR_TICKS =
            SynchedEntityData.m_135353_(DragoBludvistEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DASH_TICKS =
            SynchedEntityData.m_135353_(DragoBludvistEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Written only from the server branch of m_8107_ and read back into spearTicks on the other
     * branch, so the predicate can keep reading the plain field on both sides.
     */
    private static final EntityDataAccessor<Integer> SPEAR_TICKS =
            SynchedEntityData.m_135353_(DragoBludvistEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> COUNTER_TICKS =
            SynchedEntityData.m_135353_(DragoBludvistEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Its progress is set in m_8119_; the player-add and player-remove hooks below pass each
     * ServerPlayer on to this object.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            new net.minecraft.network.chat.TextComponent("§4☠ Drago Bludvist ☠"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
    );
    // ability timers and anim counters
    private int dashCooldown = 0;
    /**
     * Set to 40 when a dash starts, which outlasts the 14 dash ticks. While it is above 0 no new
     * dash can start, and m_8107_ calls m_21573_().m_26573_() every tick.
     */
    private int dashPauseTicks = 0;
    private int roarCooldown = 0;
    private int spearCooldown = 0;
    // durations
    private int spearTicks = 0;
    // counter hit-armor: track player hits over time
    private int counterTicks = 0;      // short animation timer when triggered
    private int hitCounter = 0;        // hits accumulated (for counter)
    /**
     * Refreshed to 60 on every counted player hit; hitCounter is cleared only in m_8107_, once
     * this reaches 0.
     */
    private int hitTimer = 0;          // timer window for counting hits (resets if no hits)
    // Animation control
    private boolean isBurningAnimation = false;
    /**
     * Besides timing the roar, this divides the roar particle ring's angle offset, so the ring
     * turns 2π/40 (9 degrees) per tick.
     */
    private static final int ROAR_DURATION_TICKS = 40;
    /**
     * Also the divisor for the dash particle offset, 2π/14 (about 25.7 degrees) per tick.
     */
    private static final int DASH_DURATION_TICKS = 14;
    private static final int SPEAR_ANIM_TICKS = 20;
    private static final int COUNTER_ANIM_TICKS = 18;
    public DragoBludvistEntity(EntityType<? extends Monster> type, Level world) {
        super(type, world);
        f_21364_ = 150;
        m_21530_();
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each synced counter must be registered here with a value before the getters and setters
        // below can read or write it.
        this.f_19804_.m_135372_(ROAR_TICKS, 0);
        this.f_19804_.m_135372_(DASH_TICKS, 0);
        this.f_19804_.m_135372_(SPEAR_TICKS, 0);
        this.f_19804_.m_135372_(COUNTER_TICKS, 0);
    }
    /**
     * These go through f_19804_ instead of plain fields, so a value set on the server is what the
     * animation predicate reads on the client.
     */
    public int getRoarTicks() { return this.f_19804_.m_135370_(ROAR_TICKS); }
    public void setRoarTicks(int t) { this.f_19804_.m_135381_(ROAR_TICKS, t); }
    public int getDashTicks() { return this.f_19804_.m_135370_(DASH_TICKS); }
    public void setDashTicks(int t) { this.f_19804_.m_135381_(DASH_TICKS, t); }
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Update boss bar
        if (!f_19853_.f_46443_) {
            // Progress is the ratio of the two values: for example, 250 over 500 gives a
            // half-filled bar. This runs only on the server side.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        }
    }

    /**
     * Branches are tested in order and the first match sets the animation and returns. A roar
     * therefore hides an ongoing dash, burning hides the spear throw, and swimming and walking
     * show only when no ability counter is active.
     */
    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Higher priority animations first
        // 1. Battle Roar (highest priority - immobile)
        if (getRoarTicks() > 0) {
            // Unlike the dash branch, this one has no side check, so the halt call and the
            // particles run wherever GeckoLib calls the predicate.
            this.m_21573_().m_26573_();
            // ✅ Gray smoke particles sekitar kombolot saat roar
            double radius = 1.0;
            int particles = 20;
            double height = this.m_20186_() + 2.2; // posisi kepala
            // Rotates the ring as the counter falls: at 40 ticks the offset is 2π (a full turn),
            // and at 20 it is π.
            double angleOffset = (2 * Math.PI * getRoarTicks()) / (double) ROAR_DURATION_TICKS;
            DustParticleOptions grayDust = new DustParticleOptions(new Vector3f(0.5F, 0.5F, 0.5F), 1.0F);

            for (int i = 0; i < particles; i++) {
                // The 20 particles sit 18 degrees apart at radius 1.0, each shifted by the shared
                // offset.
                double angle = (2 * Math.PI * i / particles) + angleOffset;
                double px = this.m_20185_() + radius * Math.cos(angle);
                double pz = this.m_20189_() + radius * Math.sin(angle);
                this.f_19853_.m_7106_(grayDust, px, height, pz, 0.0, 0.05, 0.0);
            }

            event.getController().setAnimation(new AnimationBuilder().addAnimation("roaring", false));
            return PlayState.CONTINUE;
        }
        // 2. Dash (high priority)
        if (getDashTicks() > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("dash", false));
            // ✅ Simple smoke particles saat dash
            // tengah lari
            if (f_19853_.f_46443_) {
                double radius = 0.5;
                int particles = 10;
                double height = this.m_20186_() + 2.7; // Posisi tangan, sesuaikan untuk model
                // Example: at 14 dash ticks the offset is 2π, and at 7 it is π. The 10 particles
                // are 36 degrees apart at radius 0.5.
                double angleOffset = (2 * Math.PI * getDashTicks()) / (double) DASH_DURATION_TICKS;

                for (int i = 0; i < particles; i++) {
                    double angle = (2 * Math.PI * i / particles) + angleOffset;
                    double px = this.m_20185_() + radius * Math.cos(angle);
                    double pz = this.m_20189_() + radius * Math.sin(angle);

                    this.f_19853_.m_7106_(
                            new DustParticleOptions(new Vector3f(0.5F, 0.5F, 0.5F), 1.0F), // Gray
                            px, height, pz,
                            0.0, 0.05, 0.0 // keluar perlahan
                    );
                }
            }
            return PlayState.CONTINUE;
        }
        // 3. Burning animation - interrupt other animations while on fire
        if (isBurningAnimation) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("burning", true));
            return PlayState.CONTINUE;
        }
        // 4. Spear throw
        if (spearTicks > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("rotable_spear", false));
            return PlayState.CONTINUE;
        }
        // 5. Counter hit-armor
        if (counterTicks > 0) {
            // Queues "idle" then "burning", each played once, for the 18-tick counter window.
            event.getController().setAnimation(new AnimationBuilder()
                    .addAnimation("idle", false)
                    .addAnimation("burning", false));
            return PlayState.CONTINUE;
        }
        // 6. Swimming
        if (this.m_20069_()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", true));
            return PlayState.CONTINUE;
        }
        // 7. Walking
        if (event.isMoving()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
            return PlayState.CONTINUE;
        }
        // 8. Default idle
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimationData data) {
        // The controller uses a 2.0F transition length and delegates every frame's choice to
        // predicate.
        data.addAnimationController(new AnimationController(this, "controller", 2.0F, this::predicate));
    }
    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Melee attack goal with priority checks
        this.f_21345_.m_25352_(1, new net.minecraft.world.entity.ai.goal.MeleeAttackGoal(this, 1.2, false) {
            @Override
            public boolean m_8036_() {
                if (DragoBludvistEntity.this.m_5448_() == null) return false;
                if (DragoBludvistEntity.this.getRoarTicks() != 0) return false;
                if (DragoBludvistEntity.this.counterTicks > 0) return false;
                if (DragoBludvistEntity.this.spearTicks > 0) return false;
                return super.m_8036_();
            }
        });
        // Ranged attack goal with priority checks
        this.f_21345_.m_25352_(2, new net.minecraft.world.entity.ai.goal.RangedAttackGoal(this, 1.0, 40, 16.0F) {
            @Override
            public boolean m_8036_() {
                if (DragoBludvistEntity.this.m_5448_() == null) return false;
                if (DragoBludvistEntity.this.getRoarTicks() != 0) return false;
                if (DragoBludvistEntity.this.counterTicks > 0) return false;
                if (DragoBludvistEntity.this.spearCooldown > 0) return false;
                return super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(3, new net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new net.minecraft.world.entity.ai.goal.LookAtPlayerGoal(this, net.minecraft.world.entity.player.Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new net.minecraft.world.entity.ai.goal.RandomLookAroundGoal(this));

        // Retaliation against whoever hurt the boss has priority 1, before picking the nearest
        // Player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Let Dash be handled in tick logic: we need access to player target and apply dash motion
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // All counting down happens here, once per call, before the ability checks further on read
        // the counters.
        if (!this.f_19853_.f_46443_) {
            // Handle cooldowns and timers
            if (roarCooldown > 0) roarCooldown--;
            if (getRoarTicks() > 0) setRoarTicks(getRoarTicks() - 1);

            if (dashCooldown > 0) dashCooldown--;
            if (getDashTicks() > 0) setDashTicks(getDashTicks() - 1);
            if (dashPauseTicks > 0) dashPauseTicks--;

            if (spearCooldown > 0) spearCooldown--;

            if (spearTicks > 0) spearTicks--;
            if (counterTicks > 0) counterTicks--;
            // Pushes the updated plain counters into synced data every call, so the client branch
            // below always has the server's latest values.
            this.f_19804_.m_135381_(SPEAR_TICKS, spearTicks);
            this.f_19804_.m_135381_(COUNTER_TICKS, counterTicks);

            // With hitTimer already at 0, hitCounter is cleared. So once 60 ticks pass with no new
            // hit, the count starts over on the next call.
            if (hitTimer > 0) hitTimer--;
            else hitCounter = 0; // reset hit counting if timer expired

        } else {
            // Copies the server values back into the plain fields that predicate and the goals
            // read.
            spearTicks = this.f_19804_.m_135370_(SPEAR_TICKS);
            counterTicks = this.f_19804_.m_135370_(COUNTER_TICKS);
        }
        // Check if entity is burning (for fire animation)
        isBurningAnimation = this.m_6060_();

        // Start Battle Roar cooldown check
        // Battle Roar - only when not already active and cooldown expired
        if (!f_19853_.f_46443_ && roarCooldown <= 0 && getRoarTicks() == 0) {
            // Needs no target, only an expired cooldown and no running roar. Since roarCooldown is
            // counted down above, the next roar starts about 600 calls after this one.
            startBattleRoar();
            setRoarTicks(ROAR_DURATION_TICKS);
            roarCooldown = 600; // 30 seconds cooldown
        }
        // When roaring, stop movement
        if (getRoarTicks() > 0) {
            // Runs on both sides from synced data: it halts the path and also sets the motion to
            // Vec3.f_82478_ every tick of the roar.
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
        }
        // Dash cooldown & requirement
        if (!f_19853_.f_46443_ && m_5448_() != null && getRoarTicks() == 0 && getDashTicks() == 0 && dashPauseTicks == 0) {
            // Only reached on the server, with a target, and when no roar, dash or dash pause is
            // running.
            LivingEntity target = m_5448_();
            double distance = this.m_20270_(target);
            // A dash starts only if the target is more than 10 away and the 200-tick cooldown has
            // run out. Closer targets are left to the melee and ranged goals.
            if (distance > 10.0 && dashCooldown <= 0) {
                // Start dash
                this.startDashTowards(target);
                setDashTicks(DASH_DURATION_TICKS);
                dashCooldown = 200;
                dashPauseTicks = 40;
            }
        }
        // If dashing, apply forward motion toward target
        else if (getDashTicks() > 0 && m_5448_() != null) {
            // As an else branch, this runs whenever the start condition above is false, which
            // includes the client side, where DASH_TICKS comes from synced data.
            LivingEntity t = m_5448_();
            double dx = t.m_20185_() - this.m_20185_();
            double dz = t.m_20189_() - this.m_20189_();
            // The floor of 0.001 keeps the division finite when both positions coincide. Example:
            // dx=6, dz=8 gives dist=10.
            double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.001);
            double speed = 2.0;
            // Continuing that example, the horizontal motion is (1.2, 1.6) at speed 2.0, while the
            // vertical component from m_20184_() is kept, so gravity still acts.
            this.m_20334_(dx / dist * speed, this.m_20184_().f_82480_, dz / dist * speed);
        }
        // If in dash pause, stop movement
        if (dashPauseTicks > 0) {
            this.m_21573_().m_26573_();
        }
        // If spear action is playing, stall movement for short time (entity stays in place)
        if (spearTicks > 0) {
            // Holds the boss in place for the 20 spear ticks set in m_6504_.
            this.m_21573_().m_26573_();
        }
    }

    private void startBattleRoar() {
        // The early return keeps the ServerLevel casts below from running on the other side.
        if (this.f_19853_.f_46443_) return;
        this.setRoarTicks(ROAR_DURATION_TICKS);
        // play server-side sound
        this.m_5496_(FentaRioModSounds.DRAGO_BLUDVIST_SCREAM, 3.0F, 1.0F);
        // spawn particle ring around
        double radius = 3.0;
        int particles = 40;
        double y = this.m_20186_() + 1.2;
        for (int i = 0; i < particles; i++) {
            // The extra factor of 2.0 makes the 40 points sweep two full turns: i=10 already gives
            // π, so the step is 18 degrees.
            double angle = 2 * Math.PI * i / particles * 2.0;
            double px = this.m_20185_() + radius * Math.cos(angle);
            double pz = this.m_20189_() + radius * Math.sin(angle);
            ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_, px, y, pz, 0, 0, 0.05, 0, 1.0);
        }
        // apply effect to mobs in range (15 blocks)
        AABB area = this.m_142469_().m_82400_(15.0);
        // Every Mob in the box except this boss gets the effect for 300 ticks at amplifier 0. It
        // is then pointed at the nearest player within 20 of that mob, if there is one; otherwise
        // its target stays as it was.
        List<Mob> mobs = this.f_19853_.m_6443_(Mob.class, area, (e) -> e != this);
        for (Mob m : mobs) {
            // apply the bullhook control effect
            m.m_7292_(new MobEffectInstance(FentaRioModMobEffects.CONTROLLED_BY_BULLHOOK.get(), 300, 0, false, false, true));
            // set them to target nearest player (or keep their target)
            LivingEntity p = this.f_19853_.m_45930_(m, 20.0);
            if (p != null) m.m_6710_(p);
        }
        List<ServerPlayer> players = this.f_19853_.m_45976_(ServerPlayer.class, area);
        for (ServerPlayer player : players) {
            // Each ServerPlayer in the box is sent its own packet with the values 1.5F and 40 over
            // that player's connection.
            FentaRioMod.PACKET_HANDLER.sendTo(
                    new RoarScreenShakePacket(1.5F, 40),
                    player.f_8906_.m_6198_(),
                    NetworkDirection.PLAY_TO_CLIENT
            );
        }
    }
    private void startDashTowards(LivingEntity target) {
        // Returns without action on the client side or with no target, so the casts below only
        // ever see a ServerLevel.
        if (this.f_19853_.f_46443_ || target == null) return;

        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.001);
        double speed = 2.60; // Lebih cepat dan terasa

        // Unlike the per-tick dash motion, this first push uses speed 2.60 and a fixed upward
        // 0.25. Example: dx=-30, dz=0 gives (-2.6, 0.25, 0).
        this.m_20334_(dx / dist * speed, 0.25, dz / dist * speed);

        // Simple smoke particles saat dash
        for (int i = 0; i < 10; i++) {
            // Particles spawn 0.6 behind the boss, opposite the dash direction, with up to ±0.3 of
            // horizontal and ±0.15 of vertical jitter around a height of +0.5.
            double px = this.m_20185_() - dx / dist * 0.6 + (this.f_19796_.nextDouble() - 0.5) * 0.6;
            double py = this.m_20186_() + 0.5 + (this.f_19796_.nextDouble() - 0.5) * 0.3;
            double pz = this.m_20189_() - dz / dist * 0.6 + (this.f_19796_.nextDouble() - 0.5) * 0.6;

            // Smoke particles
            ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_, px, py, pz, 0, 0.0, 0.03, 0.0, 1.0);
            ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123796_, px, py, pz, 0, 0.0, 0.02, 0.0, 1.0);
        }

        // The pitch is random between 0.9 and 1.1.
        this.m_5496_(SoundEvents.f_12572_, 1.0F, 0.9F + this.f_19796_.nextFloat() * 0.2F);

        // tetap set dash ticks
        setDashTicks(DASH_DURATION_TICKS);
    }


    // Ranged attack (spear throw)
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        if (this.f_19853_.f_46443_) return;

        // Check if spear is on cooldown
        if (spearCooldown > 0) {
            // Guards direct calls as well; the ranged goal already refuses to start while the
            // cooldown runs.
            return;
        }

        // create thrown bullhook
        ThrownBullhook bullhook = new ThrownBullhook(FentaRioModEntities.THROWN_BULLHOOK.get(), f_19853_, this,
                new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()), true);
        // The projectile starts at the boss's x and z and at m_20188_() minus 0.1, so the aim
        // below is measured from this point.
        bullhook.m_6034_(this.m_20185_(), this.m_20188_() - 0.1, this.m_20189_());

        double dx = target.m_20185_() - this.m_20185_();
        // The vertical aim uses the projectile's own y, while x and z use the boss's position,
        // which is the same here because the projectile was just placed there.
        double dy = target.m_20188_() - bullhook.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // Targets for which m_20069_() is true get a faster (1.8 against 1.6) and tighter (1.0
        // against 2.0 spread) throw.
        float speed = target.m_20069_() ? 1.8F : 1.6F;
        float inaccuracy = target.m_20069_() ? 1.0F : 2.0F;
        bullhook.m_6686_(dx, dy, dz, speed, inaccuracy);

        // better particle/sound
        ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_, bullhook.m_20185_(), bullhook.m_20186_(), bullhook.m_20189_(), 0, 0.0, 0.03, 0.0, 1.0);
        ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123796_, bullhook.m_20185_(), bullhook.m_20186_(), bullhook.m_20189_(), 0, 0.0, 0.02, 0.0, 1.0);
        // The projectile is added to the level only after its position and heading are set.
        this.f_19853_.m_7967_(bullhook);

        // play spear animation for short time
        spearTicks = SPEAR_ANIM_TICKS;
        // This is longer than the 20 animation ticks, so the next throw cannot start before the
        // animation has ended.
        spearCooldown = 60; // 3 second cooldown

        this.m_5496_(SoundEvents.f_11821_, 1.0F, 0.9F + this.f_19796_.nextFloat() * 0.2F);
    }


    // Counter-hit-armor: accumulate player hits, and on 3 hits trigger counter
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Fire and lava damage reduction (50%)
        if (source == DamageSource.f_19308_ || source == DamageSource.f_19305_) {
            // Only these two DamageSource constants are halved, for example 10 becomes 5; every
            // other source passes through unchanged.
            amount *= 0.5F;
        }

        // Hits are counted only when the super call reports the damage as taken and the source's
        // m_7639_() is a Player.
        boolean res = super.m_6469_(source, amount);
        if (res && source.m_7639_() instanceof Player) {
            // player hit - count
            hitCounter++;
            hitTimer = 60; // 3 seconds window to collect hits

            // The counter fires on the third hit in the window. If a counter is still running,
            // hits keep adding up, and the first hit after counterTicks reaches 0 fires the next
            // counter, as long as hitTimer has not run out.
            if (hitCounter >= 3 && counterTicks <= 0) {
                // trigger counter
                counterTicks = COUNTER_ANIM_TICKS;
                // apply AoE to nearby players for counter damage: this simulates "hit-armor counter"
                List<Player> players = this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(3.0));
                // Every Player within 3.0 of the box takes the f_22281_ attribute value times
                // 1.25. With the 15.0 from createAttributes that is 18.75.
                for (Player p : players) {
                    p.m_6469_(DamageSource.m_19370_(this), (float) (this.m_21133_(Attributes.f_22281_) * 1.25));
                }
                // Both counters are cleared so the next counter needs three fresh hits.
                hitCounter = 0;
                hitTimer = 0;
                this.m_5496_(SoundEvents.f_12507_, 1.0F, 0.8F + this.f_19796_.nextFloat() * 0.3F);
            }
            // knockback vs damage: apply slight knockback back
            if (source.m_7639_() != null) {
                double dx = this.m_20185_() - source.m_7639_().m_20185_();
                double dz = this.m_20189_() - source.m_7639_().m_20189_();
                double dist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.001);
                // Pushes the boss away from the attacker by 0.35 horizontally and 0.1 upward. For
                // an attacker due west, the push is (0.35, 0.1, 0).
                this.m_5997_(dx / dist * 0.35, 0.1, dz / dist * 0.35);
            }
        }
        return res;
    }

    @Override
    public boolean m_5825_() {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("RoarTicks", getRoarTicks());
        tag.m_128405_("DashTicks", getDashTicks());
        tag.m_128405_("RoarCooldown", roarCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Reads the same three keys written above back into the synced counters and the roar
        // cooldown.
        setRoarTicks(tag.m_128451_("RoarTicks"));
        setDashTicks(tag.m_128451_("DashTicks"));
        roarCooldown = tag.m_128451_("RoarCooldown");
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
                                        @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        this.m_21530_();
        return super.m_6518_(world, difficulty, reason, spawnData, dataTag);
    }

    /**
     * Does not call super and ignores looting and recentlyHit, so the only drop from this hook is
     * one bullhook stack.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Always drops the bullhook
        this.m_19983_(new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder and overrides seven attributes. The 15.0 given to
        // f_22281_ is the value the counter damage multiplies.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 500.0)
                .m_22268_(Attributes.f_22281_, 15.0)
                .m_22268_(Attributes.f_22283_, 0.9)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22278_, 0.8)
                .m_22268_(Attributes.f_22284_, 10.0);
    }
}
