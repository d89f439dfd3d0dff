/*
 * Defines a wandering mob whose state lives in synched entity data: a 0/1 variant that selects its
 * display name, a traded flag, a flag mirroring the bola_bind effect, and an attacking flag. Each
 * tick, the bola flag is refreshed from the effect. That flag blocks the trade menu and wins over
 * the other animations except death. The custom melee goal raises the attacking flag, deals damage
 * two ticks in, and clears the flag after ten. The animation predicate reads these flags in
 * priority order. Interacting opens TradersMenu, and death drops either f_42616_ items or cabbage.
 */
package fentario.entity;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.world.inventory.TradersMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class Traders extends PathfinderMob implements IAnimatable {
	/**
	 * Holds 0 or 1, rolled in the constructor. m_5446_ maps 0 to one name key and any other value
	 * to the other.
	 */
	private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(Traders.class,
			EntityDataSerializers.f_135028_
	);
	private static final EntityDataAccessor<Integer> DESPAWN_TIMER = SynchedEntityData.m_135353_(Traders.class,
			EntityDataSerializers.f_135028_
	);
	/**
	 * Only saved and loaded in the shown code.
	 */
	private static final EntityDataAccessor<Boolean> HAS_TRADED = SynchedEntityData.m_135353_(Traders.class,
			EntityDataSerializers.f_135035_
	);
	/**
	 * Written by the tick only when it differs from the effect's presence. It makes m_6071_ return
	 * FAIL and selects the bola_caught loop.
	 */
	private static final EntityDataAccessor<Boolean> IS_BOLA_CAUGHT = SynchedEntityData.m_135353_(Traders.class,
			EntityDataSerializers.f_135035_
	);
	/**
	 * Set and cleared by AnimationMeleeAttackGoal. The animation predicate reads it to play the
	 * one-shot attack.
	 */
	private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(Traders.class,
			EntityDataSerializers.f_135035_
	);

	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public static final SoundEvent ATTACK_SOUND = new SoundEvent(
			new ResourceLocation("rise_of_the_pkg_islands", "attack_sound")).setRegistryName("attack_sound");

	@SubscribeEvent
	public static void addLivingEntityToBiomes(BiomeLoadingEvent event) {
	}

	public Traders(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.TRADERS.get(), world);
	}

	/**
	 * Defaults are defined with m_135372_ before any value is set. The variant roll nextInt(2)
	 * runs only when f_46443_ is false.
	 */
	public Traders(EntityType<Traders> type, Level world) {
		super(type, world);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_21530_();
		this.m_21441_(BlockPathTypes.DANGER_FIRE, 16.0F);
		this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
		this.f_19793_ = 1.0F;

		this.m_20088_().m_135372_(VARIANT, 0);
		this.m_20088_().m_135372_(DESPAWN_TIMER, -1);
		this.m_20088_().m_135372_(HAS_TRADED, false);
		this.m_20088_().m_135372_(IS_BOLA_CAUGHT, false);
		this.m_20088_().m_135372_(IS_ATTACKING, false);

		if (!world.f_46443_) {
			this.m_20088_().m_135381_(VARIANT, this.f_19796_.nextInt(2));
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// The effect is looked up by registry id on every tick. The fire step needs hasEffect and
		// !m_6060_, so in practice it fires when m_20077_ holds or the block material at the mob's
		// position is f_76309_, and it then calls m_20254_(5).
		if (!this.f_19853_.f_46443_) {
			boolean hasEffect = this.m_21023_(ForgeRegistries.MOB_EFFECTS.getValue(
					new ResourceLocation("rise_of_the_pkg_islands", "bola_bind")));
			if (this.m_20088_().m_135370_(IS_BOLA_CAUGHT) != hasEffect) {
				this.m_20088_().m_135381_(IS_BOLA_CAUGHT, hasEffect);
			}
			if (hasEffect && (this.m_20077_() || this.m_6060_() || this.f_19853_.m_8055_(this.m_142538_()).m_60767_()
					== Material.f_76309_) && !this.m_6060_()) {
				this.m_20254_(5);
			}
		}
	}

	@Override
	public boolean m_6094_() {
		return true;
	}

	public boolean m_5829_() {
		return true;
	}

	@Override
	public boolean m_6673_(DamageSource source) {
		return super.m_6673_(source);
	}

	/**
	 * On load, each key is applied only if present; otherwise the constructor values, including
	 * the random variant, are kept.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("Variant", this.getVariant());
		tag.m_128379_("HasTraded", this.m_20088_().m_135370_(HAS_TRADED));
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("Variant")) {
			this.m_20088_().m_135381_(VARIANT, tag.m_128451_("Variant"));
		}
		if (tag.m_128441_("HasTraded")) {
			this.m_20088_().m_135381_(HAS_TRADED, tag.m_128471_("HasTraded"));
		}
	}

	/**
	 * Returns false for any distance.
	 */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	public int getVariant() {
		return this.m_20088_().m_135370_(VARIANT);
	}

	public boolean isAttacking() {
		return this.m_20088_().m_135370_(IS_ATTACKING);
	}

	public void setAttacking(boolean attacking) {
		this.m_20088_().m_135381_(IS_ATTACKING, attacking);
	}

	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Returns FAIL while bola-caught. On the main hand with f_46443_ false, it stops navigation,
	 * clears the target and opens TradersMenu with a new 3-slot handler on each open. It writes
	 * this mob's m_142049_ to the buffer and casts the player to ServerPlayer. Every other case
	 * returns PASS.
	 */
	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		if (this.m_20088_().m_135370_(IS_BOLA_CAUGHT)) {
			return InteractionResult.FAIL;
		}

		if (!this.f_19853_.f_46443_ && hand == InteractionHand.MAIN_HAND) {
			this.m_21573_().m_26573_();
			this.m_6710_(null);
			NetworkHooks.openGui((ServerPlayer) player, new SimpleMenuProvider(
					(windowId, inv, p) -> new TradersMenu(windowId, inv, new ItemStackHandler(3), this),
					new TextComponent(this.m_7755_().getString())
			), (Consumer<FriendlyByteBuf>) buf -> buf.writeInt(this.m_142049_()));
			return InteractionResult.CONSUME;
		}
		return InteractionResult.PASS;
	}

	/**
	 * Half of the time the drop is 1+nextInt(2+looting) of f_42616_ (1–2 at looting 0, 1–5 at
	 * looting 3). Otherwise it is 1+nextInt(3+looting) cabbage (1–3 at looting 0), which is
	 * skipped when the registry lookup returns null.
	 */
	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		if (this.f_19796_.nextBoolean()) {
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
	 * A spawn is allowed only if the difficulty is not PEACEFUL and both Monster.m_33008_ and
	 * Mob.m_21400_ accept the position.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(FentaRioModEntities.TRADERS.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, rand) ->
						world.m_46791_() != Difficulty.PEACEFUL && Monster.m_33008_(world, pos, rand) && Mob.m_21400_(type, world, reason, pos, rand)
		);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 20.0);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 5.0);
		builder = builder.m_22268_(Attributes.f_22277_, 16.0);
		return builder;
	}

	@Override
	public void registerControllers(AnimationData data) {
		AnimationController<Traders> controller = new AnimationController<>(this, "controller", 0, this::predicate);
		data.addAnimationController(controller);
	}

	/**
	 * Conditions are checked in a fixed order: death, bola, swim, attack, run, walk, idle. The
	 * first match sets the animation, and every path returns CONTINUE.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		AnimationController<?> controller = event.getController();

		if (this.m_21224_()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("death", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}

		if (this.m_20088_().m_135370_(IS_BOLA_CAUGHT)) {
			controller.setAnimation(new AnimationBuilder().addAnimation("bola_caught", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}

		if (this.m_20069_() && event.isMoving()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("swim", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}

		if (this.isAttacking()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("attack", ILoopType.EDefaultLoopTypes.PLAY_ONCE));
			return PlayState.CONTINUE;
		}

		// Groups as (m_6060_ and moving) or m_20142_, so m_20142_ alone selects run even when
		// standing still.
		if (this.m_6060_() && event.isMoving() || this.m_20142_()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("run", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}

		if (event.isMoving()) {
			controller.setAnimation(new AnimationBuilder().addAnimation("walk", ILoopType.EDefaultLoopTypes.LOOP));
			return PlayState.CONTINUE;
		}

		controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public Component m_5446_() {
		int variant = this.getVariant();
		if (variant == 0) {
			return new TranslatableComponent("entity.rise_of_the_pkg_islands.traders.zachariah");
		}
		return new TranslatableComponent("entity.rise_of_the_pkg_islands.traders.lena");
	}

	/**
	 * FloatGoal and FirePanicGoal share priority 1; the attack goal comes before strolling and
	 * looking. The only target goal is HurtByTargetGoal with no excluded classes.
	 */
	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new FirePanicGoal(this, 1.5));
		this.f_21345_.m_25352_(2, new AnimationMeleeAttackGoal(this, 1.0, true));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.2));
		this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0F));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
	}

	// panics only while burning
	static class FirePanicGoal extends PanicGoal {
		public FirePanicGoal(PathfinderMob mob, double speedModifier) {
			super(mob, speedModifier);
		}

		@Override
		public boolean m_8036_() {
			// Both starting and continuing need m_6060_, so the panic stops as soon as it is
			// false.
			return this.f_25684_.m_6060_() && super.m_8036_();
		}

		@Override
		public boolean m_8045_() {
			return this.f_25684_.m_6060_() && super.m_8045_();
		}
	}

	// melee attack that deals its damage partway through the attack animation
	static class AnimationMeleeAttackGoal extends MeleeAttackGoal {
		/**
		 * animTimer counts ticks of the current swing. myAttackCooldown is this goal's own gap
		 * between swings and is reset to 0 in m_8056_.
		 */
		private final Traders entity;
		private int animTimer;
		private int myAttackCooldown;

		public AnimationMeleeAttackGoal(Traders entity, double speedModifier, boolean followingTargetEvenIfNotSeen) {
			super(entity, speedModifier, followingTargetEvenIfNotSeen);
			this.entity = entity;
		}

		@Override
		public void m_8056_() {
			super.m_8056_();
			this.animTimer = 0;
			this.myAttackCooldown = 0;
		}

		@Override
		public void m_8041_() {
			super.m_8041_();
			this.entity.setAttacking(false);
			this.animTimer = 0;
		}

		/**
		 * Gives up when the target is null, fails m_6084_, or its m_20280_ exceeds 100, before any
		 * base-class check.
		 */
		@Override
		public boolean m_8045_() {
			LivingEntity target = this.entity.m_5448_();
			if (target == null || !target.m_6084_() || this.entity.m_20280_(target) > 100.0) {
				return false;
			}
			return super.m_8045_();
		}

		/**
		 * Only starts a swing: the target must be within m_6639_ plus 1.5 of distToEnemySqr, the
		 * cooldown must be at most 0, and no swing may be running. Damage is dealt later in
		 * m_8037_.
		 */
		@Override
		protected void m_6739_(LivingEntity enemy, double distToEnemySqr) {
			double attackRange = this.m_6639_(enemy) + 1.5;
			if (distToEnemySqr <= attackRange && this.myAttackCooldown <= 0 && !this.entity.isAttacking()) {
				this.animTimer = 0;
				this.entity.setAttacking(true);
				this.entity.m_5496_(Traders.ATTACK_SOUND, 1.0F, 1.0F);
				this.myAttackCooldown = 15;
			}
		}

		@Override
		public void m_8037_() {
			// super.m_8037_ runs first, so a swing started in it is counted on this same call: the
			// cooldown drops from 15 to 14 and animTimer reaches 1.
			super.m_8037_();

			if (this.myAttackCooldown > 0) {
				this.myAttackCooldown--;
			}

			if (this.entity.isAttacking()) {
				this.animTimer++;

				// Damage is dealt once, on the second counted tick, and only if m_20280_ is still
				// within m_6639_ plus 2.0, which is a slightly wider limit than the start check.
				if (this.animTimer == 2) {
					LivingEntity target = this.entity.m_5448_();
					if (target != null) {
						double dist = this.entity.m_20280_(target);
						double reach = this.m_6639_(target) + 2.0;
						if (dist <= reach) {
							this.entity.m_7327_(target);
						}
					}
				}

				// At tick 10 the swing ends and the cooldown is overwritten with 2, so the next
				// swing can start a few ticks later rather than after the full 15.
				if (this.animTimer >= 10) {
					this.entity.setAttacking(false);
					this.myAttackCooldown = 2;
				}
			}
		}
	}
}
