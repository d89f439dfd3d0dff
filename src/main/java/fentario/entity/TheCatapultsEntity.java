/*
 * Runs a two-seat catapult mob that players load with ammo items, tension from one seat and fire
 * from the other. A main-hand click in m_6071_ does one of three things: while sneaking it removes
 * the catapult and hands back its item and any loaded ammo; holding ammo it loads one round;
 * otherwise it passes the player to tryMountPlayer, which picks a seat by the side of the body the
 * player stands on. On each m_8119_ call where f_46443_ is false, checkRiderActions looks up each
 * seat's rider and, under per-seat cooldowns, calls handlePullAction or handleFireAction. Pulling
 * raises TENSION in 0.15 steps, and fireCatapult spawns a CatapultProjectileEntity whose speed
 * grows with tension, then clears tension and ammo. Tension, arm pitch, ammo, animation name and
 * the two seat rider IDs are kept in synced entity data, where a seat ID of 0 means empty, while
 * turret angles, cooldowns and the fire timer are plain fields.
 */
package fentario.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import fentario.entity.projectile.CatapultProjectileEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModMobEffects;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

/**
 * GeckoLib reads the animation controllers from registerControllers and the factory from
 * getFactory, which returns the one instance created with this entity.
 */
public class TheCatapultsEntity extends Mob implements IAnimatable {

	private final AnimationFactory factory = new AnimationFactory(this);

	public static final int FIRE_SEAT = 0;
	public static final int PULL_SEAT = 1;

	// Senkronize edilen veriler
	private static final EntityDataAccessor<Float> TENSION = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * handlePullAction derives ARM_PITCH from TENSION, fireCatapult sets it back to 0, and m_7378_
	 * restores the saved value.
	 */
	private static final EntityDataAccessor<Float> ARM_PITCH = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * Only one round can be loaded at a time: m_6071_ refuses a second ammo item while this is
	 * true, and fireCatapult clears it.
	 */
	private static final EntityDataAccessor<Boolean> HAS_AMMO = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Holds a CatapultProjectileEntity type constant and keeps its old value after a shot, so
	 * every read of it comes after a check that HAS_AMMO is true.
	 */
	private static final EntityDataAccessor<Integer> AMMO_TYPE = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Set to "idle", "loaded", "tension_low", "tension_mid", "tension_max" or "fire"; m_8119_ sets
	 * it back to "idle" once the fire timer runs out, and getCurrentAnimation exposes it.
	 */
	private static final EntityDataAccessor<String> CURRENT_ANIMATION = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Each seat field holds the m_142049_ value of its rider, or 0 when the seat is empty; pull
	 * and fire requests are accepted only from the player whose m_142049_ matches.
	 */
	private static final EntityDataAccessor<Integer> FIRE_SEAT_RIDER_ID = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Integer> PULL_SEAT_RIDER_ID = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Float> SYNCED_YAW = SynchedEntityData.m_135353_(TheCatapultsEntity.class, EntityDataSerializers.f_135029_);

	// Sabitler
	private static final float MAX_TENSION = 1.0f;
	/**
	 * Seven pulls fill the tension from 0: 0.15, 0.3, 0.45 and so on up to 0.9, then 1.05, which
	 * is capped to MAX_TENSION.
	 */
	private static final float TENSION_INCREMENT = 0.15f;
	private static final float MAX_ARM_PITCH = 90f;

	// Turret System
	private float turretYaw = 0;
	/**
	 * turretYaw is the turret angle in degrees relative to the body, turretYawPrev its value
	 * before the latest updateTurretYaw, and turretYawDest the requested angle.
	 */
	private float turretYawPrev = 0;
	private float turretYawDest = 0;

	private static final float YAW_ROTATION_SPEED = 5.0f;
	/**
	 * Both turret angles and each player rider's yaw relative to the body are held between these
	 * bounds.
	 */
	private static final float TURRET_MIN_YAW = -85f;
	private static final float TURRET_MAX_YAW = 85f;

	/**
	 * fireCatapult sets isFiring and resets the counter, and m_8119_ counts it up until the fire
	 * animation ends.
	 */
	private int fireAnimationTicks = 0;
	private boolean isFiring = false;

	/**
	 * Both are counted down once per m_8119_ call, and a seat acts only while its counter is 0;
	 * mounting sets a counter to 20 and each action sets it to 10.
	 */
	private int pullCooldown = 0;
	private int fireCooldown = 0;

	public TheCatapultsEntity(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		this.f_19811_ = true;
		this.f_19793_ = 0.0F;
		this.f_21364_ = 0;
	}

	public boolean m_6147_() {
		return false;
	}

	protected void m_8099_() {
	}

	// Navigasyon tamamen devre dışı
	protected PathNavigation m_6037_(Level level) {
		return new GroundPathNavigation(this, level) {
			@Override
			public void m_7638_() {
			}
		};
	}

	public void m_6135_() {
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public boolean m_142066_() {
		return false;
	}

	/**
	 * Returns true without consulting super whenever the source's m_7639_ entity is any Mob; a
	 * null m_7639_ fails the instanceof test and falls through to super.
	 */
	@Override
	public boolean m_6673_(DamageSource source) {
		// Mob kaynaklı hasara karşı korumalı
		if (source.m_7639_() instanceof Mob) {
			return true;
		}
		return super.m_6673_(source);
	}

	private float lockedYaw = 0;

	/**
	 * Katapultun yaw değerini, gövde ve kafa dönüşüyle birlikte ayarlar.
	 */
	public void setLockedYaw(float yaw) {
		// The same yaw goes to m_146922_, f_20883_, f_20885_ and m_5616_ so they agree; f_20883_
		// is the value read by seat offsets, seat choice, the global turret yaw and the rider
		// clamps.
		this.lockedYaw = yaw;
		this.m_146922_(yaw);
		this.f_20883_ = yaw;
		this.f_20885_ = yaw;
		this.m_5616_(yaw);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22276_, 100.0)
				.m_22268_(Attributes.f_22278_, 1.0);
	}

	@Override
	protected void m_8097_() {
		// Each synced key gets its start value here: both seats empty (0), no tension, no ammo,
		// stone as the placeholder ammo type and the "idle" animation.
		super.m_8097_();
		this.f_19804_.m_135372_(TENSION, 0f);
		this.f_19804_.m_135372_(ARM_PITCH, 0f);
		this.f_19804_.m_135372_(HAS_AMMO, false);
		this.f_19804_.m_135372_(AMMO_TYPE, CatapultProjectileEntity.TYPE_STONE);
		this.f_19804_.m_135372_(CURRENT_ANIMATION, "idle");
		this.f_19804_.m_135372_(FIRE_SEAT_RIDER_ID, 0);
		this.f_19804_.m_135372_(PULL_SEAT_RIDER_ID, 0);
		this.f_19804_.m_135372_(SYNCED_YAW, 0f);
	}

	private void updateTurretYaw() {
		// The old angle is copied into turretYawPrev first, then turretYaw jumps to the
		// destination in one step and both are clamped to ±85; a destination of 120 leaves both at
		// 85.
		this.turretYawPrev = this.turretYaw;

		float yawDiff = this.turretYawDest - this.turretYaw;
		yawDiff = wrapDegrees(yawDiff);

		// Doğrudan hedef açıya git
		this.turretYaw = this.turretYawDest;

		// Sınırları uygula
		this.turretYaw = Mth.m_14036_(this.turretYaw, TURRET_MIN_YAW, TURRET_MAX_YAW);
		this.turretYawDest = Mth.m_14036_(this.turretYawDest, TURRET_MIN_YAW, TURRET_MAX_YAW);
	}

	/**
	 * Global turret açısı (katapult gövde açısı + turret açısı)
	 */
	public float getGlobalTurretYaw() {
		// Not wrapped: a body yaw of 170 with turret 30 gives 200, which the sine and cosine in
		// fireCatapult treat the same as -160.
		return this.f_20883_ + this.turretYaw;
	}

	public float getTurretYaw() {
		return this.turretYaw;
	}

	public float getTurretYawPrev() {
		return this.turretYawPrev;
	}

	public float getTurretYawDest() {
		return this.turretYawDest;
	}

	/**
	 * Both entities the source reports, m_7639_ and m_7640_, are checked with m_20363_, and a
	 * match returns false before super runs; a null entity skips its check.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Binicilerden gelen hasarı yok say
		if (source.m_7639_() != null && this.m_20363_(source.m_7639_())) {
			return false;
		}

		if (source.m_7640_() != null && this.m_20363_(source.m_7640_())) {
			return false;
		}
		return super.m_6469_(source, amount);
	}

	@Override
	public boolean m_7327_(Entity entity) {
		// Saldırıyı engelle
		return false;
	}

	@Override
	public boolean m_7301_(MobEffectInstance effectInstance) {
		// Aggression etkisi uygulanamaz
		if (effectInstance.m_19544_() == FentaRioModMobEffects.AGGRESSION.get()) {
			return false;
		}
		return super.m_7301_(effectInstance);
	}

	/**
	 * Accepts a passenger only while fewer than two are riding, one for each seat, so a third is
	 * refused before any seat logic runs.
	 */
	protected boolean m_7310_(Entity passenger) {
		// İki binicinin oturmasına izin ver
		return this.m_20197_().size() < 2;
	}

	@Override
	protected void m_20348_(Entity passenger) {
		super.m_20348_(passenger);
		// Player passengers are set to STANDING and pinned there with the forced pose; m_7332_ and
		// m_8119_ apply STANDING again if the pose changes.
		if (passenger instanceof Player rider) {
			rider.m_20124_(Pose.STANDING);
			rider.setForcedPose(Pose.STANDING);
			rider.m_6210_();
		}
	}

	public boolean shouldRiderSit() {
		// Binici oturmaz, ayakta kalır
		return false;
	}

	@Override
	public void m_20351_(Entity passenger) {
		super.m_20351_(passenger);

		if (passenger instanceof Player rider) {
			// Lifts the forced pose set in m_20348_ so the player's pose is free again after
			// leaving.
			rider.setForcedPose(null);
		}

		// Seat IDs are cleared only where f_46443_ is false, the same side that assigns them; a
		// passenger that held neither seat changes nothing.
		if (!this.f_19853_.f_46443_) {
			// Hangi koltuktan indiğini kontrol et
			if (this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID) == passenger.m_142049_()) {
				this.f_19804_.m_135381_(FIRE_SEAT_RIDER_ID, 0);
			}

			if (this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID) == passenger.m_142049_()) {
				this.f_19804_.m_135381_(PULL_SEAT_RIDER_ID, 0);
			}
		}
	}

	/**
	 * A height offset of 0, so m_7332_ puts riders level with the catapult's own m_20186_ value.
	 */
	public double m_6048_() {
		return 0.0D;
	}

	protected boolean m_7341_(Entity entity) {
		return true;
	}

	@Override
	public void m_7332_(Entity passenger) {
		if (!this.m_20363_(passenger)) {
			return;
		}

		int passengerId = passenger.m_142049_();
		int fireRider = this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID);
		int pullRider = this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID);

		boolean isFireSeat = passengerId == fireRider;
		boolean isPullSeat = passengerId == pullRider;

		// Henüz koltuğu yoksa boş koltuğa ata
		if (!isFireSeat && !isPullSeat && !this.f_19853_.f_46443_) {
			// A passenger that has no seat yet takes the fire seat first and the pull seat second;
			// only the side where f_46443_ is false writes the ID, so the other side keeps the
			// default offset until it reads a matching ID.
			if (fireRider == 0) {
				this.f_19804_.m_135381_(FIRE_SEAT_RIDER_ID, passengerId);
				isFireSeat = true;
			} else if (pullRider == 0) {
				this.f_19804_.m_135381_(PULL_SEAT_RIDER_ID, passengerId);
				isPullSeat = true;
			}
		}

		float bodyYaw = this.f_20883_;
		Vec3 offset = Vec3.f_82478_;

		// calculateOffsetVector with pitch 0 gives (-sin yaw, 0, cos yaw); at body yaw 0 the fire
		// seat offset works out to (0, 0, -0.25) plus (1.75, 0, 0), which is 1.75 toward +X and
		// 0.25 toward -Z.
		if (isFireSeat) {
			// Fire seat pozisyonu: biraz geride ve yanda
			Vec3 zOffset = calculateOffsetVector(0.0F, bodyYaw).m_82490_(-0.25);
			Vec3 xOffset = calculateOffsetVector(0.0F, bodyYaw - 90.0F).m_82490_(-7.0);
            xOffset = calculateOffsetVector(0.0F, bodyYaw - 90.0F).m_82490_(1.75);
			offset = zOffset.m_82549_(xOffset);
		} else if (isPullSeat) {
			// Pull seat pozisyonu: geride ve diğer yanda
			Vec3 backOffset = calculateOffsetVector(0.0F, bodyYaw).m_82490_(-0.5);
			Vec3 rightOffset = calculateOffsetVector(0.0F, bodyYaw + 90.0F).m_82490_(1.7);
			offset = backOffset.m_82549_(rightOffset);
		}

		// Pozisyonu uygula
		passenger.m_6034_(
				this.m_20185_() + offset.f_82479_,
				this.m_20186_() + this.m_6048_(),
				this.m_20189_() + offset.f_82481_
		);

		if (passenger instanceof Player player) {
			// Oyuncuyu ayakta tut
            if (player.m_20089_() != Pose.STANDING) {
                player.m_20124_(Pose.STANDING);
                player.setForcedPose(Pose.STANDING);
			}

			float globalTurretYaw = getGlobalTurretYaw();
			// Gövde katapult ile aynı yöne baksın
			player.m_5618_(bodyYaw);
			player.f_20884_ = bodyYaw;

			// Oyuncunun bakış açısını turret sınırları içinde tut
			float playerYaw = player.m_146908_();
			// The rider's yaw is wrapped relative to the body and pulled back to body ±85 when it
			// is outside, writing both m_146922_ and f_19859_; body 30 with rider 140 gives a
			// relative 110, so the rider is set to 115.
			float relativePlayerYaw = wrapDegrees(playerYaw - bodyYaw);

			if (relativePlayerYaw > TURRET_MAX_YAW) {
				player.m_146922_(bodyYaw + TURRET_MAX_YAW);
				player.f_19859_ = bodyYaw + TURRET_MAX_YAW;
			} else if (relativePlayerYaw < TURRET_MIN_YAW) {
				player.m_146922_(bodyYaw + TURRET_MIN_YAW);
				player.f_19859_ = bodyYaw + TURRET_MIN_YAW;
			}
		}
	}


	/**
	 * Turns pitch and yaw in degrees into a unit direction, with the yaw negated before the trig:
	 * yaw 0 gives (0, 0, 1) and yaw -90 gives (1, 0, 0).
	 */
	private Vec3 calculateOffsetVector(float pitch, float yaw) {
		float f = pitch * ((float)Math.PI / 180F);
		float f1 = -yaw * ((float)Math.PI / 180F);
		float f2 = (float)Math.cos(f1);
		float f3 = (float)Math.sin(f1);
		float f4 = (float)Math.cos(f);
		float f5 = (float)Math.sin(f);
		return new Vec3(f3 * f4, -f5, f2 * f4);
	}

	/**
	 * Brings any angle into [-180, 180) by whole turns: 190 becomes -170, 180 becomes -180 and
	 * -180 stays; large inputs loop once for every 360 degrees.
	 */
	private float wrapDegrees(float angle) {
		while(angle >= 180.0F) {
			angle -= 360.0F;
		}

		while(angle < -180.0F) {
			angle += 360.0F;
		}

		return angle;
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		// Off-hand calls return PASS, so a click is handled once, through the main hand.
		if (hand != InteractionHand.MAIN_HAND) {
			return InteractionResult.PASS;
		}

		// Shift + sağ tık = geri al
		if (player.m_6144_()) {
			// Removal, the catapult item, the ammo refund and the sound all happen only where
			// f_46443_ is false, while SUCCESS is returned on both sides.
			if (!this.f_19853_.f_46443_) {
				// Binicileri indir
				this.m_20153_();

				// Entity'yi sil ve itemi ver
				this.m_146870_();

				ItemStack catapultItem = new ItemStack(FentaRioModItems.THE_CATAPULTS.get());
				if (!player.m_36356_(catapultItem)) {
					// Envanter doluysa yere düşür
					player.m_36176_(catapultItem, false);
				}

				// Loaded ammo is returned only when m_7500_ is false for this player, the same
				// test under which loading takes an item; a type with no item gives the empty
				// default stack, which the m_41619_ check skips.
				if (this.f_19804_.m_135370_(HAS_AMMO) && !player.m_7500_()) {
					ItemStack ammoItem = getAmmoItemFromType(this.f_19804_.m_135370_(AMMO_TYPE));
					if (!ammoItem.m_41619_() && !player.m_36356_(ammoItem)) {
						player.m_36176_(ammoItem, false);
					}
				}

				// Ses efekti
				this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2F, 1.0F);
			}
			return InteractionResult.SUCCESS;
		}

		// Riders get PASS, so clicking while riding neither loads ammo nor mounts again.
		if (this.m_20363_(player)) {
			return InteractionResult.PASS;
		}

		// When f_46443_ is true the click answers SUCCESS at once and leaves loading and mounting
		// to the other side, which writes the ammo state and seat IDs.
		if (this.f_19853_.f_46443_) {
			return InteractionResult.SUCCESS;
		}

		// Elindeki item mermi mi kontrol et
		ItemStack heldItem = player.m_21205_();
		// -1 means the held item is not ammo, and that sends the click to tryMountPlayer instead;
		// an empty hand also gives -1.
		int ammoType = getAmmoTypeFromItem(heldItem);

		if (ammoType != -1) {
			// A second round is refused with FAIL and the held item is not consumed.
			if (this.f_19804_.m_135370_(HAS_AMMO)) {
				player.m_5661_(new TextComponent("\u00a7eZaten mermi y\u00fckl\u00fc!"), true);
				return InteractionResult.FAIL;
			}

			// Mermi yükle
			this.f_19804_.m_135381_(HAS_AMMO, true);
			this.f_19804_.m_135381_(AMMO_TYPE, ammoType);

			if (!player.m_7500_()) {
				heldItem.m_41774_(1);
			}

			this.f_19804_.m_135381_(CURRENT_ANIMATION, "loaded");
			this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12447_, SoundSource.BLOCKS, 1.0F, 1.0F);

			// Yükleme efekti
			for (int i = 0; i < 10; i++) {
				((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_,
						this.m_20185_() + (f_19796_.nextDouble() - 0.5),
						this.m_20186_() + 0.8,
						this.m_20189_() + (f_19796_.nextDouble() - 0.5),
						0, 0, 0.02, 0, 1.0);
			}

			player.m_5661_(new TextComponent("\u00a7aMermi y\u00fcklendi: " + getAmmoTypeName(ammoType)), true);
			return InteractionResult.SUCCESS;
		} else {
			// Oyuncuyu koltuğa oturt
			return tryMountPlayer(player);
		}
	}

	/**
	 * Oyuncunun katapultun hangi tarafında durduğuna göre koltuk seçer.
	 */
	private InteractionResult tryMountPlayer(Player player) {
		Vec3 playerPos = player.m_20182_();
		Vec3 catapultPos = this.m_20182_();
		float yaw = this.f_20883_;

		// Sağ yön vektörü
		double yawRad = Math.toRadians(yaw);
		// The player's horizontal offset is projected onto (cos yaw, sin yaw): at body yaw 0 a
		// player 2 blocks toward +X gives a dot product of 2 and the fire seat, the same side
		// m_7332_ puts that seat on, while a dot product of 0 or less gives the pull seat.
		double rightX = Math.cos(yawRad);
		double rightZ = Math.sin(yawRad);

		double relX = playerPos.f_82479_ - catapultPos.f_82479_;
		double relZ = playerPos.f_82481_ - catapultPos.f_82481_;

		double dot = relX * rightX + relZ * rightZ;
		boolean isRightSide = dot > 0;

		// Sağ taraftakiler Fire Seat, sol taraftakiler Pull Seat
		if (isRightSide) {
			// The seat ID is claimed before m_20329_ and set back to 0 when that call returns
			// false, so a failed mount leaves the seat free; a successful one sets fireCooldown to
			// 20, which holds off the first shot for 20 m_8119_ calls.
			if (this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID) == 0) {
				this.f_19804_.m_135381_(FIRE_SEAT_RIDER_ID, player.m_142049_());
				if (player.m_20329_(this)) {
					player.m_5661_(new TextComponent("\u00a7aFire Seat - Sol t\u0131k: Ate\u015f et | A/D: Y\u00f6nlendir"), true);
					this.fireCooldown = 20;
					return InteractionResult.SUCCESS;
				} else {
					this.f_19804_.m_135381_(FIRE_SEAT_RIDER_ID, 0);
					return InteractionResult.FAIL;
				}
			} else {
				player.m_5661_(new TextComponent("\u00a7cFire Seat dolu!"), true);
				return InteractionResult.FAIL;
			}
		} else {
			// Same claim and rollback for the pull seat, with pullCooldown at 20 holding off the
			// first pull.
			if (this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID) == 0) {
				this.f_19804_.m_135381_(PULL_SEAT_RIDER_ID, player.m_142049_());
				if (player.m_20329_(this)) {
					player.m_5661_(new TextComponent("\u00a7ePull Seat - Sol t\u0131k: Gerdir"), true);
					this.pullCooldown = 20;
					return InteractionResult.SUCCESS;
				} else {
					this.f_19804_.m_135381_(PULL_SEAT_RIDER_ID, 0);
					return InteractionResult.FAIL;
				}
			} else {
				player.m_5661_(new TextComponent("\u00a7cPull Seat dolu!"), true);
				return InteractionResult.FAIL;
			}
		}
	}

	/**
	 * Fire seat'teki oyuncunun ateş etme isteği
	 */
	public void handleFireAction(Player player) {
		// The checks run in order: side, seat ownership, ammo, then tension; a loaded catapult
		// with no tension sends a message and does not fire.
		if (this.f_19853_.f_46443_) return;

		if (this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID) != player.m_142049_()) {
			return;
		}

		if (!this.f_19804_.m_135370_(HAS_AMMO)) {
			player.m_5661_(new TextComponent("\u00a7cMermi yok!"), true);
			return;
		}

		float tension = this.f_19804_.m_135370_(TENSION);

		if (tension > 0) {
			fireCatapult(tension);
		} else {
			player.m_5661_(new TextComponent("\u00a7cGerginlik yok! Pull seat'teki oyuncu gerdirmeli."), true);
		}
	}

	/**
	 * Pull seat'teki oyuncunun gerdirme isteği
	 */
	public void handlePullAction(Player player) {
		// At MAX_TENSION a further pull changes nothing and only sends a message and a sound.
		if (this.f_19853_.f_46443_) return;

		if (this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID) != player.m_142049_()) {
			return;
		}

		float currentTension = this.f_19804_.m_135370_(TENSION);

		if (currentTension < MAX_TENSION) {
			float newTension = Math.min(currentTension + TENSION_INCREMENT, MAX_TENSION);
			this.f_19804_.m_135381_(TENSION, newTension);

			// Kol açısını güncelle
			float tensionRatio = newTension / MAX_TENSION;
			float newArmPitch = tensionRatio * MAX_ARM_PITCH;
			this.f_19804_.m_135381_(ARM_PITCH, newArmPitch);

			// Animasyonu güncelle
			if (newTension >= MAX_TENSION) {
				this.f_19804_.m_135381_(CURRENT_ANIMATION, "tension_max");
			} else if (newTension > 0.3f) {
				this.f_19804_.m_135381_(CURRENT_ANIMATION, "tension_mid");
			} else {
				this.f_19804_.m_135381_(CURRENT_ANIMATION, "tension_low");
			}

			// Gerdirme sesi
			float pitch = 0.8f + (newTension * 0.4f);
			this.f_19853_.m_5594_(null, this.m_142538_(),
					SoundEvents.f_12629_, SoundSource.BLOCKS, 0.7F, pitch);

			// Maksimum gerginlik efekti
			if (newTension >= MAX_TENSION) {
				this.f_19853_.m_5594_(null, this.m_142538_(),
						SoundEvents.f_11668_, SoundSource.BLOCKS, 0.5F, 1.8F);

				for (int i = 0; i < 15; i++) {
					((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123797_,
							this.m_20185_() + (f_19796_.nextDouble() - 0.5) * 1.2,
							this.m_20186_() + 1.2,
							this.m_20189_() + (f_19796_.nextDouble() - 0.5) * 1.2,
							0, 0, 0.08, 0, 1.0);
				}
			}

			player.m_5661_(new TextComponent(
					String.format("\u00a7aGerginlik: %.0f%%", newTension * 100)), true);
		} else {
			player.m_5661_(new TextComponent("\u00a7eMaximum gerginlik!"), true);
			this.f_19853_.m_5594_(null, this.m_142538_(),
					SoundEvents.f_12490_, SoundSource.BLOCKS, 0.5F, 1.5F);
		}
	}

	/**
	 * Client'tan gelen göreli turret açısı
	 */
	public void setTurretYawFromClient(float relativeYaw) {
		// Clamped when it arrives, so a requested 100 is stored as 85 before updateTurretYaw reads
		// it.
		this.turretYawDest = Mth.m_14036_(relativeYaw, TURRET_MIN_YAW, TURRET_MAX_YAW);
	}

	public boolean isFireSeatRider(Player player) {
		return this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID) == player.m_142049_();
	}

	public boolean isPullSeatRider(Player player) {
		return this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID) == player.m_142049_();
	}

	/**
	 * Returns the same m_20398_(2.8, 2.2) box whatever the pose.
	 */
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20398_(2.8f, 2.2f);
	}

	public boolean m_6087_() {
		return !this.m_146910_();
	}

	public boolean isCollidable() {
		return true;
	}

	/**
	 * Speed is 1 + 3 × tension, so 0.45 tension fires at 2.35 and full tension at 4.0; the
	 * direction uses the global turret yaw at a fixed upward pitch of 35 degrees.
	 */
	private void fireCatapult(float tension) {
		CatapultProjectileEntity projectile = new CatapultProjectileEntity(this.f_19853_, this);
		projectile.setProjectileType(this.f_19804_.m_135370_(AMMO_TYPE));

		// Nişan açısı
		float fireYaw = getGlobalTurretYaw();
		float firePitch = 35.0f;

		// Hız
		double power = 1.0 + (tension * 3.0);

		// Yön
		double yawRad = Math.toRadians(fireYaw);
		double pitchRad = Math.toRadians(-firePitch);

		// With pitchRad at -35 degrees, yaw 0 gives (0, 0.574, 0.819), a vector of length 1
		// pointing up and toward +Z.
		double x = -Math.sin(yawRad) * Math.cos(pitchRad);
		double y = -Math.sin(pitchRad);
		double z = Math.cos(yawRad) * Math.cos(pitchRad);

		Vec3 velocity = new Vec3(x, y, z).m_82541_().m_82490_(power);
		projectile.m_20256_(velocity);

		// Mermi başlangıç pozisyonu
		double sideOffset = 0.6;
		double forwardOffset = 0.5;

		double sideX = -Math.sin(yawRad - Math.PI/2) * sideOffset;
		double sideZ = Math.cos(yawRad - Math.PI/2) * sideOffset;

		double forwardX = -Math.sin(yawRad) * forwardOffset;
		double forwardZ = Math.cos(yawRad) * forwardOffset;

		projectile.m_6034_(
				this.m_20185_() + sideX + forwardX,
				this.m_20186_() + 1.8,
				this.m_20189_() + sideZ + forwardZ
		);

		this.f_19853_.m_7967_(projectile);

		// Ateş animasyonu
		this.f_19804_.m_135381_(CURRENT_ANIMATION, "fire");
		this.isFiring = true;
		this.fireAnimationTicks = 0;

		// Ateş sesi
		this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11913_,
				SoundSource.BLOCKS, 1.5F, 0.6F);
		this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12312_,
				SoundSource.BLOCKS, 1.2F, 0.5F);

		// Ateş efektleri
		for (int i = 0; i < 40; i++) {
			double px = (f_19796_.nextDouble() - 0.5) * 2;
			double py = f_19796_.nextDouble() * 1.5;
			double pz = (f_19796_.nextDouble() - 0.5) * 2;
			((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123762_,
					this.m_20185_() + px, this.m_20186_() + 1.0 + py, this.m_20189_() + pz,
					0, px * 0.2, py * 0.1, pz * 0.2, 1.0);
		}

		for (int i = 0; i < 20; i++) {
			((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123759_,
					this.m_20185_() + (f_19796_.nextDouble() - 0.5) * 1.5,
					this.m_20186_() + 1.0,
					this.m_20189_() + (f_19796_.nextDouble() - 0.5) * 1.5,
					0, 0, 0.15, 0, 1.0);
		}

		// Sıfırla
		this.f_19804_.m_135381_(TENSION, 0f);
		// Tension, arm pitch and the ammo flag are cleared together, so the next shot needs a new
		// load and new pulls; AMMO_TYPE keeps its value until the next load overwrites it.
		this.f_19804_.m_135381_(ARM_PITCH, 0f);
		this.f_19804_.m_135381_(HAS_AMMO, false);
	}

	/**
	 * The vanilla items are checked first, then the two mod blocks by their item; two different
	 * items both give TYPE_STONE, and anything else gives -1.
	 */
	private int getAmmoTypeFromItem(ItemStack stack) {
		if (stack.m_150930_(Items.f_42594_) || stack.m_150930_(Items.f_41905_)) {
			return CatapultProjectileEntity.TYPE_STONE;
		} else if (stack.m_150930_(Items.f_41996_)) {
			return CatapultProjectileEntity.TYPE_TNT;
		} else if (stack.m_150930_(Items.f_42613_)) {
			return CatapultProjectileEntity.TYPE_FIRE;
		} else if (stack.m_41720_() == FentaRioModBlocks.DRAGON_PROOF_BLOCK.get().m_5456_()) {
			return CatapultProjectileEntity.TYPE_DRAGONPROOF;
		} else if (stack.m_41720_() == FentaRioModBlocks.STEEL_BLOCK.get().m_5456_()) {
			return CatapultProjectileEntity.TYPE_STEEL;
		}
		return -1;
	}

	/**
	 * Turns a stored type number back into one item for the refund on pickup; numbers outside 0 to
	 * 4 give the empty default stack.
	 */
	private ItemStack getAmmoItemFromType(int type) {
		switch (type) {
			case 0: return new ItemStack(Items.f_42594_);
			case 1: return new ItemStack(Items.f_41996_);
			case 2: return new ItemStack(Items.f_42613_);
			case 3: return new ItemStack(FentaRioModBlocks.DRAGON_PROOF_BLOCK.get().m_5456_());
			case 4: return new ItemStack(FentaRioModBlocks.STEEL_BLOCK.get().m_5456_());
			default: return ItemStack.f_41583_;
		}
	}

	private String getAmmoTypeName(int type) {
		switch (type) {
			case CatapultProjectileEntity.TYPE_STONE: return "Ta\u015f";
			case CatapultProjectileEntity.TYPE_TNT: return "TNT";
			case CatapultProjectileEntity.TYPE_FIRE: return "Ate\u015f Y\u00fck\u00fc";
			case CatapultProjectileEntity.TYPE_DRAGONPROOF: return "Dragon Proof";
			case CatapultProjectileEntity.TYPE_STEEL: return "\u00c7elik";
			default: return "Bilinmeyen";
		}
	}

	/**
	 * Every call updates the turret, keeps the riders' pose and yaw in check, advances the fire
	 * timer and lowers the cooldowns; rider actions and the max-tension particles run only where
	 * f_46443_ is false.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		updateTurretYaw();

		// Binicileri ayakta tut ve bakış açılarını sınırla
		for (Entity passenger : this.m_20197_()) {
			if (passenger instanceof Player player) {
                if (player.m_20089_() != Pose.STANDING) {
                    player.m_20124_(Pose.STANDING);
                    player.setForcedPose(Pose.STANDING);
				}

				// Each player rider's body is turned to the catapult's f_20883_, and its view is
				// held to body ±85, the same clamp as in m_7332_.
				player.m_5618_(this.f_20883_);
				player.f_20884_ = this.f_20883_;

				float playerYaw = player.m_146908_();
				float relativePlayerYaw = wrapDegrees(playerYaw - this.f_20883_);

				if (relativePlayerYaw > TURRET_MAX_YAW) {
					player.m_146922_(this.f_20883_ + TURRET_MAX_YAW);
					player.f_19859_ = this.f_20883_ + TURRET_MAX_YAW;
				} else if (relativePlayerYaw < TURRET_MIN_YAW) {
					player.m_146922_(this.f_20883_ + TURRET_MIN_YAW);
					player.f_19859_ = this.f_20883_ + TURRET_MIN_YAW;
				}
			}
		}

		// Ateş animasyonu süresi
		if (this.isFiring) {
			this.fireAnimationTicks++;
			// After fireCatapult resets the counter, the 51st call here passes 50 and sets the
			// animation back to "idle".
			if (this.fireAnimationTicks > 50) {
				this.isFiring = false;
				this.f_19804_.m_135381_(CURRENT_ANIMATION, "idle");
			}
		}

		// Cooldown
		if (pullCooldown > 0) pullCooldown--;
		// These decrements run before checkRiderActions in the same call, so a cooldown set to 10
		// lets the next action happen on the tenth call after it.
		if (fireCooldown > 0) fireCooldown--;

		// Koltuk kontrolü
		if (!this.f_19853_.f_46443_) {
			checkRiderActions();
		}

		// Maksimum gerginlik efekti
		if (!this.f_19853_.f_46443_ && this.f_19804_.m_135370_(TENSION) >= MAX_TENSION && this.f_19797_ % 10 == 0) {
			((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123797_,
					this.m_20185_() + (f_19796_.nextDouble() - 0.5),
					this.m_20186_() + 1.2,
					this.m_20189_() + (f_19796_.nextDouble() - 0.5),
					0, 0, 0.05, 0, 1.0);
		}
	}

	/**
	 * Each seat ID is looked up with m_6815_, and the seat acts only when the ID resolves to a
	 * Player; when f_20911_ is true and the cooldown is 0, the seat's action runs and its cooldown
	 * restarts at 10.
	 */
	private void checkRiderActions() {
		// Pull seat'teki oyuncunun aksiyonları
		int pullRiderId = this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID);

		if (pullRiderId != 0) {
			Entity entity = this.f_19853_.m_6815_(pullRiderId);
			if (entity instanceof Player player) {
				// Sol tık kontrolü
				if (player.f_20911_ && pullCooldown == 0) {
					handlePullAction(player);
					pullCooldown = 10;
				}

				// A/D ile katapultu döndür
				float sideways = player.f_20900_;
				// The pull-seat rider also turns the whole catapult through setLockedYaw by
				// f_20900_ × -2 degrees per call, so 1.0 turns it by -2 and -1.0 by +2; values
				// within 0.001 of zero are ignored.
				if (Math.abs(sideways) > 0.001f) {
					float newYaw = this.m_146908_() + (sideways * -2.0f);
					setLockedYaw(newYaw);
				}
			}
		}

		// Fire seat'teki oyuncu yalnızca ateş eder
		int fireRiderId = this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID);
		// This seat has no turning input here; its shots follow the body yaw plus turretYaw.
		if (fireRiderId != 0) {
			Entity entity = this.f_19853_.m_6815_(fireRiderId);
			if (entity instanceof Player player) {
				if (player.f_20911_ && fireCooldown == 0) {
					handleFireAction(player);
					fireCooldown = 10;
				}
			}
		}
	}

	protected void m_7324_(Entity entity) {
		// Çarpışma itmesi kapalı
	}

	@Override
	public void m_5997_(double x, double y, double z) {
		// İtilme kapalı
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		// Writes tension, arm pitch, ammo and the turret angles; seat IDs and the animation name
		// are not stored here, and the keys must match the reads in m_7378_.
		super.m_7380_(tag);

		tag.m_128350_("Tension", this.f_19804_.m_135370_(TENSION));
		tag.m_128350_("ArmPitch", this.f_19804_.m_135370_(ARM_PITCH));
		tag.m_128379_("HasAmmo", this.f_19804_.m_135370_(HAS_AMMO));
		tag.m_128405_("AmmoType", this.f_19804_.m_135370_(AMMO_TYPE));
		tag.m_128350_("TurretYaw", this.turretYaw);
		tag.m_128350_("TurretYawDest", this.turretYawDest);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);

		this.f_19804_.m_135381_(TENSION, tag.m_128457_("Tension"));
		this.f_19804_.m_135381_(ARM_PITCH, tag.m_128457_("ArmPitch"));
		this.f_19804_.m_135381_(HAS_AMMO, tag.m_128471_("HasAmmo"));
		this.f_19804_.m_135381_(AMMO_TYPE, tag.m_128451_("AmmoType"));
		this.turretYaw = tag.m_128457_("TurretYaw");
		// turretYawPrev is set equal to the loaded turretYaw, so it does not keep its starting
		// value of 0.
		this.turretYawPrev = this.turretYaw;
		this.turretYawDest = tag.m_128457_("TurretYawDest");
	}

	@Override
	public void registerControllers(AnimationData data) {
		// One controller named "controller" with a transition length of 0, driven by predicate.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Plays the looping "walk" animation while event.isMoving() is true and stops the
		// controller otherwise.
		if (event.isMoving()) {
			event.getController().setAnimation(
					new AnimationBuilder().addAnimation("walk", true));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	// Getter methods
	public float getTension() {
		return this.f_19804_.m_135370_(TENSION);
	}

	public float getArmPitch() {
		return this.f_19804_.m_135370_(ARM_PITCH);
	}

	public boolean hasAmmo() {
		return this.f_19804_.m_135370_(HAS_AMMO);
	}

	public String getCurrentAnimation() {
		return this.f_19804_.m_135370_(CURRENT_ANIMATION);
	}

	public int getFireAnimationTicks() {
		return this.fireAnimationTicks;
	}

	public int getAmmoType() {
		return this.f_19804_.m_135370_(AMMO_TYPE);
	}

	/**
	 * Returns null when the seat is empty or its ID does not resolve to a Player through m_6815_.
	 */
	public Player getFireSeatPlayer() {
		int fireRiderId = this.f_19804_.m_135370_(FIRE_SEAT_RIDER_ID);
		if (fireRiderId != 0) {
			Entity entity = this.f_19853_.m_6815_(fireRiderId);
			if (entity instanceof Player) {
				return (Player) entity;
			}
		}
		return null;
	}

	/**
	 * Same lookup for the pull seat, with null for an empty seat or an ID that does not resolve to
	 * a Player.
	 */
	public Player getPullSeatPlayer() {
		int pullRiderId = this.f_19804_.m_135370_(PULL_SEAT_RIDER_ID);
		if (pullRiderId != 0) {
			Entity entity = this.f_19853_.m_6815_(pullRiderId);
			if (entity instanceof Player) {
				return (Player) entity;
			}
		}
		return null;
	}
}
