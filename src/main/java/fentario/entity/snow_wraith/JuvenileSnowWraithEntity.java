/*
 * Runs a juvenile snow wraith's own state machine inside the m_8119_ override, on the side where
 * f_19853_.f_46443_ is false. Each call can start or end a nightly sleep that also gathers or
 * wakes nearby BabySnowWraithEntity instances. It also flags a short landing window when ground
 * contact begins, and now and then launches a short fly attempt that later forces a descent. The
 * sleep, landing and fly flags are copied into three synced data entries, and
 * juvenileAnimPredicate reads these before falling back to motion and nearby entities. A parent is
 * resolved from a cached reference, then a stored UUID, then a box search inflated by 48, and
 * m_8119_ clears the cache after 200 calls.
 */
package fentario.entity.snow_wraith;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import fentario.entity.GrowthStage;
import fentario.entity.snow_wraith.goal.juvenile.JuvenileFollowParentGoal;
import fentario.entity.snow_wraith.goal.juvenile.JuvenilePanicGoal;
import fentario.entity.snow_wraith.goal.juvenile.JuvenileSleepGoal;
import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

public class JuvenileSnowWraithEntity extends SnowWraithEntity {

    // ── Constants ────────────────────────────────────────────────────────
    private static final double WALK_SPEED           = 0.28;
    private static final double RUN_SPEED            = 0.45;
    /**
     * Speed factors handed to JuvenilePanicGoal and JuvenileFollowParentGoal in m_8099_.
     */
    private static final double PANIC_SPEED          = 1.4;
    private static final double FOLLOW_SPEED         = 0.9;
    /**
     * Radius passed to the AvoidEntityGoal for Monster at priority 7.
     */
    private static final float  AVOID_HOSTILE_RANGE  = 10.0F;
    /**
     * Bounds for the threshold drawn in resetFlyAttemptTimer: nextInt(1200 - 600) yields 0..599,
     * so each threshold falls in 600..1199 qualifying calls.
     */
    private static final int    FLY_ATTEMPT_MIN_INTERVAL = 600;
    private static final int    FLY_ATTEMPT_MAX_INTERVAL = 1200;
    /**
     * Rolled once each time the threshold is reached; a miss still draws a new threshold, so on
     * average one threshold in four starts a flight.
     */
    private static final float  FLY_ATTEMPT_CHANCE   = 0.25F;

    /**
     * Flags read by juvenileAnimPredicate; isSleeping, justLanded and isAttemptingFly are copied
     * into them whenever they change, and m_8097_ gives each a false default.
     */
    private static final EntityDataAccessor<Boolean> DATA_SLEEPING = SynchedEntityData.m_135353_(JuvenileSnowWraithEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_LANDING = SynchedEntityData.m_135353_(JuvenileSnowWraithEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_TRYING_FLY = SynchedEntityData.m_135353_(JuvenileSnowWraithEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Start of the 100-value window of m_46468_() % 24000, from 18000 to 18099, in which m_8119_
     * calls trySleep.
     */
    private static final long   MIDNIGHT_TIME        = 18000L;
    /**
     * Number of m_8119_ calls a sleep lasts unless isHurtOrThreatened cuts it short.
     */
    private static final int    SLEEP_DURATION       = 400;
    /**
     * BABY_PULL_RANGE inflates the bounding box used to find babies, so the search covers a box
     * rather than a sphere. Babies farther than BABY_SLEEP_RANGE by m_20270_ are walked toward
     * this entity, and closer ones are put to sleep at once.
     */
    private static final double BABY_PULL_RANGE      = 12.0;
    private static final double BABY_SLEEP_RANGE     = 3.0;

    /**
     * flyAttemptCooldown counts qualifying calls toward nextFlyAttemptTime, while
     * flyAttemptDuration counts down only while isAttemptingFly is true.
     */
    private int flyAttemptCooldown = 0;
    private int nextFlyAttemptTime = 0;
    private boolean isAttemptingFly = false;
    private int flyAttemptDuration = 0;
    /**
     * wasOnGround holds the previous call's m_20096_() so the false-to-true change can be seen,
     * and landTimer keeps justLanded true for a while after it.
     */
    private boolean wasOnGround = true;
    private boolean justLanded = false;
    private int landTimer = 0;

    private boolean isSleeping = false;
    private int sleepTimer = 0;
    private BlockPos sleepPos = BlockPos.f_121853_;

    /**
     * parentUUID is persisted, while cachedParent is an in-memory shortcut that m_8119_ drops once
     * parentCacheTimer runs out.
     */
    private Optional<UUID> parentUUID = Optional.empty();
    private LivingEntity cachedParent = null;
    private int parentCacheTimer = 0;

    public JuvenileSnowWraithEntity(EntityType<? extends JuvenileSnowWraithEntity> entityType, Level level) {
        // Fixes the stage to JUVENILE, which the base class uses for ageing, sounds, XP and loot.
        super(entityType, level, GrowthStage.JUVENILE);
        // Replaces f_21342_ with a plain MoveControl bound to this entity.
        this.f_21342_ = new MoveControl(this);
        // Draws the first fly threshold, so a new juvenile makes no attempt before at least 600
        // qualifying calls.
        resetFlyAttemptTimer();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SLEEPING, false);
        this.f_19804_.m_135372_(DATA_LANDING, false);
        this.f_19804_.m_135372_(DATA_TRYING_FLY, false);
    }

    private void resetFlyAttemptTimer() {
        // Example: nextInt returning 250 gives a threshold of 850. Zeroing the cooldown makes each
        // threshold count from the moment it was drawn.
        this.nextFlyAttemptTime = FLY_ATTEMPT_MIN_INTERVAL + this.f_19796_.nextInt(FLY_ATTEMPT_MAX_INTERVAL - FLY_ATTEMPT_MIN_INTERVAL);
        this.flyAttemptCooldown = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds its own table on Mob.m_21552_() instead of reusing
        // SnowWraithEntity.createBaseAttributes, with WALK_SPEED filling the f_22279_ entry.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 30.0).m_22268_(Attributes.f_22279_, WALK_SPEED).m_22268_(Attributes.f_22277_, 40.0).m_22268_(Attributes.f_22281_, 8.0).m_22268_(Attributes.f_22280_, 0.3);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // super writes GrowthStage and AgeTicks into the same tag. growToNextStage also calls this
        // override, so these keys are offered to the next-stage entity's m_7378_.
        super.m_7380_(tag);
        tag.m_128405_("FlyCooldown", this.flyAttemptCooldown);
        tag.m_128405_("FlyNextTime", this.nextFlyAttemptTime);
        tag.m_128379_("IsSleeping", this.isSleeping);
        tag.m_128405_("SleepTimer", this.sleepTimer);
        if (this.sleepPos != BlockPos.f_121853_) tag.m_128356_("SleepPos", this.sleepPos.m_121878_());
        // Only a parent given through setParent or loaded from a tag is stored; one found by
        // findNearbyParent alone sets no UUID.
        this.parentUUID.ifPresent(uuid -> tag.m_128362_("ParentUUID", uuid));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.flyAttemptCooldown = tag.m_128451_("FlyCooldown");
        this.nextFlyAttemptTime = tag.m_128451_("FlyNextTime");
        this.isSleeping = tag.m_128471_("IsSleeping");
        // The synced flag is set from the loaded value so a juvenile saved while asleep shows the
        // sleep animation again after loading.
        this.f_19804_.m_135381_(DATA_SLEEPING, this.isSleeping);
        this.sleepTimer = tag.m_128451_("SleepTimer");
        // SleepPos and ParentUUID keep their current values when their keys are absent.
        if (tag.m_128441_("SleepPos")) this.sleepPos = BlockPos.m_122022_(tag.m_128454_("SleepPos"));
        if (tag.m_128403_("ParentUUID")) this.parentUUID = Optional.of(tag.m_128342_("ParentUUID"));
    }

    @Override
    public void m_8119_() {
        // super runs growth in SnowWraithEntity first; if that replaces this entity, the code
        // below still runs once on the old instance.
        super.m_8119_();
        // Everything below is updated only when this flag is false. The sleep, landing and fly
        // state reaches the animation predicate through synced entity data.
        if (this.f_19853_.f_46443_) return;

        // While asleep only the sleep timer runs, and the early return also freezes landing
        // detection, the parent cache countdown and fly attempts.
        if (this.isSleeping) {
            this.sleepTimer--;
            // Waking happens when the 400-call timer runs out, or as soon as f_20916_ is positive
            // or m_20069_() is true. Otherwise babies are gathered again on every call, so ones
            // arriving later are caught too.
            if (this.sleepTimer <= 0 || this.isHurtOrThreatened()) wakeUp();
            else pullNearbyBabiesToSleep();
            return;
        }

        // Example: m_46468_() of 42050 gives 18050, inside the window, so trySleep runs; 42100
        // gives 18100 and does not.
        long timeOfDay = this.f_19853_.m_46468_() % 24000;
        // An unsafe moment does not rule sleep out, because trySleep is tried again on each call
        // while the value stays in the window.
        if (timeOfDay >= MIDNIGHT_TIME && timeOfDay < MIDNIGHT_TIME + 100 && !this.isSleeping) {
            trySleep();
        }

        boolean onGroundNow = this.m_20096_();
        // A false-to-true change of m_20096_() sets landTimer to 20, which the next line lowers to
        // 19 at once. justLanded then stays true for 19 calls counting this one, and DATA_LANDING
        // follows it on every call.
        if (!this.wasOnGround && onGroundNow) {
            this.justLanded = true;
            this.landTimer = 20;
        }
        if (this.landTimer > 0) this.landTimer--;
        if (this.landTimer <= 0) this.justLanded = false;
        this.f_19804_.m_135381_(DATA_LANDING, this.justLanded);
        // Stored after the edge check so the next call compares against this call's value.
        this.wasOnGround = onGroundNow;

        // cachedParent is dropped 200 calls after it was last set, so getParent must look it up
        // again through the UUID or a nearby search.
        if (this.parentCacheTimer > 0) this.parentCacheTimer--;
        if (this.parentCacheTimer <= 0) this.cachedParent = null;

        // The cooldown counts only while awake, not already flying, with m_20096_() true and
        // m_20069_() false. Time off the ground or in water pauses it without resetting it.
        if (!this.isSleeping && !this.isAttemptingFly && onGroundNow && !this.m_20069_()) {
            this.flyAttemptCooldown++;
            // Example: with a threshold of 900, the 900th qualifying call rolls the 25% chance.
            // Hit or miss, resetFlyAttemptTimer then draws a new threshold and zeroes the count.
            if (this.flyAttemptCooldown >= this.nextFlyAttemptTime) {
                if (this.f_19796_.nextFloat() < FLY_ATTEMPT_CHANCE) startFlyAttempt();
                resetFlyAttemptTimer();
            }
        }

        // The counter is lowered before the checks. Starting at 150, that gives 110 calls of free
        // motion (149 down to 40), then 29 calls (39 down to 11) that scale the two horizontal
        // motion components by 0.85 each call and force the vertical one to -0.12.
        if (this.isAttemptingFly) {
            this.flyAttemptDuration--;
            if (this.flyAttemptDuration < 40 && this.flyAttemptDuration > 10) {
                this.m_20334_(this.m_20184_().f_82479_ * 0.85, -0.12, this.m_20184_().f_82481_ * 0.85);
            }
            // The attempt ends when the counter reaches 0, or earlier on ground contact once it is
            // below 60. The launching call still sees the entity on the ground but has at least 99
            // left, so it does not end the attempt at once.
            if (this.flyAttemptDuration <= 0 || (onGroundNow && this.flyAttemptDuration < 60)) {
                stopFlyAttempt();
            }
        }
    }

    private void startFlyAttempt() {
        this.isAttemptingFly = true;
        this.f_19804_.m_135381_(DATA_TRYING_FLY, true);
        // Lasts 100..199 calls; the upward push of 0.3..0.5 keeps the current horizontal motion
        // components.
        this.flyAttemptDuration = 100 + this.f_19796_.nextInt(100);
        this.m_20334_(this.m_20184_().f_82479_, 0.3 + this.f_19796_.nextDouble() * 0.2, this.m_20184_().f_82481_);
    }

    private void stopFlyAttempt() {
        this.isAttemptingFly = false;
        // Clearing the synced flag stops juvenileAnimPredicate choosing try_fly.
        this.f_19804_.m_135381_(DATA_TRYING_FLY, false);
        this.flyAttemptDuration = 0;
    }

    private void trySleep() {
        // A failed check leaves every sleep field untouched.
        if (!isSafeToSleep()) return;
        this.isSleeping = true;
        this.f_19804_.m_135381_(DATA_SLEEPING, true);
        this.sleepTimer = SLEEP_DURATION;
        this.sleepPos = this.m_142538_();
        this.m_21573_().m_26573_();
        // Gathers babies at once rather than waiting for the next call.
        pullNearbyBabiesToSleep();
        this.m_5496_(SoundEvents.f_12227_, 0.5F, 0.8F);
    }

    private void wakeUp() {
        this.isSleeping = false;
        this.f_19804_.m_135381_(DATA_SLEEPING, false);
        this.sleepTimer = 0;
        // Wakes babies before the sound plays; only those within the same box that report
        // m_5803_() as true are touched.
        wakeUpNearbyBabies();
        this.m_5496_(SoundEvents.f_12232_, 0.5F, 1.2F);
    }

    private boolean isSafeToSleep() {
        // Sleep is refused when m_20069_() is true, when f_20916_ is positive, or when any Monster
        // passing m_6084_ is in the bounding box inflated by 12.
        if (this.m_20069_()) return false;
        if (this.f_20916_ > 0) return false;
        List<Monster> monsters = this.f_19853_.m_6443_(Monster.class, this.m_142469_().m_82400_(12.0), Entity::m_6084_);
        return monsters.isEmpty();
    }

    private boolean isHurtOrThreatened() {
        // Uses only the first two conditions of isSafeToSleep, so a Monster arriving later does
        // not wake a juvenile already asleep.
        return this.f_20916_ > 0 || this.m_20069_();
    }

    private void pullNearbyBabiesToSleep() {
        // Babies already reporting m_5803_() as true are skipped, so forceSleep is not repeated on
        // later calls.
        List<BabySnowWraithEntity> babies = this.f_19853_.m_6443_(BabySnowWraithEntity.class, this.m_142469_().m_82400_(BABY_PULL_RANGE), e -> e.m_6084_() && !e.m_5803_());
        for (BabySnowWraithEntity baby : babies) {
            double dist = baby.m_20270_(this);
            // Example: a baby at m_20270_ distance 5 is sent toward this entity's position with
            // speed factor 0.6, and one at distance 2 gets forceSleep().
            if (dist > BABY_SLEEP_RANGE) baby.m_21573_().m_26519_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.6);
            else baby.forceSleep();
        }
    }

    private void wakeUpNearbyBabies() {
        List<BabySnowWraithEntity> babies = this.f_19853_.m_6443_(BabySnowWraithEntity.class, this.m_142469_().m_82400_(BABY_PULL_RANGE), e -> e.m_6084_() && e.m_5803_());
        for (BabySnowWraithEntity baby : babies) baby.forceWakeUp();
    }

    /**
     * Returns the local isSleeping field.
     */
    public boolean m_5803_() { return this.isSleeping; }

    // ── Parent tracking ──────────────────────────────────────────────────
    public void setParent(LivingEntity parent) {
        // parent must be non-null, since its UUID is read here. The UUID is saved, and the live
        // reference is cached for 200 calls.
        this.parentUUID = Optional.of(parent.m_142081_());
        this.cachedParent = parent;
        this.parentCacheTimer = 200;
    }

    public LivingEntity getParent() {
        // A cached reference is returned while it passes m_6084_() without another isValidParent
        // check, so a parent given to setParent is accepted whatever its class.
        if (this.cachedParent != null && this.cachedParent.m_6084_()) return this.cachedParent;
        // The UUID lookup runs only when f_19853_ is a ServerLevel. A match must be a LivingEntity
        // passing m_6084_() and isValidParent, or the lookup falls through.
        if (this.parentUUID.isPresent() && this.f_19853_ instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(this.parentUUID.get());
            if (e instanceof LivingEntity living && living.m_6084_() && isValidParent(living)) {
                this.cachedParent = living;
                this.parentCacheTimer = 200;
                return living;
            }
        }
        // Falls back to a nearby search even when a UUID is stored, so the result can differ from
        // the saved parent while the UUID stays unchanged.
        return findNearbyParent();
    }

    private boolean isValidParent(LivingEntity e) {
        // Matches on the runtime class's simple name. A class named AdultFrostBeast lowercases to
        // adultfrostbeast and passes, while JuvenileSnowWraithEntity contains neither word and
        // never matches.
        String name = e.getClass().getSimpleName().toLowerCase();
        return name.contains("adult") || name.contains("titan");
    }

    private LivingEntity findNearbyParent() {
        // Takes the first element of the query list, without sorting by distance, and caches it
        // for 200 calls; returns null when nothing matches.
        List<LivingEntity> nearby = this.f_19853_.m_6443_(LivingEntity.class, this.m_142469_().m_82400_(48.0), e -> e.m_6084_() && isValidParent(e));
        if (!nearby.isEmpty()) {
            this.cachedParent = nearby.get(0);
            this.parentCacheTimer = 200;
            return this.cachedParent;
        }
        return null;
    }

    /**
     * Runs the full getParent lookup, which may include the 48-range search, on every call.
     */
    public boolean hasParent() { return getParent() != null; }

    // ── Goals ────────────────────────────────────────────────────────────
    @Override
    protected void m_8099_() {
        // Ten goals, one for each priority 0..9, with JuvenileSleepGoal on the lowest number.
        this.f_21345_.m_25352_(0, new JuvenileSleepGoal(this));
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new JuvenilePanicGoal(this, PANIC_SPEED));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(4, new JuvenileFollowParentGoal(this, FOLLOW_SPEED));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomFlyingGoal(this, 0.4));
        this.f_21345_.m_25352_(7, new AvoidEntityGoal<>(this, Monster.class, AVOID_HOSTILE_RANGE, 0.8, 1.0));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Target selection for the MeleeAttackGoal above: whatever hurt this entity at priority 0,
        // then the nearest Monster at 1.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }

    // ── Animations ───────────────────────────────────────────────────────
    @Override
    public void registerControllers(AnimationData data) {
        // GeckoLib calls the predicate for each animation update, and 2.0F is the controller's
        // transition length.
        data.addAnimationController(new AnimationController<>(this, "juvenile_controller", 2.0F, this::juvenileAnimPredicate));
    }

    private <E extends IAnimatable> PlayState juvenileAnimPredicate(AnimationEvent<E> event) {
        AnimationController<?> controller = event.getController();

        // Checks run in a fixed order and the first match wins: death, hurt, sleep, swim, landing,
        // fly attempt, then motion and idle variants.
        if (this.m_21224_()) {
            controller.setAnimation(new AnimationBuilder().addAnimation("death", false));
            return PlayState.CONTINUE;
        }

        // Example: with f_20917_ at 10, hurt plays while f_20916_ is 8, 9 or 10, and the later
        // checks take over from 7 down.
        if (this.f_20916_ > 0 && this.f_20916_ >= this.f_20917_ - 2) {
            controller.setAnimation(new AnimationBuilder().addAnimation("hurt", false));
            return PlayState.CONTINUE;
        }

        if (this.f_19804_.m_135370_(DATA_SLEEPING)) {
            controller.setAnimation(new AnimationBuilder().addAnimation("sleep", true));
            return PlayState.CONTINUE;
        }

        if (this.m_20069_()) {
            controller.setAnimation(new AnimationBuilder().addAnimation("swim", true));
            return PlayState.CONTINUE;
        }

        // Ranked below swim, so water_to_land never plays while m_20069_() is true. Otherwise it
        // plays once over the 19 calls the flag stays true.
        if (this.f_19804_.m_135370_(DATA_LANDING)) {
            controller.setAnimation(new AnimationBuilder().addAnimation("water_to_land", false));
            return PlayState.CONTINUE;
        }

        if (this.f_19804_.m_135370_(DATA_TRYING_FLY)) {
            controller.setAnimation(new AnimationBuilder().addAnimation("try_fly", true));
            return PlayState.CONTINUE;
        }

        // Example: an m_20334_-independent m_165924_() of 0.3 gives walk, 0.7 gives run, and 0.01
        // drops to the idle choices. Any value above 0.02 also gives run while f_20916_ is
        // positive.
        double spd = this.m_20184_().m_165924_();
        boolean isMoving = spd > 0.02;

        if (isMoving) {
            boolean isRunning = spd > 0.65 || this.f_20916_ > 0;
            controller.setAnimation(new AnimationBuilder().addAnimation(isRunning ? "run" : "walk", true));
        } else {
            // Up to two entity queries run on each predicate call. A Monster is also a Mob, so one
            // 9 away gives idle_wild rather than idle_aggressive.
            if (hasNearbyThreat(8.0)) {
                controller.setAnimation(new AnimationBuilder().addAnimation("idle_aggressive", true));
            } else if (hasNearbyMobOrPlayer(10.0)) {
                controller.setAnimation(new AnimationBuilder().addAnimation("idle_wild", true));
            } else {
                controller.setAnimation(new AnimationBuilder().addAnimation("idle", true));
            }
        }

        return PlayState.CONTINUE;
    }

    private boolean hasNearbyThreat(double range) {
        List<Monster> threats = this.f_19853_.m_6443_(Monster.class, this.m_142469_().m_82400_(range), Entity::m_6084_);
        return !threats.isEmpty();
    }

    private boolean hasNearbyMobOrPlayer(double range) {
        List<Entity> nearby = this.f_19853_.m_6249_(this, this.m_142469_().m_82400_(range), e -> (e instanceof Mob || e instanceof Player) && e.m_6084_() && e != this);
        return !nearby.isEmpty();
    }

    @Override
    protected SnowWraithEntity createEntityForStage(ServerLevel level, GrowthStage stage) {
        // Only ADULT produces an entity, built from the SNOW_WRAITH type. Any other stage returns
        // null, and growToNextStage then leaves this juvenile in place.
        if (stage == GrowthStage.ADULT) return FentaRioModEntities.SNOW_WRAITH.get().m_20615_(level);
        return null;
    }

    /**
     * Returns false for every distance argument.
     */
    public boolean m_6785_(double distanceToClosestPlayer) { return false; }
}
