/*
 * Defines a hostile humanoid mob that spawns holding the mod's hunter bow and helmet. It targets
 * players and whoever hurt it, and fights with both a melee goal and an arrow-firing ranged goal.
 * Both constructors end in the same equipment setup, and m_6504_ is the shot that the ranged goal
 * uses through the RangedAttackMob interface. Its sounds are vanilla ones looked up by id, and
 * createAttributes returns its base stat builder.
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
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;

public class DragonHuntersBowEntity extends Monster implements RangedAttackMob {
	/**
	 * Rebuilds the mob from a Forge spawn message by ignoring the message and delegating with the
	 * registered type, so a mob created this way gets the same equipment as any other.
	 */
	public DragonHuntersBowEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(FentaRioModEntities.DRAGON_HUNTERS_BOW.get(), world);
	}

	public DragonHuntersBowEntity(EntityType<DragonHuntersBowEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Equipment is set in the constructor, so every instance starts with fresh bow and helmet
		// stacks whichever way it was created.
		m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.DRAGON_HUNTER_BOW.get()));
		m_8061_(EquipmentSlot.HEAD, new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET.get()));
	}

	@Override
	public Packet<?> m_5654_() {
		// Uses Forge's spawn packet so the client side can construct this modded entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Attack reach is the mob's m_20205_ value squared plus the target's; with 0.6 for
				// both that is 0.36 + 0.6 = 0.96.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		this.f_21346_.m_25352_(3, (new HurtByTargetGoal(this)).m_26044_());
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, false, true));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, false, true));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
		// The predicate accepts every value it receives, so this check never blocks door breaking.
		this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));
		// Shares priority 1 with the melee goal; the arguments are a move speed of 1.25, 20 ticks
		// between shots and a 10-block attack radius.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 20, 10.0f) {
			@Override
			public boolean m_8045_() {
				return this.m_8036_();
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for any distance; the argument is never read.
	 */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		// The sound is looked up by name in the Forge sound registry on every call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pillager.ambient"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public void m_6504_(LivingEntity target, float flval) {
		Arrow entityarrow = new Arrow(f_19853_, this);
		// Aims 1.1 below the target's m_20186_ + m_20192_ height. The vertical component gains 0.2
		// per block of horizontal distance so the shot arcs: with d1 = 6 and d3 = 8 the distance
		// is 10, which adds 2.0.
		double d0 = target.m_20186_() + target.m_20192_() - 1.1;
		double d1 = target.m_20185_() - this.m_20185_();
		double d3 = target.m_20189_() - this.m_20189_();
		// The last two arguments, 1.6 and 12.0, are the arrow's speed and inaccuracy.
		entityarrow.m_6686_(d1, d0 - entityarrow.m_20186_() + Math.sqrt(d1 * d1 + d3 * d3) * 0.2F, d3, 1.6f, 12.0f);
		f_19853_.m_7967_(entityarrow);
	}

	public static void init() {
	}

	/**
	 * Starts from Mob's base builder and sets five values; compared with the axe hunter this uses
	 * 3 instead of 8 and 128 instead of 64, and it sets no sixth attribute.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 128);
		return builder;
	}
}
