/*
 * Flies a catapult shot under its own gravity and drag. On each step it checks for an entity hit
 * before a block hit, and where f_46443_ is false it turns the hit into damage, an explosion, a
 * sound and particles, then removes itself. One synced integer picks the variant, and that value
 * drives trail particles, damage, explosion power and the fire-only block and entity effects, so
 * getProjectileType is read again at each use. The second constructor places the shot at a
 * TheCatapultsEntity. GeckoLib plays one looping animation through registerControllers and
 * predicate.
 */
package fentario.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.IndirectEntityDamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import fentario.entity.TheCatapultsEntity;
import fentario.init.FentaRioModEntities;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Catapult projectile entity - fired from TheCatapultsEntity Uses GeckoLib for animations
 */
public class CatapultProjectileEntity extends Projectile implements IAnimatable {

	/**
	 * Built from this instance and handed back unchanged by getFactory, so GeckoLib keeps one
	 * animation store per projectile.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Synced entity data, so the trail drawn on the client can follow the type. m_8097_ registers
	 * it with TYPE_STONE as the default. Values outside 0 to 4 are stored too, and every switch
	 * then takes its default path: 5 damage, a power 2.0 explosion and no particles.
	 */
	private static final EntityDataAccessor<Integer> PROJECTILE_TYPE = SynchedEntityData.m_135353_(
			CatapultProjectileEntity.class, EntityDataSerializers.f_135028_);

	/**
	 * Taken off vertical speed before drag on each step. A shot at rest reaches (0 - 0.05) * 0.99
	 * = -0.0495 after one step, and a long fall settles near -0.05 * 0.99 / 0.01 = -4.95 per step.
	 */
	private static final float GRAVITY = 0.05F;
	private static final float DRAG = 0.99F;

	/**
	 * Counts clear steps without a hit. It sets the stone damage bonus and removes the shot once
	 * it passes 400. It is neither entity data nor written to a tag here, so each side keeps its
	 * own count.
	 */
	private int ticksInAir = 0;

	// Projectile types
	public static final int TYPE_STONE = 0;
	/**
	 * These values match the cases in every switch below. setProjectileType stores the raw int
	 * without checking it against them.
	 */
	public static final int TYPE_TNT = 1;
	public static final int TYPE_FIRE = 2;
	public static final int TYPE_DRAGONPROOF = 3;
	public static final int TYPE_STEEL = 4;

	public CatapultProjectileEntity(EntityType<? extends Projectile> type, Level level) {
		super((EntityType) type, level);
	}

	/**
	 * Places the shot 1.5 above the shooter's coordinates and passes the shooter to m_5602_. No
	 * velocity is set here, so a shot the caller does not launch just drops under GRAVITY.
	 */
	public CatapultProjectileEntity(Level level, TheCatapultsEntity shooter) {
		this((EntityType) FentaRioModEntities.CATAPULT_PROJECTILE.get(), level);
		this.m_5602_(shooter);
		this.m_6034_(shooter.m_20185_(), shooter.m_20186_() + 1.5D, shooter.m_20189_());
	}

	@Override
	public void registerControllers(AnimationData data) {
		// A transition length of zero means predicate's animation starts without blending from a
		// previous one.
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	/**
	 * Ignores the event and requests the looping "normal_turn" animation on every call, so every
	 * type spins the same way.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Default animation: spinning projectile
		event.getController().setAnimation(new AnimationBuilder().addAnimation("normal_turn", true));
		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(PROJECTILE_TYPE, TYPE_STONE);
	}

	public void setProjectileType(int type) {
		// No range check is made, so any int is synced as is and unknown values fall to each
		// switch's default.
		this.f_19804_.m_135381_(PROJECTILE_TYPE, Integer.valueOf(type));
	}

	public int getProjectileType() {
		return this.f_19804_.m_135370_(PROJECTILE_TYPE).intValue();
	}

	/**
	 * After super, this method moves the entity itself. It updates the velocity first and then
	 * tests the straight segment from the old position to the new one.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();

		// Get current position and velocity
		Vec3 oldPos = this.m_20182_();
		Vec3 motion = this.m_20184_();

		// Apply gravity
		motion = motion.m_82520_(0, -GRAVITY, 0);

		// Apply drag (air resistance)
		motion = motion.m_82490_(DRAG);

		// Update velocity
		this.m_20256_(motion);

		// Calculate new position
		Vec3 newPos = this.m_20182_().m_82549_(motion);

		// Check for collision
		EntityHitResult entityHit = ProjectileUtil.m_37304_(this.f_19853_, this, oldPos, newPos,
				this.m_142469_().m_82369_(motion).m_82400_(1.0D), this::m_5603_);

		// The entity search above runs first, so an entity anywhere on the segment wins even when
		// a block lies nearer. Its box is the current box swept by motion and grown by 1.0, and
		// candidates are filtered by m_5603_.
		if (entityHit != null) {
			this.m_6532_(entityHit);
		} else {
			// Check block collision
			BlockHitResult blockHit = this.f_19853_.m_45547_(new ClipContext(oldPos, newPos,
					ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));

			// MISS means no collider shape lies on the segment. Fluids are ignored, so the shot
			// passes through them.
			if (blockHit.m_6662_() != HitResult.Type.MISS) {
				this.m_6532_(blockHit);
			} else {
				// Move projectile
				this.m_6034_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);

				// Spawn particles for effect
				if (this.f_19853_.f_46443_) {
					spawnTrailParticles();
				}

				// Counted only on clear steps. Removal happens at 401, so a hit can see a count of
				// at most 400.
				this.ticksInAir++;

				// Remove if it's been flying too long
				if (this.ticksInAir > 400) {
					this.m_146870_();
				}

				// Update rotation based on motion
				setRotationFromMotion();
			}
		}
	}

	/**
	 * Particles appear half a block behind the shot: the motion is passed through m_82541_ and
	 * scaled by -0.5, so the offset does not grow with speed.
	 */
	private void spawnTrailParticles() {
		int type = getProjectileType();
		double x = m_20185_();
		double y = m_20186_();
		double z = m_20189_();

		// Small trail behind projectile
		Vec3 motion = this.m_20184_().m_82541_().m_82490_(-0.5);

		// Random gates thin the trail: stone 50%, an extra TNT particle 30%, an extra dragonproof
		// particle 30%, steel 40% and 20%. Unknown types match no case and draw nothing.
		switch (type) {
			case TYPE_STONE :
				// Dark stone trail
				if (f_19796_.nextFloat() < 0.5F) {
					f_19853_.m_7106_(ParticleTypes.f_123777_, x + motion.f_82479_, y + motion.f_82480_,
							z + motion.f_82481_, 0, 0.01, 0);
				}
				break;

			case TYPE_TNT :
				// Sparking trail
				f_19853_.m_7106_(ParticleTypes.f_123762_, x + motion.f_82479_, y + motion.f_82480_,
						z + motion.f_82481_, 0, 0, 0);
				if (f_19796_.nextFloat() < 0.3F) {
					f_19853_.m_7106_(ParticleTypes.f_123756_, x, y, z, 0, 0, 0);
				}
				break;

			case TYPE_FIRE :
				// Fire trail
				for (int i = 0; i < 2; i++) {
					// Two particles per step, each jittered within ±0.15 of the centre and
					// drifting at half of the backward offset vector, a quarter block per step.
					f_19853_.m_7106_(ParticleTypes.f_123744_,
							x + (f_19796_.nextDouble() - 0.5) * 0.3, y + (f_19796_.nextDouble() - 0.5) * 0.3,
							z + (f_19796_.nextDouble() - 0.5) * 0.3, motion.f_82479_ * 0.5, motion.f_82480_ * 0.5,
							motion.f_82481_ * 0.5);
				}
				f_19853_.m_7106_(ParticleTypes.f_123755_, x, y, z, 0, 0, 0);
				break;

			case TYPE_DRAGONPROOF :
				// Mystical glowing trail
				f_19853_.m_7106_(ParticleTypes.f_123799_, x, y, z, motion.f_82479_ * 0.2, motion.f_82480_ * 0.2,
						motion.f_82481_ * 0.2);
				if (f_19796_.nextFloat() < 0.3F) {
					f_19853_.m_7106_(ParticleTypes.f_123810_, x, y, z, 0, 0, 0);
				}
				break;

			case TYPE_STEEL :
				// Metallic trail
				if (f_19796_.nextFloat() < 0.4F) {
					f_19853_.m_7106_(ParticleTypes.f_123797_, x, y, z, 0, 0, 0);
				}
				if (f_19796_.nextFloat() < 0.2F) {
					f_19853_.m_7106_(ParticleTypes.f_123796_, x, y, z, 0, 0, 0);
				}
				break;
		}
	}

	/**
	 * Pitch is atan2(vertical, horizontal) in degrees, so motion (1, 1, 0) has horizontal length 1
	 * and gives 45. Yaw is atan2(x, z), so (1, 0, 0) gives 90 and (0, 0, 1) gives 0.
	 */
	private void setRotationFromMotion() {
		Vec3 motion = this.m_20184_();
		double horizontalDistance = motion.m_165924_();

		// Calculate pitch
		this.m_146926_(
				(float) (Math.atan2(motion.f_82480_, horizontalDistance) * (180.0 / Math.PI)));

		// Calculate yaw
		this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0 / Math.PI)));
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// The hit is resolved only where f_46443_ is false, in a fixed order: damage, type
		// effects, explosion, sound, particles, removal. So the explosion follows the direct
		// damage to the same target.
		if (!this.f_19853_.f_46443_) {
			Entity target = result.m_82443_();
			Entity owner = this.m_37282_();
			int type = getProjectileType();

			// Calculate damage based on projectile type
			float damage = calculateDamage(type);

			// Apply damage
			DamageSource source;
			// With a known owner, the damage goes through an IndirectEntityDamageSource named
			// "catapult" with m_19366_ applied. Without one, m_19361_ is given null as its second
			// entity.
			if (owner != null) {
				source = new IndirectEntityDamageSource("catapult", this, owner).m_19366_();
			} else {
				source = DamageSource.m_19361_(this, null);
			}
			target.m_6469_(source, damage);

			// Apply special effects based on type
			applySpecialEffects(target, type);

			// Create explosion for certain types
			createExplosion(type, result.m_82450_());

			// Play impact sound
			this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 0.8F);

			// Spawn impact particles
			spawnImpactParticles(result.m_82450_());

			// Remove projectile
			this.m_146870_();
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		if (!this.f_19853_.f_46443_) {
			int type = getProjectileType();

			// Create effects based on type
			createExplosion(type, result.m_82450_());

			// Special block interaction for fire type
			if (type == TYPE_FIRE && f_19796_.nextFloat() < 0.5F) {
				// Half of fire-type block hits set the default state of Blocks.f_50083_ at the
				// position above the hit block, with flag 3, overwriting what was there.
				this.f_19853_.m_7731_(result.m_82425_().m_7494_(), Blocks.f_50083_.m_49966_(), 3);
			}

			// Play impact sound
			this.f_19853_.m_5594_(null, result.m_82425_(), SoundEvents.f_11913_, SoundSource.BLOCKS, 1.0F, 0.8F);

			// Spawn impact particles
			spawnImpactParticles(result.m_82450_());

			// Remove projectile
			this.m_146870_();
		}
	}

	/**
	 * Power per type is stone 2.0, TNT 4.5, fire 2.5, dragonproof 3.5 and steel 3.0, and anything
	 * else keeps 2.0. breaksBlocks is fixed at true, so every hit uses BREAK, with the projectile
	 * passed as the exploding entity.
	 */
	private void createExplosion(int type, Vec3 pos) {
		float power = 2.0F;
		boolean breaksBlocks = true;
		switch (type) {
			case TYPE_STONE :
				power = 2.0F;
				break;
			case TYPE_TNT :
				power = 4.5F;
				break;
			case TYPE_FIRE :
				power = 2.5F;
				break;
			case TYPE_DRAGONPROOF :
				power = 3.5F;
				break;
			case TYPE_STEEL :
				power = 3.0F;
				break;
		}

		Explosion.BlockInteraction interaction = breaksBlocks
				? Explosion.BlockInteraction.BREAK
				: Explosion.BlockInteraction.NONE;
		this.f_19853_.m_46511_(this, pos.f_82479_, pos.f_82480_, pos.f_82481_, power, interaction);
	}

	/**
	 * Stone grows with flight time: 100 steps give 10 + 100 * 0.05 = 15, and the 400-step limit
	 * gives 30. The other types are fixed, and unknown types get 5.
	 */
	private float calculateDamage(int type) {
		switch (type) {
			case TYPE_STONE :
				// Stone damage increases based on how long it flies
				return 10.0F + (ticksInAir * 0.05F);
			case TYPE_TNT :
				return 5.0F;
			case TYPE_FIRE :
				// Fire has moderate damage
				return 8.0F;
			case TYPE_DRAGONPROOF :
				// Dragonproof has high damage
				return 25.0F;
			case TYPE_STEEL :
				return 18.0F;
			default :
				return 5.0F;
		}
	}

	/**
	 * Only the fire type hitting a LivingEntity gets extra handling, m_20254_ with 10. Every other
	 * case relies on the damage and the explosion alone.
	 */
	private void applySpecialEffects(Entity target, int type) {
		if (type == TYPE_FIRE && target instanceof LivingEntity) {
			// Set on fire
			target.m_20254_(10);
		}
	}

	/**
	 * Runs 30 rounds around pos. Each offset lies in [-0.75, 0.75) and each speed is half its
	 * offset, so particles fly outward from the centre. Stone and TNT also add one motionless
	 * particle exactly at pos each round.
	 */
	private void spawnImpactParticles(Vec3 pos) {
		int type = getProjectileType();
		int count = 30;

		for (int i = 0; i < count; i++) {
			double offsetX = (f_19796_.nextDouble() - 0.5) * 1.5;
			double offsetY = (f_19796_.nextDouble() - 0.5) * 1.5;
			double offsetZ = (f_19796_.nextDouble() - 0.5) * 1.5;

			double speedX = offsetX * 0.5;
			double speedY = offsetY * 0.5;
			double speedZ = offsetZ * 0.5;

			switch (type) {
				case TYPE_STONE :
					f_19853_.m_7106_(ParticleTypes.f_123759_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					f_19853_.m_7106_(ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
					break;

				case TYPE_TNT :
					f_19853_.m_7106_(ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
					f_19853_.m_7106_(ParticleTypes.f_123744_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					break;

				case TYPE_FIRE :
					f_19853_.m_7106_(ParticleTypes.f_123744_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					f_19853_.m_7106_(ParticleTypes.f_123756_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, 0, 0, 0);
					break;

				case TYPE_DRAGONPROOF :
					f_19853_.m_7106_(ParticleTypes.f_123799_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					f_19853_.m_7106_(ParticleTypes.f_123760_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					break;

				case TYPE_STEEL :
					f_19853_.m_7106_(ParticleTypes.f_123797_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX, speedY, speedZ);
					f_19853_.m_7106_(ParticleTypes.f_123796_, pos.f_82479_ + offsetX, pos.f_82480_ + offsetY,
							pos.f_82481_ + offsetZ, speedX * 0.5, speedY * 0.5, speedZ * 0.5);
					break;
			}
		}
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		// A target is accepted only if the parent accepts it, its f_19794_ flag is false and it is
		// not the entity returned by m_37282_, so the shooter passed in the second constructor is
		// never hit.
		return super.m_5603_(entity) && !entity.f_19794_ && entity != this.m_37282_();
	}

	@Override
	public Packet<?> m_5654_() {
		// Uses Forge's spawning packet so this entity type can be created on clients.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void m_6210_() {
		// Enlarge the hitbox
		double size = 1.5;
		// Replaces the box with m_142242_ grown by 1.5 on every side, 3 wider on each axis. This
		// also widens the swept box that the entity-hit search in m_8119_ starts from.
		this.m_20011_(this.m_142242_().m_82400_(size));
	}
}
