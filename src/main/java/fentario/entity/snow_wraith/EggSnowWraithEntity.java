/*
 * Simulates an egg that never runs AI goals or walks, only falls under its own gravity, and ends
 * by hatching into a baby entity, melting, shattering from a fall, hardening for good, or being
 * dropped as an item when a player hits it. On the server, each tick call pushes three values to
 * synced data, moves the egg, and every 40 calls scans the surrounding blocks (biome value, pool
 * shape, cover, weighted block counts). That scan feeds a capped temperature step, from which
 * state flags are derived; the flags gate aging, melting and the hardening clock, and age drives
 * four crack stages. The client only reads the synced values and draws animation and particles.
 * Save and load keep nearly all of this state.
 */
package fentario.entity.snow_wraith;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import fentario.entity.GrowthStage;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;

/**
 * Egg Snow Wraith Entity
 * Incubates in a suitable environment, then hatches into Baby.
 * Temperature system: -50C ~ 100C, 60C+ overheat, 85C+ melt.
 * DOES NOT have AI goals (goalSelector/targetSelector are NOT called).
 * NOT affected by heat damage from temperature state, but IS affected by
 * fall impacts (falling from sky/high places shatters the egg).
 */
public class EggSnowWraithEntity extends SnowWraithEntity {

    /**
     * Ranges 0 to 3 and is set on the server only by updateCrackStages from the fraction of the
     * egg duration reached; on the client it is overwritten from DATA_CRACK_STAGE each call and
     * picks both the animation and which particle sets run.
     */
    private int crackStage = 0;
    /**
     * Client call counter whose remainders pace each effect, for example every 10th call for
     * ambient particles and every 3rd for shaking; it is also written to and read back from NBT.
     */
    private int particleTimer = 0;
    private int shakeTimer = 0;
    /**
     * Supplies particle offsets and velocities and the sideways toss of a dropped egg item; the
     * shatter sound's pitch uses Math.random instead.
     */
    private Random random = new Random();
    /**
     * Counts server calls up to ENV_CHECK_INTERVAL and is not saved, so after a reload the first
     * scan comes up to 40 calls later, and until then the temperature runs on the saved scan
     * values.
     */
    private int environmentCheckTimer = 0;
    private static final int ENV_CHECK_INTERVAL = 40;

    // ========== TEMPERATURE SYSTEM ==========
    // Scale: -50C to 100C
    // Overheat warning: 60C+ (red)
    // Melt death: 85C+ (egg melts and drops an item)
    private float eggTemperature = 0.0f;

    /**
     * Hard limits applied in updateTemperature after the per-check cap, so eggTemperature always
     * stays within -50 to 100.
     */
    private static final float TEMP_MIN = -50.0f;
    private static final float TEMP_MAX = 100.0f;
    /**
     * Temperatures below this set isFrozen, which stops the hardening clock but does not stop
     * incubation: a -30C egg in a biome at or below 0.0 still ages.
     */
    private static final float TEMP_IDEAL_MIN = -20.0f;   // Below this the egg counts as frozen
    /**
     * Incubation requires eggTemperature at or below this. From just above 10 up to 85 the egg
     * neither ages nor counts as frozen, so unfrozenTicks keeps climbing toward hardening.
     */
    private static final float TEMP_IDEAL_MAX = 10.0f;    // Perfect zone end
    /**
     * Compared with >=, so exactly 60.0 already counts as overheating; on the client the same test
     * is reapplied to the synced temperature.
     */
    private static final float TEMP_DANGER = 60.0f;       // Overheat warning
    /**
     * Reaching this in updateTemperatureState makes the very same server call run meltEgg.
     */
    private static final float TEMP_CRITICAL = 85.0f;     // Melt death

    // Temperature change rates per check (40 ticks between checks)
    // Heat rates
    private static final float BIOME_HEAT_RATE = 2.5f;  // Aggressive heating in high temp biomes
    /**
     * Added for biome values above 0.5 up to 0.8; above 0.8 a flat 5.0 is added instead, and above
     * 0.0 up to 0.5 a flat 0.4.
     */
    private static final float PLAINS_HEAT_RATE = 0.8f; // Very slow heating in plains (0.5 temp)

    // Cold rates (for cold biomes, based on frozen biomes = 0.0 or negative)
    private static final float COLD_BIOME_COOL_RATE = 3.0f;  // Fast cooling in frozen/cold biomes
    /**
     * Scaled differently by context: 0.5 per pool ice block in a normal biome (0.3 in a hot one),
     * 0.3 per weighted ice unit outside a pool, and 0.25 per ice block counted in nearby pools.
     */
    private static final float ICE_COOL_RATE = 8.0f;         // Fast cooling from ice in pool
    /**
     * Water in the egg's own pool cools at this rate times 0.4 (0.24 in a hot biome), so one pool
     * water block removes 1.6 or 0.96 per check; loose weighted water outside a pool uses 0.2.
     */
    private static final float WATER_COOL_RATE = 4.0f;       // Medium cooling from water in pool
    /**
     * Applied with an extra 0.5 factor to the weighted snow sum in every biome and whether or not
     * the egg is in a pool.
     */
    private static final float SNOW_COOL_RATE = 3.0f;        // Medium cooling from nearby snow blocks

    // Heat source effects
    private static final float HEAT_SOURCE_WARM_RATE = 15.0f;  // Aggressive warming, linear scaled by distance

    // Effect scaling factors
    private static final float MAX_TEMP_CHANGE_PER_TICK = 2.0f;  // Cap on temperature change per check
    /**
     * With ICE_COOL_RATE this removes 2.0 per ice block counted in a neighbouring pool, before the
     * ±2 cap.
     */
    private static final float NEARBY_POOL_COOL_FACTOR = 0.25f; // Determines how much temperature is cooled by nearby pools
    /**
     * Neighbour centres run from -2 to 2 on x and z around the base, 24 positions once the egg's
     * own column is skipped, each tested as the centre of its own 3x3 window.
     */
    private static final int NEARBY_POOL_RANGE = 2;

    // Radius of a pool around its center block
    private static final int POOL_RADIUS = 1;

    // ========== POOL STATE ==========
    private boolean isInPool = false;
    /**
     * Recomputed on every scan, but can only become true when the biome value is above 0.8 and the
     * egg sits in a pool; every other scan forces it false.
     */
    private boolean isCovered = false;
    /**
     * Ice and water counts from the egg's own 3x3 base layer, refreshed by each checkPoolStructure
     * call whether or not the pool test passes, and shown in the status report.
     */
    private int poolIceCount = 0;
    private int poolWaterCount = 0;

    // ========== ENVIRONMENT STATE ==========
    private boolean hasNearbyPool = false;
    /**
     * Summed over overlapping windows, so a single ice block that lies inside several qualifying
     * neighbour windows is added once per window.
     */
    private int nearbyPoolIceCount = 0;


    // ========== TEMPERATURE STATES ==========
    private boolean isIncubating = false;
    /**
     * These four flags are recomputed from eggTemperature and the last scan in every server call,
     * so values read from NBT only last until the first call after loading.
     */
    private boolean isOverheating = false;
    private boolean isFrozen = false;
    private boolean isMelting = false;

    /**
     * While positive, aging is held and the count drops by one per server call; in this class only
     * NBT loading gives it a value.
     */
    private int incubationPauseTicks = 0;

    // ========== ENVIRONMENT VALUES ==========
    private float iceBlockCount = 0;
    /**
     * Distance-weighted sums from countEnvironmentBlocks, hence floats; they are only read when a
     * scan is followed by updateTemperature and in the status report.
     */
    private float waterBlockCount = 0;
    private float snowBlockCount = 0;
    private float heatSourceCount = 0;
    /**
     * A biome value compared against 0.0, 0.5 and 0.8, not a reading on the egg's -50 to 100
     * scale.
     */
    private float lastBiomeTemp = 0.0f;

    // ========== SHELL HARDENING ==========
    private static final int MAX_UNFROZEN_TICKS = 86400;
    /**
     * Counts consecutive server calls spent neither incubating nor frozen; either condition resets
     * it to 0, and reaching 86400 hardens the shell.
     */
    private int unfrozenTicks = 0;
    /**
     * Permanent once set: a hardened egg only falls from then on, so its temperature, age and
     * crack stage stay frozen, and the flag survives saves.
     */
    private boolean isShellHardened = false;

    // ========== FALL BREAKAGE ==========
    // Eggs do NOT cruise/glide. They fall naturally with gravity.
    // If they fall more than FALL_DAMAGE_THRESHOLD blocks, they shatter on landing.
    private double lastY = 0.0;
    /**
     * Sums only downward steps while airborne, so rising after a push does not subtract, and it is
     * cleared on every landing.
     */
    private double fallDistance = 0.0;
    private static final double FALL_DAMAGE_THRESHOLD = 3.0; // 3 blocks = death (lower than normal mobs)
    /**
     * Holds the previous call's on-ground flag so the landing test fires once, on the
     * air-to-ground transition, not on every grounded call.
     */
    private boolean wasOnGround = false;

    // The state the client's animation and particles read, copied from the server each tick
    private static final EntityDataAccessor<Integer> DATA_CRACK_STAGE = SynchedEntityData.m_135353_(EggSnowWraithEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_TEMPERATURE = SynchedEntityData.m_135353_(EggSnowWraithEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_HARDENED = SynchedEntityData.m_135353_(EggSnowWraithEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Passes GrowthStage.EGG to the parent so the shared growth machinery treats this entity as
     * the egg stage.
     */
    public EggSnowWraithEntity(EntityType<? extends EggSnowWraithEntity> type, Level level) {
        super(type, level, GrowthStage.EGG);
        this.m_20242_(false); // Eggs fall with gravity (no glide capability)
        this.m_20331_(true);
        this.f_19794_ = false;
    }

    /**
     * The client reads these three entries on every call, so each needs a registered default here;
     * the defaults match the fields' initial values.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CRACK_STAGE, 0);
        this.f_19804_.m_135372_(DATA_TEMPERATURE, 0.0f);
        this.f_19804_.m_135372_(DATA_HARDENED, false);
    }

    /**
     * Starts from the Mob attribute defaults and overrides three attributes with 5.0, 0.0 and 1.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * One controller with a zero transition length, so the clip chosen by eggAnimPredicate
     * switches at once.
     */
    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "egg_controller", 0, this::eggAnimPredicate));
    }

    /**
     * Chooses one looping clip per frame by priority: hardened over melting over crack stage 3
     * over stage 2 over overheating over idle. For example, a stage 3 egg that is also overheating
     * shows the hatching clip, and stages 0 and 1 look the same here.
     */
    private <E extends IAnimatable> PlayState eggAnimPredicate(AnimationEvent<E> event) {
        if (isShellHardened) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_hardened", true));
        } else if (isMelting) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_melting", true));
        } else if (crackStage >= 3) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_hatching", true));
        } else if (crackStage >= 2) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_shake", true));
        } else if (isOverheating) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_overheat", true));
        } else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("egg_idle", true));
        }
        return PlayState.CONTINUE;
    }

    /**
     * Left empty so the egg registers no goals at all.
     */
    @Override
    protected void m_8099_() {
        // Eggs DO NOT have AI
    }

    @Override
    public void m_8119_() {
        // This branch runs only particles and movement, then returns. Temperature, incubation and
        // hatching never advance here; the state the effects and animation read comes from synced
        // data, with the two heat flags derived from the temperature as updateTemperatureState does.
        if (f_19853_.f_46443_) {
            crackStage = this.f_19804_.m_135370_(DATA_CRACK_STAGE);
            eggTemperature = this.f_19804_.m_135370_(DATA_TEMPERATURE);
            isShellHardened = this.f_19804_.m_135370_(DATA_HARDENED);
            isOverheating = eggTemperature >= TEMP_DANGER;
            isMelting = eggTemperature >= TEMP_CRITICAL;
            tickClientEffects();
            applyGravityAndFall();
            return;
        }

        // When m_6084_ is false nothing below runs, so no syncing, movement or temperature step
        // happens.
        if (!m_6084_()) {
            return;
        }
        // Synced before any early return, so even a hardened egg keeps clients current; values
        // changed later in this call reach clients on the next call.
        this.f_19804_.m_135381_(DATA_CRACK_STAGE, crackStage);
        this.f_19804_.m_135381_(DATA_TEMPERATURE, eggTemperature);
        this.f_19804_.m_135381_(DATA_HARDENED, isShellHardened);

        // A hardened egg skips every later step, including the environment scan and the hardening
        // clock.
        if (isShellHardened) {
            applyGravityAndFall();
            return;
        }

        // Apply gravity and fall (no cruising/glide for eggs)
        applyGravityAndFall();

        // checkEnvironment has to run before updateTemperature because it fills every field the
        // temperature step reads; in between, the temperature stays put.
        environmentCheckTimer++;
        if (environmentCheckTimer >= ENV_CHECK_INTERVAL) {
            environmentCheckTimer = 0;
            checkEnvironment();
            updateTemperature();
        }

        // Runs every call, but its inputs only change on scan calls, so in practice the flags
        // change at most once per 40 calls.
        updateTemperatureState();

        // Melting wins over everything else. Starting from 0C, with the +2 cap per scan, reaching
        // 85 takes at least 43 scans, i.e. 1720 calls.
        if (isMelting) {
            meltEgg();
            return;
        }

        // For example, an egg sitting at 20C in a plains biome without a pool is neither
        // incubating nor frozen, so after 86400 such calls in a row it hardens.
        if (!isIncubating && !isFrozen) {
            unfrozenTicks++;
            if (unfrozenTicks >= MAX_UNFROZEN_TICKS) {
                hardenShell();
                return;
            }
        } else {
            unfrozenTicks = 0;
        }

        // Frozen eggs pass this gate, since isFrozen is not tested, so a sub-20C egg in a cold
        // biome still ages.
        if (isIncubating && !isOverheating && !isMelting && incubationPauseTicks <= 0) {
            this.ageTicks++;
            updateCrackStages();

            // If the EGG duration is zero or negative the egg never hatches by age, and
            // updateCrackStages also returns early, so it stays at crack stage 0.
            int maxDuration = GrowthStage.EGG.getDuration();
            if (maxDuration > 0 && this.ageTicks >= maxDuration) {
                hatchEgg();
                return;
            }
        }

        // Decrementing after the aging test means a pause of N blocks exactly N calls: with a
        // value of 1 this call is held and the next one ages.
        if (incubationPauseTicks > 0) {
            incubationPauseTicks--;
        }

        // Zeroes one angle and copies m_146908_ into the other rotation values, so the egg's
        // facing is described by a single angle that nothing turns.
        this.m_146926_(0);
        this.m_5616_(this.m_146908_());

        this.f_20883_ = this.m_146908_();
        this.f_20884_ = this.m_146908_();
    }

    /**
     * Applies gravity and handles falling.
     * Eggs fall with gravity but do NOT glide (no cruising).
     * If fallDistance >= FALL_DAMAGE_THRESHOLD when landing, egg shatters.
     */
    private void applyGravityAndFall() {
        // Apply gravity
        Vec3 motion = this.m_20184_();
        // Gravity is added only while airborne; on the ground the vertical motion is left as it
        // is.
        if (!this.f_19861_) {
            motion = motion.m_82520_(0, -0.08, 0); // Gravity
        }
        // Air resistance
        motion = new Vec3(motion.f_82479_ * 0.98, motion.f_82480_, motion.f_82481_ * 0.98);

        // Stores the new motion, then moves by it; the landing test below reads the on-ground flag
        // after this move. Vertical speed is never damped, so after 10 airborne calls it is
        // roughly 0.8 downward, collisions aside.
        this.m_20256_(motion);
        this.m_6478_(MoverType.SELF, motion);

        // Track fall distance
        if (this.f_19861_ && !wasOnGround) {
            // Just landed - check for fatal fall
            if (fallDistance >= FALL_DAMAGE_THRESHOLD) {
                // For example, landing after a 3.5 block drop gives 35 shatter particles and
                // removes the egg; a 2.9 block drop does nothing.
                fallAndBreak(fallDistance);
            }
            // Cleared on every landing, even below the threshold, so a string of short hops never
            // adds up to a fatal fall.
            fallDistance = 0.0;
        } else if (!this.f_19861_) {
            // For example, lastY 70.0 and now 69.6 adds 0.4; a rising step adds 0.
            fallDistance += Math.max(0, lastY - this.m_20186_());
        }

        wasOnGround = this.f_19861_;
        lastY = this.m_20186_();
    }

    /**
     * Called when the egg takes fatal fall damage - shatters and is removed.
     */
    private void fallAndBreak(double distance) {
        // The client also runs applyGravityAndFall, so this guard leaves shattering, sound and
        // removal to the server alone.
        if (f_19853_.f_46443_) return;

        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();

        // Shatter particles proportional to fall distance
        int particleCount = (int)Math.min(50, distance * 10);
        for (int i = 0; i < particleCount; i++) {
            ((ServerLevel)this.f_19853_).m_8767_(ParticleTypes.f_123754_,
                x, y + 0.3, z, 1,
                (random.nextDouble() - 0.5) * 0.5,
                random.nextDouble() * 0.3,
                (random.nextDouble() - 0.5) * 0.5, 0.1);
        }

        // Shattering sound
        float pitch = 1.0f + (float)((Math.random() * 0.4f) - 0.2f);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11877_,
            SoundSource.NEUTRAL, 0.8f, pitch);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11983_,
            SoundSource.NEUTRAL, 0.6f, 1.2f);

        // Removes the egg without dropping anything, unlike meltEgg and dropAsItem.
        this.m_146870_();
    }

    /**
     * Checks environment: pool structure, ice, water, heat sources, etc.
     */
    private void checkEnvironment() {
        Level level = this.f_19853_;
        // The biome is sampled at the egg's own block, while every block scan below uses basePos.
        BlockPos eggPos = new BlockPos(this.m_20185_(), this.m_20186_(), this.m_20189_());

        Biome biome = level.m_204166_(eggPos).m_203334_();
        lastBiomeTemp = biome.m_47554_();

        // Lowering y by 0.1 before flooring selects the layer under the egg when it rests on a
        // block top: y 64.0 gives layer 63, while an egg floating at 64.5 gives layer 64, the
        // layer it is in.
        BlockPos basePos = new BlockPos(this.m_20185_(), this.m_20186_() - 0.1, this.m_20189_());

        isInPool = checkPoolStructure(basePos, level);

        // Runs on every scan, even when the egg is in its own pool, but calculateTemperatureChange
        // uses the result only when isInPool is false.
        checkNearbyPools(basePos, level);

        // Only check if pool is covered in hot biomes
        if (lastBiomeTemp > 0.8f && isInPool) {
            isCovered = checkPoolCovered(basePos, level);
        } else {
            isCovered = false;
        }

        // The 5x5x5 cube is centred on basePos, so the block under the egg counts at full weight.
        countEnvironmentBlocks(basePos, level);
    }

    /**
     * Checks nearby pools within NEARBY_POOL_RANGE and records whether at least one completed pool is located,
     * and how much ice they have in total.
     */
    private void checkNearbyPools(BlockPos basePos, Level level) {
        hasNearbyPool = false;
        nearbyPoolIceCount = 0;
        for (int dx = -NEARBY_POOL_RANGE; dx <= NEARBY_POOL_RANGE; dx++) {
            for (int dz = -NEARBY_POOL_RANGE; dz <= NEARBY_POOL_RANGE; dz++) {
                // Basically ignore own pool and block
                if ((dx != 0) || (dz != 0)) {
                    BlockPos nearbyPos = basePos.m_142082_(dx, 0, dz);
                    BlockPos nearbyBase = nearbyPos.m_142082_(0, 0, 0);

                    int nearbyIce = 0;
                    int nearbyWater = 0;
                    for (int pdx = -POOL_RADIUS; pdx <= POOL_RADIUS; pdx++) {
                        for (int pdz = -POOL_RADIUS; pdz <= POOL_RADIUS; pdz++) {
                            BlockPos checkPos = nearbyBase.m_142082_(pdx, 0, pdz);
                            Block block = level.m_8055_(checkPos).m_60734_();
                            if (isIceBlock(block)) {
                                nearbyIce++;
                            } else if (block == Blocks.f_49990_) {
                                nearbyWater++;
                            }
                        }
                    }

                    // Uses the same 8 of 9 rule as checkPoolStructure. Because windows overlap, a
                    // 3x3 of ice next to the egg can qualify at several offsets, and its ice is
                    // added once per qualifying window.
                    if (nearbyIce + nearbyWater >= 8) {
                        hasNearbyPool = true;
                        nearbyPoolIceCount += nearbyIce;
                    }
                }
            }
        }
    }

    /**
     * Checks if the egg is inside a valid pool structure:
     * at least 8 of the 3x3 blocks at the egg's base level are ice or water.
     */
    private boolean checkPoolStructure(BlockPos basePos, Level level) {
        int iceCount = 0;
        int waterCount = 0;
        int validBlocks = 0;

        // The centre block counts toward the 8 just like the ring, so either a full 3x3 of ice and
        // water or a ring of 8 around a solid centre passes. For example, 8 ice around stone gives
        // poolIceCount 8 and true.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                BlockPos checkPos = basePos.m_142082_(dx, 0, dz);
                Block block = level.m_8055_(checkPos).m_60734_();

                if (isIceBlock(block)) {
                    iceCount++;
                    validBlocks++;
                } else if (block == Blocks.f_49990_) {
                    waterCount++;
                    validBlocks++;
                } else if (block == Blocks.f_50016_ || block == Blocks.f_50627_) {
                    if (dx == 0 && dz == 0) {
                        validBlocks++;
                    }
                } else {
                    validBlocks++;
                }
            }
        }

        // Stored before the result is returned, so even a failed pool test leaves its counts for
        // the report.
        poolIceCount = iceCount;
        poolWaterCount = waterCount;

        // Ice and water mix freely: 5 ice plus 3 water passes, while 7 of either alone fails.
        return iceCount + waterCount >= 8;
    }

    /**
     * Checks if pool is covered (prevents overheat in hot biomes).
     * Pool needs non-air walls one block up and a non-air ceiling above that.
     */
    private boolean checkPoolCovered(BlockPos basePos, Level level) {
        for (int dx = -POOL_RADIUS; dx <= POOL_RADIUS; dx++) {
            for (int dz = -POOL_RADIUS; dz <= POOL_RADIUS; dz++) {
                // The walls are only the 8 ring blocks one layer above the base; the centre column
                // is left open for the egg itself.
                if ((dx != 0) || (dz != 0)) {
                    BlockPos midPos = basePos.m_142082_(dx, 1, dz);
                    Block midBlock = level.m_8055_(midPos).m_60734_();

                    // Any of these three listed blocks in the wall ring means not covered, and the
                    // method stops at the first one.
                    if (midBlock == Blocks.f_50016_ || midBlock == Blocks.f_50627_ || midBlock == Blocks.f_50626_) {
                        return false;
                    }
                }
            }
        }

        // Check ceiling
        for (int dx = -POOL_RADIUS; dx <= POOL_RADIUS; dx++) {
            for (int dz = -POOL_RADIUS; dz <= POOL_RADIUS; dz++) {
                // The ceiling is two layers above the base over the full 3x3, including the block
                // straight above the egg.
                BlockPos checkPos = basePos.m_142082_(dx, POOL_RADIUS + 1, dz);
                Block block = level.m_8055_(checkPos).m_60734_();
                if (block == Blocks.f_50016_ || block == Blocks.f_50627_ || block == Blocks.f_50626_) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks if block is an ice type.
     */
    private boolean isIceBlock(Block block) {
        // The same three blocks are weighted 3, 2 and 1 in countEnvironmentBlocks, in the order
        // they appear here.
        return block == Blocks.f_50568_ || block == Blocks.f_50354_ || block == Blocks.f_50126_;
    }

    /**
     * Counts nearby environment blocks (ice, water, heat sources) within 2 radius.
     * Uses distance-based weighting for gradual temperature effects.
     */
    private void countEnvironmentBlocks(BlockPos center, Level level) {
        iceBlockCount = 0;
        waterBlockCount = 0;
        snowBlockCount = 0;
        heatSourceCount = 0;

        // 125 positions, base included; each position is classed into one sum at most by the
        // else-if chain below.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    BlockPos checkPos = center.m_142082_(dx, dy, dz);
                    Block block = level.m_8055_(checkPos).m_60734_();

                    // Calculate distance for weighted effect
                    float distance = (float) Math.sqrt(dx*dx + dy*dy + dz*dz);
                    // At distance 2 the factor is about 0.33; from about 2.4 outward it sits at
                    // the 0.2 floor, so even the cube's corners still count.
                    float distanceFactor = Math.max(0.2f, 1.0f - (distance / 3.0f));

                    // Each weighted value is added whole, so a weight-1 block adds about 0.67 at
                    // distance 1 and 0.2 at the edge of the cube.
                    if (block == Blocks.f_50568_) {
                        iceBlockCount += 3 * distanceFactor;
                    } else if (block == Blocks.f_50354_) {
                        iceBlockCount += 2 * distanceFactor;
                    } else if (block == Blocks.f_50126_) {
                        iceBlockCount += 1 * distanceFactor;
                    } else if (block == Blocks.f_50127_ || block == Blocks.f_50125_) {
                        snowBlockCount += 1 * distanceFactor;
                    } else if (block == Blocks.f_49990_ || block == Blocks.f_152476_) {
                        waterBlockCount += 1 * distanceFactor;
                    } else if (isHeatSource(block)) {
                        heatSourceCount += 1 * distanceFactor;
                    }
                }
            }
        }
    }

    /**
     * Checks if a block is a heat source.
     */
    private boolean isHeatSource(Block block) {
        // Compares the Block taken from the state, so a listed block counts in any of its states.
        return block == Blocks.f_50081_ ||
               block == Blocks.f_50082_ ||
               block == Blocks.f_50681_ ||
               block == Blocks.f_50139_ ||
               block == Blocks.f_50140_ ||
               block == Blocks.f_50683_ ||
               block == Blocks.f_50684_ ||
               block == Blocks.f_50083_ ||
               block == Blocks.f_50084_ ||
               block == Blocks.f_49991_ ||
               block == Blocks.f_152477_ ||
               block == Blocks.f_50450_ ||
               block == Blocks.f_50094_ ||
               block == Blocks.f_50620_ ||
               block == Blocks.f_50619_ ||
               block == Blocks.f_152477_;
    }

    /**
     * Updates egg temperature based on surrounding conditions.
     * The change per check is capped.
     */
    private void updateTemperature() {
        // Works only from the values saved by the last scan. For example, a raw change of 12.32
        // becomes +2.0 and -31.2 becomes -2.0.
        float rawChange = calculateTemperatureChange();
        // Cap the temperature change per check
        float clampedChange = Math.max(-MAX_TEMP_CHANGE_PER_TICK, Math.min(MAX_TEMP_CHANGE_PER_TICK, rawChange));

        eggTemperature += clampedChange;

        // The clamp comes after the cap, so at -49.0 a -2.0 step gives -50.0, not -51.0.
        if (eggTemperature < TEMP_MIN) eggTemperature = TEMP_MIN;
        if (eggTemperature > TEMP_MAX) eggTemperature = TEMP_MAX;
    }

    /**
     * Calculates temperature change based on all environmental factors.
     * Pool effects are calculated based on material and biome.
     */
    private float calculateTemperatureChange() {
        float change = 0.0f;

        // The hot test here equals the first branch below, so a hot biome always gets the flat
        // +5.0 base.
        boolean isColdBiome = lastBiomeTemp <= 0.0f;  // Frozen, ice spikes, etc.
        boolean isHotBiome = lastBiomeTemp > 0.8f;    // Desert, savanna, etc.

        // 1. BIOME BASE TEMPERATURE EFFECT
        if (lastBiomeTemp > 0.8f) {
            change += 5.0f;  // Extreme heat
        } else if (lastBiomeTemp > 0.5f) {
            change += PLAINS_HEAT_RATE;
        } else if (lastBiomeTemp > 0.0f) {
            change += 0.4f;  // Mild heating
        } else {
            // Biome value 0.0 gives no base cooling at all; -0.5 gives -1.5 per check.
            change -= COLD_BIOME_COOL_RATE * Math.abs(lastBiomeTemp);
        }

        // 2. POOL EFFECTS
        if (isInPool) {
            // Example for a biome value of 0.7 with 8 pool ice: 0.8 - 8 × 8 × 0.5 = -31.2, capped
            // to -2.0, so nearly any real pool in a mild biome cools at the full rate.
            float biomeMultiplier = isHotBiome ? 0.3f : 0.5f; // Weaker cooling in hot biomes

            // Ice cooling
            change -= poolIceCount * ICE_COOL_RATE * biomeMultiplier;

            // Water cooling
            change -= poolWaterCount * WATER_COOL_RATE * (biomeMultiplier * 0.8f);

            // In a hot biome an open pool heats much more than a covered one
            if (isHotBiome && !isCovered) {
                // With 8 water in a hot biome: 5 - 8 × 4 × 0.24 = -2.68, then +15 gives +12.32
                // while open; covered, +5 gives +2.32, so a covered water pool still warms, while
                // a covered 8-ice pool gives 5 - 19.2 + 5 = -9.2 and cools.
                change += HEAT_SOURCE_WARM_RATE;
            } else if (isHotBiome && isCovered) {
                change += 5.0f;  // Still slight heating in hot biome
            }

        } else if (!isColdBiome) {
            // Environment blocks only affect if not in cold biome (they're already cold)
            change -= iceBlockCount * ICE_COOL_RATE * 0.3f;
            change -= waterBlockCount * WATER_COOL_RATE * 0.2f;
        }

        if (!isInPool && hasNearbyPool) {
            // For example, 6 ice counted across neighbour windows subtracts 12.0 before the cap.
            change += nearbyPoolIceCount * -ICE_COOL_RATE * NEARBY_POOL_COOL_FACTOR;
        }

        // 3. NEARBY SNOW
        change -= snowBlockCount * SNOW_COOL_RATE * 0.5f;

        // 4. HEAT SOURCES
        change += heatSourceCount * HEAT_SOURCE_WARM_RATE;

        return change;
    }

    /**
     * Evaluates temperature states and adjusts incubation.
     * Incubation needs a temperature of 10C or below.
     */
    private void updateTemperatureState() {
        // The client derives these two flags from the synced temperature with these same
        // thresholds, so both sides agree on them.
        isOverheating = eggTemperature >= TEMP_DANGER;
        isMelting = eggTemperature >= TEMP_CRITICAL;

        // Anything below -20C counts as frozen
        isFrozen = eggTemperature < TEMP_IDEAL_MIN;

        // Incubation conditions:
        // 1. Temperature at or below 10C
        // 2. Either in proper biome OR in structured pool
        // 3. If hot biome: must be in covered pool

        boolean isColdBiome = lastBiomeTemp <= 0.0f;
        boolean isHotBiome = lastBiomeTemp > 0.8f;

        boolean tempOK = eggTemperature <= TEMP_IDEAL_MAX;  // At or below 10C

        // A biome value at or below 0.0 satisfies the pool requirement by itself; elsewhere the
        // 3x3 pool is needed.
        boolean poolOK = isColdBiome || isInPool;

        boolean coverOK = true;
        if (isHotBiome) {
            // In a biome above 0.8 only a covered pool works, and the cover is only evaluated on
            // scans that already found a pool.
            coverOK = isInPool && isCovered;
        }

        // For example, at 5C in a biome of 0.3 without a pool this is false and the hardening
        // clock runs; the same egg in a pool at 5C incubates.
        this.isIncubating = tempOK && poolOK && coverOK;
    }

    /**
     * Permanently hardens shell - egg stops developing.
     */
    private void hardenShell() {
        // Particles go through the ServerLevel cast, so this must stay server-only.
        if (f_19853_.f_46443_) return;
        // Set before the effects, so this call's early return in the tick and every later call
        // treat the egg as hardened.
        isShellHardened = true;
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        for (int i = 0; i < 50; i++) {
            ((ServerLevel)this.f_19853_).m_8767_(ParticleTypes.f_123796_,
                x, y + 0.5, z, 1,
                (random.nextDouble() - 0.5) * 0.5,
                random.nextDouble() * 0.3,
                (random.nextDouble() - 0.5) * 0.5, 0.02);
        }
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12442_, SoundSource.NEUTRAL, 1.0f, 0.5f);
    }

    /**
     * Melts the egg - death by overheating.
     * Drops an item before disappearing.
     */
    private void meltEgg() {
        if (f_19853_.f_46443_) return;
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        for (int i = 0; i < 30; i++) {
            ((ServerLevel)this.f_19853_).m_8767_(ParticleTypes.f_123804_,
                x, y + 0.5, z, 1,
                (random.nextDouble() - 0.5) * 0.5,
                random.nextDouble() * 0.3,
                (random.nextDouble() - 0.5) * 0.5, 0.05);
        }
        for (int i = 0; i < 15; i++) {
            ((ServerLevel)this.f_19853_).m_8767_(ParticleTypes.f_123762_,
                x, y + 0.5, z, 1,
                (random.nextDouble() - 0.5) * 0.3,
                random.nextDouble() * 0.2,
                (random.nextDouble() - 0.5) * 0.3, 0.03);
        }
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 1.0f, 1.5f);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 0.8f, 0.8f);
        // The melted egg drops a plain vanilla item stack here, not the egg item that dropAsItem
        // creates, then removes itself.
        ItemStack brokenEgg = new ItemStack(Items.f_42521_);
        ItemEntity item = new ItemEntity(this.f_19853_, x, y, z, brokenEgg);
        this.f_19853_.m_7967_(item);
        this.m_146870_();
    }

    // ========== PHYSICS ==========

    public boolean m_6087_() {
        return true;
    }

    public boolean m_5829_() {
        return true;
    }

    /**
     * Half a block wide centred on the egg and 0.7 high from its feet, the same size m_6972_
     * reports.
     */
    protected AABB m_142242_() {
        float width = 0.5f;
        float height = 0.7f;
        return new AABB(this.m_20185_() - width / 2, this.m_20186_(), this.m_20189_() - width / 2, this.m_20185_() + width / 2, this.m_20186_() + height, this.m_20189_() + width / 2);
    }

    /**
     * Saves the position before the parent call and restores it afterwards, so refreshing the
     * dimensions never shifts the egg.
     */
    @Override
    public void m_6210_() {
        // Keep the current position when dimensions are refreshed
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    /**
     * Only players move the egg: it gets 0.15 times the horizontal part of the unit vector from
     * player to egg, plus 0.05 upward. The vector is normalised in 3D, so a player standing well
     * above the egg pushes it only weakly sideways.
     */
    public void m_7334_(Entity entityIn) {
        if (entityIn instanceof Player) {
            Vec3 pushDir = this.m_20182_().m_82546_(entityIn.m_20182_()).m_82541_();
            this.m_20334_(pushDir.f_82479_ * 0.15, 0.05, pushDir.f_82481_ * 0.15);
        }
    }

    @Override
    public boolean m_6094_() {
        return true;
    }

    /**
     * Applies the same player-only push as m_7334_, so it does not matter which of the two paths
     * reports the contact.
     */
    @Override
    protected void m_7324_(Entity entityIn) {
        if (entityIn instanceof Player) {
            Vec3 pushDir = this.m_20182_().m_82546_(entityIn.m_20182_()).m_82541_();
            this.m_20334_(pushDir.f_82479_ * 0.15, 0.05, pushDir.f_82481_ * 0.15);
        }
    }

    // ========== VISUAL EFFECTS (CLIENT) ==========

    private void tickClientEffects() {
        particleTimer++;

        // A hardened egg shows only its slow particle, one every 20 calls, and skips both the
        // crack and the temperature effects.
        if (isShellHardened) {
            if (particleTimer % 20 == 0) {
                spawnHardenedParticles();
            }
            return;
        }

        // Stages stack: at stage 3 ambient particles run every 10th call, shake every 3rd and
        // hatch every 2nd.
        if (crackStage >= 1) {
            if (particleTimer % 10 == 0) {
                spawnAmbientParticles();
            }
            if (crackStage >= 2) {
                shakeTimer++;
                if (particleTimer % 3 == 0) {
                    spawnShakeParticles();
                }
            }
            if (crackStage >= 3) {
                if (particleTimer % 2 == 0) {
                    spawnHatchParticles();
                }
            }
        }

        // The else-if falls through when a remainder fails, so at 90C with the counter at 5 the
        // melting test fails (5 % 3 is 2) and overheat particles run instead (5 % 5 is 0).
        if (isMelting && particleTimer % 3 == 0) {
            spawnMeltingParticles();
        } else if (isOverheating && particleTimer % 5 == 0) {
            spawnOverheatParticles();
        } else if (eggTemperature < -10.0f && particleTimer % 8 == 0) {
            spawnFrozenParticles();
        }
    }

    /**
     * Spawns one motionless particle within 0.15 blocks sideways of a point half a block above the
     * egg.
     */
    private void spawnHardenedParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_123783_,
            x + (random.nextDouble() - 0.5) * 0.3,
            y + random.nextDouble() * 0.3,
            z + (random.nextDouble() - 0.5) * 0.3, 0, 0, 0);
    }

    private void spawnAmbientParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_175821_,
            x + (random.nextDouble() - 0.5) * 0.6,
            y + random.nextDouble() * 0.8,
            z + (random.nextDouble() - 0.5) * 0.6, 0, 0.01, 0);
        // About a third of ambient calls add one rising particle just above the egg.
        if (random.nextFloat() < 0.3f) {
            f_19853_.m_7106_(ParticleTypes.f_123796_,
                x + (random.nextDouble() - 0.5) * 0.4,
                y + 0.8,
                z + (random.nextDouble() - 0.5) * 0.4, 0, 0.02, 0);
        }
        // Only reached at crack stage 1 or higher, so in practice the 20% roll alone decides this
        // particle.
        if (crackStage >= 1 && random.nextFloat() < 0.2f) {
            f_19853_.m_7106_(ParticleTypes.f_123771_,
                x + (random.nextDouble() - 0.5) * 0.5,
                y + random.nextDouble() * 0.6,
                z + (random.nextDouble() - 0.5) * 0.5, 0, 0.01, 0);
        }
    }

    /**
     * One particle drifting slightly outward with a 0.05 upward speed and one rising particle,
     * three calls apart.
     */
    private void spawnShakeParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.3;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_123754_,
            x + (random.nextDouble() - 0.5) * 0.5,
            y + random.nextDouble() * 0.5,
            z + (random.nextDouble() - 0.5) * 0.5,
            (random.nextDouble() - 0.5) * 0.1, 0.05, (random.nextDouble() - 0.5) * 0.1);
        f_19853_.m_7106_(ParticleTypes.f_123745_,
            x + (random.nextDouble() - 0.5) * 0.3,
            y + 0.5,
            z + (random.nextDouble() - 0.5) * 0.3, 0, 0.02, 0);
    }

    private void spawnHatchParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        // Three particles per call spread over 0.8 blocks, the densest client effect.
        for (int i = 0; i < 3; i++) {
            f_19853_.m_7106_(ParticleTypes.f_175821_,
                x + (random.nextDouble() - 0.5) * 0.8,
                y + random.nextDouble() * 0.8,
                z + (random.nextDouble() - 0.5) * 0.8,
                (random.nextDouble() - 0.5) * 0.2, 0.1, (random.nextDouble() - 0.5) * 0.2);
        }
        f_19853_.m_7106_(ParticleTypes.f_123810_,
            x + (random.nextDouble() - 0.5) * 0.6,
            y + random.nextDouble() * 0.6,
            z + (random.nextDouble() - 0.5) * 0.6, 0, 0.05, 0);
    }

    private void spawnOverheatParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_123744_,
            x + (random.nextDouble() - 0.5) * 0.3,
            y + random.nextDouble() * 0.3,
            z + (random.nextDouble() - 0.5) * 0.3, 0, 0.03, 0);
        f_19853_.m_7106_(ParticleTypes.f_123762_,
            x + (random.nextDouble() - 0.5) * 0.2,
            y + 0.6,
            z + (random.nextDouble() - 0.5) * 0.2, 0, 0.02, 0);
    }

    /**
     * The first particle moves downward at 0.05 and the second rises at the same speed.
     */
    private void spawnMeltingParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_123804_,
            x + (random.nextDouble() - 0.5) * 0.4,
            y + random.nextDouble() * 0.4,
            z + (random.nextDouble() - 0.5) * 0.4, 0, -0.05, 0);
        f_19853_.m_7106_(ParticleTypes.f_123796_,
            x + (random.nextDouble() - 0.5) * 0.3,
            y + 0.5,
            z + (random.nextDouble() - 0.5) * 0.3, 0, 0.05, 0);
    }

    /**
     * Only reached below -10C, which is warmer than the -20C frozen threshold, so a chilled egg
     * shows frost before it counts as frozen.
     */
    private void spawnFrozenParticles() {
        double x = this.m_20185_();
        double y = this.m_20186_() + 0.5;
        double z = this.m_20189_();
        f_19853_.m_7106_(ParticleTypes.f_175821_,
            x + (random.nextDouble() - 0.5) * 0.5,
            y + random.nextDouble() * 0.5,
            z + (random.nextDouble() - 0.5) * 0.5, 0, -0.01, 0);
    }

    // ========== CRACK STAGE ==========

    private void updateCrackStages() {
        // Guards against dividing by a zero duration; with no usable duration the stage never
        // changes.
        int maxDuration = GrowthStage.EGG.getDuration();
        if (maxDuration <= 0) return;
        // With a 1000-tick duration, age 250 gives stage 1, 500 gives stage 2 and 750 gives stage
        // 3.
        float progress = (float)ageTicks / maxDuration;
        int newStage = 0;
        if (progress >= 0.75f) {
            newStage = 3;
        } else if (progress >= 0.5f) {
            newStage = 2;
        } else if (progress >= 0.25f) {
            newStage = 1;
        }
        // Sound plays only when the stage moves, so stepping between stages makes one sound each,
        // not one per call.
        if (newStage != crackStage) {
            crackStage = newStage;
            onCrackStageChange(newStage);
        }
    }

    private void onCrackStageChange(int stage) {
        // Stage 0 has no case, so falling back to 0 plays nothing.
        if (f_19853_.f_46443_) return;
        switch (stage) {
            case 1:
                f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_12534_, SoundSource.NEUTRAL, 0.5f, 1.2f);
                break;
            case 2:
                f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 0.7f, 0.8f);
                break;
            case 3:
                f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 1.0f, 0.6f);
                break;
        }
    }

    // ========== HATCHING ==========

    private void hatchEgg() {
        // Relies on the ServerLevel cast, so it must not run on the client.
        if (f_19853_.f_46443_) return;
        ServerLevel serverWorld = (ServerLevel)this.f_19853_;
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        for (int i = 0; i < 30; i++) {
            serverWorld.m_8767_(ParticleTypes.f_175821_,
                x, y + 0.5, z, 1,
                (random.nextDouble() - 0.5) * 0.8,
                random.nextDouble() * 0.5,
                (random.nextDouble() - 0.5) * 0.8, 0.1);
        }
        for (int i = 0; i < 15; i++) {
            serverWorld.m_8767_(ParticleTypes.f_123810_,
                x, y + 0.5, z, 1,
                (random.nextDouble() - 0.5) * 0.5,
                random.nextDouble() * 0.3,
                (random.nextDouble() - 0.5) * 0.5, 0.05);
        }
        f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_11983_, SoundSource.NEUTRAL, 1.5f, 0.5f);
        f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_12535_, SoundSource.NEUTRAL, 1.0f, 1.5f);
        // Only the BABY stage yields an entity; if it comes back null the egg is still removed
        // below and nothing takes its place.
        SnowWraithEntity baby = createEntityForStage(serverWorld, GrowthStage.BABY);
        if (baby != null) {
            // The baby takes the egg's position and yaw with zero pitch and starts at age 0,
            // before being added to the world.
            baby.m_7678_(x, y, z, this.m_146908_(), 0);
            baby.setAgeTicks(0);
            serverWorld.m_7967_(baby);
        }
        this.m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage traced to a player turns the egg back into an item; every source reports
        // false, so no damage is ever applied here.
        if (source.m_7639_() instanceof Player) {
            dropAsItem();
            return false;
        }
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns true for every damage source.
        return true;
    }

    public boolean m_20147_() {
        return true;
    }

    private void dropAsItem() {
        if (f_19853_.f_46443_) return;
        // The stack gets an empty tag, and none of this egg's age, temperature or crack stage is
        // written into it, so a placed egg starts fresh as far as this code goes.
        ItemStack eggItem = new ItemStack(FentaRioModItems.SNOW_WRAITH_EGG.get());
        CompoundTag tag = new CompoundTag();
        eggItem.m_41751_(tag);
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), eggItem);
        // The stack is tossed upward at 0.3 with a random sideways drift of at most 0.1 on each
        // axis.
        item.m_20334_((random.nextDouble() - 0.5) * 0.2, 0.3, (random.nextDouble() - 0.5) * 0.2);
        item.m_32010_(10);
        f_19853_.m_7967_(item);
        f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_12019_, SoundSource.NEUTRAL, 0.5f, 1.0f);
        this.m_146870_();
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client reports success at once, and the rest happens only on the server.
        if (f_19853_.f_46443_) return InteractionResult.SUCCESS;

        // Hatching is forced only when both m_7500_ and m_6144_ are true for the player; any other
        // click prints the status report.
        if (player.m_7500_() && player.m_6144_()) {
            forceHatch();
            return InteractionResult.SUCCESS;
        }
        showEggInfo(player);
        return InteractionResult.SUCCESS;
    }

    private void forceHatch() {
        if (f_19853_.f_46443_) return;
        // Plays its own sound, then calls hatchEgg, which plays two more and spawns the baby
        // whatever the egg's temperature or age.
        f_19853_.m_5594_(null, m_142538_(), SoundEvents.f_12535_, SoundSource.NEUTRAL, 1.0f, 1.0f);
        hatchEgg();
    }

    private void showEggInfo(Player player) {
        int maxDuration = GrowthStage.EGG.getDuration();
        // A duration of zero or less shows 0% instead of dividing by zero.
        float progress = maxDuration > 0 ? (float)this.ageTicks / maxDuration : 0;
        int percent = (int)(progress * 100);

        // Approx 10C - 85C Range
        float heatPercent = (eggTemperature - 10.0f) / (TEMP_CRITICAL - 10.0f);
        if (heatPercent < 0) heatPercent = 0;
        if (heatPercent > 1) heatPercent = 1;

        int heatBarFilled = (int)(heatPercent * 20);

        ChatFormatting tempColor;
        String tempLangKey;
        // The bands match the state flags' edges: 85 and 60 by >=, then warm above 10, perfect
        // from -20 to 10, and frozen below -20.
        if (eggTemperature >= TEMP_CRITICAL) {
            tempColor = ChatFormatting.DARK_RED;
            tempLangKey = "egg.temp.critical";
        } else if (eggTemperature >= TEMP_DANGER) {
            tempColor = ChatFormatting.RED;
            tempLangKey = "egg.temp.danger";
        } else if (eggTemperature > 10.0f) {
            tempColor = ChatFormatting.GOLD;
            tempLangKey = "egg.temp.warm";
        } else if (eggTemperature >= -20.0f) {
            tempColor = ChatFormatting.GREEN;
            tempLangKey = "egg.temp.perfect";
        } else {
            tempColor = ChatFormatting.AQUA;
            tempLangKey = "egg.temp.frozen";
        }

        player.m_6352_(new TextComponent("=== ").m_130940_(ChatFormatting.AQUA)
            .m_7220_(new TranslatableComponent("entity.fentario.egg_snow_wraith").m_130944_(ChatFormatting.BLUE, ChatFormatting.BOLD))
            .m_7220_(new TextComponent(" ===").m_130940_(ChatFormatting.AQUA)), player.m_142081_());

        String stageKey;
        switch (crackStage) {
            case 0: stageKey = "egg.stage.fresh"; break;
            case 1: stageKey = "egg.stage.cracking"; break;
            case 2: stageKey = "egg.stage.shaking"; break;
            case 3: stageKey = "egg.stage.ready"; break;
            // Falls back to an unknown key for any value outside 0 to 3.
            default: stageKey = "egg.stage.unknown"; break;
        }
        player.m_6352_(new TranslatableComponent("egg.info.stage").m_130940_(ChatFormatting.GRAY)
            .m_7220_(new TranslatableComponent(stageKey).m_130940_(ChatFormatting.YELLOW)), player.m_142081_());

        player.m_6352_(new TranslatableComponent("egg.info.progress").m_130940_(ChatFormatting.GRAY)
            .m_7220_(new TextComponent(percent + "%").m_130940_(ChatFormatting.GREEN))
            .m_7220_(new TextComponent(" (" + this.ageTicks + "/" + maxDuration + ")").m_130940_(ChatFormatting.DARK_GRAY)), player.m_142081_());

        int barLength = 20;
        // Truncates, so 99.9% progress fills 19 of 20 bars.
        int filled = (int)(progress * barLength);
        TextComponent bar = new TextComponent("");
        bar.m_7220_(new TextComponent("[").m_130940_(ChatFormatting.WHITE));
        for (int i = 0; i < filled; i++) {
            bar.m_7220_(new TextComponent("|").m_130940_(ChatFormatting.GREEN));
        }
        for (int i = filled; i < barLength; i++) {
            bar.m_7220_(new TextComponent("|").m_130940_(ChatFormatting.RED));
        }
        bar.m_7220_(new TextComponent("]").m_130940_(ChatFormatting.WHITE));
        player.m_6352_(bar, player.m_142081_());

        player.m_6352_(new TextComponent(""), player.m_142081_());
        player.m_6352_(new TranslatableComponent("egg.info.temperature").m_130940_(ChatFormatting.GRAY)
            .m_7220_(new TextComponent(String.format("%.1f", eggTemperature) + "C").m_130940_(tempColor))
            .m_7220_(new TextComponent(" [").m_130940_(tempColor))
            .m_7220_(new TranslatableComponent(tempLangKey).m_130944_(tempColor, ChatFormatting.BOLD))
            .m_7220_(new TextComponent("]").m_130940_(tempColor)), player.m_142081_());

        TextComponent heatBar = new TextComponent("");
        heatBar.m_7220_(new TextComponent("[").m_130940_(ChatFormatting.WHITE));
        for (int i = 0; i < heatBarFilled; i++) {
            heatBar.m_7220_(new TextComponent("|").m_130940_(ChatFormatting.RED));
        }
        for (int i = heatBarFilled; i < 20; i++) {
            heatBar.m_7220_(new TextComponent("|").m_130940_(ChatFormatting.DARK_GRAY));
        }
        heatBar.m_7220_(new TextComponent("]").m_130940_(ChatFormatting.WHITE));
        player.m_6352_(heatBar, player.m_142081_());

        player.m_6352_(new TextComponent(""), player.m_142081_());
        player.m_6352_(new TranslatableComponent("egg.info.pool_status").m_130944_(ChatFormatting.GRAY, ChatFormatting.UNDERLINE), player.m_142081_());

        if (isInPool) {
            player.m_6352_(new TranslatableComponent("egg.pool.structure").m_130940_(ChatFormatting.GRAY)
                .m_7220_(new TranslatableComponent("egg.pool.valid").m_130940_(ChatFormatting.GREEN)), player.m_142081_());
            player.m_6352_(new TranslatableComponent("egg.pool.ice").m_130940_(ChatFormatting.GRAY)
                .m_7220_(new TextComponent(String.valueOf(poolIceCount)).m_130940_(ChatFormatting.AQUA)), player.m_142081_());
            player.m_6352_(new TranslatableComponent("egg.pool.water").m_130940_(ChatFormatting.GRAY)
                .m_7220_(new TextComponent(String.valueOf(poolWaterCount)).m_130940_(ChatFormatting.BLUE)), player.m_142081_());
            // The cover line appears only for biome values above 0.8, the only case where cover is
            // evaluated.
            if (lastBiomeTemp > 0.8f) {
                player.m_6352_(new TranslatableComponent("egg.pool.cover").m_130940_(ChatFormatting.GRAY)
                    .m_7220_(new TranslatableComponent(isCovered ? "egg.pool.cover.closed" : "egg.pool.cover.open")
                        .m_130940_(isCovered ? ChatFormatting.GREEN : ChatFormatting.RED)), player.m_142081_());
            }
        } else {
            player.m_6352_(new TranslatableComponent("egg.pool.structure").m_130940_(ChatFormatting.GRAY)
                .m_7220_(new TranslatableComponent("egg.pool.missing").m_130940_(ChatFormatting.RED)), player.m_142081_());
        }

        if (hasNearbyPool && !isInPool) {
            player.m_6352_(new TranslatableComponent("egg.pool.nearby").m_130940_(ChatFormatting.AQUA), player.m_142081_());
        }

        player.m_6352_(new TextComponent(""), player.m_142081_());
        player.m_6352_(new TranslatableComponent("egg.info.environment").m_130944_(ChatFormatting.GRAY, ChatFormatting.UNDERLINE), player.m_142081_());
        player.m_6352_(new TranslatableComponent("egg.env.biome_temp").m_130940_(ChatFormatting.GRAY)
            .m_7220_(new TextComponent(String.format("%.1f", lastBiomeTemp) + "C")
                .m_130940_(lastBiomeTemp > 0.5f ? ChatFormatting.RED : (lastBiomeTemp > 0.0f ? ChatFormatting.YELLOW : ChatFormatting.AQUA))), player.m_142081_());
        player.m_6352_(new TranslatableComponent("egg.env.heat_sources").m_130940_(ChatFormatting.GRAY)
            .m_7220_(new TextComponent(String.format("%.1f", heatSourceCount))
                .m_130940_(heatSourceCount > 0 ? ChatFormatting.RED : ChatFormatting.GREEN)), player.m_142081_());

        // The warning appears past half of 86400, i.e. above 43200 calls, and turns dark red above
        // 80%, i.e. 69120.
        if (!isShellHardened && unfrozenTicks > 0) {
            float shellPercent = (float) unfrozenTicks / MAX_UNFROZEN_TICKS;
            int shellPercentInt = (int) (shellPercent * 100);
            if (shellPercent > 0.5f) {
                ChatFormatting shellColor = shellPercent > 0.8f ? ChatFormatting.DARK_RED : ChatFormatting.RED;
                player.m_6352_(new TextComponent(""), player.m_142081_());
                player.m_6352_(new TranslatableComponent("egg.shell.warning", shellPercentInt).m_130944_(shellColor, ChatFormatting.BOLD), player.m_142081_());
            }
        }

        // Only the first matching condition prints, so a melting egg never shows the frozen or
        // incubating line.
        if (isShellHardened) {
            player.m_6352_(new TranslatableComponent("egg.shell.hardened").m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD), player.m_142081_());
        } else if (isMelting) {
            player.m_6352_(new TranslatableComponent("egg.warning.melting").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), player.m_142081_());
        } else if (isOverheating) {
            player.m_6352_(new TranslatableComponent("egg.warning.overheating").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD), player.m_142081_());
        } else if (isFrozen) {
            if (lastBiomeTemp > 0.5f) {
                player.m_6352_(new TranslatableComponent("egg.warning.frozen_warm_biome").m_130940_(ChatFormatting.AQUA), player.m_142081_());
            } else if (lastBiomeTemp > 0.0f) {
                player.m_6352_(new TranslatableComponent("egg.warning.frozen_mild_biome").m_130940_(ChatFormatting.AQUA), player.m_142081_());
            } else {
                player.m_6352_(new TranslatableComponent("egg.warning.frozen_cold_biome").m_130940_(ChatFormatting.AQUA), player.m_142081_());
            }
        } else if (isIncubating) {
            player.m_6352_(new TranslatableComponent("egg.info.incubating").m_130940_(ChatFormatting.GREEN), player.m_142081_());
        } else if (!isInPool && lastBiomeTemp > 0.0f) {
            player.m_6352_(new TranslatableComponent("egg.warning.no_pool").m_130940_(ChatFormatting.YELLOW), player.m_142081_());
        } else if (lastBiomeTemp <= 0.0f && eggTemperature < -20.0f) {
            player.m_6352_(new TranslatableComponent("egg.info.natural_cold_biome").m_130940_(ChatFormatting.GREEN), player.m_142081_());
        }

        if (player.m_7500_()) {
            player.m_6352_(new TextComponent(""), player.m_142081_());
            player.m_6352_(new TranslatableComponent("egg.hint.creative").m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.ITALIC), player.m_142081_());
        }
    }

    /**
     * Left empty so no travel input moves the egg; all movement comes from applyGravityAndFall and
     * player pushes.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        // Only gravity/fall, no AI travel
    }

    @Override
    protected void m_8024_() {
    }

    public EntityDimensions m_6972_(Pose pose) {
        // Matches the bounding box built in m_142242_, 0.5 wide and 0.7 high.
        return EntityDimensions.m_20395_(0.5f, 0.7f);
    }

    // ========== NBT ==========

    @Override
    public void m_7380_(CompoundTag tag) {
        // The parent writes its own state first; environmentCheckTimer, shakeTimer and lastY are
        // not among the values written here.
        super.m_7380_(tag);
        tag.m_128405_("CrackStage", crackStage);
        tag.m_128405_("ParticleTimer", particleTimer);
        tag.m_128350_("EggTemperature", eggTemperature);
        tag.m_128379_("IsIncubating", isIncubating);
        tag.m_128379_("IsOverheating", isOverheating);
        tag.m_128379_("IsFrozen", isFrozen);
        tag.m_128379_("IsMelting", isMelting);
        tag.m_128379_("IsInPool", isInPool);
        tag.m_128379_("IsCovered", isCovered);
        tag.m_128405_("IncubationPauseTicks", incubationPauseTicks);
        tag.m_128350_("LastBiomeTemp", lastBiomeTemp);
        tag.m_128350_("IceBlockCount", iceBlockCount);
        tag.m_128350_("WaterBlockCount", waterBlockCount);
        tag.m_128350_("SnowBlockCount", snowBlockCount);
        tag.m_128350_("HeatSourceCount", heatSourceCount);
        tag.m_128405_("PoolIceCount", poolIceCount);
        tag.m_128405_("PoolWaterCount", poolWaterCount);
        tag.m_128405_("UnfrozenTicks", unfrozenTicks);
        tag.m_128379_("IsShellHardened", isShellHardened);
        tag.m_128379_("HasNearbyPool", hasNearbyPool);
        tag.m_128405_("NearbyPoolIceCount", nearbyPoolIceCount);
        tag.m_128347_("FallDistance", fallDistance);
        tag.m_128379_("WasOnGround", wasOnGround);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Each key is read only if present, so a tag missing a key leaves that field at its
        // current value instead of zero.
        super.m_7378_(tag);
        if (tag.m_128441_("CrackStage")) crackStage = tag.m_128451_("CrackStage");
        if (tag.m_128441_("ParticleTimer")) particleTimer = tag.m_128451_("ParticleTimer");
        if (tag.m_128441_("EggTemperature")) eggTemperature = tag.m_128457_("EggTemperature");
        if (tag.m_128441_("IsIncubating")) isIncubating = tag.m_128471_("IsIncubating");
        if (tag.m_128441_("IsOverheating")) isOverheating = tag.m_128471_("IsOverheating");
        if (tag.m_128441_("IsFrozen")) isFrozen = tag.m_128471_("IsFrozen");
        if (tag.m_128441_("IsMelting")) isMelting = tag.m_128471_("IsMelting");
        if (tag.m_128441_("IsInPool")) isInPool = tag.m_128471_("IsInPool");
        if (tag.m_128441_("IsCovered")) isCovered = tag.m_128471_("IsCovered");
        if (tag.m_128441_("IncubationPauseTicks")) incubationPauseTicks = tag.m_128451_("IncubationPauseTicks");
        if (tag.m_128441_("LastBiomeTemp")) lastBiomeTemp = tag.m_128457_("LastBiomeTemp");
        if (tag.m_128441_("IceBlockCount")) iceBlockCount = tag.m_128457_("IceBlockCount");
        if (tag.m_128441_("WaterBlockCount")) waterBlockCount = tag.m_128457_("WaterBlockCount");
        if (tag.m_128441_("SnowBlockCount")) snowBlockCount = tag.m_128457_("SnowBlockCount");
        if (tag.m_128441_("HeatSourceCount")) heatSourceCount = tag.m_128457_("HeatSourceCount");
        if (tag.m_128441_("PoolIceCount")) poolIceCount = tag.m_128451_("PoolIceCount");
        if (tag.m_128441_("PoolWaterCount")) poolWaterCount = tag.m_128451_("PoolWaterCount");
        if (tag.m_128441_("UnfrozenTicks")) unfrozenTicks = tag.m_128451_("UnfrozenTicks");
        if (tag.m_128441_("IsShellHardened")) isShellHardened = tag.m_128471_("IsShellHardened");
        if (tag.m_128441_("HasNearbyPool")) hasNearbyPool = tag.m_128471_("HasNearbyPool");
        if (tag.m_128441_("NearbyPoolIceCount")) nearbyPoolIceCount = tag.m_128451_("NearbyPoolIceCount");
        if (tag.m_128441_("FallDistance")) fallDistance = tag.m_128459_("FallDistance");
        if (tag.m_128441_("WasOnGround")) wasOnGround = tag.m_128471_("WasOnGround");
    }

    @Override
    protected SnowWraithEntity createEntityForStage(ServerLevel world, GrowthStage stage) {
        // Only BABY is handled; any other stage gives null, which hatchEgg tolerates by spawning
        // nothing.
        if (stage == GrowthStage.BABY) {
            return FentaRioModEntities.BABY_SNOW_WRAITH.get().m_20615_(world);
        }
        return null;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public boolean m_8023_() {
        return true;
    }

    public boolean m_21532_() {
        return true;
    }
}
