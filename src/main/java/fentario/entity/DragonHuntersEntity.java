/*
 * Defines the melee-only counterpart of the bow hunter: a hostile mob that spawns with the mod's
 * hunter axe and masked helmet. It targets players and whoever hurt it, strolls, looks around,
 * swims and can break doors. Construction equips it, the goal method sets the priorities its AI
 * picks from, and createAttributes supplies its base stats. The sound methods look up vanilla
 * sounds by id on each call.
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
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModItems;

public class DragonHuntersEntity extends Monster {
	public DragonHuntersEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Ignores the Forge spawn message and delegates with the registered type, so client-built
		// instances get the same equipment as server ones.
		this(FentaRioModEntities.DRAGON_HUNTERS.get(), world);
	}

	public DragonHuntersEntity(EntityType<DragonHuntersEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// New stacks are made on every construction, so no two mobs share an item stack.
		m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.DRAGON_HUNTER_AXE.get()));
		m_8061_(EquipmentSlot.HEAD, new ItemStack(FentaRioModItems.DRAGON_HUNTER_HELMET_MASK.get()));
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Reach is this mob's m_20205_ value squared plus the target's; at 0.6 each that
				// gives 0.96.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		// The attacker that last hurt it is weighed before nearby players, since lower numbers win
		// within the same selector.
		this.f_21346_.m_25352_(3, (new HurtByTargetGoal(this)).m_26044_());
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, false, true));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, false, true));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
		// Door breaking is allowed for every value the predicate receives.
		this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false whatever the distance.
	 */
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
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

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		// Differs from the bow hunter with 8 instead of 3 and 64 instead of 128, and it adds a
		// sixth value of 2.
		builder = builder.m_22268_(Attributes.f_22281_, 8);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22282_, 2);
		return builder;
	}
}
