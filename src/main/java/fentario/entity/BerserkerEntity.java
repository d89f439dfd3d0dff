/*
 * Defines a hostile melee mob that comes in two looks, MASK or UNMASK, kept in one synced integer.
 * The constructor picks a variant at random when world.f_46443_ is false, adds a BERSERKER_HELMET
 * for MASK and a VIKING_SWORD for every instance. m_7380_ and m_7378_ save and restore the variant
 * id under the "Variant" key, while getVariant and setVariant read and write the VARIANT entry
 * that m_8097_ defines. m_8099_ wires up wandering, looking and player-targeting goals.
 */
package fentario.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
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

public class BerserkerEntity extends Monster {

	// === 이중 변형 시스템 ===
	public enum Variant {
		MASK(0),
		UNMASK(1);

		public final int id;

		Variant(int id) {
			this.id = id;
		}

		/**
		 * Linear scan over the two constants; any id other than 0 or 1, such as 7, falls back to
		 * UNMASK.
		 */
		public static Variant byId(int id) {
			for (Variant variant : values()) {
				if (variant.id == id) {
					return variant;
				}
			}
			return UNMASK; // 기본값
		}
	}

	// === 네트워크 데이터 관리 ===
	private static final EntityDataAccessor<Integer> VARIANT =
			SynchedEntityData.m_135353_(BerserkerEntity.class, EntityDataSerializers.f_135028_);

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// VARIANT starts at 0, which byId maps to MASK, so an entity whose variant is never set
		// reads as MASK, not as the UNMASK fallback.
		this.f_19804_.m_135372_(VARIANT, 0);
	}

	// === 변형 관리 메서드 ===
	public Variant getVariant() {
		// Goes through byId, so a stored value outside 0 and 1 comes back as UNMASK instead of
		// failing.
		return Variant.byId(this.f_19804_.m_135370_(VARIANT));
	}

	public void setVariant(Variant variant) {
		this.f_19804_.m_135381_(VARIANT, variant.id);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Stores the numeric id, not the name; m_7378_ reads it back under the same "Variant" key,
		// so the two key strings must stay in step.
		compound.m_128405_("Variant", this.getVariant().id);
	}

public BerserkerEntity(PlayMessages.SpawnEntity packet, Level world) {
    this(FentaRioModEntities.BERSERKER.get(), world);
}

public BerserkerEntity(EntityType<BerserkerEntity> type, Level world) {
    super(type, world);
    f_21364_ = 1;
    m_21557_(false);
    m_21530_();
    
    // 이중 변형 시스템 적용
    if (!world.f_46443_) {
        // 50% 확률로 변형 결정
        var variant = this.m_21187_().nextBoolean() ? Variant.MASK : Variant.UNMASK;
        // nextBoolean gives each variant an even chance; when world.f_46443_ is true this block is
        // skipped and the variant stays at the default from m_8097_.
        this.setVariant(variant);
        
        // 탈 변형을 선택했을 경우에만 탈을 착용하게 합니다.
        if (variant == Variant.MASK) {
            // Only MASK gets the helmet; UNMASK leaves the HEAD slot untouched.
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(FentaRioModItems.BERSERKER_HELMET.get()));
        }
    }

    // 모든 버서커는 바이킹 검을 잡고 태어납니다.
    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(FentaRioModItems.VIKING_SWORD.get()));
}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Only the variant is restored here; this method does not add the helmet again for MASK.
		this.setVariant(Variant.byId(compound.m_128451_("Variant")));
	}

	@Override
	public Packet<?> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8099_() {
        super.m_8099_();
        
        // 공격 AI
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4, true) {
            @Override
            protected double m_6639_(LivingEntity entity) {
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_(new Class[0]));
        // Here the sight requirement is off and the reach requirement is on, the reverse of the
        // civilian's settings.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, Player.class, false, true));
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal(this, ServerPlayer.class, false, true));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(7, new FloatGoal(this));
        this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));

        // A second group of goals is added alongside the first, reusing priorities 2 to 4 on
        // f_21345_ and 1 to 4 on f_21346_; goals from both groups stay registered together.
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, ServerPlayer.class, true));
        // Asks for any LivingEntity with random interval 10 and no sight or reach requirement,
        // then the predicate narrows candidates to Player instances, which a ServerPlayer already
        // is.
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false, 
            e -> e instanceof Player || e instanceof ServerPlayer));
	}

	/**
	 * Returns false for every distance, so distance from players never makes this mob eligible for
	 * removal.
	 */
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
	 * Starts from the Monster defaults and overrides seven attributes in one chain; the values run
	 * well above the civilian's, for example 35 against 10 and 25 against 3.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Monster.m_33035_()
				.m_22268_(Attributes.f_22279_, 0.35)
				.m_22268_(Attributes.f_22276_, 35)
				.m_22268_(Attributes.f_22284_, 25)
				.m_22268_(Attributes.f_22281_, 15)
				.m_22268_(Attributes.f_22277_, 64)
				.m_22268_(Attributes.f_22278_, 0.0)
				.m_22268_(Attributes.f_22282_, 1.5);
	}
}
