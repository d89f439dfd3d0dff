/*
 * A boss monster that GeckoLib animates, with a boss bar, three health phases, three weapon modes,
 * a set of inner AI goals and a packet that shakes players' screens. Four synced data values
 * (animation state, phase, attack mode, bola flag) carry the shared state: the AI code writes them
 * and the animation predicate reads them to choose a named clip. m_8024_ turns the health ratio
 * into phase changes, counts down the cooldown fields that the goals check and set, switches
 * weapon modes and runs the raging heal. m_8119_ returns finished actions to the mode's idle and
 * freezes the mob while the bola effect is present. Each inner goal is a non-static inner class
 * that reads and writes the outer entity's fields, and each declines to start while the bola flag
 * is set.
 */
package fentario.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.FentaRioMod;
import fentario.client.ClientScreenShakeHandler;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The int stored in ANIM_STATE is the only link between what the goals do and which clip GeckoLib
 * plays, so a new action needs a state constant, a case in predicate and, if its clip plays once,
 * an entry in isPlayOnceAnimation.
 */
public class DagurtheDerangedEntity extends Monster implements IAnimatable {
	/**
	 * Players are added to this bar in m_6457_ and removed in m_6452_; m_8024_ sets its progress
	 * to current over maximum health on every call, even while bola-caught, and renames it on
	 * entering phases 2 and 3.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(new TextComponent("Dagur The Deranged"),
			BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
	/**
	 * Handed to GeckoLib through getFactory; it is created from this instance, so animation data
	 * is kept per entity.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	
	// Sync multiple data parameters for complex animation control
	// Animation state synced to client for proper GeckoLib rendering
	private static final EntityDataAccessor<Integer> ANIM_STATE = SynchedEntityData.m_135353_(DagurtheDerangedEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Starts at 1 in m_8097_, and m_8024_ only ever writes 2 or 3, so the phase rises with lost
	 * health and does not drop when health is regained. Spin, charge, scream and summon need 2 or
	 * more; shadow clone needs exactly 3.
	 */
	private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(DagurtheDerangedEntity.class, EntityDataSerializers.f_135028_);
	// Attack mode determines which weapons and animation set to use
	private static final EntityDataAccessor<Integer> ATTACK_MODE = SynchedEntityData.m_135353_(DagurtheDerangedEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Mirror of the bola_bind effect, refreshed by m_8119_ on the server side; m_8024_, predicate,
	 * setCorrectIdle and every goal's start test check it first.
	 */
	private static final EntityDataAccessor<Boolean> IS_BOLA_CAUGHT = SynchedEntityData.m_135353_(DagurtheDerangedEntity.class, EntityDataSerializers.f_135035_);
	
	// Attack modes
	private static final int MODE_BLADE_ONLY = 0; // Uses viking_sword
	/**
	 * switchAttackMode stores nextInt(3) straight into the mode, so these three values must stay
	 * 0, 1 and 2; any other value reaches the default branches that pick the plain idle, walk and
	 * run clips.
	 */
	private static final int MODE_AXE_ONLY = 1; // Uses dagurs_axe
	private static final int MODE_TWO_WEAPON = 2; // sword + axe in offhand
	
	// Animation states - comprehensive list for all actions
	private static final int STATE_IDLE = 0;
	/**
	 * States are plain ints compared by value. predicate gives most of them a clip of their own;
	 * 0, 2, 5, 8 and 21 reach its default branch, where the clip depends on velocity and
	 * getAttackMode rather than on which of these states is set.
	 */
	private static final int STATE_TAKE_BLADE = 1;
	private static final int STATE_BLADE_IDLE = 2;
	private static final int STATE_BLADE_ATTACK = 3;
	private static final int STATE_TAKE_AXE = 4;
	private static final int STATE_AXE_IDLE = 5;
	private static final int STATE_AXE_ATTACK = 6;
	private static final int STATE_TAKE_TWO_WEAPON = 7;
	private static final int STATE_TWO_WEAPON_IDLE = 8;
	private static final int STATE_TWO_WEAPON_ATTACK = 9;
	private static final int STATE_TWO_WEAPON_ATTACK2 = 10;
	private static final int STATE_TWO_WEAPON_ATTACK3 = 11;
	private static final int STATE_PLAY_AXE = 12;
	private static final int STATE_SPIN = 13;
	private static final int STATE_SCREAM = 14;
	private static final int STATE_SLIDE = 15;
	private static final int STATE_BACKFLIP = 16;
	private static final int STATE_DODGE_RIGHT = 17;
	private static final int STATE_DODGE_LEFT = 18;
	private static final int STATE_FORWARD_FLIP = 19;
	private static final int STATE_JUMP_OVER = 20;
	private static final int STATE_ULTIMATE_RAGE_IDLE = 21;
	/**
	 * m_8119_ writes this state while the bola flag is set, but predicate plays bola_caught from
	 * the flag itself before it looks at the state.
	 */
	private static final int STATE_BOLA_CAUGHT = 22; // State for bola animation
	
	// Cooldowns for all moves
	private int dashCooldown = 0;
	/**
	 * Move cooldowns, dashCooldown above included: m_8024_ lowers each by one per call while
	 * positive and never below zero. SpinCycloneGoal, RecklessChargeGoal, QuickDashSlashGoal,
	 * ScreamTauntGoal, ShadowCloneGoal and SummonBerserkersGoal each need theirs at zero to start;
	 * spinCooldown = 200, for example, keeps the spin out for the next 200 calls.
	 */
	private int spinCooldown = 0;
	private int chargeCooldown = 0;
	private int summonCooldown = 0;
	private int cloneCooldown = 0;
	private int screamCooldown = 0;
	private int slideCooldown = 0;
	private int backflipCooldown = 0;
	private int dodgeCooldown = 0;
	/**
	 * Set to 30 when SmartMovementGoal starts and to 20 when it finishes; m_8024_ counts it down,
	 * and the goal will not start again until it is zero.
	 */
	private int movementChoiceTimer = 0;
	/**
	 * SmartMovementGoal starts only while this is -1, and its completion and stop paths write -1
	 * back.
	 */
	private int currentMovementChoice = -1;
	
	// Spawn protection to prevent instant death
	private int spawnProtection = 60; // 3 seconds of invincibility
	
	// Raging phase system - regenerates health while raging
	private int ragingHealTicks = 0;
	/**
	 * Set together with ragingHealTicks = 100 on entering phase 2 and cleared when m_8024_ counts
	 * ragingHealTicks down to zero. While true, every inner goal except RagingHealGoal declines to
	 * start, and m_5634_(1.0f) runs on every fourth tick count, 25 times over those 100 calls.
	 */
	private boolean isRaging = false;
	
	// Track hits to force movement
	private int hitCounter = 0;
	/**
	 * Raised by one for each damage call whose source resolves to a Player, cleared after 40
	 * m_8119_ calls with no such hit, and cleared by SmartMovementGoal when it starts. Hits at
	 * counts 0, 10 and 20 give 3, which expires at count 60.
	 */
	private int consecutiveHits = 0;
	private int hitResetTimer = 0;
	
	// Attack mode switching
	private int attackModeCooldown = 0;
	/**
	 * Server copy of the mode, which switchAttackMode compares against to force a different draw.
	 * It starts as MODE_TWO_WEAPON to match the synced default and the two weapons the constructor
	 * equips.
	 */
	private int currentAttackMode = MODE_TWO_WEAPON; // Start with two weapons
	/**
	 * Set to 20 by switchAttackMode; m_8119_ counts it down and calls setCorrectIdle at zero, so a
	 * take clip lasts 20 calls.
	 */
	private int takeAnimationTimer = 0; // Timer for take animations
	
	// Animation transition tracking
	private int previousAnimState = STATE_IDLE;
	/**
	 * Armed to 40 by checkAnimationTransition, which runs from predicate, and counted down by
	 * m_8119_, which calls setCorrectIdle when it reaches zero. The check compares against
	 * previousAnimState, which both setAnimationState and checkAnimationTransition write.
	 */
	private int animTransitionTimer = 0;
	
	// Track summoned minions for cleanup on death
	private final List<UUID> summonedMinions = new ArrayList<>();
	
	/**
	 * Takes a Forge spawn message but ignores its contents, building the entity from the
	 * registered DAGURTHE_DERANGED type.
	 */
	public DagurtheDerangedEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.DAGURTHE_DERANGED.get(), world);
	}
	
	/**
	 * Puts the sword in the main hand and the axe in the off hand, matching currentAttackMode and
	 * the ATTACK_MODE default, so equipment, server field and synced value agree before the first
	 * mode switch.
	 */
	public DagurtheDerangedEntity(EntityType<DagurtheDerangedEntity> type, Level world) {
		super(type, world);
		this.f_21364_ = 150; // Nice reward for defeating boss
		this.m_21557_(false);
		this.m_21530_();
		// Start with both viking sword and dagurs axe (two weapon mode)
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.VIKING_SWORD.get()));
		this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(FentaRioModItems.DAGURS_AXE.get()));
	}
	
	/**
	 * Registers the four synced values with their defaults after the superclass ones; the getters
	 * below read these accessors, so each must be defined here before it is used.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(ANIM_STATE, STATE_IDLE);
		this.f_19804_.m_135372_(PHASE, 1);
		this.f_19804_.m_135372_(ATTACK_MODE, MODE_TWO_WEAPON); // Default to two weapon mode
		this.f_19804_.m_135372_(IS_BOLA_CAUGHT, false); // Default not caught
	}
	
	// Animation state management
	public int getAnimationState() {
		return this.f_19804_.m_135370_(ANIM_STATE);
	}
	
	/**
	 * previousAnimState receives the value being replaced, so right after a change the two differ:
	 * going from idle 0 to slide 15 leaves previous 0 and current 15. checkAnimationTransition
	 * uses that difference to clear its timer.
	 */
	public void setAnimationState(int state) {
		this.previousAnimState = this.f_19804_.m_135370_(ANIM_STATE); // Track previous state
		this.f_19804_.m_135381_(ANIM_STATE, state);
	}
	
	// Phase management
	public int getPhase() {
		return this.f_19804_.m_135370_(PHASE);
	}
	
	public void setPhase(int phase) {
		this.f_19804_.m_135381_(PHASE, phase);
	}
	
	// Attack mode management
	public int getAttackMode() {
		return this.f_19804_.m_135370_(ATTACK_MODE);
	}
	
	/**
	 * Writes only the synced value; switchAttackMode also updates currentAttackMode and the held
	 * items, so calling this alone leaves them out of step.
	 */
	public void setAttackMode(int mode) {
		this.f_19804_.m_135381_(ATTACK_MODE, mode);
	}
	
	// Bola caught state
	public boolean isBolaCaught() {
		return this.f_19804_.m_135370_(IS_BOLA_CAUGHT);
	}
	
	public void setBolaCaught(boolean caught) {
		this.f_19804_.m_135381_(IS_BOLA_CAUGHT, caught);
	}
	
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	/**
	 * Runs on both sides. The bola flag is refreshed before the freeze block, so the call that
	 * first detects the effect also zeroes motion. setCorrectIdle returns at once while caught, so
	 * if either countdown timer reaches zero during a capture, STATE_BOLA_CAUGHT stays in place.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		
		// Handle animation transition timer
		if (animTransitionTimer > 0) {
			animTransitionTimer--;
			if (animTransitionTimer == 0) {
				// Transition complete, set correct idle
				setCorrectIdle();
			}
		}
		
		// Reset consecutive hits after 2 seconds of not being hit
		if (hitResetTimer > 0) {
			// Each player hit in m_6469_ resets hitResetTimer to 40, so consecutiveHits clears
			// only after 40 calls without one.
			hitResetTimer--;
			if (hitResetTimer == 0) {
				consecutiveHits = 0;
			}
		}
		
		// Check for bola effect directly
		if (!this.f_19853_.f_46443_) {
			// Looked up by resource location on every server call; when the lookup yields null the
			// flag stays false, so the binding works only when that effect is in the registry.
			MobEffect bolaEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
			boolean hasBolaEffect = bolaEffect != null && this.m_21023_(bolaEffect);
			
			// Writes the synced flag only when it differs from the effect: gaining the effect sets
			// it and losing it clears it.
			if (isBolaCaught() != hasBolaEffect) {
				setBolaCaught(hasBolaEffect);
			}
			
			// Keep burning while bound in lava or fire
			if (hasBolaEffect && (this.m_20077_() || this.m_6060_() || 
				this.f_19853_.m_8055_(this.m_142538_()).m_60767_() == Material.f_76309_) &&
				!this.m_6060_()) {
				this.m_20254_(5);
			}
		}
		
		// Force stop movement if bola caught - AFTER the effect check
		if (isBolaCaught()) {
			// Sets the bola state once per capture; later calls find it already set and skip the
			// write.
			if (getAnimationState() != STATE_BOLA_CAUGHT) {
				setAnimationState(STATE_BOLA_CAUGHT);
			}
			// Zeroes motion and stops navigation on every call while caught, overriding any
			// velocity a goal or a push applied since the last call.
			this.m_20334_(0, 0, 0);
			this.m_21573_().m_26573_();
		}
		
		// Auto return to correct idle after temporary actions
		if (takeAnimationTimer > 0) {
			// Take clips started by switchAttackMode end here after 20 calls, returning to the
			// mode's idle, or to STATE_IDLE if the mob is moving.
			takeAnimationTimer--;
			if (takeAnimationTimer == 0) {
				setCorrectIdle();
			}
		}
	}
	
	/**
	 * A moving mob gets STATE_IDLE so predicate's default branch can choose walk or run; a
	 * standing mob gets its mode's idle, e.g. MODE_AXE_ONLY standing gives STATE_AXE_IDLE and the
	 * axe_idle clip. Goals call this from their stop methods and timers to leave an action.
	 */
	private void setCorrectIdle() {
		if (isBolaCaught()) return; // Don't interrupt bola state
		
		if (isActuallyMoving()) {
			setAnimationState(STATE_IDLE); // Will trigger walk/run
		} else {
			int mode = getAttackMode();
			switch (mode) {
				case MODE_BLADE_ONLY:
					setAnimationState(STATE_BLADE_IDLE);
					break;
				case MODE_AXE_ONLY:
					setAnimationState(STATE_AXE_IDLE);
					break;
				case MODE_TWO_WEAPON:
					setAnimationState(STATE_TWO_WEAPON_IDLE);
					break;
				default:
					setAnimationState(STATE_IDLE);
			}
		}
	}
	
	/**
	 * Maps the attack mode to its walk clip; predicate calls it only when velocity is above the
	 * moving threshold but not above the running one.
	 */
	private String getWalkAnimation() {
		if (isBolaCaught()) return "walk";
		
		switch (getAttackMode()) {
			case MODE_BLADE_ONLY:
				return "walk_blade";
			case MODE_AXE_ONLY:
				return "walk_axe";
			case MODE_TWO_WEAPON:
				return "walk_twoaxe";
			default:
				return "walk";
		}
	}
	
	private String getRunAnimation() {
		if (isBolaCaught()) return "run";
		
		switch (getAttackMode()) {
			case MODE_BLADE_ONLY:
				return "run_blade";
			case MODE_AXE_ONLY:
				return "run_axe";
			case MODE_TWO_WEAPON:
				return "run_twoaxe";
			default:
				return "run";
		}
	}
	
	/**
	 * Both helpers compare the same motion-derived value: above 0.000001 counts as moving and
	 * above 0.1 as running, so 0.05 gives the walk clip and 0.2 the run clip.
	 */
	private boolean isActuallyMoving() {
		// Check if boss is actually moving using velocity
		return this.m_20184_().m_165925_() > 0.000001D;
	}
	
	private boolean isRunning() {
		// Check if running based on movement speed
		return this.m_20184_().m_165925_() > 0.1D;
	}
	
	/**
	 * GeckoLib looks these strings up as animation names, so each must match the model's animation
	 * file letter for letter.
	 */
	private String getIdleAnimation() {
		switch (getAttackMode()) {
			case MODE_BLADE_ONLY:
				return "blade_idle";
			case MODE_AXE_ONLY:
				return "axe_idle";
			case MODE_TWO_WEAPON:
				return "TwoWeapn_Attack_idle";
			default:
				return "idle";
		}
	}
	
	/**
	 * Lists exactly the states that predicate plays with PLAY_ONCE. STATE_SPIN loops and is
	 * absent, so the 40-tick guard in checkAnimationTransition never cuts a spin short.
	 */
	private boolean isPlayOnceAnimation(int state) {
		return state == STATE_TAKE_BLADE || state == STATE_TAKE_AXE || state == STATE_TAKE_TWO_WEAPON ||
			   state == STATE_BLADE_ATTACK || state == STATE_AXE_ATTACK || 
			   state == STATE_TWO_WEAPON_ATTACK || state == STATE_TWO_WEAPON_ATTACK2 || state == STATE_TWO_WEAPON_ATTACK3 ||
			   state == STATE_SCREAM || state == STATE_SLIDE || state == STATE_BACKFLIP || 
			   state == STATE_FORWARD_FLIP || state == STATE_JUMP_OVER || 
			   state == STATE_DODGE_LEFT || state == STATE_DODGE_RIGHT || state == STATE_PLAY_AXE;
	}
	
	/**
	 * On the first call after a state change, previousAnimState still holds the old state and
	 * the timer is cleared. On the next call the two match, so a play-once state arms a 40-tick
	 * timer, longer than any play-once state the goals hold (play_axe holds 30), and m_8119_ then
	 * resets a state still stuck to the correct idle.
	 */
	private void checkAnimationTransition() {
		int currentState = getAnimationState();
		
		// If we're stuck on a PLAY_ONCE animation, force transition to idle/walk
		if (isPlayOnceAnimation(currentState) && currentState == previousAnimState) {
			// Same animation for too long - force transition
			if (animTransitionTimer == 0) {
				// Armed only while zero, so repeated calls on the same stuck state do not push the
				// deadline back.
				animTransitionTimer = 40; // Force transition after 40 ticks
			}
		} else if (currentState != previousAnimState) {
			// A change of state drops any pending forced reset, so a new action gets a fresh 40
			// ticks once it settles.
			animTransitionTimer = 0;
		}
		
		previousAnimState = currentState;
	}
	
	// GeckoLib 3.x uses AnimationEvent<E> and PlayState
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Checks run in priority order: bola, death, swimming, low-health rage idle, then the
		// state switch. Every branch returns CONTINUE, so the controller never stops and a new
		// state shows on the next call.
		int state = getAnimationState();
		AnimationController controller = event.getController();
		
		// Double-check for stuck animations
		checkAnimationTransition();
		
		// Bola state takes absolute priority over everything
		if (isBolaCaught()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("bola_caught", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		
		// Handle death
		if (this.m_21224_()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("death", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}
		
		// Handle water swimming with actual movement check
		if (this.m_20069_() && isActuallyMoving()) {
			// Swimming shows the swim clip only while moving; a mob standing still in water falls
			// through to the state-based choice.
			controller.setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		
		// Ultimate rage idle when low health
		if (this.m_21223_() / this.m_21233_() < 0.1f && !this.m_21224_() && 
			(state == STATE_IDLE || state == STATE_ULTIMATE_RAGE_IDLE)) {
			// Below a tenth of maximum health, e.g. a ratio of 0.08, the rage idle replaces the
			// plain idle, but only for STATE_IDLE or STATE_ULTIMATE_RAGE_IDLE; mode idles and
			// action states keep their own clips.
			controller.setAnimation(new AnimationBuilder().addAnimation("ultimate_rage_idle", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		
		// Determine animation based on state
		switch (state) {
			// Each action state maps to one fixed clip name, and the loop type here must agree
			// with isPlayOnceAnimation.
			case STATE_TAKE_BLADE:
				controller.setAnimation(new AnimationBuilder().addAnimation("take_blade", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_BLADE_ATTACK:
				controller.setAnimation(new AnimationBuilder().addAnimation("attack_blade", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_TAKE_AXE:
				controller.setAnimation(new AnimationBuilder().addAnimation("take_axe", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_AXE_ATTACK:
				controller.setAnimation(new AnimationBuilder().addAnimation("axe_attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_TAKE_TWO_WEAPON:
				controller.setAnimation(new AnimationBuilder().addAnimation("take_TwoWeapon", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_TWO_WEAPON_ATTACK:
				controller.setAnimation(new AnimationBuilder().addAnimation("TwoWeapn_Attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_TWO_WEAPON_ATTACK2:
				controller.setAnimation(new AnimationBuilder().addAnimation("TwoWeapn_Attack2", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_TWO_WEAPON_ATTACK3:
				controller.setAnimation(new AnimationBuilder().addAnimation("TwoWeapn_Attack3", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_PLAY_AXE:
				controller.setAnimation(new AnimationBuilder().addAnimation("play_axe", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			// The spin is the only action clip that loops, so it keeps playing through the 10-tick
			// wind-up and up to 100 spin ticks while SpinCycloneGoal holds the state.
			case STATE_SPIN:
				controller.setAnimation(new AnimationBuilder().addAnimation("spin_cyclone", ILoopType.EDefaultLoopTypes.LOOP));
				return PlayState.CONTINUE;
				
			case STATE_SCREAM:
				controller.setAnimation(new AnimationBuilder().addAnimation("scream_taunt", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_SLIDE:
				controller.setAnimation(new AnimationBuilder().addAnimation("slide", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_BACKFLIP:
				controller.setAnimation(new AnimationBuilder().addAnimation("backflip", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_DODGE_RIGHT:
				controller.setAnimation(new AnimationBuilder().addAnimation("dodge_right", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_DODGE_LEFT:
				controller.setAnimation(new AnimationBuilder().addAnimation("dodge_left", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_FORWARD_FLIP:
				controller.setAnimation(new AnimationBuilder().addAnimation("forwardflip", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			case STATE_JUMP_OVER:
				controller.setAnimation(new AnimationBuilder().addAnimation("jump_over", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
				return PlayState.CONTINUE;
				
			default:
				// Idle/movement states - check actual movement with different speeds
				if (isActuallyMoving()) {
					// Speed is rechecked on every call, so a mob slowing from 0.2 to 0.05 switches
					// from the run clip to the walk clip with no state change.
					if (isRunning()) {
						controller.setAnimation(new AnimationBuilder().addAnimation(getRunAnimation(), ILoopType.EDefaultLoopTypes.LOOP));
					} else {
						controller.setAnimation(new AnimationBuilder().addAnimation(getWalkAnimation(), ILoopType.EDefaultLoopTypes.LOOP));
					}
				} else {
					controller.setAnimation(new AnimationBuilder().addAnimation(getIdleAnimation(), ILoopType.EDefaultLoopTypes.LOOP));
				}
				return PlayState.CONTINUE;
		}
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		// One controller with a transition length of 0, so clips switch without blending;
		// predicate picks the clip on each of its calls.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}
	
	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	// Screen shake method for client effects - sends packet to client
	private void screenShakePlayer(Player player, float intensity, int duration) {
		// Only ServerPlayer instances get the packet; any other Player passed in is skipped.
		if (player instanceof ServerPlayer) {
			// Send packet to client to handle screen shake
			FentaRioMod.PACKET_HANDLER.sendTo(
					new ScreenShakePacket(intensity, duration),
					((ServerPlayer) player).f_8906_.m_6198_(),
					NetworkDirection.PLAY_TO_CLIENT);
		}
	}
	
	// Screen shake for all nearby players
	private void screenShakeAll(Level level, Vec3 center, double radius, float intensity, int duration) {
		// On a client-side level it returns at once. The search box is a cube, not a sphere:
		// radius 25 reaches 25 blocks along each axis and about 43 blocks to a corner.
		if (level.f_46443_) return;
		
		List<Player> players = level.m_45976_(Player.class, 
				new AABB(
						center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
						center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius));
		
		for (Player player : players) {
			screenShakePlayer(player, intensity, duration);
		}
	}
	
	// Packet for screen shake
	public static class ScreenShakePacket {
		/**
		 * Wire format is a float then an int, and encode and decode must keep that order.
		 */
		private final float intensity;
		private final int duration;
		
		public ScreenShakePacket(float intensity, int duration) {
			this.intensity = intensity;
			this.duration = duration;
		}
		
		public static void encode(ScreenShakePacket msg, FriendlyByteBuf buf) {
			buf.writeFloat(msg.intensity);
			buf.writeInt(msg.duration);
		}
		
		public static ScreenShakePacket decode(FriendlyByteBuf buf) {
			return new ScreenShakePacket(buf.readFloat(), buf.readInt());
		}
		
		/**
		 * Runs the shake on the main thread through enqueueWork, and only when both client fields
		 * are set; the message is marked handled either way.
		 */
		public static void handle(ScreenShakePacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				// Client-side only
				Minecraft mc = Minecraft.m_91087_();
				if (mc.f_91073_ != null && mc.f_91074_ != null) {
					ClientScreenShakeHandler.startShake(msg.intensity, msg.duration);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}
	
	// Method to randomly switch attack modes
	private void switchAttackMode() {
		// m_8024_ calls this whenever attackModeCooldown is zero, and the first such call comes
		// right after spawn because the cooldown starts at zero. While caught it returns without
		// setting the cooldown, so it tries again on the next call.
		if (attackModeCooldown > 0) return;
		if (isBolaCaught()) return; // Don't switch modes when caught
		
		int newMode = currentAttackMode;
		int attempts = 0;
		// Make sure we get a different mode
		while (newMode == currentAttackMode && attempts < 10) {
			// Up to 10 draws to get a mode other than the current one; all 10 repeat it with
			// chance (1/3)^10, about 1 in 59000, and then the same mode is re-equipped and its
			// take clip replayed.
			newMode = this.f_19796_.nextInt(3); // 0, 1, or 2
			attempts++;
		}
		
		currentAttackMode = newMode;
		setAttackMode(currentAttackMode);
		// m_8024_ lowers this by one per call and switches on the call that finds zero, so
		// switches come 121 calls apart.
		attackModeCooldown = 120; // 6 seconds between switches
		
		// Swap weapons and play appropriate take animation
		switch (currentAttackMode) {
			// Each case sets both hands, the take state and the 20-call timer in one call, so
			// equipment, ATTACK_MODE and the clip change together.
			case MODE_BLADE_ONLY:
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.VIKING_SWORD.get()));
				this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
				setAnimationState(STATE_TAKE_BLADE);
				takeAnimationTimer = 20; // 1 second
				break;
			case MODE_AXE_ONLY:
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.DAGURS_AXE.get()));
				this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
				setAnimationState(STATE_TAKE_AXE);
				takeAnimationTimer = 20;
				break;
			case MODE_TWO_WEAPON:
				this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.VIKING_SWORD.get()));
				this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(FentaRioModItems.DAGURS_AXE.get()));
				setAnimationState(STATE_TAKE_TWO_WEAPON);
				takeAnimationTimer = 20;
				break;
		}
	}
	
	/**
	 * SummonBerserkersGoal and RagingHealGoal share priority 1, and WaterAvoidingRandomStrollGoal
	 * and RandomStrollGoal share priority 10.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Lower numbers win. Goals that set MOVE or LOOK exclude one another by priority, while
		// the goals here with no flags (SummonBerserkersGoal, ScreamTauntGoal, RandomPlayAxeGoal)
		// can run alongside whichever goal holds movement.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new SummonBerserkersGoal(this));
		this.f_21345_.m_25352_(1, new RagingHealGoal(this)); // Healing during rage
		this.f_21345_.m_25352_(10, new WaterAvoidingRandomStrollGoal(this, 1.2));
		this.f_21345_.m_25352_(2, new SmartMovementGoal(this)); // Smart counter-movements
		this.f_21345_.m_25352_(3, new SpinCycloneGoal(this));
		this.f_21345_.m_25352_(4, new RecklessChargeGoal(this));
		this.f_21345_.m_25352_(5, new ScreamTauntGoal(this));
		this.f_21345_.m_25352_(6, new ShadowCloneGoal(this));
		this.f_21345_.m_25352_(7, new QuickDashSlashGoal(this));
		this.f_21345_.m_25352_(8, new DagurAdvancedAttackGoal(this));
		this.f_21345_.m_25352_(9, new RandomPlayAxeGoal(this));
		this.f_21345_.m_25352_(10, new RandomStrollGoal(this, 1.0));
		this.f_21345_.m_25352_(11, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(12, new BreakDoorGoal(this, difficulty -> true));
		// Target sources in order: whoever hurt the mob, then the nearest Player, then the nearest
		// ServerPlayer.
		this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this)).m_26044_());
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, true));
	}
	
	/**
	 * Steps run in a fixed order: boss bar, mode switch, phase checks, cooldowns, raging heal,
	 * phase 3 regeneration, bar flashing and the phase 2+ effect refresh. The phase 3 check
	 * follows the phase 2 one in the same call, so a single hit taking the ratio from 0.70 to 0.15
	 * enters phase 2 (summons, raging heal) and phase 3 together.
	 */
	@Override
	public void m_8024_() {
		// Completely freeze if bola caught - check FIRST
		if (isBolaCaught()) {
			// Update boss bar
			bossInfo.m_142711_(this.m_21223_() / this.m_21233_());
			// Returning before super.m_8024_() and every counter means cooldowns, spawnProtection
			// and the raging heal all pause while caught; only the bar's progress keeps tracking
			// health.
			return;
		}
		
		super.m_8024_();
		float healthRatio = this.m_21223_() / this.m_21233_();
		bossInfo.m_142711_(healthRatio);
		
		// Update attack mode cooldown
		if (attackModeCooldown > 0) {
			attackModeCooldown--;
		} else {
			switchAttackMode();
		}
		
		// Phase transitions - health-based
		if (healthRatio <= 0.60f && getPhase() < 2) {
			// Fires once, at a ratio of 0.60 or less while still in phase 1; regaining health
			// later does not undo it, because the phase is never lowered here.
			setPhase(2);
			isRaging = true;
			bossInfo.m_6456_(new TextComponent("Dagur The Deranged - RAGING"));
			this.m_5496_(SoundEvents.f_11894_, 1.5f, 1.0f);
			// Big screen shake for rage mode
			screenShakeAll(this.f_19853_, this.m_20182_(), 25.0, 1.0f, 60);
			// Rage particles
			for (int i = 0; i < 100; i++) {
				this.f_19853_.m_7106_(ParticleTypes.f_123744_,
					this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 12,
					this.m_20186_() + this.f_19796_.nextDouble() * 4,
					this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 12,
					0.0, 0.3, 0.0);
			}
			// summonMinions ignores summonCooldown, so these minions come on top of any
			// SummonBerserkersGoal wave, which may start as soon as raging ends because
			// summonCooldown starts at zero.
			summonMinions();
			// Start healing phase
			ragingHealTicks = 100; // 5 seconds of healing
		}
		if (healthRatio <= 0.20f && getPhase() != 3) {
			// The != 3 test makes this run once, and the phase 2 test above uses < 2, so neither
			// repeats once phase 3 is reached.
			setPhase(3);
			bossInfo.m_6456_(new TextComponent("Dagur The Deranged - FINAL PHASE"));
			this.m_5496_(SoundEvents.f_12620_, 1.5f, 0.5f);
			// Massive screen shake
			screenShakeAll(this.f_19853_, this.m_20182_(), 30.0, 1.5f, 80);
			// Final phase particles
			for (int i = 0; i < 150; i++) {
				this.f_19853_.m_7106_(ParticleTypes.f_123745_,
					this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 15,
					this.m_20186_() + this.f_19796_.nextDouble() * 5,
					this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 15,
					(this.f_19796_.nextDouble() - 0.5) * 0.5, 0.3, (this.f_19796_.nextDouble() - 0.5) * 0.5);
			}
			// Both effects last 200 ticks with both boolean flags false; the refresh at the end of
			// m_8024_ only re-adds the first once it has worn off.
			this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 2, false, false));
			this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 1, false, false));
		}
		
		// Update cooldowns for all moves
		if (dashCooldown > 0) dashCooldown--;
		// Every counter stops at zero, and the goals that test one compare it with zero.
		if (spinCooldown > 0) spinCooldown--;
		if (chargeCooldown > 0) chargeCooldown--;
		if (summonCooldown > 0) summonCooldown--;
		if (cloneCooldown > 0) cloneCooldown--;
		if (screamCooldown > 0) screamCooldown--;
		if (slideCooldown > 0) slideCooldown--;
		if (backflipCooldown > 0) backflipCooldown--;
		if (dodgeCooldown > 0) dodgeCooldown--;
		if (spawnProtection > 0) spawnProtection--;
		if (movementChoiceTimer > 0) movementChoiceTimer--;
		
		// Raging healing - regenerate health while raging
		if (ragingHealTicks > 0) {
			// Runs for the 100 calls set on entering phase 2, stopping navigation on each;
			// RagingHealGoal holds MOVE over the same span.
			ragingHealTicks--;
			// Stand still while healing
			this.m_21573_().m_26573_();
			// Periodic healing from rage
			if (this.f_19797_ % 4 == 0) {
				// Keyed to the tick count f_19797_, and any 100 consecutive counts hold exactly 25
				// multiples of 4, so this branch runs 25 times per raging heal.
				this.m_5634_(1.0f);
				// Rage healing particles
				this.f_19853_.m_7106_(ParticleTypes.f_123750_, 
					this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2,
					this.m_20186_() + 1,
					this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2,
					0.0, 0.1, 0.0);
			}
			// On the last heal call raging ends, a 60-tick effect is applied and the state returns
			// to idle, which lets the other goals start again.
			if (ragingHealTicks == 0) {
				isRaging = false;
				this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 2, false, false));
				this.m_5496_(SoundEvents.f_12317_, 1.0f, 1.0f);
				// Return to idle after healing
				setCorrectIdle();
			}
		}
		
		// Phase 3 regeneration
		if (getPhase() == 3 && ragingHealTicks == 0) {
			// Waits for the raging heal to finish; then m_5634_(2.0f) runs on every 20th tick
			// count, three times per 60 calls, with a particle burst on every 10th.
			if (this.f_19797_ % 20 == 0) {
				this.m_5634_(2.0f);
			}
			if (this.f_19797_ % 10 == 0) {
				for (int i = 0; i < 3; i++) {
					this.f_19853_.m_7106_(ParticleTypes.f_123777_,
							this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 8,
							this.m_20186_() + 0.5 + this.f_19796_.nextDouble() * 3,
							this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 8,
							0.0, 0.1, 0.0);
				}
			}
		}
		
		// Flash the boss bar at low health
		if (healthRatio < 0.1f) {
			// Below a tenth of health the flag alternates in pairs: true when f_19797_ % 4 is 0 or
			// 1 and false when it is 2 or 3, so it flips every two calls.
			bossInfo.m_8321_(this.f_19797_ % 4 < 2);
		} else {
			bossInfo.m_8321_(true);
		}
		
		// From phase 2 on, outside the raging heal, the effect is renewed for 40 ticks at
		// amplifier 1 whenever it is absent, so the stronger versions from phase 3 entry or the
		// scream run out before this one is added.
		if (getPhase() >= 2 && ragingHealTicks == 0 && !this.m_21023_(MobEffects.f_19596_)) {
			this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
		}
	}
	
	/**
	 * Spawns 3 or 4 BerserkerEntity minions on a ring of radius 4 at equal angles; four sit at 0,
	 * 90, 180 and 270 degrees. The UUID of each one added is kept so m_6667_ can remove it.
	 */
	private void summonMinions() {
		int minionCount = 3 + this.f_19796_.nextInt(2);
		for (int i = 0; i < minionCount; i++) {
			BerserkerEntity minion = FentaRioModEntities.BERSERKER.get().m_20615_(this.f_19853_);
			// A null from m_20615_ skips that slot without shifting the others, leaving a gap in
			// the ring.
			if (minion != null) {
				double angle = 2 * Math.PI * i / minionCount;
				double x = this.m_20185_() + Math.cos(angle) * 4;
				double z = this.m_20189_() + Math.sin(angle) * 4;
				minion.m_7678_(x, this.m_20186_(), z, 0.0F, 0.0F);
				minion.m_6710_(null);
				this.f_19853_.m_7967_(minion);
				// Only minions actually added are recorded, and the list is never trimmed, so it
				// holds every minion summoned over the mob's life.
				this.summonedMinions.add(minion.m_142081_());
				for (int j = 0; j < 20; j++) {
					this.f_19853_.m_7106_(ParticleTypes.f_123760_,
							x + (this.f_19796_.nextDouble() - 0.5) * 2,
							this.m_20186_() + this.f_19796_.nextDouble() * 2,
							z + (this.f_19796_.nextDouble() - 0.5) * 2,
							0, 0.2, 0);
				}
			}
		}
		this.m_5496_(SoundEvents.f_12563_, 1.0f, 1.0f);
	}
	
	/**
	 * Six attribute values layered on the Mob base builder; it is static so it can be called
	 * before any entity exists.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 350);
		builder = builder.m_22268_(Attributes.f_22284_, 24);
		builder = builder.m_22268_(Attributes.f_22281_, 14);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.5);
		return builder;
	}
	
	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}
	
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Boss never despawns
		return false;
	}
	
	/**
	 * Each sound is looked up by resource location on every call; with no namespace given, the
	 * default one applies.
	 */
	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient"));
	}
	
	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}
	
	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}
	
	/**
	 * Players passed here are added to the boss bar and those passed to m_6452_ are removed, so
	 * the bar's audience follows these two calls.
	 */
	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossInfo.m_6543_(player);
	}
	
	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}
	
	/**
	 * On the server, each recorded UUID is resolved through the ServerLevel, and ids that do not
	 * resolve to a LivingEntity are skipped. Cleanup runs before super.m_6667_, so the minions go
	 * in the same call in which the boss dies.
	 */
	@Override
	public void m_6667_(DamageSource cause) {
		// Kill all summoned minions when boss dies
		if (!this.f_19853_.f_46443_) {
			for (UUID minionId : this.summonedMinions) {
				// Find and kill the minion entity
				Entity entity = ((ServerLevel) this.f_19853_).m_8791_(minionId);
				// Each living minion gets m_6074_ and a burst of 10 particles at its position.
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).m_6074_();
					// Particle effect when minions vanish
					((ServerLevel) this.f_19853_).m_8767_(
						ParticleTypes.f_123759_,
						entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						10, 0.2, 0.2, 0.2, 0);
				}
			}
		}
		
		super.m_6667_(cause);
	}
	
	/**
	 * A main stack plus five independent rolls, so any mix can drop; the chance that none of the
	 * five rolls succeeds is 0.8 × 0.75 × 0.85 × 0.75 × 0.9, about 34%.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		// 10 + nextInt(11) gives 10 to 20, and each looting level adds one: looting 3 gives 13 to
		// 23.
		int emeralds = 10 + this.f_19796_.nextInt(11) + looting;
		this.m_19983_(new ItemStack(Items.f_42616_, emeralds));
		if (this.f_19796_.nextFloat() < 0.2F) {
			this.m_19983_(new ItemStack(FentaRioModItems.DAGURS_AXE.get(), 1));
		}
		if (this.f_19796_.nextFloat() < 0.25F) {
			this.m_19983_(new ItemStack(FentaRioModItems.SKRILL_DRAGON_SCALE.get(), 16));
		}
		if (this.f_19796_.nextFloat() < 0.15F) {
			this.m_19983_(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_CHESTPLATE.get(), 1));
		}
		if (this.f_19796_.nextFloat() < 0.25F) {
			this.m_19983_(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_LEGGINGS.get(), 1));
		}
		if (this.f_19796_.nextFloat() < 0.1F) {
			this.m_19983_(new ItemStack(FentaRioModItems.DAGUR_THE_DERANGED_SKRILL_ARMOR_BOOTS.get(), 1));
		}
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Spawn protection - immune to all damage for first 3 seconds
		if (spawnProtection > 0) {
			// spawnProtection starts at 60 and only m_8024_ lowers it, so all damage is refused
			// for the first 60 of those calls, and the count stalls while the mob is bola-caught.
			return false;
		}
		
		// On Peaceful, damage whose source resolves to a Player is refused.
		if (this.f_19853_.m_46791_() == Difficulty.PEACEFUL && source.m_7639_() instanceof Player) {
			return false;
		}
		
		// Some damage types deal double damage to boss
		if (source.m_19372_() || source.m_19384_()) {
			// Either source check doubles the amount before the base handling, so 10 becomes 20.
			amount *= 2.0f;
		}
		
		// Track hits to force movement
		if (source.m_7639_() instanceof Player) {
			// Player hits are counted before super.m_6469_ decides, so a hit the base class
			// rejects still raises consecutiveHits and restarts the 40-call window.
			hitCounter++;
			consecutiveHits++;
			hitResetTimer = 40; // Reset consecutive hits after 2 seconds
		}
		
		return super.m_6469_(source, amount);
	}
	
	/**
	 * Reactive dodges and leaping attacks. It starts after a burst of player hits, or from phase 2
	 * sometimes just from being close, then picks one of six actions, launches the mob with a
	 * velocity set in the matching start method and runs for 10 to 15 calls while actionTicks
	 * counts down. It shares movementChoiceTimer, currentMovementChoice and consecutiveHits with
	 * the entity.
	 */
	class SmartMovementGoal extends Goal {
		private final DagurtheDerangedEntity mob;
		private int actionTicks = 0;
		private int selectedAction = -1;
		private Vec3 direction;
		private LivingEntity target;
		private boolean hasDamaged = false;
		private int cooldownAfterAction = 0;
		
		// Movement actions
		private static final int ACTION_SLIDE = 0;      // 15 ticks
		/**
		 * m_8056_ draws escapes as nextInt(3) + 1, so backflip, dodge right and dodge left must
		 * keep the values 1, 2 and 3.
		 */
		private static final int ACTION_BACKFLIP = 1;   // 12 ticks
		private static final int ACTION_DODGE_RIGHT = 2; // 10 ticks
		private static final int ACTION_DODGE_LEFT = 3;  // 10 ticks
		private static final int ACTION_FORWARD_FLIP = 4;// 12 ticks
		private static final int ACTION_JUMP_OVER = 5;   // 12 ticks
		
		public SmartMovementGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			// Add MOVE and LOOK flags for proper priority
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			// Don't use movement goal during raging phase
			if (isRaging) return false;
			if (mob.m_5448_() == null) return false;
			// cooldownAfterAction counts down here only while the goal is polled, and in m_8037_
			// while it runs; m_8056_ sets it to 40.
			if (cooldownAfterAction > 0) { cooldownAfterAction--; return false; }
			if (movementChoiceTimer > 0) return false;
			if (currentMovementChoice != -1) return false; // Another goal is active
			if (mob.m_20069_()) return false; // Never move when in water
			
			target = mob.m_5448_();
			if (target == null) return false;
			
			double dist = mob.m_20280_(target);
			// dist comes from m_20280_ and is compared with 100, which the comment reads as 10
			// blocks, so it is a squared distance; the 9 below is 3 blocks.
			if (dist > 100) return false; // 10 blocks
			
			// Phase 1: Need 5+ hits to force movement
			if (getPhase() == 1) {
				// In phase 1 only five or more hits inside the 40-call window can start it, and
				// then with a 60% chance per poll.
				if (consecutiveHits >= 5) {
					return mob.m_21187_().nextInt(100) < 60; // 60% with 5+ hits
				}
				return false;
			}
			
			// Phase 2+: More aggressive
			if (consecutiveHits >= 5) {
				// From phase 2: five or more hits always start it, three or four start it half the
				// time, and otherwise there is a 15% chance within 3 blocks.
				return true; // Always try to dodge after 5+ hits
			} else if (consecutiveHits >= 3) {
				return mob.m_21187_().nextInt(100) < 50; // 50% with 3-4 hits
			} else if (dist < 9) { // Only if very close (3 blocks)
				// Very rare random dodge when very close
				return mob.m_21187_().nextInt(100) < 15; // 15% when close
			}
			
			return false;
		}
		
		@Override
		public void m_8056_() {
			// Clears the last run's choice, direction and damage flag before picking; m_8036_ set
			// target just before.
			actionTicks = 0;
			hasDamaged = false;
			selectedAction = -1;
			direction = null;
			cooldownAfterAction = 40; // 2 second cooldown after any action
			
			// Select action based on situation
			boolean emergencyDodge = consecutiveHits >= 5 || 
											(consecutiveHits >= 3 && mob.m_21187_().nextBoolean()) ||
											(mob.m_21223_() / mob.m_21233_() < 0.3f);
			
			// An emergency is five or more hits, three or four hits with a coin flip that lands
			// true, or health below 30%. In phase 1, m_8036_ already required five hits, so a
			// phase 1 start is always an escape.
			int randomAction;
			if (emergencyDodge) {
				// Emergency dodge/escape - prefer movement over heavy attacks
				int escapeChoice = mob.m_21187_().nextInt(3);
				// Escapes skip 0 and use 1 to 3; attacks pick 0, 4 or 5 with equal chance.
				randomAction = escapeChoice + 1; // 1 = backflip, 2 = dodge_right, 3 = dodge_left
			} else {
				// Aggressive attack move - these will have attack animations
				// Equal chance for each attack-type move
				int attackChoice = mob.m_21187_().nextInt(3);
				switch (attackChoice) {
					case 0: randomAction = ACTION_SLIDE; break;        // Slide attack
					case 1: randomAction = ACTION_FORWARD_FLIP; break; // Forward flip attack
					case 2: randomAction = ACTION_JUMP_OVER; break;    // Jump over attack
					default: randomAction = ACTION_SLIDE; break;
				}
			}
			selectedAction = randomAction;
			
			// Keeps the goal from starting again for 30 m_8024_ calls; the completion paths set it
			// again to 20.
			movementChoiceTimer = 30;
			
			// Set appropriate animation state - properly registered in GeckoLib
			switch (selectedAction) {
				case ACTION_SLIDE:
					startSlide();
					break;
				case ACTION_BACKFLIP:
					startBackflip();
					break;
				case ACTION_DODGE_RIGHT:
					startDodgeRight();
					break;
				case ACTION_DODGE_LEFT:
					startDodgeLeft();
					break;
				case ACTION_FORWARD_FLIP:
					startForwardFlip();
					break;
				case ACTION_JUMP_OVER:
					startJumpOver();
					break;
			}
			
			// Cleared after the choice, so the same burst of hits does not count toward the next
			// start.
			consecutiveHits = 0;
		}
		
		/**
		 * Faces the target and stops; the launch happens in tickSlide on the first action call, so
		 * motion is zeroed here.
		 */
		private void startSlide() {
			setAnimationState(STATE_SLIDE);
			mob.m_21573_().m_26573_();
			actionTicks = 15; // Animation duration
			slideCooldown = 80;
			
			// Calculate slide direction
			direction = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
			// Yaw from the horizontal direction: a target due +z gives atan2(1, 0) = 90, minus 90,
			// so yaw 0; due +x gives 0 - 90 = -90.
			mob.m_146922_((float) Math.toDegrees(Math.atan2(direction.f_82481_, direction.f_82479_)) - 90.0F);
			
			// Initial slide momentum
			mob.m_20334_(0, 0, 0);
			mob.m_5496_(SoundEvents.f_12317_, 0.8F, 1.5F);
		}
		
		private void startBackflip() {
			setAnimationState(STATE_BACKFLIP);
			mob.m_21573_().m_26573_();
			actionTicks = 12; // Animation duration
			backflipCooldown = 250;
			
			// Backward jump launch
			Vec3 away = mob.m_20182_().m_82546_(target.m_20182_()).m_82541_();
			// The away vector is normalised in three dimensions, so a height difference shrinks
			// the 1.2 horizontal push; the vertical part is fixed at 0.5.
			mob.m_20334_(away.f_82479_ * 1.2, 0.5, away.f_82481_ * 1.2);
			
			// Force jump state
			mob.f_19812_ = true;
			mob.m_5496_(SoundEvents.f_12317_, 0.6F, 2.0F);
		}
		
		/**
		 * Same launch shape as the backflip but toward the target, at 1.5 horizontal and 0.6 up,
		 * and with no cooldown set.
		 */
		private void startForwardFlip() {
			setAnimationState(STATE_FORWARD_FLIP);
			mob.m_21573_().m_26573_();
			actionTicks = 12; // Animation duration
			
			// Forward jump launch
			Vec3 toTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
			mob.m_20334_(toTarget.f_82479_ * 1.5, 0.6, toTarget.f_82481_ * 1.5);
			
			mob.f_19812_ = true;
			mob.m_5496_(SoundEvents.f_12317_, 0.7F, 1.8F);
		}
		
		private void startJumpOver() {
			setAnimationState(STATE_JUMP_OVER);
			mob.m_21573_().m_26573_();
			actionTicks = 12; // Animation duration
			
			// High jump over
			Vec3 toTarget = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
			mob.m_20334_(toTarget.f_82479_ * 1.3, 0.5, toTarget.f_82481_ * 1.3);
			
			mob.f_19812_ = true;
			mob.m_5496_(SoundEvents.f_12317_, 0.6F, 1.6F);
		}
		
		/**
		 * The default push runs along world +x at 1.5, not relative to facing. An approaching
		 * projectile found by getIncomingProjectile replaces it with the perpendicular (-z, 0, x)
		 * of the direction to that projectile, but only when that perpendicular has positive x.
		 */
		private void startDodgeRight() {
			setAnimationState(STATE_DODGE_RIGHT);
			mob.m_21573_().m_26573_();
			actionTicks = 10; // Animation duration
			dodgeCooldown = 40;
			
			// Quick side movement to the right
			Vec3 dodgeDirection = new Vec3(1.5, 0, 0); // Default if no projectile
			
			// If there's an incoming projectile, dodge perpendicular to it
			Entity incomingProjectile = getIncomingProjectile();
			if (incomingProjectile != null) {
				// Calculate perpendicular direction to projectile
				Vec3 toProjectile = incomingProjectile.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
				// Get perpendicular vector (rotate 90 degrees)
				Vec3 perpendicular = new Vec3(-toProjectile.f_82481_, 0, toProjectile.f_82479_);
				
				// Only use it if it points right
				if (perpendicular.f_82479_ > 0) {
					// For a projectile due -z, toProjectile is (0, 0, -1) and the perpendicular is
					// (1, 0, 0), which passes and becomes (1.5, 0, 0).
					dodgeDirection = perpendicular.m_82541_().m_82490_(1.5);
				}
			}
			
			mob.m_20334_(dodgeDirection.f_82479_, 0, dodgeDirection.f_82481_);
			mob.f_19812_ = true;
		}
		
		/**
		 * Mirror of startDodgeRight: the default is -x at 1.5, and the perpendicular is used only
		 * when its x is negative; a projectile due +z gives (-1, 0, 0), scaled to (-1.5, 0, 0).
		 */
		private void startDodgeLeft() {
			setAnimationState(STATE_DODGE_LEFT);
			mob.m_21573_().m_26573_();
			actionTicks = 10; // Animation duration
			dodgeCooldown = 40;
			
			// Quick side movement to the left
			Vec3 dodgeDirection = new Vec3(-1.5, 0, 0); // Default if no projectile
			
			// If there's an incoming projectile, dodge perpendicular to it
			Entity incomingProjectile = getIncomingProjectile();
			if (incomingProjectile != null) {
				// Calculate perpendicular direction to projectile
				Vec3 toProjectile = incomingProjectile.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
				// Get perpendicular vector (rotate 90 degrees)
				Vec3 perpendicular = new Vec3(-toProjectile.f_82481_, 0, toProjectile.f_82479_);
				
				// Only use it if it points left
				if (perpendicular.f_82479_ < 0) {
					dodgeDirection = perpendicular.m_82541_().m_82490_(1.5);
				}
			}
			
			mob.m_20334_(dodgeDirection.f_82479_, 0, dodgeDirection.f_82481_);
			mob.f_19812_ = true;
		}
		
		/**
		 * Returns the first approaching projectile in list order, not the nearest. Arrows,
		 * fireballs and throwables in the box inflated by 10 qualify when they are between 0.5 and
		 * 10 blocks away and moving toward the mob.
		 */
		private Entity getIncomingProjectile() {
			// Look for incoming projectiles within 10 blocks
			List<Entity> nearbyProjectiles = mob.f_19853_.m_45976_(Entity.class, mob.m_142469_().m_82400_(10.0));
			
			for (Entity projectile : nearbyProjectiles) {
				// Only consider projectiles
				if (!(projectile instanceof AbstractArrow) && !(projectile instanceof Fireball) && 
					!(projectile instanceof ThrowableProjectile)) {
					continue;
				}
				
				// Check if projectile is heading towards us
				Vec3 toEntity = projectile.m_20182_().m_82546_(mob.m_20182_());
				double distance = toEntity.m_82553_();
				
				// Check if projectile is close and moving in our direction
				if (distance < 10.0 && distance > 0.5) {
					Vec3 velocity = projectile.m_20184_();
					// toEntity points from the mob to the projectile, so a negative dot product
					// with its velocity means it is approaching: at (5, 0, 0) moving (-1, 0, 0)
					// the result is -5.
					double dotProduct = velocity.m_82526_(toEntity);
					
					// If dot product is negative, projectile is moving towards us
					if (dotProduct < 0) {
						return projectile; // Return the incoming projectile
					}
				}
			}
			
			return null; // No incoming projectile
		}
		
		/**
		 * Each call lowers actionTicks first and then runs the action's tick method, so the tick
		 * methods see 14 down to 0 for a slide and 11 down to 0 for a flip. The two dodges have no
		 * tick method and just wait out their 10 calls.
		 */
		@Override
		public void m_8037_() {
			// The after-action cooldown keeps falling while the action runs, so the 40 set at
			// start is 25 when a 15-call slide ends.
			if (cooldownAfterAction > 0) cooldownAfterAction--;
			
			// Execute action progression
			if (actionTicks <= 0) {
				// Reset to correct idle animation
				DagurtheDerangedEntity.this.setCorrectIdle();
				return;
			}
			
			actionTicks--;
			
			// Look at target
			if (target != null && target.m_6084_()) {
				mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
			}
			
			// Handle different actions
			if (selectedAction == ACTION_SLIDE) {
				tickSlide();
			} else if (selectedAction == ACTION_BACKFLIP) {
				tickBackflip();
			} else if (selectedAction == ACTION_JUMP_OVER) {
				tickJumpOver();
			} else if (selectedAction == ACTION_FORWARD_FLIP) {
				tickForwardFlip();
			}
			
			// Handle action completion
			if (actionTicks <= 0) {
				// Mirrors m_8041_; m_8045_ now returns false, so the selector also stops the goal,
				// and both paths set movementChoiceTimer to 20.
				mob.m_20334_(0, 0, 0);
				mob.m_21573_().m_26573_();
				DagurtheDerangedEntity.this.setCorrectIdle();
				movementChoiceTimer = 20;
				currentMovementChoice = -1;
				hasDamaged = false;
			}
		}
		
		/**
		 * actionTicks starts at 15 and is lowered before this runs, so 14 marks the first call;
		 * the 1.8 horizontal launch and the single damage check both happen on it.
		 */
		private void tickSlide() {
			// Slide movement logic
			if (direction != null && actionTicks == 14) { // Start moving on the first action tick
				mob.m_20334_(
					direction.f_82479_ * 1.8,
					0.05,
					direction.f_82481_ * 1.8
				);
				mob.f_19812_ = true;
			}
			
			// Slide particles
			if (actionTicks % 2 == 0) {
				// Runs on the even counts 14, 12, ... 0: eight bursts of two particles.
				for (int i = 0; i < 2; i++) {
					mob.f_19853_.m_7106_(ParticleTypes.f_123777_,
						mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 1.5,
						mob.m_20186_() + 0.1,
						mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 1.5,
						0.0, 0.1, 0.0);
				}
			}
			
			// Deal damage at execution point
			if (actionTicks == 14 && !hasDamaged) {
				// Damage lands only if something is already inside the box on the launch call;
				// hasDamaged is set either way, so a slide can damage only at its start.
				dealDamage(8.0F);
				hasDamaged = true;
			}
		}
		
		/**
		 * actionTicks > 8 leaves counts 11, 10 and 9: three chances to hit the first non-berserker
		 * inside the box inflated by 1.5.
		 */
		private void tickBackflip() {
			// Backflip hit
			if (actionTicks > 8 && !hasDamaged) {
				List<LivingEntity> targets = mob.f_19853_.m_45976_(
					LivingEntity.class, mob.m_142469_().m_82400_(1.5));
				for (LivingEntity t : targets) {
					if (t != mob && !(t instanceof BerserkerEntity)) {
						t.m_6469_(DamageSource.m_19370_(mob), 6.0F);
						t.m_147240_(1.0, mob.m_20185_() - t.m_20185_(), mob.m_20189_() - t.m_20189_());
						hasDamaged = true;
						break;
					}
				}
			}
		}
		
		/**
		 * Same three-call window; dist is squared, so 4.0 means within 2 blocks of the target
		 * before dealDamage searches the box.
		 */
		private void tickJumpOver() {
			// Jump over attack
			if (actionTicks > 8 && !hasDamaged) {
				// Check if we passed over the target
				if (target != null) {
					double distToTarget = mob.m_20280_(target);
					if (distToTarget < 4.0) { // Within 2 blocks
						dealDamage(6.0F);
						hasDamaged = true;
					}
				}
			}
		}
		
		/**
		 * A squared distance of 6.0 is about 2.45 blocks.
		 */
		private void tickForwardFlip() {
			// Forward flip attack
			if (actionTicks > 8 && !hasDamaged) {
				// Check proximity to target during flip
				if (target != null && mob.m_20280_(target) < 6.0) { // Within 2.5 blocks
					dealDamage(7.0F);
					hasDamaged = true;
				}
			}
		}
		
		/**
		 * Damages and pushes only the first qualifying entity returned for the box, which may not
		 * be the target; if none is found, nothing happens.
		 */
		private void dealDamage(float damage) {
			List<LivingEntity> targets = mob.f_19853_.m_45976_(
				LivingEntity.class, mob.m_142469_().m_82400_(1.5));
			for (LivingEntity t : targets) {
				if (t != mob && !(t instanceof BerserkerEntity)) {
					t.m_6469_(DamageSource.m_19370_(mob), damage);
					t.m_147240_(1.0, mob.m_20185_() - t.m_20185_(), mob.m_20189_() - t.m_20189_());
					hasDamaged = true;
					break;
				}
			}
		}
		
		@Override
		public boolean m_8045_() {
			return actionTicks > 0;
		}
		
		/**
		 * Also runs when a higher-priority goal interrupts mid-action, so it zeroes motion and
		 * opens the goal to its next choice after the 20-call timer.
		 */
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
			mob.m_20334_(0, 0, 0);
			mob.m_21573_().m_26573_();
			movementChoiceTimer = 20;
			currentMovementChoice = -1;
			hasDamaged = false;
		}
	}
	
	// HORIZONTAL CYCLONE SPIN
	class SpinCycloneGoal extends Goal {
		private final DagurtheDerangedEntity mob;
		/**
		 * After the wind-up, spinTicks counts up from 0 to SPIN_DURATION; prepareTicks counts the
		 * wind-up down from PREPARE_TIME.
		 */
		private int spinTicks = 0;
		private int prepareTicks = 0;
		private LivingEntity target;
		private Vec3 moveDirection;
		/**
		 * A full run is 10 wind-up calls and then up to 100 spin calls, or at least 80 when it
		 * ends early near the target.
		 */
		private static final int PREPARE_TIME = 10;
		private static final int SPIN_DURATION = 100;
		private static final int MIN_SPIN_DURATION = 80; // Earliest tick the spin may end when close to the target
		/**
		 * Set in m_8036_ and kept for the whole run; it sets the range rules, the movement speed
		 * and how often the aim is re-picked.
		 */
		private boolean isSurrounded = false;
		private int rotationSpeed = 0;
		
		public SpinCycloneGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		/**
		 * Needs phase 2 or later, spinCooldown at zero, a target, and no BerserkerEntity in the
		 * box inflated by 5; since phase 2 brings summons, nearby minions hold the spin back.
		 */
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			if (mob.getPhase() < 2) return false;
			if (spinCooldown > 0) return false;
			
			// Don't use spin goal during raging phase
			if (isRaging) return false;
			
			target = mob.m_5448_();
			if (target == null) return false;
			
			double dist = mob.m_20280_(target);
			isSurrounded = isEntitySurrounded();
			
			// If not surrounded, still need minimum range to build up spin
			if (!isSurrounded) {
				// Squared distances: 36 to 400 is 6 to 20 blocks when not surrounded, while a
				// surrounded mob may spin at any distance up to 10 blocks.
				if (dist < 36 || dist > 400) return false; // 6-20 blocks
			} else {
				// When surrounded, use spin immediately if close
				if (dist > 100) return false; // Still limit max range
			}
			
			if (hasNearbyAllies()) return false;
			
			return true;
		}
		
		/**
		 * The cooldown is set on start, so a run stopped early still costs the full 200 calls.
		 */
		@Override
		public void m_8056_() {
			prepareTicks = PREPARE_TIME;
			spinTicks = 0;
			spinCooldown = 200;
			rotationSpeed = 30; // Start spinning fast
			
			setAnimationState(STATE_SPIN);
			mob.m_5496_(SoundEvents.f_12363_, 1.5F, 0.5F);
			
			// Charge up effect
			screenShakeAll(mob.f_19853_, mob.m_20182_(), 15.0, 0.5f, 30);
			for (int i = 0; i < 30; i++) {
				double angle = 2 * Math.PI * i / 30.0;
				double radius = 1.5;
				mob.f_19853_.m_7106_(ParticleTypes.f_123766_,
					mob.m_20185_() + Math.cos(angle) * radius,
					mob.m_20186_() + 0.5,
					mob.m_20189_() + Math.sin(angle) * radius,
					0, 0.1, 0);
			}
		}
		
		@Override
		public void m_8041_() {
			mob.m_20334_(0, 0, 0);
			mob.f_19812_ = false;
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
		
		@Override
		public void m_8037_() {
			if (target == null || !target.m_6084_()) {
				DagurtheDerangedEntity.this.setCorrectIdle();
				return;
			}
			
			// During the wind-up the mob turns 15 degrees a call, 150 over the 10 calls, and is
			// held in place.
			if (prepareTicks > 0) {
				prepareTicks--;
				mob.m_21563_().m_24960_(target, 30.0f, 30.0f);
				mob.m_21573_().m_26573_();
				
				// Start building spin momentum
				mob.m_146922_(mob.m_146908_() + 15);
				
				// Update particles to follow the entity's horizontal spin
				if (prepareTicks % 2 == 0) {
					double angle = mob.m_146908_() * Math.PI / 180.0;
					for (int i = 0; i < 3; i++) {
						double offset = (i - 1) * 0.5;
						mob.f_19853_.m_7106_(ParticleTypes.f_123766_,
							mob.m_20185_() + Math.cos(angle + offset) * 1.5,
							mob.m_20186_() + 0.5,
							mob.m_20189_() + Math.sin(angle + offset) * 1.5,
							0, 0.05, 0);
					}
				}
				
				// On the last wind-up call the release sound and shake play and the first movement
				// direction is chosen.
				if (prepareTicks == 0) {
					// Release spin
					mob.m_5496_(SoundEvents.f_11894_, 1.5F, 0.5F);
					screenShakeAll(mob.f_19853_, mob.m_20182_(), 20.0, 0.8f, 60);
					updateMovementDirection();
				}
				return;
			}
			
			// rotationSpeed climbs by one per spin call from 30 and caps at 60, so yaw advances 31
			// on the first call and 60 from the 30th on.
			spinTicks++;
			
			// Progressive rotation speed buildup
			if (rotationSpeed < 60) {
				rotationSpeed++;
			}
			
			// Rotate horizontal (not forward) - spinning like a top
			mob.m_146922_(mob.m_146908_() + rotationSpeed);
			mob.f_20883_ = mob.m_146908_();
			mob.f_20885_ = mob.m_146908_();
			
			updateMovementDirection();
			
			// Spinning horizontal movement with buildup
			if (moveDirection != null && spinTicks < 90) {
				// Steering runs for spin calls 1 to 89 at speed 0.8 when surrounded or 1.3
				// otherwise; from 90 on, the else branch keeps 70% of horizontal and 90% of
				// vertical motion each call.
				double speedMultiplier = isSurrounded ? 0.8 : 1.3;
				double verticalBoost = 0;
				
				// Check if should jump
				if (mob.m_20096_() && mob.f_19862_) {
					// Vertical motion is 0.4 on the grounded branch with f_19862_ set, the current
					// vertical motion when not grounded, and otherwise 0.
					verticalBoost = 0.4; // Only jump when hitting walls
				} else if (!mob.m_20096_()) {
					verticalBoost = mob.m_20184_().f_82480_;
				} else {
					verticalBoost = 0; // On ground moving, still
				}
				
				mob.m_20334_(
					moveDirection.f_82479_ * speedMultiplier,
					verticalBoost,
					moveDirection.f_82481_ * speedMultiplier
				);
				mob.f_19812_ = true;
			} else {
				// Stop horizontal movement at the end
				mob.m_20334_(mob.m_20184_().f_82479_ * 0.7, mob.m_20184_().f_82480_ * 0.9, mob.m_20184_().f_82481_ * 0.7);
			}
			
			// Re-target while spinning
			if (spinTicks % 5 == 0) {
				// Look control is pointed at the target every fifth spin call; body and head yaw
				// were just set to the spin yaw.
				mob.m_21563_().m_24960_(target, 90.0f, 90.0f);
			}
			
			// Spinning sound effects rising in pitch
			if (spinTicks % 10 == 0) {
				// Pitch rises with spinTicks: 0.9 at 10, 1.8 at 100.
				mob.m_5496_(SoundEvents.f_12317_, 0.8F, 0.8F + (spinTicks * 0.01f));
			}
			
			// Spinning damage
			if (spinTicks % 4 == 0) {
				// Phase 3 deals more damage
				float baseDamage = 8.0F;
				// A pulse lands every fourth spin call, up to 25 in all: 8 damage and 1.5
				// knockback, or 12 and 2.5 in phase 3, both ×1.3 after 60 calls, so a late phase 3
				// pulse deals 15.6 with 3.25 knockback.
				float knockback = 1.5F;
				
				if (getPhase() == 3) {
					// Phase 3 spin does more damage and knockback
					baseDamage = 12.0F;
					knockback = 2.5F;
				}
				
				// Increase damage based on spin duration
				if (spinTicks > 60) {
					baseDamage *= 1.3F;
					knockback *= 1.3F;
				}
				
				List<LivingEntity> nearby = mob.f_19853_.m_45976_(
					LivingEntity.class, mob.m_142469_().m_82400_(2.5));
				for (LivingEntity e : nearby) {
					// Hits every living entity in the box except the mob and BerserkerEntity,
					// other mobs as well as players.
					if (e != mob && !(e instanceof BerserkerEntity)) {
						e.m_6469_(DamageSource.m_19370_(mob), baseDamage);
						double dx = e.m_20185_() - mob.m_20185_();
						double dz = e.m_20189_() - mob.m_20189_();
						double dist = Math.sqrt(dx * dx + dz * dz);
						if (dist > 0) {
							// The push uses the normalised horizontal offset; an entity exactly on
							// the mob's column (dist 0) is damaged but not pushed.
							e.m_147240_(knockback, -dx / dist, -dz / dist);
						}
						if (e instanceof Player) {
							screenShakePlayer((Player) e, 0.3f, 10);
						}
					}
				}
				
				// Spinning particles horizontal
				for (int i = 0; i < 12; i++) {
					double angle = 2 * Math.PI * i / 12.0 + (spinTicks * 0.3);
					double radius = 2.5;
					mob.f_19853_.m_7106_(ParticleTypes.f_123797_,
						mob.m_20185_() + Math.cos(angle) * radius,
						mob.m_20186_() + 1.0 + (i % 3) * 0.5, // Vary height
						mob.m_20189_() + Math.sin(angle) * radius,
						0, -0.1, 0);
				}
				
				// Add dust particles for better effect
				for (int i = 0; i < 8; i++) {
					mob.f_19853_.m_7106_(ParticleTypes.f_123777_,
						mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 3,
						mob.m_20186_() + 0.1 + mob.m_21187_().nextDouble() * 0.5,
						mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 3,
						(mob.m_21187_().nextDouble() - 0.5) * 0.8, 0.15, (mob.m_21187_().nextDouble() - 0.5) * 0.8);
				}
				
				// Add extra particles for impact
				if (spinTicks % 8 == 0) {
					mob.f_19853_.m_7106_(ParticleTypes.f_123766_,
						mob.m_20185_(), mob.m_20186_() + 1.0, mob.m_20189_(),
						(mob.m_21187_().nextDouble() - 0.5) * 3.0, 0.1, (mob.m_21187_().nextDouble() - 0.5) * 3.0);
				}
			}
			
			// End spin after duration, or early when close to the target
			if (spinTicks >= SPIN_DURATION || (spinTicks >= MIN_SPIN_DURATION && !isSurrounded && mob.m_20280_(target) < 6.0)) {
				// Ends at 100 spin calls, or from 80 on when not surrounded and within about 2.45
				// blocks (squared 6). The final blast deals 15, or 20 in phase 3, in the box
				// inflated by 4, and spinTicks is then pinned to SPIN_DURATION so m_8045_ ends the
				// goal.
				mob.m_5496_(SoundEvents.f_11913_, 1.0F, 0.5F);
				screenShakeAll(mob.f_19853_, mob.m_20182_(), 25.0, 1.0f, 40);
				
				// Final explosion effect
				float finalDamage = getPhase() == 3 ? 20.0F : 15.0F;
				List<LivingEntity> finalHit = mob.f_19853_.m_45976_(
					LivingEntity.class, mob.m_142469_().m_82400_(4.0));
				for (LivingEntity e : finalHit) {
					if (e != mob && !(e instanceof BerserkerEntity)) {
						e.m_6469_(DamageSource.m_19370_(mob), finalDamage);
						e.m_147240_(3.5, mob.m_20185_() - e.m_20185_(), mob.m_20189_() - e.m_20189_());
					}
				}
				
				// Explosion particles
				for (int i = 0; i < 50; i++) {
					double angle = 2 * Math.PI * i / 50.0;
					double radius = 3.0;
					mob.f_19853_.m_7106_(ParticleTypes.f_123813_,
						mob.m_20185_() + Math.cos(angle) * radius,
						mob.m_20186_() + mob.m_21187_().nextDouble() * 2,
						mob.m_20189_() + Math.sin(angle) * radius,
						Math.cos(angle) * 0.5, 0.1, Math.sin(angle) * 0.5);
				}
				spinTicks = SPIN_DURATION;
				
				setCorrectIdle();
			}
		}
		
		@Override
		public boolean m_8045_() {
			// Once the wind-up is over, the goal runs until spinTicks reaches SPIN_DURATION. It
			// ends sooner if the target is gone or dead.
			return target != null && target.m_6084_() && (prepareTicks > 0 || spinTicks < SPIN_DURATION);
		}
		
		/**
		 * Counts only Player entities in the box inflated by 5; three or more make the mob
		 * surrounded.
		 */
		private boolean isEntitySurrounded() {
			int hostilesNearby = 0;
			List<LivingEntity> nearby = mob.f_19853_.m_45976_(
				LivingEntity.class, mob.m_142469_().m_82400_(5.0));
			for (LivingEntity e : nearby) {
				if (e != mob && !(e instanceof BerserkerEntity) && e instanceof Player) {
					hostilesNearby++;
				}
			}
			return hostilesNearby >= 3;
		}
		
		private boolean hasNearbyAllies() {
			List<BerserkerEntity> allies = mob.f_19853_.m_45976_(
				BerserkerEntity.class, mob.m_142469_().m_82400_(5.0));
			return !allies.isEmpty();
		}
		
		/**
		 * When not surrounded it aims at the target on every call. When surrounded it re-aims at
		 * the closest player only when spinTicks is a multiple of 20 or no direction exists yet,
		 * so the release call, at spinTicks 0, always picks one.
		 */
		private void updateMovementDirection() {
			if (target == null) return;
			
			if (isSurrounded) {
				// When surrounded, move towards the closest enemy to spread out
				// Re-evaluate direction every 20 ticks (1 second) to prevent too much zigzagging
				if (spinTicks % 20 == 0 || moveDirection == null) {
					// The closest player may not be the target; if no player is found in the box,
					// the target is used.
					LivingEntity closestEnemy = findClosestEnemy();
					if (closestEnemy != null) {
						moveDirection = closestEnemy.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
					} else {
						// Fallback to target if no other enemies found
						moveDirection = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
					}
				}
			} else {
				// Normal behavior - move towards target
				moveDirection = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
			}
		}
		
		/**
		 * Closest by squared distance among players in the box inflated by 8, which is wider than
		 * the 5 used to decide whether the mob is surrounded.
		 */
		private LivingEntity findClosestEnemy() {
			LivingEntity closest = null;
			double closestDist = Double.MAX_VALUE;
			
			List<LivingEntity> nearby = mob.f_19853_.m_45976_(
				LivingEntity.class, mob.m_142469_().m_82400_(8.0));
			for (LivingEntity e : nearby) {
				if (e != mob && !(e instanceof BerserkerEntity) && e instanceof Player) {
					double dist = mob.m_20280_(e);
					if (dist < closestDist) {
						closestDist = dist;
						closest = e;
					}
				}
			}
			return closest;
		}
	}
	
	// AGGRESSIVE DASH ATTACK
	class RecklessChargeGoal extends Goal {
		/**
		 * Three short dashes: each call with dashTimer at zero launches the next dash at 1.5
		 * horizontal and 0.2 up and sets dashTimer to 10, and the calls between launches damage
		 * whatever is in the box. A full run takes 33 calls.
		 */
		private final DagurtheDerangedEntity mob;
		private int dashesLeft = 0;
		private int dashTimer = 0;
		
		public RecklessChargeGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			// Phase 2 or later, chargeCooldown at zero, a target, and not raging.
			return mob.getPhase() >= 2 && chargeCooldown == 0 && mob.m_5448_() != null && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			// chargeCooldown is set at start, so it counts from the beginning of the charge, not
			// its end.
			dashesLeft = 3;
			chargeCooldown = 120;
		}
		
		@Override
		public void m_8037_() {
			// Each of a dash's 10 calls applies 8 damage to every non-berserker in the box
			// inflated by 1.
			if (dashTimer > 0) {
				dashTimer--;
				// Continuous damage during dash
				List<LivingEntity> targets = mob.f_19853_.m_45976_(
					LivingEntity.class, mob.m_142469_().m_82400_(1.0));
				for (LivingEntity t : targets) {
					if (t != mob && !(t instanceof BerserkerEntity)) {
						t.m_6469_(DamageSource.m_19370_(mob), 8.0F);
					}
				}
				
				// Quick stop on wall collision
				if (mob.f_19862_) {
					// A collision during a dash applies a 20-tick effect at amplifier 10 and
					// cancels the remaining dashes; the current dashTimer still runs out.
					mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 10));
					dashesLeft = 0;
				}
			} else if (dashesLeft > 0) {
				// Dash towards the target
				LivingEntity target = mob.m_5448_();
				if (target != null) {
					// Aimed at the target's position at launch time; a lost target cancels the
					// remaining dashes.
					Vec3 dashDir = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_();
					dashDir = dashDir.m_82490_(1.5); // Quick short dashes
					
					mob.m_20334_(dashDir.f_82479_, 0.2, dashDir.f_82481_);
					dashTimer = 10;
					dashesLeft--;
				} else {
					dashesLeft = 0;
				}
			}
		}
		
		@Override
		public boolean m_8045_() {
			return dashesLeft > 0 || dashTimer > 0;
		}
	}
	
	// RAGING HEAL GOAL
	class RagingHealGoal extends Goal {
		/**
		 * Holds MOVE at priority 1 for the span of the raging heal and keeps navigation stopped;
		 * the healing itself happens in m_8024_, and this goal ends only when ragingHealTicks
		 * reaches zero.
		 */
		private final DagurtheDerangedEntity mob;
		
		public RagingHealGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			return isRaging && ragingHealTicks > 0;
		}
		
		@Override
		public void m_8056_() {
			mob.m_21573_().m_26573_();
			// With STATE_IDLE and the mob stopped, predicate shows the mode's idle clip, or the
			// rage idle below a tenth of health.
			setAnimationState(STATE_IDLE); // Stand still while healing
		}
		
		@Override
		public void m_8037_() {
			// Stay immobile while raging/healing
			if (ragingHealTicks > 0) {
				mob.m_21573_().m_26573_();
			}
		}
		
		@Override
		public boolean m_8045_() {
			return ragingHealTicks > 0;
		}
		
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
	}
	
	// COMPLETE ATTACK SYSTEM FOR ALL WEAPON MODES
	class DagurAdvancedAttackGoal extends Goal {
		/**
		 * Melee loop that runs whenever there is a target: each call faces and paths toward it at
		 * speed 1.2, and in range it swings through m_7327_ with a clip chosen by attack mode.
		 * transitionDelay holds the clip for 15 calls and attackCooldown waits 10 more, so swings
		 * land 26 calls apart.
		 */
		private final DagurtheDerangedEntity mob;
		private int transitionDelay = 0;
		private int attackCooldown = 0;
		
		public DagurAdvancedAttackGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			return mob.m_5448_() != null && !mob.m_5803_() && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			transitionDelay = 0;
			attackCooldown = 0;
		}
		
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
		
		@Override
		public void m_8037_() {
			LivingEntity target = mob.m_5448_();
			if (target == null) return;
			
			double distSqr = mob.m_20280_(target);
			// Squared reach built from the two widths, w * 2 * w * 2 + target width: with both
			// widths at 0.6 it is 1.44 + 0.6 = 2.04, about 1.43 blocks.
			double minAttackRange = mob.m_20205_() * 2.0F * mob.m_20205_() * 2.0F + target.m_20205_();
			mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
			mob.m_21573_().m_5624_(target, 1.2);
			
			int attackMode = getAttackMode();
			int currentAnim = getAnimationState();
			
			// While waiting nothing else happens; at zero the state returns to idle, so the next
			// swing starts from an idle state.
			if (transitionDelay > 0) {
				transitionDelay--;
				// Return to idle once the clip has had its time
				if (transitionDelay == 0) {
					// Take and attack states are reset here too, so the next swing can start
					// from idle.
					setCorrectIdle();
				}
				return;
			}
			
			if (attackCooldown > 0) {
				attackCooldown--;
				return;
			}
			
			if (distSqr <= minAttackRange) {
				// Execute attack based on current mode and animation state
				switch (attackMode) {
					case MODE_BLADE_ONLY:
						// STATE_IDLE counts as idle in every mode. Any other state that is not
						// this mode's attack, such as a take clip or another mode's idle left
						// after a switch, first plays the take clip for 15 calls, after which the
						// return to idle allows the swing.
						if (currentAnim == STATE_IDLE || currentAnim == STATE_BLADE_IDLE) {
							setAnimationState(STATE_BLADE_ATTACK);
							mob.m_7327_(target);
							transitionDelay = 15; // Animation duration
							attackCooldown = 10;
						} else if (currentAnim != STATE_BLADE_ATTACK) {
							setAnimationState(STATE_TAKE_BLADE);
							transitionDelay = 15; // Animation duration
						}
						break;
						
					case MODE_AXE_ONLY:
						if (currentAnim == STATE_IDLE || currentAnim == STATE_AXE_IDLE) {
							setAnimationState(STATE_AXE_ATTACK);
							mob.m_7327_(target);
							transitionDelay = 15; // Animation duration
							attackCooldown = 10;
						} else if (currentAnim != STATE_AXE_ATTACK) {
							setAnimationState(STATE_TAKE_AXE);
							transitionDelay = 15; // Animation duration
						}
						break;
						
					case MODE_TWO_WEAPON:
						if (currentAnim == STATE_IDLE || currentAnim == STATE_TWO_WEAPON_IDLE) {
							// Three different attack animations
							int attackChoice = mob.m_21187_().nextInt(3);
							// One of three swing clips with equal chance; all three make the same
							// m_7327_ call.
							if (attackChoice == 0) {
								setAnimationState(STATE_TWO_WEAPON_ATTACK);
							} else if (attackChoice == 1) {
								setAnimationState(STATE_TWO_WEAPON_ATTACK2);
							} else {
								setAnimationState(STATE_TWO_WEAPON_ATTACK3);
							}
							mob.m_7327_(target);
							transitionDelay = 15; // Animation duration
							attackCooldown = 10;
						} else if (currentAnim != STATE_TWO_WEAPON_ATTACK && 
								   currentAnim != STATE_TWO_WEAPON_ATTACK2 && 
								   currentAnim != STATE_TWO_WEAPON_ATTACK3) {
							setAnimationState(STATE_TAKE_TWO_WEAPON);
							transitionDelay = 15; // Animation duration
						}
						break;
				}
			}
		}
	}
	
	// RANDOMIZED AXE PLAYING IDLE (PLAYS TO ANIMATION END)
	class RandomPlayAxeGoal extends Goal {
		/**
		 * Idle flourish with no flags, so it can overlap movement goals: with no target, a 1 in
		 * 400 chance per poll, it plays play_axe for 30 calls and then returns to idle.
		 */
		private final DagurtheDerangedEntity mob;
		private int animTime = 0;
		
		public RandomPlayAxeGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			// Requires exactly STATE_IDLE, which setCorrectIdle writes only while the mob is
			// moving; a standing mob holds a mode idle such as STATE_AXE_IDLE, which does not
			// match.
			return mob.m_5448_() == null && 
				   mob.m_21187_().nextInt(400) == 0 &&
				   getAnimationState() == STATE_IDLE &&
				   !isRaging;
		}
		
		@Override
		public void m_8056_() {
			setAnimationState(STATE_PLAY_AXE);
			animTime = 30; // Give it 1.5 seconds to complete
		}
		
		@Override
		public void m_8037_() {
			if (animTime > 0) {
				animTime--;
				if (animTime == 0) {
					DagurtheDerangedEntity.this.setCorrectIdle();
				}
			}
		}
		
		@Override
		public boolean m_8045_() {
			return animTime > 0;
		}
		
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
	}
	
	// QUICK DASH SLASH (GAP CLOSER)
	class QuickDashSlashGoal extends Goal {
		/**
		 * Gap closer for 4 to 8 blocks: one launch at 2.0 horizontal and 0.4 up, then contact
		 * damage for as long as dashCooldown stays above 80.
		 */
		private final DagurtheDerangedEntity mob;
		
		public QuickDashSlashGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			LivingEntity target = mob.m_5448_();
			return target != null && mob.m_20280_(target) > 16 && mob.m_20280_(target) < 64 &&
				   dashCooldown == 0 && mob.getPhase() >= 1 && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			LivingEntity target = mob.m_5448_();
			if (target != null) {
				// dashCooldown is set only when the target still exists at start; otherwise
				// m_8045_ finds it at 0, not above 80, and the goal ends at once.
				Vec3 vec3 = target.m_20182_().m_82546_(mob.m_20182_()).m_82541_().m_82490_(2.0);
				mob.m_20334_(vec3.f_82479_, 0.4, vec3.f_82481_);
				dashCooldown = 100;
			}
		}
		
		@Override
		public void m_8037_() {
			// m_8024_ lowers dashCooldown, so the window is the 20 calls from 100 down to 81;
			// during it, f_19861_ gates 10 damage and a push to each non-berserker in the box
			// inflated by 1.
			if (mob.f_19861_ && dashCooldown > 80) {
				List<LivingEntity> list = mob.f_19853_.m_45976_(LivingEntity.class, mob.m_142469_().m_82400_(1.0));
				for (LivingEntity entity : list) {
					if (entity != mob && !(entity instanceof BerserkerEntity)) {
						entity.m_6469_(DamageSource.m_19370_(mob), 10.0F);
						entity.m_147240_(1.0, mob.m_20185_() - entity.m_20185_(), mob.m_20189_() - entity.m_20189_());
					}
				}
			}
		}
		
		@Override
		public boolean m_8045_() {
			return dashCooldown > 80;
		}
	}
	
	// SCREAM TAUNT
	class ScreamTauntGoal extends Goal {
		/**
		 * A one-shot roar: every effect happens in m_8056_, and m_8045_ returning false keeps it
		 * from continuing.
		 */
		private final DagurtheDerangedEntity mob;
		
		public ScreamTauntGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			// Phase 2 or later, screamCooldown at zero, not raging, and a 1 in 100 chance per
			// poll.
			return mob.getPhase() >= 2 && screamCooldown == 0 &&
				   mob.m_21187_().nextInt(100) == 0 && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			setAnimationState(STATE_SCREAM);
			mob.m_5496_(SoundEvents.f_12363_, 1.5F, 1.0F);
			
			LivingEntity target = mob.m_5448_();
			if (target instanceof Player) {
				screenShakePlayer((Player) target, 0.8f, 30);
			}
			
			// Knockback effect
			List<LivingEntity> list = mob.f_19853_.m_45976_(LivingEntity.class, mob.m_142469_().m_82400_(7.0));
			// Only players in the box inflated by 7 take 4 damage from DamageSource.f_19318_ and a
			// push of 2.0.
			for (LivingEntity entity : list) {
				if (entity instanceof Player) {
					entity.m_6469_(DamageSource.f_19318_, 4.0F);
					entity.m_147240_(2.0, mob.m_20185_() - entity.m_20185_(), mob.m_20189_() - entity.m_20189_());
				}
			}
			// The mob gains a 40-tick effect at amplifier 2, then screamCooldown is set to 200.
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 2));
			screamCooldown = 200;
			
			// Particle effects
			for (int i = 0; i < 30; i++) {
				mob.f_19853_.m_7106_(ParticleTypes.f_123745_,
					mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 5,
					mob.m_20186_() + 0.5 + mob.m_21187_().nextDouble() * 2,
					mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 5,
					0, 0.2, 0);
			}
		}
		
		@Override
		public boolean m_8045_() {
			return false;
		}
		
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
	}
	
	// SHADOW CLONE ATTACK
	class ShadowCloneGoal extends Goal {
		/**
		 * Phase 3 flourish: shake, particles and sound on start, then 60 calls holding MOVE with a
		 * particle every fifth call. It deals no damage, but holding MOVE at priority 6 keeps
		 * lower-priority goals that need MOVE, such as DagurAdvancedAttackGoal at 8, from running
		 * during those calls.
		 */
		private final DagurtheDerangedEntity mob;
		private int cloneTicks = 0;
		
		public ShadowCloneGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			// A 1 in 200 chance per poll once cloneCooldown is zero; the cooldown of 600 is set at
			// start.
			return mob.getPhase() == 3 && cloneCooldown == 0 && mob.m_5448_() != null &&
				   mob.m_21187_().nextInt(200) == 0 && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			cloneTicks = 60;
			cloneCooldown = 600;
			
			// Screen shake for player
			LivingEntity target = mob.m_5448_();
			if (target instanceof Player) {
				screenShakePlayer((Player) target, 0.6f, 40);
			}
			
			// Spawn shadow clones visually
			for (int i = 0; i < 3; i++) {
				mob.f_19853_.m_7106_(ParticleTypes.f_123746_,
					mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 5,
					mob.m_20186_() + 1,
					mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 5,
					0.2, 0.1, 0.2);
					
				for (int j = 0; j < 10; j++) {
					mob.f_19853_.m_7106_(ParticleTypes.f_123745_,
						mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 4,
						mob.m_20186_() + mob.m_21187_().nextDouble() * 2,
						mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 4,
						(mob.m_21187_().nextDouble() - 0.5) * 0.2,
						0.1,
						(mob.m_21187_().nextDouble() - 0.5) * 0.2);
				}
			}
			mob.m_5496_(SoundEvents.f_12288_, 1.0F, 0.5F);
		}
		
		@Override
		public void m_8037_() {
			if (cloneTicks > 0) {
				cloneTicks--;
				// Fires on counts 55, 50, ... 0: twelve particles over the 60 calls.
				if (cloneTicks % 5 == 0) {
					mob.f_19853_.m_7106_(ParticleTypes.f_123746_,
						mob.m_20185_() + (mob.m_21187_().nextDouble() - 0.5) * 3,
						mob.m_20186_() + 0.5,
						mob.m_20189_() + (mob.m_21187_().nextDouble() - 0.5) * 3,
						0.1, 0.3, 0.1);
				}
			}
		}
		
		@Override
		public boolean m_8045_() {
			return cloneTicks > 0;
		}
		
		@Override
		public void m_8041_() {
			DagurtheDerangedEntity.this.setCorrectIdle();
		}
	}
	
	// SUMMON BERSERKERS
	class SummonBerserkersGoal extends Goal {
		/**
		 * Wave summons on a cooldown, apart from the one-time summonMinions on entering phase 2: 2
		 * or 3 minions in phase 2, 4 or 5 in phase 3, on a ring of radius 3, each UUID recorded
		 * for removal at death.
		 */
		private final DagurtheDerangedEntity mob;
		
		public SummonBerserkersGoal(DagurtheDerangedEntity mob) {
			this.mob = mob;
		}
		
		@Override
		public boolean m_8036_() {
			// Check bola first!
			if (isBolaCaught()) return false;
			
			return mob.getPhase() >= 2 && summonCooldown == 0 && !mob.f_19853_.f_46443_ && !isRaging;
		}
		
		@Override
		public void m_8056_() {
			int minionCount = mob.getPhase() == 3 ? 4 + mob.m_21187_().nextInt(2) : 2 + mob.m_21187_().nextInt(2);
			
			// Screen shake for player
			LivingEntity target = mob.m_5448_();
			if (target instanceof Player) {
				screenShakePlayer((Player) target, 0.5f, 30);
			}
			
			for (int i = 0; i < minionCount; i++) {
				BerserkerEntity minion = FentaRioModEntities.BERSERKER.get().m_20615_(mob.f_19853_);
				if (minion != null) {
					// Same ring placement as summonMinions but with radius 3; five minions sit 72
					// degrees apart.
					double angle = 2 * Math.PI * i / minionCount;
					double x = mob.m_20185_() + Math.cos(angle) * 3;
					double z = mob.m_20189_() + Math.sin(angle) * 3;
					minion.m_7678_(x, mob.m_20186_(), z, 0.0F, 0.0F);
					minion.m_6710_(null);
					mob.f_19853_.m_7967_(minion);
					mob.summonedMinions.add(minion.m_142081_()); // Track for cleanup
					
					for (int j = 0; j < 20; j++) {
						mob.f_19853_.m_7106_(ParticleTypes.f_123760_,
							x + (mob.m_21187_().nextDouble() - 0.5) * 2,
							mob.m_20186_() + mob.m_21187_().nextDouble() * 2,
							z + (mob.m_21187_().nextDouble() - 0.5) * 2,
							0, 0.2, 0);
					}
				}
			}
			mob.m_5496_(SoundEvents.f_12563_, 1.0F, 1.0F);
			// The phase is read after spawning: the cooldown is 400 calls in phase 3 and 600
			// before it.
			summonCooldown = mob.getPhase() == 3 ? 400 : 600;
		}
	}
}
