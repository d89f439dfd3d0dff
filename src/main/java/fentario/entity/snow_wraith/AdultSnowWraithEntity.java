package fentario.entity.snow_wraith;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.entity.GrowthStage;
import fentario.entity.snow_wraith.goal.SnowWraithCircleFlightGoal;
import fentario.entity.snow_wraith.goal.SnowWraithFeedOnGroundGoal;
import fentario.entity.snow_wraith.goal.SnowWraithFlyingMoveControl;
import fentario.entity.snow_wraith.goal.SnowWraithFlyingPathNavigation;
import fentario.entity.snow_wraith.goal.SnowWraithFrostBreathGoal;
import fentario.entity.snow_wraith.goal.SnowWraithLandGoal;
import fentario.entity.snow_wraith.goal.SnowWraithMeleeAttackGoal;
import fentario.entity.snow_wraith.goal.SnowWraithPlasmaShootGoal;
import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class AdultSnowWraithEntity extends SnowWraithEntity {
    
    // Flight constants
    private static final double GROUND_TO_FLIGHT_THRESHOLD = 0.5; // Distance from ground to switch to flight mode
    private static final double FLIGHT_TO_GROUND_THRESHOLD = 0.8; // Distance from ground to switch to ground mode
    
    private boolean wasMoving = false; // Keep track of previous movement state for transitions
    private boolean wasRunning = false; // Keep track of previous run state
    private boolean wasInWater = false; // Track previous water state for water_to_land transition
    /**
     * Set to 15 after a landed hit and counted down once per tick. The bite animation plays while
     * it is above zero.
     */
    public int attackAnimationTick = 0;
    private static final int ATTACK_ANIMATION_DURATION = 15; // Bite animation duration
    private static final int PLASMA_SHOOT_ANIMATION_DURATION = 20; // Plasma shoot animation duration
    
    // Track the frost breath goal for animation state
    private SnowWraithFrostBreathGoal frostBreathGoal;
    
    public static final EntityDataAccessor<Boolean> DATA_BOLA_CAUGHT = SynchedEntityData.m_135353_(AdultSnowWraithEntity.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Boolean> IS_ATTACKING =
            SynchedEntityData.m_135353_(AdultSnowWraithEntity.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Boolean> DATA_FROST_BREATHING =
            SynchedEntityData.m_135353_(AdultSnowWraithEntity.class, EntityDataSerializers.f_135035_);
    
    // One-shot animation system - only visual
    private String queuedAnimation = null;
    /**
     * Counted down in the tick. When it reaches zero, the queued name is cleared, so a one-shot
     * plays for at most its timer length.
     */
    private int queuedAnimationTimer = 0;


    // Flight visual effects and transitions
    private float smoothedPitch = 0.0F;
    private float smoothedRoll = 0.0F;
    /**
     * Heading from the last airborne tick. It is refreshed only during flight, so the first turn
     * after takeoff is measured against the heading held when the entity last flew.
     */
    private float prevYRotForRoll = 0.0F;
    // Ground/flight transition tracking
    public int transitionState = 0;
    
    // Flight mode tracking
    private boolean isCurrentlyGrounded = true;
    
    // Navigation types
    private final GroundPathNavigation groundNavigation;
    /**
     * Both navigations live as long as the entity and are swapped in the tick rather than rebuilt,
     * so each keeps the settings given in the constructor.
     */
    private final FlyingPathNavigation flyingNavigation;

    private static final SoundEvent BITE_SOUND = SoundEvents.f_11945_;

    /**
     * After the super constructor returns, the real ground navigation is assigned directly,
     * replacing whatever m_6037_ handed out while the fields were null.
     */
    public AdultSnowWraithEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level, GrowthStage.ADULT);
        
        // Initialize both navigation types
        this.groundNavigation = new GroundPathNavigation(this, level);
        this.groundNavigation.m_7008_(true);
        this.groundNavigation.m_148214_(true);
        
        this.flyingNavigation = new SnowWraithFlyingPathNavigation(this, level);
        // Start with ground navigation
        this.f_21344_ = groundNavigation;
        this.f_21342_ = new MoveControl(this);
        
        this.m_21530_();
        this.f_21364_ = 30;
        // Always start as grounded with gravity
        this.m_20242_(false);
        this.m_20334_(0.0, 0.0, 0.0);
        this.isCurrentlyGrounded = true;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return SnowWraithEntity.createBaseAttributes(GrowthStage.ADULT)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22282_, 1.5)
                .m_22268_(Attributes.f_22283_, 1.2)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22280_, 1.0)
                .m_22268_(Attributes.f_22277_, 32.0);
    }
    /**
     * Every accessor declared on this class needs its default registered here, after the parent's,
     * before it is read or set.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BOLA_CAUGHT, false);
        this.f_19804_.m_135372_(IS_ATTACKING, false);
        this.f_19804_.m_135372_(DATA_FROST_BREATHING, false);
    }

    @Override
    protected void m_8099_() {
        // Target selection
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        // Players are left to the priority 2 goal. This predicate excludes them and other adults,
        // so the two goals never pick the same kind of target.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
            target -> target != null && !(target instanceof Player) && !(target instanceof AdultSnowWraithEntity)));
        
        // Priority 0: Bola restraint (highest movement priority)
        this.f_21345_.m_25352_(0, new BolaBoundGoal(this));
        
        // Priority 1: Basic survival movement
        this.f_21345_.m_25352_(1, new FloatGoal(this)); // Swimming movement
        
        // Priority 2: Landing
        this.f_21345_.m_25352_(2, new SnowWraithLandGoal(this, 60, 16));
        
        // Priority 3: Combat - melee attacks
        this.f_21345_.m_25352_(3, new SnowWraithMeleeAttackGoal(this, 3.5, 15, 1.2));
        
        // Priority 4: Frost breath
        this.frostBreathGoal = new SnowWraithFrostBreathGoal(this, 5.0, 20.0, 10, 60, 100, 1.5f, 1);
        // Kept in a field so animPredicate can ask whether breathing is active. It stays null
        // until this method runs, hence the null check there.
        this.f_21345_.m_25352_(4, this.frostBreathGoal);
        
        // Priority 5: Plasma shoot attacks
        this.f_21345_.m_25352_(5, new SnowWraithPlasmaShootGoal(this));
        
        // Priority 6: Circling flight
        this.f_21345_.m_25352_(6, new SnowWraithCircleFlightGoal(this, 12.0, 10.0, 25.0, 2.0));
        
        // Priority 7: Walking around (default ground movement)
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.6));
        
        // Priority 8: Feeding behavior
        this.f_21345_.m_25352_(8, new SnowWraithFeedOnGroundGoal(this, 
            stack -> stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42528_), 
            6.0, 2.0F));
        
        // Priority 9: Look around when idle
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
    }

    /**
     * This can run from the parent constructor before this class's fields are assigned, while
     * groundNavigation is still null. The fallback copies the two flags set on the real ground
     * navigation.
     */
    @Override
    protected PathNavigation m_6037_(Level level) {
        // Always start with ground navigation
        if (groundNavigation != null) {
            return groundNavigation;
        }
        // Fallback during initialization
        GroundPathNavigation tempNav = new GroundPathNavigation(this, level);
        tempNav.m_7008_(true);
        tempNav.m_148214_(true);
        return tempNav;
    }
    
    /**
     * Scans the entity's own column from the block row containing its bottom down 10 more rows, 11
     * rows in all, and stops at the first block that passes both state checks. The result is the
     * gap between the entity's bottom and that block's top face: a bottom at 65.3 over a block at
     * y=64 gives 65.3 - 65 = 0.3. A qualifying block in the starting row gives a negative gap. If
     * nothing qualifies, Double.MAX_VALUE is returned, which always reads as flight.
     */
    private double getGroundDistance() {
        AABB boundingBox = this.m_142469_();
        double entityBottom = boundingBox.f_82289_;
        
        // Trace down to find ground - check for any solid surface
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        // Start checking from the bottom of the entity
        int startY = (int) Math.floor(entityBottom);
        
        for (int y = startY; y >= startY - 10; y--) {
            pos.m_122178_(this.m_146903_(), y, this.m_146907_());
            BlockState state = f_19853_.m_8055_(pos);
            if (!state.m_60795_() && state.m_60767_().m_76333_()) {
                return entityBottom - (y + 1.0);
            }
        }
        
        return Double.MAX_VALUE; // No ground found
    }

    // Ground/flight mode switching based on distance from ground
    private void updateGroundMode() {
        double groundDistance = getGroundDistance();
        boolean onGround = this.m_20096_();
        
        // The grounded test runs first, so any distance up to 0.8 counts as grounded. The flight
        // branch then catches every distance above 0.8, including Double.MAX_VALUE from an empty
        // scan.
        if (onGround || groundDistance <= FLIGHT_TO_GROUND_THRESHOLD) {
            // Grounded when on ground or very close to ground
            isCurrentlyGrounded = true;
        } else if (groundDistance >= GROUND_TO_FLIGHT_THRESHOLD) {
            isCurrentlyGrounded = false;
        }
    }
    
    // Getter for animation system to access grounded state
    public boolean isCurrentlyGrounded() {
        return this.isCurrentlyGrounded;
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Only the server reads the effect; clients get the flag through synced data. The flag is
        // rewritten every server tick from the effect. If the effect lookup returns null, the flag
        // is left as it was.
        if (!f_19853_.f_46443_) {
            this.f_19804_.m_135381_(DATA_FROST_BREATHING, this.frostBreathGoal != null && this.frostBreathGoal.isBreathing());
            MobEffect bolaRestrainEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
            if (bolaRestrainEffect != null) {
                boolean hasEffect = this.m_21023_(bolaRestrainEffect);
                this.setBolaCaught(hasEffect);

                if (hasEffect && (this.m_20077_() || this.m_6060_() || f_19853_.m_8055_(this.m_142538_()).m_60767_() == Material.f_76309_) && !this.m_6060_()) {
                    this.m_20254_(5);
                }
            }
        }
        
        // Update ground mode based on distance from ground
        updateGroundMode();
        
        // Dynamic navigation switching based on grounded state
        if (isCurrentlyGrounded) {
            // The swap happens only when the mode changed, so an active path survives ticks where
            // the mode holds. The outgoing navigation gets m_26573_ before it is replaced.
            if (this.f_21344_ != groundNavigation) {
                flyingNavigation.m_26573_();
                this.f_21344_ = groundNavigation;
            }
            this.m_20242_(false);
            // True only when the current control is the flying one or not a MoveControl at all. A
            // fresh ground control is therefore built on the switch back from flight, not on every
            // tick.
            if (!(this.f_21342_ instanceof net.minecraft.world.entity.ai.control.MoveControl) ||
                this.f_21342_ instanceof SnowWraithFlyingMoveControl) {
                this.f_21342_ = new net.minecraft.world.entity.ai.control.MoveControl(this);
            }
        } else {
            if (this.f_21344_ != flyingNavigation) {
                groundNavigation.m_26573_();
                this.f_21344_ = flyingNavigation;
            }
            this.m_20242_(true);
            // Built once per switch into flight; rebuilding it every tick would throw away the
            // control's state.
            if (!(this.f_21342_ instanceof SnowWraithFlyingMoveControl)) {
                this.f_21342_ = new SnowWraithFlyingMoveControl(this, 10, true);
            }
        }
        
        // Update attack animation timer
        if (this.attackAnimationTick > 0) {
            this.attackAnimationTick--;
        }
        
        // Update queued animation timer
        if (queuedAnimationTimer > 0) {
            queuedAnimationTimer--;
            if (queuedAnimationTimer <= 0) {
                queuedAnimation = null;
            }
        }
        
        // Grounded stabilization
        if (isCurrentlyGrounded && !isBolaCaught()) {
            // Cancel significant upward movement
            if (this.m_20184_().f_82480_ > 0.1) {
                // Only upward speed above 0.1 is cancelled. Smaller rises and all horizontal
                // motion are kept.
                this.m_20334_(this.m_20184_().f_82479_, 0.0, this.m_20184_().f_82481_);
            }
            
            // Gentle pitch correction for a level stance
            if (Math.abs(this.m_146909_()) > 0.5F) {
                // The 0.5 cutoff lets the correction stop once pitch is nearly level, instead of
                // rewriting it every tick.
                this.m_146926_(Mth.m_14189_(0.2F, this.m_146909_(), 0.0F));
            }
            
            // Reset visual effects when grounded
            this.smoothedPitch = 0.0F;
            this.smoothedRoll = 0.0F;
            // Landing resets transitionState to 0, including a value of 2 set through
            // setTransitionState.
            this.transitionState = 0;
        }
        // Flight visuals when airborne
        else if (!isCurrentlyGrounded && !isBolaCaught()) {
            // Skipped while caught, so roll keeps its last value under a bola.
            updateFlightVisuals();
        }

        // Track water state changes for water_to_land transition
        boolean currentlyInWater = this.m_20069_();
        // After this block, wasInWater always equals the current water state.
        if (currentlyInWater != wasInWater) {
            if (wasInWater && !currentlyInWater) {
                // Just transitioned from water to land
                wasInWater = false;
                setAnimation("water_to_land");
            } else if (!wasInWater && currentlyInWater) {
                // Just transitioned from land to water - normal swimming animation
                wasInWater = true;
            }
        }
        
        // Update animation state based on movement
        updateAnimationState(isCurrentlyGrounded);
    }
    
    // Update animation state based on movement
    private void updateAnimationState(boolean grounded) {
        // Squared horizontal speed with threshold-based animation switching
        double motionSpeed = this.m_20184_().m_165925_();
        
        // Taking the value as a squared speed, 0.001 is about 0.032 per tick and 0.025 about 0.158
        // per tick. The run threshold is the higher one, so running always implies moving.
        if (grounded) {
            // Ground-specific movement states with reasonable thresholds
            boolean moving = motionSpeed > 0.001; // Any meaningful movement - instant switch
            boolean running = motionSpeed > 0.025; // Medium threshold for run vs walk
            
            // Update movement states with immediate transitions for responsive animations
            if (moving != wasMoving) {
                wasMoving = moving;
            }
            if (running != wasRunning) {
                wasRunning = running;
            }
            
            // Clear all movement states when truly stationary to prevent stuck animations
            if (!moving) {
                wasMoving = false;
                wasRunning = false;
            }
        } else {
            // Clear ground states when flying to ensure clean transitions
            wasMoving = false;
            wasRunning = false;
        }
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // The parent runs first, and the grounded state is forced afterwards, so the entity always
        // begins grounded with zero velocity whatever the parent set.
        SpawnGroupData returned = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        
        // Start on ground
        this.m_20242_(false);
        this.m_20334_(0.0, 0.0, 0.0); // Clean start
        this.isCurrentlyGrounded = true;
        
        return returned;
    }

    @Override
    public boolean m_7327_(Entity target) {
        target.f_19802_ = 0;
        float attackDamage = (float) this.m_21133_(Attributes.f_22281_);
        
        // Primary attack using damage source
        boolean attackResult = target.m_6469_(DamageSource.m_19370_(this), attackDamage);
        
        if (attackResult) {
            // Play bite sound effect
            this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), BITE_SOUND, 
                               SoundSource.HOSTILE, 1.0F, 1.0F);
            
            // Knockback uses half the attribute value: 1.5 gives 0.75. The direction arguments are
            // attacker minus target on x and z.
            double knockbackStrength = this.m_21133_(Attributes.f_22282_);
            if (knockbackStrength > 0 && target instanceof LivingEntity livingTarget) {
                livingTarget.m_147240_(knockbackStrength * 0.5, 
                    this.m_20185_() - target.m_20185_(), this.m_20189_() - target.m_20189_());
            }
            
            this.m_6674_(InteractionHand.MAIN_HAND);
            // The bite animation is armed only when the hit landed.
            this.attackAnimationTick = ATTACK_ANIMATION_DURATION;
            this.f_19853_.m_7605_(this, (byte) 4);
        }
        
        return attackResult;
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 4) {
            this.attackAnimationTick = ATTACK_ANIMATION_DURATION;
        } else if (id == 5) {
            setAnimation("plasma_shoot");
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Self and other adults are never valid, matching the exclusion in the priority 3 target
        // predicate.
        if (target == this || target instanceof AdultSnowWraithEntity) return false;
        
        // Players are valid targets unless in creative or spectator mode
        if (target instanceof Player p) {
            return p.m_6084_() && !p.m_7500_() && !p.m_5833_();
        }
        
        // Target other living entities
        return target.m_6084_();
    }
    
    public boolean isBolaCaught() {
        return this.f_19804_.m_135370_(DATA_BOLA_CAUGHT);
    }
    
    public void setBolaCaught(boolean bolaCaught) {
        this.f_19804_.m_135381_(DATA_BOLA_CAUGHT, bolaCaught);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(IS_ATTACKING, attacking);
    }

    public boolean canFly() {
        return true;
    }
    
    // Simple one-shot animation system - overrides ground animations while active
    @Override
    public void setAnimation(String animationName) {
        // Queue any non-idle animation; idle clears the queue
        if (animationName != null && !"idle".equals(animationName)) {
            queuedAnimation = animationName;
            // Set timer based on animation type
            queuedAnimationTimer = "plasma_shoot".equals(animationName) ? PLASMA_SHOOT_ANIMATION_DURATION : 20;
        } else {
            queuedAnimation = null;
            queuedAnimationTimer = 0;
        }
    }

    public boolean m_5803_() {
        return false;
    }

    // Visual effects for flight
    private void updateFlightVisuals() {
        // Smooth visual banking for flight
        if (!isCurrentlyGrounded) {
            Vec3 velocity = this.m_20184_();
            double horizontalSpeed = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
            
            // Banking roll based on turn rate
            float turnRate = Mth.m_14177_(this.m_146908_() - this.prevYRotForRoll);
            // Three units of roll per unit of turn, capped at 45 either way, with the sign
            // opposite the turn. A turn of 10 targets -30; a turn of 20 would target -60 and is
            // clamped to -45.
            float targetRoll = Mth.m_14036_(-turnRate * 3.0F, -45.0F, 45.0F);
            this.prevYRotForRoll = this.m_146908_();
            this.smoothedRoll = Mth.m_14179_(0.15F, this.smoothedRoll, targetRoll);
            
            // A transitionState of 2 set from outside is kept while flying; otherwise flight marks
            // it 1.
            if (this.transitionState != 2) {
                this.transitionState = 1; // Normal flying
            }
        }
    }
    
    // Public getters for animation system
    public float getSmoothedPitch() { return 0.0F; }
    public float getSmoothedRoll() { return this.smoothedRoll; }
    public void setTransitionState(int state) {
        this.transitionState = state;
    }
    
    @Override
    public float getShadowRadius() {
        return 0.9F;
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        // The 2.0F argument is GeckoLib's transition length in ticks between animations.
        AnimationController<AdultSnowWraithEntity> controller = 
            new AnimationController<>(this, "controller", 2.0F, this::animPredicate);
        animationData.addAnimationController(controller);
    }

    /**
     * Checked in a fixed order and the first match wins: death, bola, queued one-shot, bite, frost
     * breath, then grounded or flying. A queued one-shot therefore hides the bite and frost breath
     * while its timer runs.
     */
    private <E extends IAnimatable> PlayState animPredicate(AnimationEvent<E> event) {
        // Death animation takes priority
        if (this.f_20890_ || this.m_21223_() <= 0.0F) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("death", false));
            return PlayState.CONTINUE;
        }
        
        // Bola animation - highest priority after death
        if (this.isBolaCaught()) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bola", true));
            return PlayState.CONTINUE;
        }
        
        // Queued one-shot animation
        if (queuedAnimation != null && queuedAnimationTimer > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation(queuedAnimation, false));
            return PlayState.CONTINUE;
        }
        
        // Attack animation - immediate switch, no transitions
        if (this.attackAnimationTick > 0) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("bite", false));
            return PlayState.CONTINUE;
        }

        // Frost breath animation - trigger when actively breathing
        if ((this.frostBreathGoal != null && this.frostBreathGoal.isBreathing()) || this.f_19804_.m_135370_(DATA_FROST_BREATHING)) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("frost_breath", true));
            return PlayState.CONTINUE;
        }
        
        // Ground-based animations
        if (this.isCurrentlyGrounded) {
            // Check if we just transitioned from water to land
            if (this.wasInWater && !this.m_20069_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("water_to_land", false));
                return PlayState.CONTINUE;
            } else if (this.m_20069_()) {
                event.getController().setAnimation(new AnimationBuilder().addAnimation("swim", true));
                return PlayState.CONTINUE;
            } else {
                // Run animation - only when moving at moderate-fast speed
                if (this.wasRunning) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("run", true));
                    return PlayState.CONTINUE;
                }
                // Walk animation - when moving slowly
                else if (this.wasMoving) {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
                    return PlayState.CONTINUE;
                }
                // Idle - default state (no movement detected)
                else {
                    event.getController().setAnimation(new AnimationBuilder().addAnimation(
                    (this.m_5448_() != null && this.m_5448_().m_6084_()) ? "idle_aggression" : "idle", true));
                    return PlayState.CONTINUE;
                }
            }
        } else {
            // Flying animation
            event.getController().setAnimation(new AnimationBuilder().addAnimation("fly", true));
            return PlayState.CONTINUE;
        }
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
    
    // Growth system integration
    @Override
    protected AdultSnowWraithEntity createEntityForStage(ServerLevel level, GrowthStage targetStage) {
        // Only ADULT produces an entity; any other stage returns null. A null from the entity type
        // is raised as an error rather than returned.
        if (targetStage == GrowthStage.ADULT) {
            AdultSnowWraithEntity newEntity = FentaRioModEntities.SNOW_WRAITH.get().m_20615_(level);
            if (newEntity == null) {
                throw new IllegalStateException("Failed to create AdultSnowWraithEntity");
            }
            return newEntity;
        }
        return null;
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        
        // Adult-specific data
        tag.m_128379_("BolaCaught", this.isBolaCaught());
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        
        // Adult-specific data
        if (tag.m_128441_("BolaCaught")) {
            // The saved flag is restored here, but the next server tick overwrites it from the
            // bola effect whenever that effect is registered.
            this.setBolaCaught(tag.m_128471_("BolaCaught"));
        }
    }
    
    
    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
    }
    
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
    }
    
    // Not pushable while caught in a bola
    @Override
    public boolean m_6094_() {
        return !this.isBolaCaught();
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    public boolean m_8023_() {
        return true;
    }
    
    // Fall distance only grows while falling fast
    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        // Fall handling runs on ground contact and on ticks whose vertical movement is below -0.5.
        // Slower airborne descent is not counted.
        if (y < -0.5 || onGround) {
            super.m_7840_(y, onGround, state, pos);
        }
    }

    // ===== BOLA SYSTEM GOAL =====

    static class BolaBoundGoal extends Goal {
        private final AdultSnowWraithEntity entity;

        public BolaBoundGoal(AdultSnowWraithEntity entity) {
            this.entity = entity;
            // Claims MOVE, LOOK, JUMP and TARGET at priority 0, so lower-priority goals that need
            // any of these flags cannot run while the bola flag is set.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP, Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            return this.entity.isBolaCaught();
        }

        @Override
        public boolean m_8045_() {
            return this.entity.isBolaCaught();
        }

        @Override
        public void m_8056_() {
            this.entity.m_21573_().m_26573_();
            this.entity.m_6710_(null);
        }

        @Override
        public void m_8037_() {
            this.entity.m_20256_(Vec3.f_82478_);
            this.entity.m_146926_(0.0F);
            this.entity.f_19812_ = false;
        }

        @Override
        public boolean m_183429_() {
            return true;
        }
    }
}
