/*
 * A thrown item projectile whose m_5790_ gives a living entity it hits 10 damage and a 100-tick
 * effect at amplifier 2. It removes itself through m_146870_ on entity and block hits alike. The
 * static shoot helper builds one from a shooter, aims it at a target and adds it to the shooter's
 * level. On the client side each m_8119_ call adds 4 particles. m_7881_ supplies Items.f_42452_ as
 * its item, and its GeckoLib controller only ever returns STOP.
 */
package fentario.entity.snow_wraith.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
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
 * Simple ice plasma projectile.
 */
public class IcePlasmaEntity extends ThrowableItemProjectile implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public IcePlasmaEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
	}

	/**
	 * Creates the projectile with no shooter, unlike the constructor below that shoot uses.
	 */
	public IcePlasmaEntity(Level level) {
		super(FentaRioModEntities.SNOW_WRAITH_PLASMA.get(), level);
	}

	public IcePlasmaEntity(Level level, LivingEntity shooter) {
		super(FentaRioModEntities.SNOW_WRAITH_PLASMA.get(), shooter, level);
	}

	@Override
	protected Item m_7881_() {
		return Items.f_42452_;
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		return PlayState.STOP;
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * The difference between the target's and the shooter's m_146892_ points, passed through
	 * m_82541_, gives the x, y and z handed to m_6686_ along with 1.8 and 1.0. The projectile is
	 * created in, and added to, the shooter's level.
	 */
	public static void shoot(LivingEntity shooter, LivingEntity target) {
		IcePlasmaEntity proj = new IcePlasmaEntity(shooter.m_183503_(), shooter);
		Vec3 dir = target.m_146892_().m_82546_(shooter.m_146892_()).m_82541_();
		proj.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 1.8F, 1.0F);
		shooter.m_183503_().m_7967_(proj);
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
		// A non-living target takes no damage or effect, but m_146870_ below still ends the
		// projectile.
		if (result.m_82443_() instanceof LivingEntity living) {
			living.m_6469_(DamageSource.m_19361_(this, this.m_37282_()), 10.0F);
			living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
		}
		this.m_146870_();
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		this.m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_19853_.f_46443_) {
			for (int i = 0; i < 4; i++) {
				// x and z are jittered by Gaussian draws scaled by 0.2 while y stays at m_20186_;
				// all 4 particles have zero velocity.
				this.f_19853_.m_7106_(ParticleTypes.f_175821_, this.m_20185_() + this.f_19796_.nextGaussian() * 0.2, this.m_20186_(), this.m_20189_() + this.f_19796_.nextGaussian() * 0.2, 0.0, 0.0, 0.0);
			}
		}
	}
}
