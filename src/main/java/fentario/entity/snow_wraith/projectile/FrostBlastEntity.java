/*
 * A thrown projectile that chills what it strikes. On the server side it ends through explode and
 * m_146870_ when m_6532_ reports a hit, when it is more than MAX_DISTANCE from startPos, or once
 * ticksInAir passes 200; the client side only draws trail particles. m_5790_ damages the struck
 * entity by DAMAGE and calls applyFreezeEffect, and m_6532_ also runs freezeEnvironment to alter
 * nearby blocks. explode plays a sound and deals falloff splash damage. Its GeckoLib controller
 * always returns STOP, and incoming damage is refused.
 */
package fentario.entity.snow_wraith.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Frost blast projectile entity.
 */
public class FrostBlastEntity extends ThrowableProjectile implements IAnimatable {
	/**
	 * Full direct-hit damage in m_5790_ and the peak of the falloff in explode.
	 */
	private static final float DAMAGE = 14.0F; // 7 hearts direct hit
	private static final int FREEZE_DURATION = 100; // 5 seconds
	private static final double MAX_DISTANCE = 64.0;
	
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Set only by the shooter constructor. After the (type, level) constructor it stays null, so
	 * m_8119_ skips the distance limit and only the 200-tick limit ends the flight.
	 */
	private Vec3 startPos;
	private int ticksInAir = 0;
	
	public FrostBlastEntity(EntityType<? extends FrostBlastEntity> type, Level level) {
		super(type, level);
	}
	
	public FrostBlastEntity(Level level, LivingEntity shooter) {
		super(FentaRioModEntities.FROST_BLAST.get(), shooter, level);
		this.startPos = shooter.m_20182_();
	}
	
	/**
	 * Returns STOP for every event, so the controller added in registerControllers never plays an
	 * animation.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// No animation needed for projectile
		return PlayState.STOP;
	}
	
	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}
	
	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
	
	@Override
	protected void m_8097_() {
		// No synced data needed
	}
	
	@Override
	public void m_8119_() {
		super.m_8119_();
		
		if (!this.f_19853_.f_46443_) {
			ticksInAir++;
			
			// Despawn after max distance
			if (startPos != null && this.m_20182_().m_82554_(startPos) > MAX_DISTANCE) {
				explode();
				this.m_146870_();
				return;
			}
			
			// Despawn after 10 seconds
			if (ticksInAir > 200) {
				explode();
				this.m_146870_();
				return;
			}
		}
		
		// Trail particles
		if (this.f_19853_.f_46443_) {
			spawnTrailParticles();
		}
	}
	
	/**
	 * Eight particles per call: in each of 5 iterations, one particle of the first type at an
	 * offset in [-0.25, 0.25) per axis, plus one of the second type at the centre when i is 0, 2
	 * or 4.
	 */
	private void spawnTrailParticles() {
		// Snowflakes trailing behind
		for (int i = 0; i < 5; i++) {
			double offsetX = (this.f_19796_.nextDouble() - 0.5) * 0.5;
			double offsetY = (this.f_19796_.nextDouble() - 0.5) * 0.5;
			double offsetZ = (this.f_19796_.nextDouble() - 0.5) * 0.5;
			
			this.f_19853_.m_7106_(
				ParticleTypes.f_175821_,
				this.m_20185_() + offsetX,
				this.m_20186_() + offsetY,
				this.m_20189_() + offsetZ,
				0.0, 0.0, 0.0
			);
			
			// Extra particle at the centre on every other iteration
			if (i % 2 == 0) {
				this.f_19853_.m_7106_(
					ParticleTypes.f_123796_,
					this.m_20185_(),
					this.m_20186_(),
					this.m_20189_(),
					0.0, 0.0, 0.0
				);
			}
		}
	}
	
	@Override
	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
		
		// explode and freezeEnvironment both run before m_146870_, and only on the server.
		if (!this.f_19853_.f_46443_) {
			explode();
			freezeEnvironment();
			this.m_146870_();
		}
	}
	
	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		
		if (!this.f_19853_.f_46443_) {
			Entity target = result.m_82443_();
			Entity owner = this.m_37282_();
			
			// Don't hit the shooter
			if (target == owner) {
				return;
			}
			
			// Direct damage + freeze effect
			DamageSource source = owner != null 
				? DamageSource.m_19340_(this, (LivingEntity) owner)
				: DamageSource.f_19318_;
			
			// applyFreezeEffect runs only when m_6469_ returns true and the target is a
			// LivingEntity, so a refused hit applies no effects.
			boolean damaged = target.m_6469_(source, DAMAGE);
			
			if (damaged && target instanceof LivingEntity livingTarget) {
				applyFreezeEffect(livingTarget);
			}
		}
	}
	
	/**
	 * Both effects last FREEZE_DURATION ticks, at amplifiers 4 and 2, non-ambient and visible. The
	 * m_146888_ value then grows by 140, capped at 300: 0 becomes 140, and 200 becomes 300 rather
	 * than 340.
	 */
	private void applyFreezeEffect(LivingEntity target) {
		// Freeze/slow effects plus frozen ticks
		target.m_7292_(new MobEffectInstance(
			MobEffects.f_19597_,
			FREEZE_DURATION,
			4,
			false,
			true
		));
		target.m_7292_(new MobEffectInstance(
			MobEffects.f_19613_,
			FREEZE_DURATION,
			2,
			false,
			true
		));
		target.m_146917_(Math.min(target.m_146888_() + 140, 300));
	}
	
	/**
	 * Skipped entirely when the Forge mob-griefing event for the owner resolves to false.
	 * Otherwise it scans the 125 positions of a cube spanning -2 to +2 on each axis and changes
	 * only those whose m_123331_ against the centre is at most radius * radius, 4. The else-if
	 * chain changes each position at most once.
	 */
	private void freezeEnvironment() {
		// Freeze blocks within a radius of 2
		if (!ForgeEventFactory.getMobGriefingEvent(this.f_19853_, this.m_37282_())) {
			return;
		}

		BlockPos center = this.m_142538_();
		int radius = 2;
		
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					BlockPos pos = center.m_142082_(x, y, z);
					BlockState state = this.f_19853_.m_8055_(pos);
					
					// Only affect blocks within sphere
					if (pos.m_123331_(center) <= radius * radius) {
						// Convert water to ice
						if (state.m_60713_(Blocks.f_49990_)) {
							this.f_19853_.m_46597_(pos, Blocks.f_50126_.m_49966_());
						}
						// Convert lava to obsidian
						else if (state.m_60713_(Blocks.f_49991_)) {
							this.f_19853_.m_46597_(pos, Blocks.f_50080_.m_49966_());
						}
						// Extinguish fires
						else if (state.m_60713_(Blocks.f_50083_)) {
							this.f_19853_.m_7471_(pos, false);
						}
						// Add snow layers to solid surfaces
						else if (state.m_60795_() && this.f_19853_.m_8055_(pos.m_7495_()).m_60767_().m_76333_()) {
							// One nextBoolean draw per qualifying position, so on average about
							// half of them receive the new block.
							if (this.f_19796_.nextBoolean()) {
								this.f_19853_.m_46597_(pos, Blocks.f_50125_.m_49966_());
							}
						}
					}
				}
			}
		}
	}
	
	private void explode() {
		if (this.f_19853_.f_46443_) {
			return;
		}
		
		// Explosion sound
		this.f_19853_.m_6263_(
			null,
			this.m_20185_(),
			this.m_20186_(),
			this.m_20189_(),
			SoundEvents.f_11983_,
			this.m_5720_(),
			2.0F,
			0.8F
		);
		
		// Damage nearby entities
		var owner = this.m_37282_();
		// Only a LivingEntity owner is credited through m_19340_; a null or non-living owner falls
		// back to f_19318_.
		DamageSource source = owner instanceof LivingEntity livingOwner 
			? DamageSource.m_19340_(this, livingOwner)
			: DamageSource.f_19318_;
		
		// The search region may hold entities whose m_20270_ distance is 3 or more. For them the
		// falloff gives 0 or less, so the damage > 0 check skips them, while the owner is skipped
		// by the equality check.
		this.f_19853_.m_45976_(LivingEntity.class, this.m_142469_().m_82400_(3))
			.forEach(entity -> {
				if (entity == owner) return;
				
				double dist = entity.m_20270_(this);
				// Linear falloff: distance 0 gives 14, distance 1.5 gives 14 * 0.5 = 7, and 3 or
				// more gives 0 or less.
				float damage = (float)(DAMAGE * (1.0 - dist / 3.0));
				
				if (damage > 0) {
					// Unlike a direct hit, splash raises m_146917_ to at least 100 rather than adding
					// to it.
					entity.m_6469_(source, damage);
					// Light freeze effect
					entity.m_146917_(Math.max(entity.m_146888_(), 100));
				}
			});
	}
	
	/**
	 * Forge's NetworkHooks builds the spawn packet that lets the client create this modded entity
	 * type.
	 */
	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	@Override
	public boolean m_6087_() {
		return false;
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Projectiles can't be damaged
		return false;
	}
	
	@Override
	protected float m_7139_() {
		return 0.01F; // Almost no gravity
	}
}
