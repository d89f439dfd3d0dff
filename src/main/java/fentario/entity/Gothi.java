/*
 * Runs a potion-throwing mob that heals nearby creatures, cleanses players of harmful effects and
 * retaliates against players who hit it. Each server tick runs several timed checks, and they all
 * share one throw cooldown, so whichever check fires first in a tick blocks the rest. Animation
 * state lives in synced data fields that the server writes and the client's animation predicate
 * reads. Players who keep attacking climb a punishment ladder and end up on a static blacklist
 * keyed by this entity's id. That blacklist changes how ticks, hits, interactions and the heal
 * goal treat the player.
 */
package fentario.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.world.inventory.GothiTradeMenu;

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
 * Combines server-side behaviour (ticks, damage reactions, trading interaction, AI goals) with the
 * GeckoLib animation controller that turns the synced flags into a playing animation on the
 * client.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class Gothi extends PathfinderMob implements IAnimatable {
	/**
	 * Synced data keys registered against this class; their starting values are set in m_8097_,
	 * and the client predicate reads CURRENT_ANIMATION, IS_BOLA_CAUGHT, IS_HOLDING_POTION and
	 * IS_THROWING.
	 */
	private static final EntityDataAccessor<Integer> DESPAWN_TIMER = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> HAS_TRADED = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<String> CURRENT_ANIMATION = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135030_);
	private static final EntityDataAccessor<Boolean> IS_BOLA_CAUGHT = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> IS_HOLDING_POTION = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> IS_THROWING = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> HIT_COUNTER = SynchedEntityData.m_135353_(Gothi.class, EntityDataSerializers.f_135028_);
	// Blacklisted players, keyed by the Gothi's entity id
	private static final Map<Integer, Set<UUID>> GOTHI_BLACKLIST = new ConcurrentHashMap<>();
	/**
	 * UUIDs of players hit by this instance's poison or wither throws; it belongs to this instance
	 * only and is filled on the server.
	 */
	private final Set<UUID> poisonedByGothi = new HashSet<>();
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Ticks left before a timed animation ("write", "heal", "attack", "throw") is reset to idle by
	 * m_8119_.
	 */
	private int animTimer = 0;
	/**
	 * Shared countdown for every throw method and for healSelf; any value above zero makes them
	 * return without throwing.
	 */
	private int throwCooldown = 0;
	/**
	 * Written only when a cleanse throw is chosen in m_8119_; nothing in this class reads it back.
	 */
	private LivingEntity currentTarget = null;
	public static final SoundEvent ATTACK_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", "attack_sound"));
	public static final SoundEvent WRITE_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", "take_blade_sound"));
	public static final SoundEvent THROW_SOUND = new SoundEvent(new ResourceLocation("rise_of_the_pkg_islands", "throw_sound"));

	/**
	 * Client-side constructor used by the Forge spawn packet from m_5654_; it delegates to the
	 * registered GOTHI type.
	 */
	public Gothi(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.GOTHI.get(), world);
	}

	public Gothi(EntityType<Gothi> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		this.m_21557_(false);
	}

	/**
	 * Registers every synced key with its starting value; "idle" is the fallback animation and
	 * HIT_COUNTER starts the punishment ladder at zero.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DESPAWN_TIMER, -1);
		this.f_19804_.m_135372_(HAS_TRADED, false);
		this.f_19804_.m_135372_(CURRENT_ANIMATION, "idle");
		this.f_19804_.m_135372_(IS_BOLA_CAUGHT, false);
		this.f_19804_.m_135372_(IS_HOLDING_POTION, false);
		this.f_19804_.m_135372_(IS_THROWING, false);
		this.f_19804_.m_135372_(HIT_COUNTER, 0);
	}

	public void setCurrentAnimation(String anim) {
		this.m_20088_().m_135381_(CURRENT_ANIMATION, anim);
	}

	public String getCurrentAnimation() {
		return this.m_20088_().m_135370_(CURRENT_ANIMATION);
	}

	public void setHoldingPotion(boolean holding) {
		this.m_20088_().m_135381_(IS_HOLDING_POTION, holding);
	}

	public boolean isHoldingPotion() {
		return this.m_20088_().m_135370_(IS_HOLDING_POTION);
	}

	public void setThrowing(boolean throwing) {
		this.m_20088_().m_135381_(IS_THROWING, throwing);
	}

	public boolean isThrowing() {
		return this.m_20088_().m_135370_(IS_THROWING);
	}

	public int getHitCounter() {
		return this.f_19804_.m_135370_(HIT_COUNTER);
	}

	public void setHitCounter(int count) {
		this.f_19804_.m_135381_(HIT_COUNTER, count);
	}

	/**
	 * Read-modify-write on synced data, so the next getHitCounter on the server sees the new value
	 * at once.
	 */
	public void incrementHitCounter() {
		setHitCounter(getHitCounter() + 1);
	}

	/**
	 * Returns the live set rather than a copy, so callers can change this entity's record.
	 */
	public Set<UUID> getPoisonedByGothi() {
		return poisonedByGothi;
	}

	/**
	 * Uses Forge's spawning packet so the client builds the entity through the PlayMessages
	 * constructor above.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Per-tick driver: counts down the animation and throw timers, then runs the server-only
	 * schedules at 20, 30, 200, 10 and 5 tick intervals in that order.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		// Resets to idle only on the server and only for the four timed animations, so "walk" set
		// by applyPunishment or other states are left alone when the timer runs out.
		if (animTimer > 0) {
			animTimer--;
			if (animTimer <= 0 && !this.f_19853_.f_46443_) {
				String current = getCurrentAnimation();
				if ("write".equals(current) || "heal".equals(current) || "attack".equals(current) || "throw".equals(current)) {
					setCurrentAnimation("idle");
					setHoldingPotion(false);
					setThrowing(false);
				}
			}
		}
		if (throwCooldown > 0) {
			throwCooldown--;
		}
		// Heal-self is checked before nearby healing; at tick 60, which is divisible by both 20
		// and 30, a self-heal sets throwCooldown to 100 and the nearby heal returns early.
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 20 == 0) {
			this.healSelf();
		}
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 30 == 0) {
			this.healNearbyEntities();
		}
		// Every 200 ticks only the first blacklisted player within 12 blocks of the bounding box
		// gets the poison and wither pair, so at most one retaliation happens per pass.
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 200 == 0) {
			for (Player player : this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(12))) {
				if (this.isBlacklisted(player)) {
					throwPoisonAndWither(player);
					this.m_5496_(SoundEvents.f_12507_, 1.5F, 0.8F);
					break;
				}
			}
		}
		// Every 10 ticks the first non-blacklisted player within 8 blocks carrying any of the four
		// checked effects gets a cleanse throw; break stops after the first match even if the
		// throw was blocked by cooldown.
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 10 == 0) {
			for (Player player : this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(8))) {
				if (!this.isBlacklisted(player)) {
					boolean hasPoison = player.m_21023_(MobEffects.f_19614_);
					boolean hasWither = player.m_21023_(MobEffects.f_19615_);
					boolean hasBlindness = player.m_21023_(MobEffects.f_19610_);
					boolean hasBadOmen = player.m_21023_(MobEffects.f_19594_);
					if (hasPoison || hasWither || hasBlindness || hasBadOmen) {
						this.currentTarget = player;
						throwCleansePotion(player);
						break;
					}
				}
			}
		}
		// Every 5 ticks the bola effect is removed with a sound when m_6060_ or m_20077_ reports
		// true; the registry lookup can return null, which skips this step.
		if (!this.f_19853_.f_46443_ && this.f_19797_ % 5 == 0) {
			MobEffect bolaEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
			if (bolaEffect != null && this.m_21023_(bolaEffect) && (this.m_6060_() || this.m_20077_())) {
				this.m_21195_(bolaEffect);
				this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 0.7F, 1.0F);
			}
		}
		// Runs every server tick so IS_BOLA_CAUGHT follows the effect; it is written only when the
		// value differs, so the synced field is not marked dirty each tick.
		if (!this.f_19853_.f_46443_) {
			MobEffect bolaEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
			boolean hasEffect = this.m_21023_(bolaEffect);
			if (this.f_19804_.m_135370_(IS_BOLA_CAUGHT) != hasEffect)
				this.f_19804_.m_135381_(IS_BOLA_CAUGHT, hasEffect);
			// The trailing test requires m_6060_ to be false, so only m_20077_ or the
			// block-material match at the entity's position can trigger m_20254_(5).
			if (hasEffect && (this.m_20077_() || this.m_6060_() || this.f_19853_.m_8055_(this.m_142538_()).m_60767_() == Material.f_76309_) && !this.m_6060_())
				this.m_20254_(5);
		}
	}

	/**
	 * Throws at most one regeneration potion per call, at the first qualifying non-player entity
	 * within 12 blocks in the order the level returns them.
	 */
	private void healNearbyEntities() {
		if (throwCooldown > 0) return;
		for (LivingEntity entity : this.f_19853_.m_45976_(LivingEntity.class, this.m_142469_().m_82400_(12))) {
			if (entity == this || entity instanceof Player) continue;
			// Any entity whose registry name contains "mildew", and any sheep, is served at any
			// health, ahead of the half-health rule.
			boolean isMildew = entity.m_6095_().getRegistryName() != null && entity.m_6095_().getRegistryName().toString().contains("mildew");
			boolean isSheep = entity instanceof net.minecraft.world.entity.animal.Sheep;
			boolean isPeaceful = entity instanceof Villager || entity instanceof TamableAnimal || entity instanceof Animal;
			if (isMildew || isSheep) {
				throwRegenPotion(entity);
				return;
			}
			// For villagers, tamable animals and animals, the health must be below half of max;
			// with 20 max health that means below 10.
			if (isPeaceful && entity.m_21223_() < entity.m_21233_() * 0.5F) {
				throwRegenPotion(entity);
				return;
			}
		}
	}

	/**
	 * True only for a ServerPlayer whose progress on the gothi_friend advancement reports done;
	 * client players or a missing advancement give false.
	 */
	private boolean canUnderstandRunes(Player player) {
		if (player instanceof ServerPlayer serverPlayer) {
			Advancement advancement = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("rise_of_the_pkg_islands", "gothi_friend"));
			if (advancement != null) {
				AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(advancement);
				return progress.m_8193_();
			}
		}
		return false;
	}

	private void sendRunicOrLatinMessage(Player player, String runicKey, String latinKey) {}

	private void sendDirectMessage(Player player, String key, Object... args) {}

	/**
	 * Turns the entity's yaw toward the target's horizontal position and copies it into the two
	 * rotation fields so the model does not lag behind.
	 */
	private void lookAtTarget(Entity target) {
		if (target != null) {
			double dx = target.m_20185_() - this.m_20185_();
			double dz = target.m_20189_() - this.m_20189_();
			// atan2 gives the angle from the +x axis, and subtracting 90 maps it to the entity's
			// yaw; a target straight along +z (dx 0, dz 1) gives 90 − 90 = 0.
			double yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90;
			this.m_146922_((float) yaw);
			this.f_20883_ = this.m_146908_();
			this.f_20885_ = this.m_146908_();
		}
	}

	/**
	 * Shared setup for aimed throws: stops pathing, raises the throw flags for the client
	 * predicate, and sets a 20-tick timer after which m_8119_ clears them.
	 */
	private void prepareThrow(LivingEntity target) {
		this.m_21573_().m_26573_();
		setThrowing(true);
		setHoldingPotion(true);
		setCurrentAnimation("throw");
		animTimer = 20;
		lookAtTarget(target);
	}

	/**
	 * Aimed splash throw shared by the throw methods below; they differ only in the potion, the
	 * NBT tag, the speed, the cooldown and the particles.
	 */
	private void throwRegenPotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43587_);
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.4F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.15;
		// Under 3 blocks the throw is slower, looser and lifted by 0.5 so it lobs onto the target
		// instead of flying past it.
		if (distance < 3.0) {
			speed = 0.2F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		// Aims at half the target's height; for a level target 6 blocks away along x the direction
		// is (1, 0.15 lift, 0), thrown at 0.4 with spread 0.8.
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		// Set after the throw so this call is not blocked, while the next 30 ticks of throws from
		// any source are.
		throwCooldown = 30;
		// Spreads 15 particles within ±1 block horizontally and 0–2 blocks above the target's
		// feet.
		for (int i = 0; i < 15; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123750_, x, y, z, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1);
		}
	}

	/**
	 * Same aimed throw as the regeneration one, plus a custom NBT marker and a longer 40-tick
	 * cooldown.
	 */
	private void throwCleansePotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43599_);
		// m_41784_ creates the stack's tag if needed so the "GothiPotionType" marker travels with
		// the thrown item.
		CompoundTag nbt = potionStack.m_41784_();
		nbt.m_128359_("GothiPotionType", "cleanse");
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.4F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.15;
		if (distance < 3.0) {
			speed = 0.2F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		throwCooldown = 40;
		for (int i = 0; i < 25; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123750_, x, y, z, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1);
		}
	}

	/**
	 * Aimed throw tagged "blindness", 40-tick cooldown, with its own particle type.
	 */
	private void throwBlindnessPotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43593_);
		CompoundTag nbt = potionStack.m_41784_();
		nbt.m_128359_("GothiPotionType", "blindness");
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.4F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.15;
		if (distance < 3.0) {
			speed = 0.2F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		throwCooldown = 40;
		for (int i = 0; i < 20; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123746_, x, y, z, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1);
		}
	}

	/**
	 * Aimed throw used by GothiHealGoal, with a 30-tick cooldown and no NBT marker.
	 */
	private void throwHealPotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43623_);
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.4F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.15;
		if (distance < 3.0) {
			speed = 0.2F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		throwCooldown = 30;
		for (int i = 0; i < 20; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123750_, x, y, z, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1);
		}
	}

	/**
	 * Aimed throw tagged "poison"; when the target is a player its UUID is recorded in
	 * poisonedByGothi.
	 */
	private void throwPoisonPotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43584_);
		CompoundTag nbt = potionStack.m_41784_();
		nbt.m_128359_("GothiPotionType", "poison");
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.4F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.15;
		if (distance < 3.0) {
			speed = 0.2F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		// The record is added after the potion is spawned, whether it lands or not.
		if (target instanceof Player player) {
			this.poisonedByGothi.add(player.m_142081_());
		}
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		throwCooldown = 40;
		for (int i = 0; i < 20; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123811_, x, y, z, 0, 0.8, 0);
		}
	}

	/**
	 * Harder throw than the others (speed 0.5, or 0.3 up close, lift 0.2) with the longest aimed
	 * cooldown of 50 ticks and an extra sound.
	 */
	private void throwWitherPotion(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		prepareThrow(target);
		ItemStack potionStack = new ItemStack(Items.f_42736_);
		PotionUtils.m_43549_(potionStack, Potions.f_43593_);
		CompoundTag nbt = potionStack.m_41784_();
		nbt.m_128359_("GothiPotionType", "wither");
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(potionStack);
		double distance = this.m_20270_(target);
		float speed = 0.5F;
		float inaccuracy = 0.8F;
		double heightOffset = 0.2;
		if (distance < 3.0) {
			speed = 0.3F;
			inaccuracy = 1.0F;
			heightOffset = 0.5;
		}
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 throwVec = targetPos.m_82546_(this.m_20182_()).m_82541_();
		potion.m_6686_(throwVec.f_82479_, throwVec.f_82480_ + heightOffset, throwVec.f_82481_, speed, inaccuracy);
		this.f_19853_.m_7967_(potion);
		if (target instanceof Player player) {
			this.poisonedByGothi.add(player.m_142081_());
		}
		this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
		throwCooldown = 50;
		for (int i = 0; i < 30; i++) {
			double x = target.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			double y = target.m_20186_() + this.f_19796_.nextDouble() * 2.5;
			double z = target.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
			this.f_19853_.m_7106_(ParticleTypes.f_123745_, x, y, z, this.f_19796_.nextGaussian() * 0.2, this.f_19796_.nextGaussian() * 0.2, this.f_19796_.nextGaussian() * 0.2);
		}
		this.m_5496_(SoundEvents.f_12558_, 1.5F, 0.7F);
	}

	/**
	 * Self-heal only below 40% health; with the 30 max health set in createAttributes that means
	 * below 12.
	 */
	private void healSelf() {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		if (this.m_21223_() < this.m_21233_() * 0.4F) {
			ItemStack potionStack = new ItemStack(Items.f_42736_);
			PotionUtils.m_43549_(potionStack, Potions.f_43623_);
			ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
			potion.m_37446_(potionStack);
			// Thrown straight up at speed 0.5 so it falls back on the thrower; it skips
			// prepareThrow, so no throw animation plays.
			potion.m_6686_(0, 1, 0, 0.5F, 1.0F);
			this.f_19853_.m_7967_(potion);
			this.m_5496_(THROW_SOUND, 1.0F, 1.0F);
			// The 100-tick cooldown blocks every other throw for five seconds after a self-heal.
			throwCooldown = 100;
			// A second potion is thrown only when m_6060_ or m_20077_ reports true; it shares the
			// cooldown already set.
			if (this.m_6060_() || this.m_20077_()) {
				ItemStack firePotion = new ItemStack(Items.f_42736_);
				PotionUtils.m_43549_(firePotion, Potions.f_43610_);
				ThrownPotion fireThrow = new ThrownPotion(this.f_19853_, this);
				fireThrow.m_37446_(firePotion);
				fireThrow.m_6686_(0, 1, 0, 0.5F, 1.0F);
				this.f_19853_.m_7967_(fireThrow);
			}
			for (int i = 0; i < 20; i++) {
				double x = this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 2;
				double y = this.m_20186_() + this.f_19796_.nextDouble() * 2;
				double z = this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 2;
				this.f_19853_.m_7106_(ParticleTypes.f_123750_, x, y, z, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1, this.f_19796_.nextGaussian() * 0.1);
			}
		}
	}

	/**
	 * The first add creates a concurrent set through getOrDefault and then stores it with put;
	 * later adds reuse the stored set.
	 */
	public void addToBlacklist(Player player) {
		UUID playerId = player.m_142081_();
		Set<UUID> blacklist = GOTHI_BLACKLIST.getOrDefault(this.m_142049_(), ConcurrentHashMap.newKeySet());
		blacklist.add(playerId);
		GOTHI_BLACKLIST.put(this.m_142049_(), blacklist);
		if (!this.f_19853_.f_46443_) {}
	}

	/**
	 * Lookups are per entity id, so a player blacklisted by one Gothi is not blacklisted by
	 * another.
	 */
	public boolean isBlacklisted(Player player) {
		Set<UUID> blacklist = GOTHI_BLACKLIST.get(this.m_142049_());
		if (blacklist == null) return false;
		return blacklist.contains(player.m_142081_());
	}

	/**
	 * Drops the whole map entry once its set is empty, so isBlacklisted falls back to its null
	 * check.
	 */
	public void removeFromBlacklist(Player player) {
		Set<UUID> blacklist = GOTHI_BLACKLIST.get(this.m_142049_());
		if (blacklist != null) {
			blacklist.remove(player.m_142081_());
			if (blacklist.isEmpty()) {
				GOTHI_BLACKLIST.remove(this.m_142049_());
			}
		}
	}

	/**
	 * Each player hit raises the synced counter before choosing a throw; a throw blocked by
	 * cooldown still counts the hit.
	 */
	private void applyPunishment(Player attacker) {
		int hitCount = getHitCounter() + 1;
		setHitCounter(hitCount);
		// Ladder: hit 1 throws blindness, hits 2–3 throw poison, hit 4 and later throw the poison
		// and wither pair and blacklist the player.
		if (hitCount == 1) {
			throwBlindnessPotion(attacker);
		}
		if (hitCount >= 2 && hitCount < 4) {
			throwPoisonPotion(attacker);
		}
		if (hitCount >= 4) {
			throwPoisonAndWither(attacker);
			addToBlacklist(attacker);
		}
		spawnAngerParticles();
		setCurrentAnimation("walk");
		// Walks to a random point within ±7.5 blocks on x and z at speed 1.8.
		this.m_21573_().m_26519_(this.m_20185_() + (this.f_19796_.nextDouble() - 0.5) * 15, this.m_20186_(), this.m_20189_() + (this.f_19796_.nextDouble() - 0.5) * 15, 1.8);
	}

	/**
	 * Clears the cooldown set by the poison throw so the wither throw goes out in the same call;
	 * the final cooldown is the wither's 50.
	 */
	private void throwPoisonAndWither(LivingEntity target) {
		if (throwCooldown > 0 || this.f_19853_.f_46443_) return;
		throwPoisonPotion(target);
		throwCooldown = 0;
		throwWitherPotion(target);
	}

	/**
	 * Places 25 particles on a ring 1.5–2.5 blocks from the entity and up to 2.5 blocks high.
	 */
	private void spawnAngerParticles() {
		if (this.f_19853_.f_46443_) return;
		for (int i = 0; i < 25; i++) {
			double angle = this.f_19796_.nextDouble() * 2 * Math.PI;
			double radius = 1.5 + this.f_19796_.nextDouble();
			double x = this.m_20185_() + Math.cos(angle) * radius;
			double z = this.m_20189_() + Math.sin(angle) * radius;
			double y = this.m_20186_() + this.f_19796_.nextDouble() * 2.5;
			this.f_19853_.m_7106_(ParticleTypes.f_123792_, x, y, z, this.f_19796_.nextGaussian() * 0.2, this.f_19796_.nextGaussian() * 0.2, this.f_19796_.nextGaussian() * 0.2);
		}
	}

	/**
	 * The player reaction runs before super.m_6469_, so punishment and knockback happen even when
	 * the damage itself is rejected.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Blacklisted attackers get the pair directly; others go through the counter ladder.
		if (source.m_7639_() instanceof Player attacker) {
			if (isBlacklisted(attacker)) {
				throwPoisonAndWither(attacker);
			} else {
				applyPunishment(attacker);
			}
			double dx = this.m_20185_() - attacker.m_20185_();
			double dz = this.m_20189_() - attacker.m_20189_();
			double dist = Math.sqrt(dx * dx + dz * dz);
			// A zero horizontal distance would divide by zero, so the push away from the attacker
			// is skipped when both stand at the same x and z.
			if (dist > 0) {
				dx /= dist;
				dz /= dist;
				this.m_20334_(this.m_20184_().f_82479_ + dx * 1.2, this.m_20184_().f_82480_ + 0.5, this.m_20184_().f_82481_ + dz * 1.2);
				this.f_19812_ = true;
			}
		}
		// Bound state is read before applying damage, so the reaction below depends on whether the
		// entity was bound when hit.
		MobEffect bolaEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "bola_bind"));
		boolean wasBound = bolaEffect != null && this.m_21023_(bolaEffect);
		boolean result = super.m_6469_(source, amount);
		if (result && wasBound) {
			// Sources flagged by m_19384_, or equal to one of the three listed DamageSource
			// constants, free the entity from the bola.
			if (source.m_19384_() || source == DamageSource.f_19305_ || source == DamageSource.f_19307_ || source == DamageSource.f_19308_) {
				this.m_21195_(bolaEffect);
				this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11937_, SoundSource.NEUTRAL, 0.7F, 1.0F);
			}
			// A bound entity also gets a push of 0.8 away from a source entity, or a small random
			// nudge when there is none and m_146707_ is false.
			if (source.m_7639_() != null) {
				double dx = this.m_20185_() - source.m_7639_().m_20185_();
				double dz = this.m_20189_() - source.m_7639_().m_20189_();
				double dist = Math.sqrt(dx * dx + dz * dz);
				if (dist > 0) {
					dx /= dist;
					dz /= dist;
					this.m_20334_(this.m_20184_().f_82479_ + dx * 0.8, this.m_20184_().f_82480_ + 0.4, this.m_20184_().f_82481_ + dz * 0.8);
					this.f_19812_ = true;
				}
			} else if (!source.m_146707_()) {
				this.m_20334_(this.m_20184_().f_82479_ + (this.f_19796_.nextDouble() - 0.5) * 0.5, this.m_20184_().f_82480_ + 0.3, this.m_20184_().f_82481_ + (this.f_19796_.nextDouble() - 0.5) * 0.5);
				this.f_19812_ = true;
			}
		}
		return result;
	}

	@Override
	public boolean m_7327_(Entity target) {
		// While the attack animation's 15-tick timer runs, a new melee hit is refused.
		if (animTimer > 0 && "attack".equals(getCurrentAnimation())) return false;
		boolean success = super.m_7327_(target);
		if (success) {
			setCurrentAnimation("attack");
			animTimer = 15;
			this.m_6674_(InteractionHand.MAIN_HAND);
			this.m_5496_(ATTACK_SOUND, 1.0F, 1.0F);
		}
		return success;
	}

	/**
	 * After the inherited drops, a coin flip chooses emeralds or cabbage; cabbage is skipped if
	 * its item is not registered.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		if (this.f_19796_.nextBoolean()) {
			// nextInt(2 + looting) returns 0 to 1 + looting, so with looting 0 one or two emeralds
			// drop; cabbage gives one to three.
			int emeraldCount = 1 + this.f_19796_.nextInt(2 + looting);
			this.m_19983_(new ItemStack(Items.f_42616_, emeraldCount));
		} else {
			int cabbageCount = 1 + this.f_19796_.nextInt(3 + looting);
			Item cabbageItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("rise_of_the_pkg_islands", "cabbage"));
			if (cabbageItem != null) {
				this.m_19983_(new ItemStack(cabbageItem, cabbageCount));
			}
		}
	}

	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * Spawn rule: not on Peaceful, and both the Monster and Mob spawn checks must pass at the
	 * position.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(FentaRioModEntities.GOTHI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> world.m_46791_() != Difficulty.PEACEFUL && Monster.m_33008_(world, pos, random) && Mob.m_21400_(entityType, world, reason, pos, random));
	}

	/**
	 * Starts from Mob's default attributes and overrides six values, including the max health of
	 * 30 that healSelf's threshold depends on.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.25);
		builder = builder.m_22268_(Attributes.f_22276_, 30);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22282_, 2.5);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	/**
	 * A single controller with zero transition ticks, driven by predicate each animation frame.
	 */
	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController(this, "controller", 0.0F, this::predicate));
	}

	/**
	 * Picks one animation by priority: death, bola capture, swimming while moving, hurt, throwing,
	 * the synced animation name, then run, walk or idle.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		AnimationController controller = event.getController();
		String current = getCurrentAnimation();
		boolean isBolaCaught = this.f_19804_.m_135370_(IS_BOLA_CAUGHT);
		boolean holdingPotion = isHoldingPotion();
		boolean isThrowing = isThrowing();
		if (this.m_21224_()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("death", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}
		if (isBolaCaught) {
			controller.setAnimation(new AnimationBuilder().addAnimation("bola_caught", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		if (this.m_20069_() && isMoving()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		// While f_20916_ is above zero the idle clip plays once, which outranks the throw and
		// named animations.
		if (this.f_20916_ > 0) {
			controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}
		if (isThrowing || holdingPotion) {
			controller.setAnimation(new AnimationBuilder().addAnimation("throw", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}
		// Named animations play once; any other name, including "idle" or "walk", falls through to
		// movement-based looping.
		switch (current) {
			case "write" -> controller.setAnimation(new AnimationBuilder().addAnimation("write", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			case "heal" -> controller.setAnimation(new AnimationBuilder().addAnimation("heal", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			case "attack" -> controller.setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			case "throw" -> controller.setAnimation(new AnimationBuilder().addAnimation("throw", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			default -> {
				if (this.m_20142_()) {
					controller.setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
				} else if (event.isMoving()) {
					controller.setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
				} else {
					controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
				}
			}
		}
		return PlayState.CONTINUE;
	}

	/**
	 * Treats the squared length given by m_165925_ on the velocity as moving once it exceeds 1e-6;
	 * only the swim check uses it, the default branch uses the event's own moving flag.
	 */
	private boolean isMoving() {
		return this.m_20184_().m_165925_() > 1e-6;
	}

	/**
	 * Opens the trade menu on the server for a main-hand click and returns CONSUME; the client and
	 * off-hand clicks return PASS.
	 */
	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		// A bola-caught entity ignores interaction entirely.
		if (this.f_19804_.m_135370_(IS_BOLA_CAUGHT)) return InteractionResult.PASS;
		// Blacklisted players get FAIL on both sides; only the server plays the sound, resets the
		// animation and spawns particles.
		if (isBlacklisted(player)) {
			if (!this.f_19853_.f_46443_) {
				this.m_5496_(SoundEvents.f_12507_, 1.5F, 0.8F);
				setCurrentAnimation("idle");
				animTimer = 20;
				spawnAngerParticles();
			}
			return InteractionResult.FAIL;
		}
		// Stops pathing and clears the attack target before the menu opens, and plays "write" for
		// 40 ticks.
		if (!this.f_19853_.f_46443_ && hand == InteractionHand.MAIN_HAND) {
			this.m_21573_().m_26573_();
			this.m_6710_(null);
			setCurrentAnimation("write");
			animTimer = 40;
			// Each open gets a fresh 3-slot handler; the entity id written to the buffer lets the
			// client menu find this entity.
			NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider((windowId, inv, p) -> {
				return new GothiTradeMenu(windowId, inv, new ItemStackHandler(3), this);
			}, new TranslatableComponent("Gothi Trades")), buf -> buf.writeInt(this.m_142049_()));
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Priority 0 (fire panic) outranks everything; healing at 2 outranks melee at 3, so healing
	 * wins when both can run.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new GothiHealGoal(this));
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, true));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(0, new Traders.FirePanicGoal(this, 1.4));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
	}

	/**
	 * Goal that finds the most injured friendly entity within 16 blocks, walks toward it and
	 * throws a heal potion once close.
	 */
	private static class GothiHealGoal extends Goal {
		private final Gothi entity;
		private LivingEntity targetToHeal;
		private int healCooldown = 0;
		private static final double HEAL_RADIUS = 16.0;
		private static final double THROW_RADIUS = 4.0;

		public GothiHealGoal(Gothi entity) {
			this.entity = entity;
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		/**
		 * The cooldown counts down only while this is polled, so the 200-tick value is measured in
		 * polls rather than ticks.
		 */
		@Override
		public boolean m_8036_() {
			if (healCooldown > 0) {
				healCooldown--;
				return false;
			}
			List<LivingEntity> hurtEntities = new ArrayList<>();
			for (LivingEntity entity : entity.f_19853_.m_45976_(LivingEntity.class, entity.m_142469_().m_82400_(HEAL_RADIUS))) {
				if (entity == this.entity) continue;
				// Blacklisted players are never healed; other players qualify at any missing
				// health, unlike in healNearbyEntities.
				if (entity instanceof Player player && this.entity.isBlacklisted(player)) continue;
				boolean isValidTarget = entity instanceof Player || entity instanceof Villager || entity instanceof TamableAnimal || entity instanceof Animal || (entity.m_6095_().getRegistryName() != null && entity.m_6095_().getRegistryName().toString().contains("mildew"));
				if (isValidTarget && entity.m_21223_() < entity.m_21233_()) {
					hurtEntities.add(entity);
				}
			}
			if (hurtEntities.isEmpty()) return false;
			LivingEntity lowestHealthTarget = null;
			float lowestHealth = Float.MAX_VALUE;
			// Chooses by health fraction, not absolute health: 10/20 (0.5) loses to 6/30 (0.2); on
			// a tie the first found is kept.
			for (LivingEntity entity : hurtEntities) {
				float healthPercentage = entity.m_21223_() / entity.m_21233_();
				if (healthPercentage < lowestHealth) {
					lowestHealth = healthPercentage;
					lowestHealthTarget = entity;
				}
			}
			if (lowestHealthTarget != null) {
				this.targetToHeal = lowestHealthTarget;
				return true;
			}
			return false;
		}

		/**
		 * Starts pathing at speed 1.2 toward the chosen target.
		 */
		@Override
		public void m_8056_() {
			if (targetToHeal != null) {
				this.entity.m_21573_().m_5624_(targetToHeal, 1.2);
			}
		}

		/**
		 * Each tick faces the target, then decides by squared distance whether to throw, keep
		 * walking or give up.
		 */
		@Override
		public void m_8037_() {
			if (targetToHeal == null || !targetToHeal.m_6084_()) {
				this.targetToHeal = null;
				return;
			}
			this.entity.m_21563_().m_24960_(targetToHeal, 30.0F, 30.0F);
			// Squared distance to the target
			double distance = this.entity.m_20280_(targetToHeal);
			// The squared distance is compared with 16, so a throw happens within 4 blocks: a
			// target 3 blocks away gives 9 ≤ 16; while the shared cooldown runs the goal waits
			// without throwing.
			if (distance <= HEAL_RADIUS) {
				this.entity.m_21573_().m_26573_();
				if (this.entity.throwCooldown > 0) return;
				this.entity.throwHealPotion(targetToHeal);
				healCooldown = 200;
				this.targetToHeal = null;
			} else if (distance <= HEAL_RADIUS * HEAL_RADIUS) {
				if (this.entity.m_21573_().m_26571_()) {
					this.entity.m_21573_().m_5624_(targetToHeal, 1.2);
				}
			} else {
				this.targetToHeal = null;
			}
		}

		/**
		 * On stop, clears the target and the throw flags so the client predicate falls back to
		 * idle.
		 */
		@Override
		public void m_8041_() {
			this.targetToHeal = null;
			this.entity.m_21573_().m_26573_();
			this.entity.setCurrentAnimation("idle");
			this.entity.setHoldingPotion(false);
			this.entity.setThrowing(false);
		}
	}
}
