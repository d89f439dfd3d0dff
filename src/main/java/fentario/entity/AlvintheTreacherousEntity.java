/*
 * Defines a hireable thief mob that attacks with an axe and robs a named player. A player pays
 * steel ingots, or is in creative mode, to become its owner, and the owner can then open an order
 * menu on it. Setting a target name through setTargetName also sets the robbing flag, which turns
 * off melee and owner-following. While that flag is set, aiStep and ThiefTargetGoal find the named
 * player and ThiefStealGoal walks up, pins them and moves their items into the mob's 36-slot
 * inventory, then clears the name. Synced entity data carries owner, target name, attack type and
 * bola state to the client's animation predicate, and the inventory is saved with the entity and
 * dropped on death.
 */
package fentario.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.FentaRioMod;
import fentario.capability.BackpackCapability;
import fentario.capability.BackpackSlot;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;
import fentario.network.SyncBackpackSlotPacket;
import fentario.world.inventory.AlvinOrderMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class AlvintheTreacherousEntity extends Monster implements IAnimatable {
	/**
	 * Per-entity factory that GeckoLib reads through getFactory to hold this mob's animation
	 * state.
	 */
	private AnimationFactory factory = new AnimationFactory(this);
	/**
	 * Holds everything stolen: stealFromTarget fills it, the death-loot override drops and empties
	 * it, and the save and load methods keep it across reloads by slot index 0 to 35.
	 */
	public final SimpleContainer inventory = new SimpleContainer(36);
	/**
	 * Each accessor below is synced from server to client, so the client-side animation predicate
	 * can read owner, attack and bola state without its own logic; every one must get a default in
	 * the synced-data setup method.
	 */
	private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<String> TARGET_NAME = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Boolean> HAS_AXE = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> IS_BOLA_BOUND = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Chosen per swing by the melee goal, then read both by the damage override and by the
	 * animation predicate, so damage and animation always match the same attack.
	 */
	private static final EntityDataAccessor<Integer> ATTACK_TYPE = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Kept equal to "target name is not empty" by setTargetName; it is not saved on its own and is
	 * rebuilt when the saved name is loaded.
	 */
	private static final EntityDataAccessor<Boolean> IS_ROBBING = SynchedEntityData
			.m_135353_(AlvintheTreacherousEntity.class, EntityDataSerializers.f_135035_);

	public static final int MISSION_STEAL_ONLY = 0;
	public static final int MISSION_KILL_AND_STEAL = 1;
	private static final int HIRE_COST = 128;
	/**
	 * Set only through setGuiOpen and neither synced nor saved; while true, aiStep freezes the mob
	 * in place.
	 */
	private boolean isGuiOpen = false;

	/**
	 * Fixed UUIDs let ThiefStealGoal find and remove exactly these modifiers later, and stop the
	 * same modifier from being added twice.
	 */
	private static final UUID SLOWNESS_MODIFIER_UUID = UUID.fromString("7107DE5E-7CE8-4030-940E-514C1F160890");
	/**
	 * MULTIPLY_TOTAL with -1 multiplies the final speed by 1 + (-1) = 0, so the robbed player
	 * cannot walk.
	 */
	private static final AttributeModifier SLOWNESS_MODIFIER = new AttributeModifier(SLOWNESS_MODIFIER_UUID,
			"Thief slowness", -1, AttributeModifier.Operation.MULTIPLY_TOTAL);
	private static final UUID REACH_MODIFIER_UUID = UUID.fromString("8207DE5E-7CE8-4030-940E-514C1F160891");
	/**
	 * MULTIPLY_TOTAL with -0.8 multiplies the final reach by 0.2, so for example a reach of 5.0
	 * becomes 1.0.
	 */
	private static final AttributeModifier REACH_MODIFIER = new AttributeModifier(REACH_MODIFIER_UUID,
			"Thief reach reduction", -0.8, AttributeModifier.Operation.MULTIPLY_TOTAL);

	/**
	 * Client-side constructor used by Forge's spawn message, which pairs with the spawn packet
	 * returned by m_5654_; it ignores the packet and builds the mob from the registered type.
	 */
	public AlvintheTreacherousEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.ALVIN_THE_TREACHEROUS.get(), world);
	}

	/**
	 * Sets the experience reward to 20, makes the mob persistent and starts with an empty main
	 * hand; aiStep equips the axe on the first server tick.
	 */
	public AlvintheTreacherousEntity(EntityType<AlvintheTreacherousEntity> type, Level world) {
		super(type, world);
		f_21364_ = 20;
		m_21530_();
		m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		((GroundPathNavigation) this.m_21573_()).m_26477_(true);
	}

	/**
	 * Always returning false keeps the mob from despawning however far away players are, matching
	 * the persistence set in the constructor.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
		this.f_19804_.m_135372_(TARGET_NAME, "");
		this.f_19804_.m_135372_(HAS_AXE, false);
		this.f_19804_.m_135372_(IS_ATTACKING, false);
		this.f_19804_.m_135372_(IS_BOLA_BOUND, false);
		this.f_19804_.m_135372_(ATTACK_TYPE, 0);
		this.f_19804_.m_135372_(IS_ROBBING, false);
	}

	/**
	 * Base attributes start from the Mob defaults; the 128.0 value gives the long range that lets
	 * goals reach distant targets.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.26);
		builder = builder.m_22268_(Attributes.f_22276_, 60.0);
		builder = builder.m_22268_(Attributes.f_22284_, 25);
		builder = builder.m_22268_(Attributes.f_22281_, 12.0);
		builder = builder.m_22268_(Attributes.f_22282_, 1.5);
		builder = builder.m_22268_(Attributes.f_22277_, 128.0);
		builder = builder.m_22268_(Attributes.f_22278_, 0.5);
		return builder;
	}

	/**
	 * Lower number means higher priority; melee (2) outranks stealing (3), which outranks
	 * following (4), and these three all claim movement, so whichever can start first blocks the
	 * others. Target goals react to self-defence first, then the owner's fights, then the named
	 * mission.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(2, new AlvinMeleeAttackGoal(this, 1.2D, true));
		this.f_21345_.m_25352_(3, new ThiefStealGoal(this));
		this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.3D, 5.0F, 2.0F));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
		this.f_21346_.m_25352_(2, new AlvinOwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(3, new AlvinOwnerHurtTargetGoal(this));
		this.f_21346_.m_25352_(4, new ThiefTargetGoal(this));
	}

	/**
	 * Damage depends on the synced attack type set just before by the melee goal: 0 deals 16, 1
	 * deals 12, 2 deals 14 and 3 deals 6. Allies and any swing made while robbing deal nothing and
	 * return false.
	 */
	@Override
	public boolean m_7327_(Entity entity) {
		if (m_7307_(entity)) {
			return false;
		}
		if (isRobbing()) {
			return false;
		}
		int attackType = this.f_19804_.m_135370_(ATTACK_TYPE);
		float damage = 12.0F;
		if (attackType == 0)
			damage = 16.0F;
		else if (attackType == 1)
			damage = 12.0F;
		else if (attackType == 2)
			damage = 14.0F;
		else if (attackType == 3)
			damage = 6.0F;
		// The extra effects only run if this first hit landed, so a blocked or cancelled hit does
		// no area damage.
		boolean result = entity.m_6469_(DamageSource.m_19370_(this), damage);
		if (result) {
			// Type 0 against a blocking player disables their shield and plays a sound with pitch
			// from 0.8 to 1.2.
			if (attackType == 0) {
				if (entity instanceof Player player) {
					if (player.m_21254_()) {
						player.m_36384_(true);
						this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
								SoundEvents.f_12347_, this.m_5720_(), 1.0f, 0.8f + this.f_19853_.f_46441_.nextFloat() * 0.4f);
					}
				}
			} else if (attackType == 1) {
				// Type 1 pushes every non-allied living entity within 3 blocks across and 1 block
				// up or down, and slows each one for 40 ticks at amplifier 1.
				List<LivingEntity> nearbyEntities = this.f_19853_.m_45976_(LivingEntity.class,
						this.m_142469_().m_82377_(3.0, 1.0, 3.0));
				for (LivingEntity nearby : nearbyEntities) {
					if (nearby != this && !m_7307_(nearby)) {
						nearby.m_147240_(1.0, this.m_20185_() - nearby.m_20185_(), this.m_20189_() - nearby.m_20189_());
						nearby.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
					}
				}
				this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
						SoundEvents.f_11668_, this.m_5720_(), 1.0f, 0.5f);
			} else if (attackType == 2) {
				// Type 2 deals another 14 damage and a 0.6 knockback to each other non-allied
				// entity in the same box, but not to the main target a second time.
				List<LivingEntity> nearbyEntities = this.f_19853_.m_45976_(LivingEntity.class,
						this.m_142469_().m_82377_(3.0, 1.0, 3.0));
				for (LivingEntity nearby : nearbyEntities) {
					if (nearby != this && nearby != entity && !m_7307_(nearby)) {
						boolean isPetOfOwner = false;
						if (nearby instanceof TamableAnimal tamable) {
							UUID ownerId = tamable.m_142504_();
							if (ownerId != null && ownerId.equals(getOwnerUUID())) {
								isPetOfOwner = true;
							}
						}
						if (!isPetOfOwner) {
							nearby.m_6469_(DamageSource.m_19370_(this), 14.0F);
							nearby.m_147240_(0.6F, this.m_20185_() - nearby.m_20185_(), this.m_20189_() - nearby.m_20189_());
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Widens the base ally check so the owner and any tamed animal with the same owner UUID count
	 * as allies, which keeps every attack and area effect off them; with no owner, only the base
	 * rule applies.
	 */
	@Override
	public boolean m_7307_(Entity entity) {
		if (super.m_7307_(entity)) {
			return true;
		}
		UUID ownerId = this.getOwnerUUID();
		if (ownerId != null) {
			if (entity.m_142081_().equals(ownerId)) {
				return true;
			}
			if (entity instanceof TamableAnimal tamable) {
				UUID otherOwner = tamable.m_142504_();
				return otherOwner != null && otherOwner.equals(ownerId);
			}
		}
		return false;
	}

	/**
	 * Melee goal that waits 35 ticks between swings, shows an attack animation for 20 ticks and
	 * picks a random attack type per swing.
	 */
	static class AlvinMeleeAttackGoal extends MeleeAttackGoal {
		private final AlvintheTreacherousEntity alvin;
		private int attackDelay = 0;
		private int animTime = 0;

		public AlvinMeleeAttackGoal(AlvintheTreacherousEntity alvin, double speedModifier, boolean followingTargetEvenIfNotSeen) {
			super(alvin, speedModifier, followingTargetEvenIfNotSeen);
			this.alvin = alvin;
		}

		/**
		 * Cannot start while bola-bound or while robbing, so a robbery never turns into a fight.
		 */
		@Override
		public boolean m_8036_() {
			if (alvin.f_19804_.m_135370_(IS_BOLA_BOUND)) {
				return false;
			}
			if (alvin.isRobbing()) {
				return false;
			}
			return super.m_8036_();
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			this.attackDelay = 0;
		}

		/**
		 * Clears the attacking flag on stop, so an interrupted swing doesn't leave the attack
		 * animation running.
		 */
		@Override
		public void m_8041_() {
			super.m_8041_();
			this.alvin.f_19804_.m_135381_(IS_ATTACKING, false);
		}

		/**
		 * Runs inside the parent tick before this goal's own countdowns. A swing sets attackDelay
		 * to 35; since the tick lowers it right away, the next swing comes 35 ticks later.
		 */
		@Override
		protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
			double d0 = this.m_6639_(enemy);
			if (distToEnemySqr <= d0 && this.attackDelay <= 0) {
				this.attackDelay = 35;
				this.animTime = 20;
				this.alvin.f_19804_.m_135381_(IS_ATTACKING, true);
				int type;
				// Below half health the type is 0, 1 or 2 with equal odds. Otherwise there is a
				// 20% chance of those, so at full health type 3 (the weak 6-damage hit) comes 80%
				// of the time and each strong type about 6.7%.
				if (this.alvin.m_21223_() < this.alvin.m_21233_() * 0.5) {
					type = this.alvin.f_19796_.nextInt(3);
				} else {
					if (this.alvin.f_19796_.nextFloat() < 0.2f) {
						type = this.alvin.f_19796_.nextInt(3);
					} else {
						type = 3;
					}
				}
				// The type must be synced before the hurt call below, because the damage override
				// reads it.
				this.alvin.f_19804_.m_135381_(ATTACK_TYPE, type);
				this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
				this.f_25540_.m_7327_(enemy);
			}
		}

		@Override
		public void m_8037_() {
			// After the parent tick, animTime counts 19, 18 and so on; the attacking flag drops
			// when it reaches 0.
			super.m_8037_();
			if (this.attackDelay > 0) {
				--this.attackDelay;
			}
			if (this.animTime > 0) {
				--this.animTime;
				if (this.animTime == 0) {
					this.alvin.f_19804_.m_135381_(IS_ATTACKING, false);
				}
			}
			// Navigation is halted while animTime is 19 down to 6, so the mob stands still for 14
			// ticks of each swing animation.
			if (this.animTime > 5) {
				this.f_25540_.m_21573_().m_26573_();
			}
		}
	}

	/**
	 * Targets whatever last hurt the owner. The owner is looked up by UUID in this level, and the
	 * goal does nothing while the owner is absent.
	 */
	static class AlvinOwnerHurtByTargetGoal extends net.minecraft.world.entity.ai.goal.target.TargetGoal {
		private final AlvintheTreacherousEntity alvin;
		private LivingEntity attacker;
		private int timestamp;

		public AlvinOwnerHurtByTargetGoal(AlvintheTreacherousEntity alvin) {
			super(alvin, false);
			this.alvin = alvin;
			this.m_7021_(EnumSet.of(net.minecraft.world.entity.ai.goal.Goal.Flag.TARGET));
		}

		@Override
		public boolean m_8036_() {
			UUID ownerId = this.alvin.getOwnerUUID();
			if (ownerId == null) {
				return false;
			}
			Player owner = this.alvin.f_19853_.m_46003_(ownerId);
			if (owner == null) {
				return false;
			}
			// The stored timestamp keeps the same hurt event from restarting the goal once it has
			// been handled; a new hit changes the owner's timestamp and lets it start again.
			this.attacker = owner.m_142581_();
			int i = owner.m_21213_();
			return i != this.timestamp && this.m_26150_(this.attacker, TargetingConditions.f_26872_);
		}

		/**
		 * Records the owner's current timestamp on start so the check in the can-start method
		 * fails until the owner is hurt again.
		 */
		@Override
		public void m_8056_() {
			this.f_26135_.m_6710_(this.attacker);
			UUID ownerId = this.alvin.getOwnerUUID();
			if (ownerId != null) {
				Player owner = this.alvin.f_19853_.m_46003_(ownerId);
				if (owner != null) {
					this.timestamp = owner.m_21213_();
				}
			}
			super.m_8056_();
		}
	}

	/**
	 * Same pattern as the goal above, but targets the mob the owner last attacked and uses the
	 * owner's last-attack timestamp.
	 */
	static class AlvinOwnerHurtTargetGoal extends net.minecraft.world.entity.ai.goal.target.TargetGoal {
		private final AlvintheTreacherousEntity alvin;
		private LivingEntity attacker;
		private int timestamp;

		public AlvinOwnerHurtTargetGoal(AlvintheTreacherousEntity alvin) {
			super(alvin, false);
			this.alvin = alvin;
			this.m_7021_(EnumSet.of(net.minecraft.world.entity.ai.goal.Goal.Flag.TARGET));
		}

		@Override
		public boolean m_8036_() {
			UUID ownerId = this.alvin.getOwnerUUID();
			if (ownerId == null) {
				return false;
			}
			Player owner = this.alvin.f_19853_.m_46003_(ownerId);
			if (owner == null) {
				return false;
			}
			this.attacker = owner.m_21214_();
			int i = owner.m_21215_();
			return i != this.timestamp && this.m_26150_(this.attacker, TargetingConditions.f_26872_);
		}

		@Override
		public void m_8056_() {
			this.f_26135_.m_6710_(this.attacker);
			UUID ownerId = this.alvin.getOwnerUUID();
			if (ownerId != null) {
				Player owner = this.alvin.f_19853_.m_46003_(ownerId);
				if (owner != null) {
					this.timestamp = owner.m_21215_();
				}
			}
			super.m_8056_();
		}
	}

	/**
	 * Stops the running goals before removal so ThiefStealGoal can take its slowness and reach
	 * modifiers off the robbed player; otherwise they would stay when the mob vanishes
	 * mid-robbery.
	 */
	@Override
	public void m_142687_(Entity.RemovalReason reason) {
		this.f_21345_.m_25386_().forEach(goal -> goal.m_8041_());
		super.m_142687_(reason);
	}

	/**
	 * Opening the menu halts pathing and drops the current target; aiStep then keeps the mob still
	 * until it is set to false.
	 */
	public void setGuiOpen(boolean open) {
		this.isGuiOpen = open;
		if (open) {
			this.m_21573_().m_26573_();
			this.m_6710_(null);
		}
	}

	/**
	 * Returning early skips the base step, so the mob neither moves nor runs its AI that tick.
	 * Order matters: bola state is checked first, then the open menu, then axe setup and target
	 * search.
	 */
	@Override
	public void m_8107_() {
		if (!this.f_19853_.f_46443_) {
			// The server derives the bola flag from the mob effect each tick and syncs it; clients
			// only read the flag.
			boolean bolaActive = this.m_21023_(FentaRioModMobEffects.BOLA_BIND.get());
			this.f_19804_.m_135381_(IS_BOLA_BOUND, bolaActive);
			if (bolaActive) {
				this.m_21573_().m_26573_();
				// Horizontal velocity is zeroed but vertical is kept, so a bound mob still falls.
				this.m_20256_(this.m_20184_().m_82542_(0, 1, 0));
				this.m_6710_(null);
				return;
			}
		} else {
			if (this.f_19804_.m_135370_(IS_BOLA_BOUND)) {
				return;
			}
		}
		if (this.isGuiOpen) {
			this.m_21573_().m_26573_();
			this.m_20256_(Vec3.f_82478_);
			return;
		}
		// HAS_AXE is saved, so the axe is handed out only once per mob, not again after each
		// reload.
		if (!this.f_19853_.f_46443_ && !this.f_19804_.m_135370_(HAS_AXE)) {
			this.f_19804_.m_135381_(HAS_AXE, true);
			this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.DAGURS_AXE.get()));
		}
		// Once every 20 ticks, when a target name is set and nothing is targeted, searches this
		// level's players for an exact display-name match; if none matches, the target stays empty
		// and the search repeats.
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 20 == 0) {
			String targetName = getTargetName();
			if (!targetName.isEmpty() && this.m_5448_() == null) {
				Player targetPlayer = this.f_19853_.m_6907_().stream()
						.filter(player -> player.m_7755_().getString().equals(targetName)).findFirst().orElse(null);
				if (targetPlayer != null) {
					this.m_6710_(targetPlayer);
				}
			}
		}
		super.m_8107_();
	}

	/**
	 * After the normal loot, drops every non-empty stolen stack and clears its slot.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHitIn) {
		super.m_7472_(source, looting, recentlyHitIn);
		for (int i = 0; i < this.inventory.m_6643_(); ++i) {
			ItemStack stack = this.inventory.m_8020_(i);
			if (!stack.m_41619_()) {
				this.m_19983_(stack);
				this.inventory.m_6836_(i, ItemStack.f_41583_);
			}
		}
	}

	/**
	 * Acts only for main-hand clicks on the server. An unowned mob is hired: creative players get
	 * it free, others must hold HIRE_COST steel in their main inventory. An owned mob opens its
	 * menu for the owner and refuses anyone else; every other case falls through to the default
	 * handling.
	 */
	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		if (hand == InteractionHand.MAIN_HAND && !this.f_19853_.f_46443_) {
			UUID ownerId = this.getOwnerUUID();
			if (ownerId == null) {
				if (player.m_7500_()) {
					this.setOwnerUUID(player.m_142081_());
					player.m_5661_(new TextComponent("§aAlvin kiralandı! (Creative Mod)"), true);
					this.m_5496_(SoundEvents.f_12509_, 1.0f, 1.0f);
					return InteractionResult.SUCCESS;
				}
				// Checks before taking anything, so a player short of steel keeps what they have
				// and the mob stays unowned.
				if (this.hasEnoughSteel(player, HIRE_COST)) {
					this.consumeSteel(player, HIRE_COST);
					this.setOwnerUUID(player.m_142081_());
					player.m_5661_(new TextComponent("§aAlvin kiralandı! (Bedel: " + HIRE_COST + " Çelik)"), true);
					this.m_5496_(SoundEvents.f_12509_, 1.0f, 1.0f);
					return InteractionResult.SUCCESS;
				} else {
					player.m_5661_(new TextComponent("§cAlvin: Bedeli ödemeden çalışmam! (Gereken: " + HIRE_COST + " Çelik)"), true);
					return InteractionResult.FAIL;
				}
			} else {
				if (ownerId.equals(player.m_142081_())) {
					// The entity id written into the buffer tells the client-side menu which
					// entity this is.
					NetworkHooks.openGui((ServerPlayer) player,
							new SimpleMenuProvider(
									(id, inventory, menuPlayer) -> new AlvinOrderMenu(id, inventory, this),
									new TextComponent("Alvin'in Kontrol Paneli")),
							(buf) -> buf.writeInt(this.m_142049_()));
					return InteractionResult.SUCCESS;
				} else {
					player.m_5661_(new TextComponent("§cAlvin: Ben sadece patronumla konuşurum!"), true);
					return InteractionResult.FAIL;
				}
			}
		}
		return super.m_6071_(player, hand);
	}

	/**
	 * Counts steel across the player's main inventory list only, adding up stack sizes; for
	 * example stacks of 64, 64 and 10 give 138, which meets 128.
	 */
	private boolean hasEnoughSteel(Player player, int amount) {
		int count = 0;
		for (ItemStack stack : player.m_150109_().f_35974_) {
			if (stack.m_41720_() == FentaRioModItems.STEEL_INGOT.get()) {
				count += stack.m_41613_();
			}
		}
		return count >= amount;
	}

	/**
	 * Shrinks steel stacks in slot order until the amount is taken; with stacks 64, 64 and 10 and
	 * amount 128, it takes 64 and 64 and stops, leaving 10. It expects hasEnoughSteel to have
	 * passed first; otherwise it takes only what is there.
	 */
	private void consumeSteel(Player player, int amount) {
		int remaining = amount;
		for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
			ItemStack stack = player.m_150109_().f_35974_.get(i);
			if (stack.m_41720_() == FentaRioModItems.STEEL_INGOT.get()) {
				int take = Math.min(stack.m_41613_(), remaining);
				stack.m_41774_(take);
				remaining -= take;
				if (remaining <= 0)
					break;
			}
		}
	}

	/**
	 * True when this mob lies within about 60 degrees of where the target is looking: the dot
	 * product of two unit vectors is the cosine of the angle between them, and cos 60° = 0.5.
	 * Straight ahead gives 1.0, and a point off to the side gives 0. With no target it returns
	 * false.
	 */
	public boolean isDetectedByTarget() {
		LivingEntity target = this.m_5448_();
		if (target == null) {
			return false;
		}
		Vec3 lookVec = target.m_20154_().m_82541_();
		Vec3 distVec = this.m_20182_().m_82546_(target.m_20182_()).m_82541_();
		double dot = lookVec.m_82526_(distVec);
		return dot > 0.5;
	}

	/**
	 * Steals in order: the worn backpack, else the boots, then every inventory slot. It returns
	 * true if anything moved. An empty main inventory, or a mob with no owner, ends the attempt
	 * before the backpack or boots are checked.
	 */
	public boolean stealFromTarget(Player target) {
		if (target.m_150109_().m_7983_()) {
			return false;
		}
		if (this.getOwnerUUID() == null) {
			return false;
		}
		boolean stoleSomething = false;
		LazyOptional<BackpackCapability> backpackCap = target.getCapability(BackpackCapability.BACKPACK_CAPABILITY);
		if (backpackCap.isPresent()) {
			BackpackCapability backpack = backpackCap.orElse(null);
			if (backpack != null) {
				ItemStack backpackStack = backpack.getBackpackStack();
				if (!backpackStack.m_41619_()) {
					// The copy loses its "worn" tag, and the target's backpack is cleared only if
					// the whole copy fits into the thief's inventory, so nothing is lost when the
					// inventory is full.
					ItemStack stolenBackpack = backpackStack.m_41777_();
					if (stolenBackpack.m_41782_()) {
						stolenBackpack.m_41783_().m_128473_("worn");
					}
					if (this.inventory.m_19173_(stolenBackpack).m_41619_()) {
						// Clears the backpack in every place it is stored (slot helper, capability
						// slot, worn flag and two persistent-data keys), then syncs the empty slot
						// to the victim and the change to all other players.
						BackpackSlot.clear(target);
						backpack.getSlot().setStackInSlot(0, ItemStack.f_41583_);
						backpack.setWorn(false);
						target.getPersistentData().m_128473_("BackpackSlot");
						target.getPersistentData().m_128473_("BackpackData");
						if (target instanceof ServerPlayer) {
							FentaRioMod.sendToClient(new SyncBackpackSlotPacket(target.m_142081_(), ItemStack.f_41583_), target);
						}
						FentaRioMod.syncBackpackOfPlayerToAllOthers(target);
						stoleSomething = true;
					}
				}
			}
		}
		// Boots are taken only when no backpack was taken, and only when they fit whole.
		if (!stoleSomething) {
			ItemStack boots = target.m_6844_(EquipmentSlot.FEET);
			if (!boots.m_41619_()) {
				if (this.inventory.m_19173_(boots).m_41619_()) {
					target.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
					stoleSomething = true;
				}
			}
		}
		for (int i = 0; i < target.m_150109_().m_6643_(); i++) {
			ItemStack stack = target.m_150109_().m_8020_(i);
			if (!stack.m_41619_()) {
				// What the thief's inventory cannot hold comes back as the remainder and goes back
				// into the slot; for example a 64 stack with room for 20 leaves 44 with the
				// player. If nothing fits, the slot is left as it was.
				ItemStack remaining = this.inventory.m_19173_(stack);
				if (remaining.m_41619_()) {
					target.m_150109_().m_6836_(i, ItemStack.f_41583_);
					stoleSomething = true;
				} else if (remaining.m_41613_() < stack.m_41613_()) {
					target.m_150109_().m_6836_(i, remaining);
					stoleSomething = true;
				}
			}
		}
		if (stoleSomething) {
			this.m_5496_(SoundEvents.f_184215_, 1.0F, 1.5f);
			return true;
		}
		return false;
	}

	/**
	 * Sets no flags, so it runs alongside the movement goals. It starts only while a name is set
	 * and nothing is targeted, and targets the first player whose display name matches exactly.
	 */
	static class ThiefTargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
		private final AlvintheTreacherousEntity thief;

		public ThiefTargetGoal(AlvintheTreacherousEntity thief) {
			this.thief = thief;
		}

		@Override
		public boolean m_8036_() {
			String targetName = thief.getTargetName();
			return targetName != null && !targetName.isEmpty() && thief.m_5448_() == null;
		}

		@Override
		public void m_8056_() {
			String targetName = thief.getTargetName();
			Player targetPlayer = thief.f_19853_.m_6907_().stream()
					.filter(player -> player.m_7755_().getString().equals(targetName)).findFirst().orElse(null);
			if (targetPlayer != null) {
				thief.m_6710_(targetPlayer);
			}
		}
	}

	/**
	 * Walks to the current player target, pins them in place, then makes one steal attempt. It
	 * claims movement and looking, and only a bola bind stops it from starting.
	 */
	static class ThiefStealGoal extends net.minecraft.world.entity.ai.goal.Goal {
		private final AlvintheTreacherousEntity thief;
		private int stealCooldown = 0;
		private Player targetPlayer;

		public ThiefStealGoal(AlvintheTreacherousEntity thief) {
			this.thief = thief;
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			if (thief.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
				return false;
			}
			return thief.m_5448_() instanceof Player;
		}

		@Override
		public void m_8056_() {
			if (thief.m_5448_() instanceof Player) {
				this.targetPlayer = (Player) thief.m_5448_();
			}
		}

		/**
		 * Removes both modifiers by UUID from the player recorded at start; this also runs when
		 * the mob is removed, through the removal override.
		 */
		@Override
		public void m_8041_() {
			if (this.targetPlayer != null) {
				this.targetPlayer.m_21051_(Attributes.f_22279_).m_22120_(SLOWNESS_MODIFIER_UUID);
				if (this.targetPlayer.m_21051_(ForgeMod.REACH_DISTANCE.get()) != null) {
					this.targetPlayer.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22120_(REACH_MODIFIER_UUID);
				}
				this.targetPlayer = null;
			}
		}

		@Override
		public void m_8037_() {
			LivingEntity target = thief.m_5448_();
			if (target == null || !(target instanceof Player))
				return;
			Player playerTarget = (Player) target;
			// Squared distance above 2.0 means farther than about 1.41 blocks, so the mob keeps
			// chasing at speed 1.5 until it is that close.
			if (thief.m_20280_(target) > 2.0) {
				thief.m_21573_().m_5624_(target, 1.5);
			} else {
				thief.m_21573_().m_26573_();
				thief.m_21563_().m_148051_(target);
				// Pin the target in place and shorten its reach while being robbed
				if (!playerTarget.m_21051_(Attributes.f_22279_).m_22109_(SLOWNESS_MODIFIER)) {
					playerTarget.m_21051_(Attributes.f_22279_).m_22118_(SLOWNESS_MODIFIER);
				}
				if (playerTarget.m_21051_(ForgeMod.REACH_DISTANCE.get()) != null
						&& !playerTarget.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22109_(REACH_MODIFIER)) {
					playerTarget.m_21051_(ForgeMod.REACH_DISTANCE.get()).m_22118_(REACH_MODIFIER);
				}
				// Zeroes any upward motion and marks the player's motion as changed so it is sent
				// out, which keeps the pinned player from jumping away.
				if (playerTarget.m_20184_().f_82480_ > 0) {
					playerTarget.m_20256_(playerTarget.m_20184_().m_82542_(1.0, 0.0, 1.0));
					playerTarget.f_19812_ = true;
				}
				// stealCooldown starts at 0, so the first tick in range steals at once; once the
				// target is cleared, the goal stops and the modifiers come off.
				if (stealCooldown > 0) {
					stealCooldown--;
				} else {
					// A steal attempt ends the mission, whether or not anything could be taken.
					// Clearing the name also clears IS_ROBBING, which lets melee and following
					// start again.
					thief.stealFromTarget(playerTarget);
					thief.m_6710_(null);
					thief.setTargetName("");
					stealCooldown = 5;
				}
			}
		}
	}

	/**
	 * Follows the owner while the mob is neither bound nor robbing, starting when the owner is
	 * more than startDistance away. It teleports near the owner beyond 12 blocks.
	 */
	static class FollowOwnerGoal extends net.minecraft.world.entity.ai.goal.Goal {
		private final AlvintheTreacherousEntity thief;
		private final double speedModifier;
		private final float startDistance;
		private final float stopDistance;
		private LivingEntity owner;

		public FollowOwnerGoal(AlvintheTreacherousEntity thief, double speed, float startDist, float stopDist) {
			this.thief = thief;
			this.speedModifier = speed;
			this.startDistance = startDist;
			this.stopDistance = stopDist;
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean m_8036_() {
			if (thief.f_19804_.m_135370_(IS_BOLA_BOUND)) {
				return false;
			}
			if (thief.isRobbing()) {
				return false;
			}
			UUID ownerId = thief.getOwnerUUID();
			if (ownerId == null) {
				return false;
			}
			Player player = thief.f_19853_.m_46003_(ownerId);
			if (player == null) {
				return false;
			}
			this.owner = player;
			// With startDistance 5 the check compares against 25, so the goal runs only while the
			// owner is over 5 blocks away and stops once inside that.
			return thief.m_20280_(player) > this.startDistance * this.startDistance;
		}

		@Override
		public void m_8056_() {
		}

		@Override
		public void m_8037_() {
			if (this.owner != null) {
				thief.m_21563_().m_24960_(this.owner, 10.0f, thief.m_8132_());
				double distSqr = thief.m_20280_(this.owner);
				if (distSqr > 12 * 12) {
					teleportToOwner();
				} else {
					// Re-paths on about one tick in ten, not every tick, which saves path
					// searches.
					if (thief.f_19796_.nextInt(10) == 0) {
						thief.m_21573_().m_5624_(this.owner, this.speedModifier);
					}
				}
			}
		}

		/**
		 * Tries up to 10 random spots within ±3 blocks across and ±1 block up or down of the
		 * owner. If none is free, no move happens and the next tick tries again.
		 */
		private void teleportToOwner() {
			BlockPos ownerPos = this.owner.m_142538_();
			for (int i = 0; i < 10; i++) {
				int dx = thief.f_19796_.nextInt(7) - 3;
				int dy = thief.f_19796_.nextInt(3) - 1;
				int dz = thief.f_19796_.nextInt(7) - 3;
				BlockPos targetPos = ownerPos.m_142082_(dx, dy, dz);
				if (canTeleportTo(targetPos)) {
					thief.m_7678_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5,
							thief.m_146908_(), thief.m_146909_());
					thief.m_21573_().m_26573_();
					return;
				}
			}
		}

		/**
		 * A spot is usable when its own block has no collision shape and the block below is not
		 * air, so the mob lands standing on something.
		 */
		private boolean canTeleportTo(BlockPos pos) {
			BlockState state = thief.f_19853_.m_8055_(pos);
			return state.m_60812_(thief.f_19853_, pos).m_83281_()
					&& !thief.f_19853_.m_8055_(pos.m_7495_()).m_60795_();
		}
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	/**
	 * Picks one animation per frame in priority order: bola "caught", then "hurt", then the attack
	 * for the synced type, then idle when still and on the ground, then run or walk.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (this.f_19804_.m_135370_(IS_BOLA_BOUND)) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("caught", true));
			return PlayState.CONTINUE;
		}
		AlvintheTreacherousEntity entity = (AlvintheTreacherousEntity) event.getAnimatable();
		if (entity.f_20916_ > 0) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("hurt", false));
			return PlayState.CONTINUE;
		}
		if (this.f_19804_.m_135370_(IS_ATTACKING)) {
			int attackType = this.f_19804_.m_135370_(ATTACK_TYPE);
			String animName = "axe_attack";
			// Maps attack types 1, 2 and 3 to their own clips; type 0 and any other value keep
			// "axe_attack".
			if (attackType == 1)
				animName = "axe_attack2";
			else if (attackType == 2)
				animName = "axe_attack3";
			else if (attackType == 3)
				animName = "attack";
			event.getController().setAnimation(new AnimationBuilder().addAnimation(animName, false));
			return PlayState.CONTINUE;
		}
		if (!event.isMoving() && entity.m_20096_()) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
			return PlayState.CONTINUE;
		}
		// Horizontal speed above 0.28 blocks per tick plays "run"; for example a speed of 0.3 runs
		// and 0.2 walks.
		double speed = entity.m_20184_().m_165924_();
		if (speed > 0.28) {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("run", true));
		} else {
			event.getController().setAnimation(new AnimationBuilder().addAnimation("walk", true));
		}
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * Uses Forge's spawn packet so the client builds the entity through the spawn-message
	 * constructor.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21643_;
	}

	/**
	 * The three sounds are looked up in the registry by vanilla names on each call.
	 */
	@Override
	public net.minecraft.sounds.SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.pillager.ambient"));
	}

	@Override
	public net.minecraft.sounds.SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public net.minecraft.sounds.SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("entity.generic.death"));
	}

	/**
	 * Returns null while the mob has no owner; the ally check, the owner-target goals and hiring
	 * all treat null as "unowned".
	 */
	@Nullable
	public UUID getOwnerUUID() {
		return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
	}

	public void setOwnerUUID(UUID uuid) {
		this.f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(uuid));
	}

	public String getTargetName() {
		return this.f_19804_.m_135370_(TARGET_NAME);
	}

	/**
	 * Writing the name and the robbing flag together keeps them in step, so an empty string both
	 * ends a mission and allows melee and following again.
	 */
	public void setTargetName(String name) {
		this.f_19804_.m_135381_(TARGET_NAME, name);
		this.f_19804_.m_135381_(IS_ROBBING, !name.isEmpty());
	}

	public boolean isRobbing() {
		return this.f_19804_.m_135370_(IS_ROBBING);
	}

	public int getMissionType() {
		return 0;
	}

	public void setMissionType(int type) {
	}

	/**
	 * Owner is written only when set. The inventory is stored as a list of item tags, each with
	 * its slot index as a byte, and empty slots are skipped.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		if (this.getOwnerUUID() != null) {
			tag.m_128362_("Owner", this.getOwnerUUID());
		}
		tag.m_128359_("TargetName", this.getTargetName());
		tag.m_128379_("HasAxe", this.f_19804_.m_135370_(HAS_AXE));
		net.minecraft.nbt.ListTag inventoryTag = new net.minecraft.nbt.ListTag();
		for (int i = 0; i < this.inventory.m_6643_(); ++i) {
			ItemStack itemstack = this.inventory.m_8020_(i);
			if (!itemstack.m_41619_()) {
				net.minecraft.nbt.CompoundTag itemTag = new net.minecraft.nbt.CompoundTag();
				itemTag.m_128344_("Slot", (byte) i);
				itemstack.m_41739_(itemTag);
				inventoryTag.add(itemTag);
			}
		}
		tag.m_128365_("Inventory", inventoryTag);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128403_("Owner")) {
			this.setOwnerUUID(tag.m_128342_("Owner"));
		}
		// Loading through setTargetName rebuilds the robbing flag from the name, since that flag
		// is not saved.
		if (tag.m_128441_("TargetName")) {
			this.setTargetName(tag.m_128461_("TargetName"));
		}
		if (tag.m_128441_("HasAxe")) {
			this.f_19804_.m_135381_(HAS_AXE, tag.m_128471_("HasAxe"));
		}
		if (tag.m_128441_("Inventory")) {
			// Type 10 is the NBT compound tag id. Masking with 255 reads the slot byte as 0 to
			// 255, and indexes outside the 36 slots are ignored.
			net.minecraft.nbt.ListTag listtag = tag.m_128437_("Inventory", 10);
			for (int i = 0; i < listtag.size(); ++i) {
				net.minecraft.nbt.CompoundTag itemTag = listtag.m_128728_(i);
				int j = itemTag.m_128445_("Slot") & 255;
				if (j < this.inventory.m_6643_()) {
					this.inventory.m_6836_(j, ItemStack.m_41712_(itemTag));
				}
			}
		}
	}
}
