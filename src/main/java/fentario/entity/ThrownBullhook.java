/*
 * Tracks a thrown hook projectile that, once it hits a block, records the hit point, its rotation
 * and a small face offset, then re-applies them every tick so it stays fixed in place. m_8060_
 * fills that state, m_8119_ enforces it, and m_7380_/m_7378_ persist it under Bullhook-prefixed
 * keys. Explosive hooks skip the pinning: they count grounded ticks, and on the 40th they call
 * m_46518_ and remove themselves. Entity hits deal damage and knockback, and the loyalty flag
 * decides whether the hook bounces back. m_6123_ handles pickup.
 */
package fentario.entity;

import com.mojang.math.Vector3f;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import fentario.init.FentaRioModItems;

/**
 * Trident subclass that pins itself where it hits a block. Explosive hooks are removed on impact
 * or after 40 ground ticks.
 */
public class ThrownBullhook extends ThrownTrident {
	/**
	 * Set from the result of m_41777_ on the thrown stack. Pickup, dropping and saving all go
	 * through this field or through m_7941_.
	 */
	private ItemStack bullhookItem;
	/**
	 * Set to true only by m_8060_ and cleared only by the loyalty branch of m_5790_. It is saved,
	 * so a loaded hook stays pinned.
	 */
	private boolean inGround;
	/**
	 * Block hit location taken from result.m_82450_(). Each tick the pinning step adds hitNormal
	 * to these to get the position.
	 */
	private double initialX, initialY, initialZ;
	private float initialYRot;
	private float initialXRot;
	/**
	 * Face direction scaled by 0.05; for example, a hit on the (0,1,0) face gives (0,0.05,0). It
	 * stays null until a block hit, or after loading a tag with no BullhookNX key.
	 */
	private Vec3 hitNormal;
	/**
	 * Counts pinned ticks with no accepted player within 16; at 6000 the hook is removed.
	 */
	private int despawnTimer;
	/**
	 * Set only by the second constructor and never saved, so after a load it is null and every
	 * check against the shooter is skipped.
	 */
	private LivingEntity shooter;
	private int airTime;
	private boolean hasLoyalty;
	private boolean isExplosive;

	/**
	 * Not saved, so an explosive hook that was loaded while grounded starts its 40-tick count
	 * again from 0.
	 */
	private int groundTicks = 0;

	public ThrownBullhook(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
		this.bullhookItem = new ItemStack(FentaRioModItems.DRAGO_BLUDVIST_BULLHOOK.get());
		this.despawnTimer = 0;
		this.airTime = 0;
		this.hasLoyalty = false;
		this.isExplosive = false;
	}

	/**
	 * Loyalty is on when m_44843_ for f_44955_ on the given stack returns more than 0. The 13.5
	 * passed to m_36781_ is later read back through m_36789_ as hit damage.
	 */
	public ThrownBullhook(EntityType<? extends ThrownTrident> type, Level level, LivingEntity shooter, ItemStack itemstack, boolean isExplosive) {
		super(type, level);
		this.bullhookItem = itemstack.m_41777_();
		this.m_36781_(13.5);
		this.m_5602_(shooter);
		this.shooter = shooter;
		this.despawnTimer = 0;
		this.airTime = 0;
		this.hasLoyalty = EnchantmentHelper.m_44843_(Enchantments.f_44955_, itemstack) > 0;
		this.isExplosive = isExplosive;
	}

	/**
	 * Returns m_41777_ of the stored stack, not the field itself, each time it is called.
	 */
	@Override
	protected ItemStack m_7941_() {
		return this.bullhookItem.m_41777_();
	}

	/**
	 * Hook fields are written after super's data. The three normal components are written only
	 * when hitNormal exists, which is why loading tests for BullhookNX.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128365_("Bullhook", this.bullhookItem.m_41739_(new CompoundTag()));
		tag.m_128379_("BullhookLoyalty", this.hasLoyalty);
		tag.m_128379_("BullhookExplosive", this.isExplosive);
		tag.m_128379_("BullhookInGround", this.inGround);
		tag.m_128347_("BullhookX", this.initialX);
		tag.m_128347_("BullhookY", this.initialY);
		tag.m_128347_("BullhookZ", this.initialZ);
		tag.m_128350_("BullhookYRot", this.initialYRot);
		tag.m_128350_("BullhookXRot", this.initialXRot);
		if (this.hitNormal != null) {
			tag.m_128347_("BullhookNX", this.hitNormal.f_82479_);
			tag.m_128347_("BullhookNY", this.hitNormal.f_82480_);
			tag.m_128347_("BullhookNZ", this.hitNormal.f_82481_);
		}
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Type 10 is the NBT compound tag, so a missing or differently typed entry keeps the stack
		// set in the constructor.
		if (tag.m_128425_("Bullhook", 10)) {
			this.bullhookItem = ItemStack.m_41712_(tag.m_128469_("Bullhook"));
		}
		this.hasLoyalty = tag.m_128471_("BullhookLoyalty");
		this.isExplosive = tag.m_128471_("BullhookExplosive");
		this.inGround = tag.m_128471_("BullhookInGround");
		this.initialX = tag.m_128459_("BullhookX");
		this.initialY = tag.m_128459_("BullhookY");
		this.initialZ = tag.m_128459_("BullhookZ");
		this.initialYRot = tag.m_128457_("BullhookYRot");
		this.initialXRot = tag.m_128457_("BullhookXRot");
		// Only BullhookNX is checked; NY and NZ are read alongside it as a set.
		if (tag.m_128441_("BullhookNX")) {
			this.hitNormal = new Vec3(tag.m_128459_("BullhookNX"), tag.m_128459_("BullhookNY"), tag.m_128459_("BullhookNZ"));
		}
	}

	public boolean isInGround() {
		return this.inGround;
	}

	public float getInitialYRot() {
		return this.initialYRot;
	}

	public float getInitialXRot() {
		return this.initialXRot;
	}

	/**
	 * Only LivingEntity targets are handled, and super is not called. The damage owner falls back
	 * to the hook itself when m_37282_ is null, and knockback is the velocity after m_82541_
	 * scaled by 0.5.
	 */
	@Override
	protected void m_5790_(EntityHitResult result) {
		if (result.m_82443_() instanceof LivingEntity) {
			LivingEntity target = (LivingEntity) result.m_82443_();
			float damage = (float) this.m_36789_();
			DamageSource damageSource = DamageSource.m_19337_(this, this.m_37282_() != null ? this.m_37282_() : this);
			target.m_6469_(damageSource, damage);
			Vec3 knockback = this.m_20184_().m_82541_().m_82490_(0.5);
			target.m_5997_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);

			if (this.hasLoyalty) {
				// Loyal hooks reverse and halve their velocity, so (2,0,0) becomes (-1,0,0), and
				// the grounded flag is cleared.
				this.m_20256_(this.m_20184_().m_82490_(-0.5));
				this.m_20242_(false);
				this.inGround = false;
			} else {
				this.m_20242_(false);
			}

			// Five dust particles, each offset on x and z by (nextFloat-0.5)*0.3, which is within
			// ±0.15, with an upward speed of 0.2.
			if (this.f_19853_.f_46443_) {
				DustParticleOptions dust = new DustParticleOptions(new Vector3f(0.5F, 0.5F, 0.5F), 1.0F);
				for (int i = 0; i < 5; i++) {
					this.f_19853_.m_7106_(dust, this.m_20185_() + (this.f_19853_.f_46441_.nextFloat() - 0.5) * 0.3, this.m_20186_(),
							this.m_20189_() + (this.f_19853_.f_46441_.nextFloat() - 0.5) * 0.3, 0.0, 0.2, 0.0);
				}
			}
		}
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		// super runs first, and the hook then overwrites position-related state with its own
		// values.
		super.m_8060_(result);
		this.inGround = true;
		this.initialX = result.m_82450_().f_82479_;
		this.initialY = result.m_82450_().f_82480_;
		this.initialZ = result.m_82450_().f_82481_;
		this.initialYRot = this.m_146908_();
		this.initialXRot = this.m_146909_();
		// small offset along the hit face so the hook sits just outside the block
		Vec3 normalVec = new Vec3(result.m_82434_().m_122436_().m_123341_(), result.m_82434_().m_122436_().m_123342_(),
				result.m_82434_().m_122436_().m_123343_()).m_82490_(0.05);
		this.hitNormal = normalVec;
		// The sound branch runs only when f_46443_ is false and the particle branch only when it
		// is true, so each call takes just one of them.
		if (!this.f_19853_.f_46443_) {
			this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12515_, SoundSource.NEUTRAL, 0.5F, 1.0F);
		}

		if (this.f_19853_.f_46443_) {
			DustParticleOptions dust = new DustParticleOptions(new Vector3f(0.5F, 0.5F, 0.5F), 1.0F);
			for (int i = 0; i < 5; i++) {
				this.f_19853_.m_7106_(dust, this.m_20185_() + (this.f_19853_.f_46441_.nextFloat() - 0.5) * 0.3, this.m_20186_(),
						this.m_20189_() + (this.f_19853_.f_46441_.nextFloat() - 0.5) * 0.3, 0.0, 0.2, 0.0);
			}
		}

		// Velocity is zeroed and m_20242_ is set to true. despawnTimer is reset so that every new
		// landing restarts the 6000-tick count.
		this.m_20242_(true);
		this.m_20334_(0.0, 0.0, 0.0);

		this.despawnTimer = 0;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		// airTime increases on every tick the hook is not grounded.
		if (!this.inGround) {
			this.airTime++;
		}

		// Explosive and grounded with f_46443_ false: power 1.0, second argument false and
		// BlockInteraction.NONE, then the hook is removed on tick 40.
		if (this.inGround && this.isExplosive && !this.f_19853_.f_46443_) {
			this.groundTicks++;
			if (this.groundTicks >= 40) {
				this.f_19853_.m_46518_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0F, false,
						Explosion.BlockInteraction.NONE
				);
				this.m_146870_();
			}
		}

		if (this.inGround && !this.isExplosive) {
			// keep the hook pinned at its impact point and orientation
			if (this.hitNormal == null) {
				this.hitNormal = Vec3.f_82478_;
			}
			this.m_6034_(this.initialX + this.hitNormal.f_82479_, this.initialY + this.hitNormal.f_82480_,
					this.initialZ + this.hitNormal.f_82481_
			);
			this.m_20334_(0.0, 0.0, 0.0);
			this.m_146922_(this.initialYRot);
			this.m_146926_(this.initialXRot);

			Player nearestPlayer = this.f_19853_.m_45930_(this, 16.0);

			// The nearest player within 16 resets the timer only if it matches the shooter by
			// m_142081_; with no shooter, any nearby player resets it.
			if (nearestPlayer != null && (this.shooter == null || nearestPlayer.m_142081_().equals(this.shooter.m_142081_()))) {
				this.despawnTimer = 0;
			} else {
				this.despawnTimer++;
			}

			// Removal happens when any one of these holds: the timer reaches 6000, the shooter
			// m_21224_, the position fails the m_61937_ check on m_6857_, or the shooter is more
			// than 128 away.
			if (this.despawnTimer >= 6000 || (this.shooter != null && this.shooter.m_21224_()) || !this.f_19853_.m_6857_().m_61937_(this.m_142538_()) || (this.shooter != null && this.shooter.m_20270_(this) > 128.0)) {
				this.m_146870_();
			}
		} else if (!this.f_19853_.m_8055_(this.m_142538_()).m_60795_()) {
			this.m_20242_(false);
		}
	}

	@Override
	public void m_6123_(Player player) {
		// The whole pickup runs only when f_46443_ is false.
		if (this.f_19853_.f_46443_) {
			return;
		}
		// Pickup through this method is only for a grounded hook, loyal or not. An m_7500_ player
		// may still take one if the inventory add succeeds.
		if (!this.inGround || player.m_7500_()) {
			// An m_7500_ player can take only a grounded hook. If the inventory add fails, nothing
			// happens and the hook stays.
			if (this.inGround && player.m_7500_() && player.m_150109_().m_36054_(this.m_7941_())) {
				this.m_146870_();
				this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS,
						0.2F, ((this.f_19796_.nextFloat() - this.f_19796_.nextFloat()) * 0.7F + 1.0F) * 2.0F
				);
			}
			return;
		}

		// A normal player touching a grounded hook always removes it: the hook goes into the
		// inventory or, when m_36054_ fails, is dropped as an item through m_19983_.
		if (player.m_150109_().m_36054_(this.m_7941_())) {
			this.m_146870_();
			this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS,
					0.2F, ((this.f_19796_.nextFloat() - this.f_19796_.nextFloat()) * 0.7F + 1.0F) * 2.0F
			);
		} else {
			this.m_19983_(this.bullhookItem);
			this.m_146870_();
		}
	}
}
