/*
 * Defines a melee mob that is built holding a VIKING_SWORD, wanders, and picks players as targets.
 * The constructor fills the weapon slot, m_8099_ registers its movement and targeting goals, and
 * createAttributes supplies its base stat values. The sound getters look up vanilla sounds by
 * registry name.
 */
package fentario.entity;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;

public class BerserkerCivilianEntity extends PathfinderMob {
	public BerserkerCivilianEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Packet-built instances go through the main constructor with the registered
		// BERSERKER_CIVILIAN type, so they get the same setup and sword as spawned ones.
		this(FentaRioModEntities.BERSERKER_CIVILIAN.get(), world);
	}

	public BerserkerCivilianEntity(EntityType<BerserkerCivilianEntity> type, Level world) {
		super(type, world);
		f_21364_ = 1;
		m_21557_(false);
		m_21530_();
		// Equipping happens at construction, so every instance starts with the sword in MAINHAND,
		// whichever constructor was used.
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.VIKING_SWORD.get()));
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Priority 1 with speed modifier 1.2; the false argument means the chase is not kept up
		// once the target is out of sight.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Returns the attacking mob's m_20205_() squared plus the target's m_20205_();
				// with 0.6 for both this is 0.36 + 0.6 = 0.96.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
		// 플레이어만 공격하도록
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_(new Class[0]));
		// ServerPlayer is a subclass of Player, so any target the priority 5 goal can pick is also
		// matched by this priority 4 goal.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, Player.class, true, false));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal(this, ServerPlayer.class, true, false));
		// 일반 몹들은 타겟팅하지 않음
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
		// The predicate accepts every value it is given, so door breaking is never held back by
		// that check.
		this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));
	}

	// 버서커 시민은 멀리 떨어져도 사라지지 않도록
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		// Each call does a fresh registry lookup by name, and the getValue result is returned as
		// is.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource source) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	public static void init() {
	}

	/**
	 * Starts from the Mob defaults and overrides seven attributes, reassigning the builder
	 * returned by each m_22268_ call before the next one.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 3);
		builder = builder.m_22268_(Attributes.f_22281_, 2);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 4);
		builder = builder.m_22268_(Attributes.f_22282_, 4);
		return builder;
	}
}
