/*
 * Defines the baby stage of the snow wraith. Its server tick runs the sleep, panic, water, home,
 * rest and ice-burst timers, and goal classes read and change that state through the public
 * accessors. At the start of each server tick, four flags (sleeping, just left water, resting,
 * panicking) are copied into synced entity data. The GeckoLib animation predicate reads those
 * synced flags, so the client can pick clips from state computed on the server. Parent lookup
 * tries a short-lived cache, then a stored UUID, then a 32-block search. Trust is bound to one
 * player UUID and falls when that player lands a hit, and part of the state, such as home, trust
 * and sleep, is saved to and loaded from NBT.
 */
package fentario.entity.snow_wraith;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import fentario.entity.GrowthStage;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithAvoidPlayerGoal;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithFollowParentGoal;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithPanicGoal;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithRestGoal;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithStayNearHomeGoal;
import fentario.entity.snow_wraith.goal.baby.BabySnowWraithWaterPanicGoal;
import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * Baby Snow Wraith entity.
 * 
 * Features:
 * - Panicky behavior, flees to its parent when hurt
 * - Finds a home in dark covered places and rests near it
 * - Can come to trust a single player
 * - Can be put to sleep and woken up
 */
public class BabySnowWraithEntity extends SnowWraithEntity {

    // Movement speeds
    private static final double WALK_SPEED = 0.25;
    private static final double RUN_SPEED = 0.45;
    /**
     * Used both by the panic goal and by the navigation call made when the baby is hit, so fleeing
     * to a parent uses the same 1.6 multiplier whichever path starts it.
     */
    private static final double PANIC_SPEED = 1.6;
    private static final double FOLLOW_SPEED = 1.0;

    // Detection ranges
    private static final float AVOID_PLAYER_RANGE = 8.0F;
    private static final float AVOID_PLAYER_RANGE_SAFE = 4.0F;
    /**
     * Range for the vanilla AvoidEntityGoal against Monster subclasses; it is larger than the
     * 8-block player range, so hostiles are fled from at a greater distance.
     */
    private static final float AVOID_HOSTILE_RANGE = 12.0F;

    // Ice burst
    private static final int ICE_BURST_INTERVAL = 200;
    /**
     * The burst goes ahead only when nextFloat() is not above this value, so about 15% of attempts
     * succeed; with a 200-tick interval that averages one burst per roughly 1333 awake ticks.
     */
    private static final float ICE_BURST_CHANCE = 0.15F; // Chance per attempt

    // Timers & State
    private int idleTimer = 0;
    /**
     * Ticks left in the current panic; counted down only while isPanicking is true, and reset to
     * 160 both by setPanicking(true) and by each landed hit.
     */
    private int panicTimer = 0;
    /**
     * Set to 100 on entering water and zeroed on leaving; goals read it through
     * getWaterPanicTimer().
     */
    private int waterPanicTimer = 0;
    /**
     * Counts up on each awake server tick and restarts at 0 on reaching ICE_BURST_INTERVAL; it
     * pauses during sleep because the tick returns before reaching it.
     */
    private int iceBurstTimer = 0;
    /**
     * Read and written only by the animation code, which uses it to spot the first still predicate
     * call after movement.
     */
    private boolean wasMoving = false;
    private boolean isInWaterPanic = false;
    private boolean isPanicking = false;
    /**
     * Meaningful only while hasHome is true; it stays at the zero vector until a covered, dim spot
     * is found.
     */
    private Vec3 homePos = Vec3.f_82478_;
    /**
     * This class sets it true when a home is found and otherwise changes it only when loading NBT,
     * so a found home is kept.
     */
    private boolean hasHome = false;
    private boolean isResting = false;
    /**
     * Changed only through setBolaTrapped and read directly by the animation predicate; it is
     * neither synced nor saved.
     */
    private boolean isBolaTrapped = false;

    // Water/Land transition tracking
    private boolean wasInWaterLastTick = false;
    private boolean justExitedWater = false;
    /**
     * While justExitedWater is true and this is positive, DATA_EXITED_WATER syncs as true so the
     * water_to_land clip plays.
     */
    private int waterExitTimer = 0;

    // Sleep state
    private boolean isSleeping = false;
    /**
     * Ticks of sleep left; forceSleep sets 400 and each sleeping server tick subtracts one.
     */
    private int sleepTimer = 0;
    private boolean forcedSleep = false;

    // Trust & Parent system
    private Optional<UUID> trustedPlayer = Optional.empty();
    private int trustLevel = 0; // 0 - 100
    /**
     * Set by setParent or by loading; a parent found by the nearby search is cached but never
     * written here.
     */
    private Optional<UUID> parentUUID = Optional.empty();

    // Cached parent for performance
    private LivingEntity cachedParent = null;
    /**
     * Ticks until the tick drops cachedParent; each successful lookup sets 200.
     */
    private int parentCacheTimer = 0;

    /**
     * Animation-side state machine that puts one-shot start and stop clips between idle and the
     * looping walk or run clips.
     */
    private enum MoveState {
        IDLE, START_WALK, WALK, STOP_WALK, START_RUN, RUN, STOP_RUN
    }

    private MoveState currentMoveState = MoveState.IDLE;
    /**
     * Counts predicate calls, not ticks, left in a START_* or STOP_* phase.
     */
    private int moveStateTimer = 0;

    /**
     * These accessors carry server state to the client; they are registered in m_8097_, which must
     * happen before any get or set on them.
     */
    private static final EntityDataAccessor<Boolean> DATA_SLEEPING = SynchedEntityData.m_135353_(BabySnowWraithEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_EXITED_WATER = SynchedEntityData.m_135353_(BabySnowWraithEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_RESTING = SynchedEntityData.m_135353_(BabySnowWraithEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_PANICKING = SynchedEntityData.m_135353_(BabySnowWraithEntity.class, EntityDataSerializers.f_135035_);

    public BabySnowWraithEntity(EntityType<? extends BabySnowWraithEntity> type, Level level) {
        // The growth stage is fixed to BABY through the superclass constructor.
        super(type, level, GrowthStage.BABY);
        this.m_20242_(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each flag starts false until the server tick overwrites it.
        this.f_19804_.m_135372_(DATA_SLEEPING, false);
        this.f_19804_.m_135372_(DATA_EXITED_WATER, false);
        this.f_19804_.m_135372_(DATA_RESTING, false);
        this.f_19804_.m_135372_(DATA_PANICKING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The attribute given WALK_SPEED (0.25) is the base that the speed modifiers handed to
        // goals and navigation, such as 1.6 for panic, are multiplied against.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22279_, WALK_SPEED)
                .m_22268_(Attributes.f_22277_, 20.0)
                .m_22268_(Attributes.f_22281_, 3.0);
    }

    // ========== NBT SERIALIZATION ==========

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Panic, water, ice-burst, rest and bola state are not written, so after a reload they
        // start from their field defaults.
        tag.m_128405_("IdleTimer", idleTimer);
        tag.m_128405_("TrustLevel", trustLevel);
        tag.m_128379_("HasHome", hasHome);
        // Coordinates are written only when a home exists, which matches the load side reading
        // them only when HasHome is true.
        if (hasHome) {
            tag.m_128347_("HomeX", homePos.f_82479_);
            tag.m_128347_("HomeY", homePos.f_82480_);
            tag.m_128347_("HomeZ", homePos.f_82481_);
        }

        // Sleep state
        tag.m_128379_("IsSleeping", isSleeping);
        tag.m_128405_("SleepTimer", sleepTimer);
        tag.m_128379_("ForcedSleep", forcedSleep);

        // An empty Optional writes no key; the loader checks for the key before reading, so the
        // field stays empty.
        this.trustedPlayer.ifPresent(uuid -> tag.m_128362_("TrustedPlayer", uuid));
        this.parentUUID.ifPresent(uuid -> tag.m_128362_("ParentUUID", uuid));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read as 0 or false, so a tag without these keys loads as a baby with no
        // trust, no home and no sleep.
        this.idleTimer = tag.m_128451_("IdleTimer");
        this.trustLevel = tag.m_128451_("TrustLevel");
        this.hasHome = tag.m_128471_("HasHome");
        if (hasHome) {
            this.homePos = new Vec3(tag.m_128459_("HomeX"), tag.m_128459_("HomeY"), tag.m_128459_("HomeZ"));
        }

        // Sleep state
        this.isSleeping = tag.m_128471_("IsSleeping");
        this.sleepTimer = tag.m_128451_("SleepTimer");
        this.forcedSleep = tag.m_128471_("ForcedSleep");

        // When the key is absent the field keeps its current value; it is not cleared.
        if (tag.m_128403_("TrustedPlayer")) {
            this.trustedPlayer = Optional.of(tag.m_128342_("TrustedPlayer"));
        }
        if (tag.m_128403_("ParentUUID")) {
            this.parentUUID = Optional.of(tag.m_128342_("ParentUUID"));
        }
    }

    // ========== MAIN UPDATE ==========

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs on the server only, timers included. The state read by the
        // animation predicate reaches the client through synced entity data.
        if (this.f_19853_.f_46443_)
            return; // Server only logic
        // The flags are copied before the sleep branch, so the client still learns of sleep.
        // Because the updates below run after this copy, the synced values reflect the state left
        // by the previous tick.
        this.f_19804_.m_135381_(DATA_SLEEPING, this.isSleeping);
        // Trace: on the tick the baby leaves water, waterExitTimer is set to 42 and decremented to
        // 41. The next 41 ticks sync true, with the timer at 41 down to 1 at copy time, and then
        // justExitedWater clears.
        this.f_19804_.m_135381_(DATA_EXITED_WATER, this.justExitedWater && this.waterExitTimer > 0);
        this.f_19804_.m_135381_(DATA_RESTING, this.isResting);
        this.f_19804_.m_135381_(DATA_PANICKING, this.isPanicking);

        // Handle sleep state - don't process most AI while sleeping
        if (this.isSleeping) {
            // While asleep, the water tracking, parent cache, ice burst and panic timers below are
            // all frozen by the return.
            this.sleepTimer--;
            // Stay still while the timer runs, wake up when it expires or if hurt/threatened (water)
            if (this.sleepTimer > 0 && !this.isHurtOrThreatened()) {
                // Navigation is stopped on every sleeping tick, not only when sleep begins.
                this.m_21573_().m_26573_();
            } else {
                // Example: forceSleep's 400 ticks run out on the 400th sleeping tick, when
                // sleepTimer reaches 0; a hit or entering water ends sleep sooner.
                wakeUp();
            }
            return;
        }

        // Track water exit transitions for animation
        boolean inWaterNow = this.m_20069_();
        // Only the land side of the transition is detected: the tick on which the water check
        // turns false after being true.
        if (!inWaterNow && wasInWaterLastTick) {
            // Just exited water!
            justExitedWater = true;
            waterExitTimer = 42;
        }
        if (waterExitTimer > 0) {
            waterExitTimer--;
        }
        if (waterExitTimer <= 0) {
            justExitedWater = false;
        }
        wasInWaterLastTick = inWaterNow;

        // Update cached parent timer
        if (parentCacheTimer > 0) {
            parentCacheTimer--;
        }
        // When its 200-tick window runs out the cache is dropped, so getParent looks the parent up
        // again even if it is still alive.
        if (parentCacheTimer <= 0) {
            cachedParent = null; // Invalidate cache periodically
        }

        // Periodic ice burst attempt
        iceBurstTimer++;
        if (iceBurstTimer >= ICE_BURST_INTERVAL) {
            // The counter resets before the random roll, so a failed roll still waits a full 200
            // ticks before the next try.
            iceBurstTimer = 0;
            tryIceBurst();
        }

        // Panic timer
        if (this.isPanicking) {
            this.panicTimer--;
            if (this.panicTimer <= 0)
                this.isPanicking = false;
        }

        // Water Panic state
        if (inWaterNow && !this.isInWaterPanic) {
            // The flag stays true for as long as the baby is in water, even after waterPanicTimer
            // reaches 0; only leaving water clears both.
            this.isInWaterPanic = true;
            this.waterPanicTimer = 100;
        } else if (!inWaterNow && this.isInWaterPanic) {
            this.isInWaterPanic = false;
            this.waterPanicTimer = 0;
        }

        if (this.isInWaterPanic && this.waterPanicTimer > 0) {
            this.waterPanicTimer--;
        }

        // Home detection
        if (!this.hasHome && this.f_19797_ % 20 == 0) {
            // Checked every 20 ticks until a home is found; after that no further checks run.
            this.checkAndSetHome();
        }

        // Resting logic
        if (this.f_19853_.m_46462_() && this.isInSafeArea() &&
                !this.isPanicking && !inWaterNow &&
                this.f_19797_ % 100 == 0 && this.f_19796_.nextFloat() < 0.4F) {
            // This tick only ever sets resting true. The conditions are m_46462_ on the level,
            // being within isInSafeArea's 8 blocks of home, not panicking and not being in water.
            // With a 40% roll every 100 ticks, a qualifying baby starts resting after about 250
            // ticks on average.
            this.setResting(true);
        }
    }

    /**
     * Force the entity to sleep for 400 ticks.
     */
    public void forceSleep() {
        if (this.isSleeping)
            return; // Already sleeping
        // A call made while already asleep returns above, so it does not restart the 400-tick
        // timer.
        this.isSleeping = true;
        this.forcedSleep = true;
        this.sleepTimer = 400;
        this.m_21573_().m_26573_();
        this.m_5496_(SoundEvents.f_12227_, 0.3F, 1.0F);
    }

    /**
     * Force the entity to wake up immediately.
     */
    public void forceWakeUp() {
        // Unlike wakeUp, this returns early when the baby is awake, so no wake sound plays.
        if (!this.isSleeping)
            return; // Not sleeping
        this.isSleeping = false;
        this.forcedSleep = false;
        this.sleepTimer = 0;
        this.m_5496_(SoundEvents.f_12232_, 0.3F, 1.2F);
    }

    /**
     * Wake up the entity (called when hurt, in water, or when the timer
     * expires).
     */
    private void wakeUp() {
        // Has no awake check, because the tick calls it only while isSleeping is true.
        this.isSleeping = false;
        this.forcedSleep = false;
        this.sleepTimer = 0;
        this.m_5496_(SoundEvents.f_12232_, 0.3F, 1.2F);
    }

    /**
     * Check if entity should wake up due to being hurt or threatened.
     */
    private boolean isHurtOrThreatened() {
        // Any positive f_20916_ counts, so a sleeping baby that is hit, or that ends up in water,
        // wakes on its next sleeping tick.
        return this.f_20916_ > 0 || this.m_20069_();
    }

    // ========== PUBLIC ACCESSORS FOR GOALS ==========

    public boolean m_5803_() {
        return this.isSleeping;
    }

    public boolean isPanicking() {
        return isPanicking;
    }

    public void setPanicking(boolean p) {
        // Setting false ends panic at once but leaves panicTimer as it was; setting true always
        // restarts the 160-tick window.
        this.isPanicking = p;
        if (p)
            this.panicTimer = 160;
    }

    public boolean isInWaterPanic() {
        return isInWaterPanic;
    }

    public int getWaterPanicTimer() {
        return waterPanicTimer;
    }

    public void setResting(boolean r) {
        this.isResting = r;
    }

    public boolean isResting() {
        return isResting;
    }

    public void setBolaTrapped(boolean t) {
        this.isBolaTrapped = t;
    }

    public boolean isBolaTrapped() {
        return isBolaTrapped;
    }

    public Vec3 getHomePos() {
        return homePos;
    }

    public boolean hasHome() {
        return hasHome;
    }

    public boolean isInSafeArea() {
        if (!hasHome)
            return false;
        // Straight-line distance using the 8-block AVOID_PLAYER_RANGE as radius. Example: with
        // home at (0, 64, 0), a baby at (5, 64, 5) is about 7.07 away and inside; at (6, 64, 6),
        // about 8.49 away, it is not.
        return this.m_20182_().m_82554_(homePos) < AVOID_PLAYER_RANGE;
    }

    private void checkAndSetHome() {
        BlockPos pos = this.m_142538_();
        if (isInCave(pos)) {
            // The stored home is the entity's exact position, not the corner of the block that was
            // tested.
            this.homePos = this.m_20182_();
            this.hasHome = true;
        }
    }

    public boolean isInCave(BlockPos pos) {
        // Sky visibility is tested two blocks above the feet block.
        boolean hasCeiling = !this.f_19853_.m_45527_(pos.m_6630_(2));
        // Only block light counts, so sunlight is ignored; a roofed spot at level 7 qualifies,
        // while a torch-lit one at 14 does not.
        int lightLevel = this.f_19853_.m_45517_(LightLayer.BLOCK, pos);
        return hasCeiling && lightLevel < 8;
    }

    // ========== PARENT LOGIC ==========

    public void setParent(LivingEntity parent) {
        // The given entity is taken as-is, without the isValidParent check that the UUID lookup
        // applies, and is cached for 200 ticks.
        this.parentUUID = Optional.of(parent.m_142081_());
        this.cachedParent = parent;
        this.parentCacheTimer = 200; // Cache for 10 seconds
    }

    public LivingEntity getParent() {
        // Use cache first
        if (cachedParent != null && cachedParent.m_6084_()) {
            // The cached entity is reused with no range or validity check for as long as it is
            // alive.
            return cachedParent;
        }

        // The UUID lookup needs a server level; on a client level this step is skipped and the
        // nearby search runs.
        if (this.parentUUID.isPresent() && this.f_19853_ instanceof ServerLevel serverLevel) {
            Entity e = serverLevel.m_8791_(this.parentUUID.get());
            // A stored UUID whose entity is missing, dead or rejected by isValidParent leaves
            // parentUUID unchanged and falls through to the search.
            if (e instanceof LivingEntity le && le.m_6084_() && isValidParent(le)) {
                cachedParent = le;
                parentCacheTimer = 200;
                return le;
            }
        }

        // Fall back to searching nearby
        return findNearbyParent();
    }

    /**
     * Check if an entity is a valid "parent" by its class name: adult, titan or
     * juvenile entities qualify.
     */
    private boolean isValidParent(LivingEntity entity) {
        // Matching uses the lowercased simple class name: a class named AdultSnowWraithEntity
        // would become adultsnowwraithentity and pass. Any living entity whose class name contains
        // one of the three words qualifies.
        String className = entity.getClass().getSimpleName().toLowerCase();
        return className.contains("adult") || className.contains("titan") || className.contains("juvenile");
    }

    /**
     * Search for a nearby valid parent within 32 blocks and cache the result.
     */
    private LivingEntity findNearbyParent() {
        // Scans the bounding box grown by 32 blocks on every side; the area is a box, not a
        // sphere, so its corners reach about 55 blocks away.
        List<LivingEntity> nearby = f_19853_.m_6443_(
            LivingEntity.class,
            this.m_142469_().m_82400_(32.0),
            e -> e.m_6084_() && isValidParent(e)
        );
        
        if (!nearby.isEmpty()) {
            // The first list entry is chosen, not the closest. It is cached but not stored as
            // parentUUID, so the search runs again once the cache expires.
            cachedParent = nearby.get(0);
            parentCacheTimer = 200; // Cache for 10 seconds
            return cachedParent;
        }
        
        return null;
    }

    public boolean hasParent() {
        // Runs the full lookup, so when no parent is near, each call repeats the 32-block search.
        return this.getParent() != null;
    }

    // ========== TRUST LOGIC ==========

    public void increaseTrust(Player player, int amount) {
        // The first player to add trust becomes the trusted player, with the level set to exactly
        // amount; calls from any other player are ignored while one is stored.
        if (this.trustedPlayer.isEmpty()) {
            this.trustedPlayer = Optional.of(player.m_142081_());
            this.trustLevel = amount;
        } else if (this.trustedPlayer.get().equals(player.m_142081_())) {
            // Example: at 45, a gain of 10 gives 55 and isTrusted becomes true; at 95, the same
            // gain is held to 100.
            this.trustLevel = Math.min(100, this.trustLevel + amount);
        }
    }

    public boolean isTrusted(Player player) {
        // Requires strictly more than 50, so a level of exactly 50 is not trusted.
        return this.trustedPlayer.isPresent() &&
                this.trustedPlayer.get().equals(player.m_142081_()) &&
                this.trustLevel > 50;
    }

    public Optional<Player> getTrustedPlayer() {
        if (this.trustedPlayer.isEmpty())
            return Optional.empty();
        // Resolves only on a server level and only while that player entity is loaded in it;
        // otherwise the result is empty even though a UUID is stored.
        if (this.f_19853_ instanceof ServerLevel sl) {
            Entity e = sl.m_8791_(this.trustedPlayer.get());
            return e instanceof Player p ? Optional.of(p) : Optional.empty();
        }
        return Optional.empty();
    }

    // ========== ICE BURST ==========

    /**
     * Attempts an ice burst: with ICE_BURST_CHANCE it spawns snowflake particles,
     * freezes adjacent water and stops horizontal movement.
     */
    private void tryIceBurst() {
        if (this.f_19796_.nextFloat() > ICE_BURST_CHANCE)
            return;

        // Eight particles are spread up to one block either side horizontally and 0 to 1.5 blocks
        // above the entity's position.
        for (int i = 0; i < 8; i++) {
            double ox = (this.f_19796_.nextDouble() - 0.5) * 2.0;
            double oy = this.f_19796_.nextDouble() * 1.5;
            double oz = (this.f_19796_.nextDouble() - 0.5) * 2.0;
            // On a client level the loop still draws random numbers but sends no particles.
            if (this.f_19853_ instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175821_,
                        this.m_20185_() + ox, this.m_20186_() + oy, this.m_20189_() + oz,
                        0, 0, 0.05, 0, 1.0);
            }
        }

        this.m_5496_(SoundEvents.f_11983_, 0.3F, 1.5F);

        // Convert adjacent water to ice
        BlockPos pos = this.m_142538_();
        // Covers the 3x3x3 cube of 27 positions around the feet block, including that block
        // itself.
        for (BlockPos nearby : BlockPos.m_121940_(pos.m_142082_(-1, -1, -1), pos.m_142082_(1, 1, 1))) {
            if (this.f_19853_.m_8055_(nearby).m_60713_(Blocks.f_49990_)) {
                this.f_19853_.m_7731_(nearby, Blocks.f_50126_.m_49966_(), 3);
            }
        }

        // Stop horizontal movement
        this.m_20334_(0, this.m_20184_().f_82480_, 0);
    }

    // ========== DAMAGE HANDLING ==========

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The superclass decides whether the hit lands; a hit that does not land changes neither
        // trust nor panic.
        boolean result = super.m_6469_(source, amount);
        if (!result)
            return false;

        // Only hits from the trusted player lower trust; hits from other players still start the
        // panic below.
        if (source.m_7639_() instanceof Player p) {
            if (this.trustedPlayer.isPresent() && this.trustedPlayer.get().equals(p.m_142081_())) {
                // Example: one hit takes trust from 60 to 40, which ends isTrusted but keeps the
                // UUID; three hits from 60 reach 0 and clear the trusted player.
                this.trustLevel = Math.max(0, this.trustLevel - 20);
                if (this.trustLevel <= 0) {
                    this.trustedPlayer = Optional.empty();
                }
            }
        }

        // Uses the same 160-tick window as setPanicking(true) and restarts it on every landed hit.
        this.isPanicking = true;
        this.panicTimer = 160;

        // A path toward the parent is started here directly with PANIC_SPEED; when no parent is
        // found, this method sets no path.
        LivingEntity parent = this.getParent();
        if (parent != null) {
            this.m_21573_().m_5624_(parent, PANIC_SPEED);
        }

        return result;
    }

    // ========== GOALS ==========

    @Override
    protected void m_8099_() {
        // Basic survival
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // Panic
        this.f_21345_.m_25352_(1, new BabySnowWraithPanicGoal(this, PANIC_SPEED));

        // High priority: Water escape
        this.f_21345_.m_25352_(2, new BabySnowWraithWaterPanicGoal(this));

        // Parent following
        this.f_21345_.m_25352_(3, new BabySnowWraithFollowParentGoal(this, FOLLOW_SPEED));

        // Home stay
        this.f_21345_.m_25352_(4, new BabySnowWraithStayNearHomeGoal(this, 0.8));

        // Avoid Players
        this.f_21345_.m_25352_(5,
                new BabySnowWraithAvoidPlayerGoal(this, AVOID_PLAYER_RANGE, 1.0, 1.2));

        // Avoid Hostile Mobs
        this.f_21345_.m_25352_(5, new AvoidEntityGoal<>(this, Monster.class, AVOID_HOSTILE_RANGE, 1.4D, 1.6D));

        // Random Wander
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8));

        // Look at Player
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 10.0F, 0.02F));

        // Look random
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Custom: Rest
        this.f_21345_.m_25352_(10, new BabySnowWraithRestGoal(this));
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return false;
    }

    public boolean m_5912_() {
        return false;
    }

    // ========== ANIMATION ==========

    @Override
    public void registerControllers(AnimationData data) {
        // A single controller with a transition length of 2.0 drives every clip; the predicate
        // picks the clip, and every branch returns CONTINUE.
        data.addAnimationController(
                new AnimationController<>(this, "baby_controller", 2.0F,
                        this::babyAnimPredicate));
    }

    /**
     * Checks run in a fixed order: death, hurt, sleep, water exit, swim, bola, sit, then movement.
     * The first one that matches sets its clip and returns.
     */
    private <E extends IAnimatable> PlayState babyAnimPredicate(AnimationEvent<E> event) {
        AnimationController<?> controller = event.getController();

        // Death - highest priority
        if (this.m_21224_()) {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("death", false));
            return PlayState.CONTINUE;
        }

        // Hurt
        if (this.f_20916_ > 0 && this.f_20916_ >= this.f_20917_ - 2) {
            // The hurt clip plays only in the early part of the hurt window: f_20916_ must be
            // positive and no more than 2 below f_20917_, so with 10, the values 10, 9 and 8
            // qualify.
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("hurt", false));
            return PlayState.CONTINUE;
        }

        // Sleep - highest priority after hurt
        if (this.f_19804_.m_135370_(DATA_SLEEPING)) {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("sleep", true));
            return PlayState.CONTINUE;
        }

        // Water to Land transition takes priority over swim
        if (this.f_19804_.m_135370_(DATA_EXITED_WATER)) {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("water_to_land", false));
            return PlayState.CONTINUE;
        }

        // Swim in water
        if (this.m_20069_()) {
            // Swimming is decided by the local in-water check, not by synced data.
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("swim", true));
            return PlayState.CONTINUE;
        }

        // Bola trapped
        if (isBolaTrapped) {
            // Reads the field directly, so it reflects only what setBolaTrapped set on this same
            // instance.
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("bola", true));
            return PlayState.CONTINUE;
        }

        // Sit (resting)
        if (this.f_19804_.m_135370_(DATA_RESTING) && !this.f_19804_.m_135370_(DATA_PANICKING)) {
            // Panicking overrides sitting, so a resting baby that is hurt falls through to the
            // movement clips.
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("sit", true));
            return PlayState.CONTINUE;
        }

        // Movement logic
        double spd = this.m_20184_().m_165924_();
        // Movement is judged from horizontal velocity: above 0.02 counts as moving and above 0.5
        // as running, while panicking forces the run clips at any moving speed.
        boolean isMoving = spd > 0.02;

        if (isMoving) {
            boolean isRunning = spd > 0.5 || this.f_19804_.m_135370_(DATA_PANICKING);
            if (isRunning) {
                handleRunAnimation(controller);
            } else {
                handleWalkAnimation(controller);
            }
        } else {
            handleStopAnimation(controller);
        }

        // Saved for the next call so that handleStopAnimation can tell the first still call from
        // later ones.
        wasMoving = isMoving;
        return PlayState.CONTINUE;
    }

    private void handleRunAnimation(AnimationController<?> controller) {
        // Example: coming from IDLE or WALK, the first run call plays start_move_run once and sets
        // the timer to 10. Calls two to eleven count it down without changing the clip, and the
        // twelfth switches to the looping run clip.
        if (currentMoveState != MoveState.RUN && currentMoveState != MoveState.START_RUN) {
            currentMoveState = MoveState.START_RUN;
            moveStateTimer = 10;
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("start_move_run", false));
        } else if (currentMoveState == MoveState.START_RUN && moveStateTimer > 0) {
            moveStateTimer--;
        } else {
            currentMoveState = MoveState.RUN;
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("run", true));
        }
    }

    private void handleWalkAnimation(AnimationController<?> controller) {
        // Same pattern as running, with walk clips; a change from run to walk restarts at
        // START_WALK, because the state is neither WALK nor START_WALK.
        if (currentMoveState != MoveState.WALK && currentMoveState != MoveState.START_WALK) {
            currentMoveState = MoveState.START_WALK;
            moveStateTimer = 10;
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("start_move_walk", false));
        } else if (currentMoveState == MoveState.START_WALK && moveStateTimer > 0) {
            moveStateTimer--;
        } else {
            currentMoveState = MoveState.WALK;
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("walk", true));
        }
    }

    private void handleStopAnimation(AnimationController<?> controller) {
        // On the first still call after movement, the stop clip follows the last move state; from
        // IDLE or a STOP state nothing is set here and the state is kept.
        if (wasMoving) {
            if (currentMoveState == MoveState.RUN || currentMoveState == MoveState.START_RUN) {
                currentMoveState = MoveState.STOP_RUN;
                moveStateTimer = 20;
                controller.setAnimation(new AnimationBuilder()
                        .addAnimation("stop_run", false));
            } else if (currentMoveState == MoveState.WALK || currentMoveState == MoveState.START_WALK) {
                currentMoveState = MoveState.STOP_WALK;
                moveStateTimer = 20;
                controller.setAnimation(new AnimationBuilder()
                        .addAnimation("stop_walk", false));
            }
            // Cleared here as well as at the end of the predicate, so the stop clip is chosen only
            // once.
            wasMoving = false;
        } else if (currentMoveState == MoveState.STOP_RUN || currentMoveState == MoveState.STOP_WALK) {
            // Later still calls count the stop phase down; after 20 decrements the next call sets
            // IDLE, and the idle clip starts in that same call.
            if (moveStateTimer > 0) {
                moveStateTimer--;
            } else {
                currentMoveState = MoveState.IDLE;
            }
        }

        // Idle clips play only once the state machine reaches IDLE, so stop clips finish before
        // idle replaces them.
        if (currentMoveState == MoveState.IDLE) {
            handleIdleAnimation(controller);
        }
    }

    private void handleIdleAnimation(AnimationController<?> controller) {
        // Counts idle calls; a nearby threat or creature resets it, so idle2 needs an
        // uninterrupted calm stretch.
        idleTimer++;
        if (hasNearbyThreat(6.0)) {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("idle_aggressive", true));
            idleTimer = 0;
        } else if (hasNearbyMobOrPlayer(8.0)) {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("idle_wild", true));
            idleTimer = 0;
        } else if (idleTimer > 160 && f_19796_.nextFloat() < 0.3F) {
            // After more than 160 calm calls, each call has a 30% chance to play idle2_transition
            // once and then loop idle2, after which the count restarts.
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("idle2_transition", false)
                    .addAnimation("idle2", true));
            idleTimer = 0;
        } else {
            controller.setAnimation(new AnimationBuilder()
                    .addAnimation("idle", true));
        }
    }

    private boolean hasNearbyThreat(double range) {
        // Any living Monster inside the bounding box grown by range counts, whatever it is doing.
        List<Monster> threats = this.f_19853_.m_6443_(
                Monster.class,
                this.m_142469_().m_82400_(range),
                Entity::m_6084_);
        return !threats.isEmpty();
    }

    private boolean hasNearbyMobOrPlayer(double range) {
        // Passing this leaves the baby itself out. Mobs of any kind, including other wraiths,
        // count, as do players, except one who passes isTrusted.
        List<Entity> nearby = this.f_19853_.m_6249_(
                this,
                this.m_142469_().m_82400_(range),
                e -> (e instanceof Mob || e instanceof Player) &&
                        e.m_6084_() && e != this &&
                        (!(e instanceof Player p) || !this.isTrusted(p)));
        return !nearby.isEmpty();
    }

    // ========== STAGE ==========

    @Override
    protected SnowWraithEntity createEntityForStage(ServerLevel level, GrowthStage stage) {
        // Only the juvenile stage yields a new entity, created from the registered juvenile type
        // in the given level; every other stage gives null.
        if (stage == GrowthStage.JUVENILE) {
            return (SnowWraithEntity) FentaRioModEntities.JUVENILE_SNOW_WRAITH.get().m_20615_(level);
        }
        return null;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Prevent despawn (anti-despawn)
        return false;
    }

    // ========== PLAYER DEFENSE ==========

    public void onTrustedPlayerHurt(Player player, LivingEntity attacker) {
        // Nothing happens unless the player's trust is above 50 and the baby is not dying.
        if (!this.isTrusted(player) || this.m_21224_())
            return;

        float dist = this.m_20270_(player);
        // A panicking baby, or one 20 or more blocks from the player, does not respond.
        if (dist < 20 && !this.isPanicking) {
            this.m_21573_().m_5624_(player, 1.2);

            // Example odds: when the attacker is within 5 blocks, 30% of calls apply the effect
            // for 60 ticks at amplifier 1. tryIceBurst then makes its own 15% roll, so a burst
            // follows in about 4.5% of such calls.
            if (this.m_20270_(attacker) < 5.0 && this.f_19796_.nextFloat() < 0.3F) {
                attacker.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
                tryIceBurst();
            }
        }
    }
}
