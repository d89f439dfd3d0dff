/*
 * Runs a thrown bola that flies without gravity for a while, then drops, and binds what it hits.
 * On the side where f_46443_ is false, m_8119_ either holds the projectile on the LivingEntity
 * returned by m_20202_() while refreshing BOLA_BIND, or counts flight ticks, turns gravity on
 * after a tick or distance limit and removes it in water. m_5790_ applies damage, BOLA_BIND,
 * optional knockback and player bookkeeping, and m_6532_ removes the projectile after a hit. The
 * fromMangler flag changes the tick limit, damage and knockback, while predicate keeps the
 * "normal_turn" animation looping.
 */
package fentario.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.init.FentaRioModMobEffects;
import fentario.init.player.PlayerAnimationTrigger;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class BolaProjectileEntity extends ThrowableProjectile implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * A value of -1 means the projectile has not been stuck yet; the first stuck tick resets it to
	 * 0 before counting up.
	 */
	private int stuckTicks = -1; // 박힌 상태 타이머
	private int travelTicks = 0; // 날아간 시간 추적
	/**
	 * Set once gravity is turned on, so m_20242_(false) is not repeated on later ticks.
	 */
	private boolean isGravityApplied = false; // 중력 적용 여부

	private final double maxTravelDistance = 15.0D; // 사정거리 참고값 (로직에서는 사용되지 않음)

	public BolaProjectileEntity(EntityType<? extends BolaProjectileEntity> type, Level level) {
		super(type, level);
		// Both constructors start with m_20242_(true); the tick logic flips it to false later.
		this.m_20242_(true);
	}

	public BolaProjectileEntity(EntityType<? extends BolaProjectileEntity> type, Level level, LivingEntity owner) {
		super(type, owner, level); // 주인 설정
		this.m_20242_(true);
	}

	/**
	 * Builds a projectile with no owner through the two-argument constructor.
	 */
	public static BolaProjectileEntity create(EntityType<BolaProjectileEntity> type, Level level) {
		return new BolaProjectileEntity(type, level);
	}

	// 망치에서 생성되었는지 플래그
	private boolean fromMangler = false;

	/**
	 * Read on every tick and on hit, so setting it early covers the whole flight; true gives an
	 * 18-tick instead of 30-tick limit, 8 instead of 1 damage, and knockback.
	 */
	public void setFromMangler(boolean fromMangler) {
		this.fromMangler = fromMangler;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (!this.f_19853_.f_46443_) {
			Entity veh = this.m_20202_();

			// 1. 엔티티에 박힌 경우
			if (veh instanceof LivingEntity living) {
				// Turning -1 into 0 here makes the first stuck tick count as 1, so removal comes
				// once the count reaches 3001.
				if (stuckTicks < 0)
					stuckTicks = 0;
				stuckTicks++;

				// Reapplied every tick with duration 3000, so the effect keeps being refreshed for
				// as long as the projectile stays on the entity.
				living.m_7292_(new MobEffectInstance(FentaRioModMobEffects.BOLA_BIND.get(), 3000, 0, false, false));
				// Placed at the entity's m_20182_() raised by half its m_20206_(), with motion
				// zeroed so it does not drift away from that point.
				Vec3 at = living.m_20182_().m_82520_(0, living.m_20206_() * 0.5, 0);
				this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
				this.m_20256_(Vec3.f_82478_);

				if (stuckTicks > 3000) {
					// m_8127_ runs before m_146870_ once the count passes 3000.
					this.m_8127_();
					this.m_146870_();
				}
			} else {
				// 2. 날아가는 중
				travelTicks++;

				// Measured against the owner's m_20182_() when m_37282_() is non-null, otherwise
				// against the projectile's own m_20182_().
				double distanceTravelled = this.m_20238_(this.m_37282_() != null ? this.m_37282_().m_20182_() : this.m_20182_());

				// 위로 솟구쳤는지 확인
				// 여기서는 'Y축 이동 속도가 0.5 이상으로 치솟았을 때'를 위로 솟구친 것으로 간주
				boolean isUpward = this.m_20184_().f_82480_ > 0.5;

				// 망치에서 발사된 경우 18틱, 아니면 30틱 후 (위로 솟구치면 10틱 후) 또는 15블록 초과 시 중력 적용
				int maxTicks = fromMangler ? 18 : 30;
				// 225 is 15 squared, matching the 15-block limit in the comment above. Example:
				// thrown normally and not rising, gravity starts on tick 31; rising faster than
				// 0.5 per tick, it starts on tick 11.
				if (distanceTravelled > 225.0 || travelTicks > maxTicks || (isUpward && travelTicks > 10)) {
					if (!isGravityApplied) {
						this.m_20242_(false); // 중력 적용
						isGravityApplied = true;
					}
				}

				// 물에 닿으면 터짐
				if (this.m_20069_() || this.f_19853_.m_8055_(this.m_142538_()).m_60767_() == net.minecraft.world.level.material.Material.f_76305_) {
					this.m_146870_();
					// Ten grey dust particles at scale 1 are spread up to 0.5 around the
					// projectile at speed 0.02, using its coordinates even though m_146870_ was
					// already called.
					if (this.f_19853_ instanceof net.minecraft.server.level.ServerLevel serverLevel) {
						serverLevel.m_8767_(new net.minecraft.core.particles.DustParticleOptions(
								new com.mojang.math.Vector3f(0.5f, 0.5f, 0.5f), 1.0f),
								this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, 0.5, 0.5, 0.5, 0.02);
					}
				}
			}
		}
	}

	@Override
	protected void m_5790_(EntityHitResult hit) {
		super.m_5790_(hit);

		Entity hitEntity = hit.m_82443_();

		if (!this.f_19853_.f_46443_) {
			// 모든 타겟에게 공통 적용 (데미지, 스턴)
			if (hitEntity instanceof LivingEntity living) {
				// 대미지 적용
				float dmg = this.fromMangler ? 8.0f : 1.0f;
				// The damage source names this projectile and its m_37282_(); the amount is 8 from
				// the mangler, 1 otherwise.
				living.m_6469_(net.minecraft.world.damagesource.DamageSource.m_19361_(this, this.m_37282_()), dmg);

				living.m_7292_(new MobEffectInstance(
						FentaRioModMobEffects.BOLA_BIND.get(),
						3000, 0, false, false));

				// 망치에서 발사된 경우 날아가는 방향으로 밀어냄
				if (this.fromMangler) {
					// Pushes the target along the projectile's normalized velocity: a velocity of
					// (3, 0, 4) becomes (0.6, 0, 0.8), giving a push of (0.72, 0.1, 0.96).
					Vec3 lookBack = this.m_20184_().m_82541_();
					double kb = 1.2;
					living.m_5997_(lookBack.f_82479_ * kb, 0.1, lookBack.f_82481_ * kb);
					living.f_19864_ = true; // 밀림 적용
				}

				// 플레이어 특수 처리
				if (hitEntity instanceof Player targetPlayer) {
					var ownerEntity = this.m_37282_();
					// The bound state is recorded only when the thrower is a Player; the binder is
					// stored as the string form of the owner's m_142081_().
					if (ownerEntity instanceof Player owner) {
						targetPlayer.getPersistentData().m_128379_("pkg_bola_bound", true);
						targetPlayer.getPersistentData().m_128359_("pkg_bola_binder", owner.m_142081_().toString());
					}

					// 애니메이션 트리거 (플레이어만)
					if (this.f_19853_ instanceof ServerLevel serverLevel && targetPlayer instanceof ServerPlayer serverPlayer) {
						PlayerAnimationTrigger.sendAnimationPacket(serverLevel, serverPlayer, "bolas");
					}

					// Player hits end here, so the gravity and motion reset below is only reached
					// for other living targets.
					this.m_146870_();
					return;
				}

				// 엔티티에 닿으면 중력 끄고 속도 0으로 설정
				this.m_20242_(true);
				this.m_20256_(Vec3.f_82478_);
			}
		}
	}

	@Override
	protected void m_6532_(HitResult result) {
		// super.m_6532_ runs first, so entity handling in m_5790_ is done before this method
		// removes the projectile.
		super.m_6532_(result);
		if (!this.f_19853_.f_46443_) {
			// 블록에 닿으면 파괴 이펙트
			if (result.m_6662_() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
				if (this.f_19853_ instanceof net.minecraft.server.level.ServerLevel serverLevel) {
					serverLevel.m_8767_(new net.minecraft.core.particles.DustParticleOptions(
							new com.mojang.math.Vector3f(0.5f, 0.5f, 0.5f), 1.0f),
							this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, 0.5, 0.5, 0.5, 0.02);
				}
			}
			// On the side where f_46443_ is false, every hit, block or entity, ends here; only
			// block hits add the dust first.
			this.m_146870_();
		}
	}

	/**
	 * No synced data entries are defined for this projectile.
	 */
	@Override
	protected void m_8097_() {
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void registerControllers(AnimationData data) {
		// One controller named "controller" with a transition length of zero, driven by predicate.
		data.addAnimationController(new AnimationController(this, "controller", 0.0f, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		AnimationController<?> controller = event.getController();

		// Sets the animation only when nothing is playing or something other than "normal_turn" is
		// current, so the running loop is not restarted on every call.
		if (controller.getAnimationState() == AnimationState.Stopped || controller.getCurrentAnimation() == null
				|| !controller.getCurrentAnimation().animationName.equals("normal_turn")) {
			controller.setAnimation(new AnimationBuilder().addAnimation("normal_turn", ILoopType.EDefaultLoopTypes.LOOP));
		}

		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
