// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Plain living entity: health, effects, attributes, equipment, hands; hurt/heal/death without the game's formulas.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    protected boolean f_20890_;
    public float f_20900_;
    public float f_20902_;
    public boolean f_20911_;
    public int f_20916_;
    public int f_20917_;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    public int f_20919_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private boolean jumping, fallFlying;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = this.m_21233_();
        // Minecraft starts a living entity at a random yaw; here body and head start at Entity's
        // yaw.
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() { }

    // --- attributes ---
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.value(attribute); }

    // --- health ---
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0.0f, Math.min(health, m_21233_())); }
    /**
     * No Forge LivingHealEvent is posted, so handlers cannot change or cancel healing as they can
     * in Minecraft.
     */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0f) m_21153_(m_21223_() + amount);
    }
    public boolean m_21224_() { return health <= 0.0f; }
    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0f; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.f_19853_ == null || this.f_19853_.f_46443_ || this.m_21224_()) return false;
        if (source.m_19384_() && this.m_5825_()) return false;
        float dealt = amount;
        if (this.f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            this.f_19802_ = 20;
            this.f_20916_ = this.f_20917_ = 10;
        }
        this.lastHurt = amount;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) this.m_6703_(living);
        this.f_19812_ = true;
        // The handler's changed amount is not read back as Forge does, and armour, effects and
        // absorption reduce nothing.
        if (MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this, source, dealt))) return true;
        this.m_21153_(this.health - dealt);
        if (this.m_21224_()) this.m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (this.m_146910_() || this.f_20890_) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.f_20890_ = true;
        // Only the custom drops run, with no looting; Minecraft's death loot also rolls the loot
        // table, drops equipment and experience and posts LivingDropsEvent.
        if (this.f_19853_ != null && !this.f_19853_.f_46443_) this.m_7472_(source, 0, true);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }

    protected void m_6153_() {
        if (++this.f_20919_ >= 20 && !this.m_146910_()) this.m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_6074_() {
        this.m_21153_(0.0f);
        this.m_6667_(DamageSource.f_19318_);
    }

    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        this.f_19864_ = true;
        double len = Math.sqrt(x * x + z * z);
        // Minecraft normalises a near-zero direction to zero and still halves horizontal motion
        // and sets the upward part; here motion is left unchanged.
        if (len < 1.0E-4) return;
        double kx = x / len * strength, kz = z / len * strength;
        Vec3 m = this.m_20184_();
        this.m_20334_(m.f_82479_ / 2.0 - kx, this.m_20096_() ? Math.min(0.4, m.f_82480_ / 2.0 + strength) : m.f_82480_, m.f_82481_ / 2.0 - kz);
    }

    public boolean m_142066_() { return true; }
    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }
    public boolean m_142582_(Entity other) { return other.f_19853_ == this.f_19853_; }

    // --- who hurt whom ---
    @Nullable public LivingEntity m_142581_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    void setLastHurtMob(Entity target) {
        if (target instanceof LivingEntity living) {
            this.lastHurtMob = living;
            this.lastHurtMobTimestamp = this.f_19797_;
        }
    }

    // --- effects ---
    public boolean m_7292_(MobEffectInstance instance) {
        if (!this.m_7301_(instance)) return false;
        // The new instance replaces the old outright; Minecraft merges into the existing one,
        // keeping a higher amplifier or longer duration, and Forge posts PotionAddedEvent.
        MobEffectInstance old = activeEffects.put(instance.m_19544_(), instance);
        if (old != null) old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        return true;
    }
    public boolean m_7301_(MobEffectInstance instance) { return true; }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old == null) return false;
        effect.m_6386_(this, attributes, old.m_19564_());
        return true;
    }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    // --- equipment and hands ---
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public void m_21166_(EquipmentSlot slot) { }
    public void m_21190_(InteractionHand hand) { }
    public void m_6674_(InteractionHand hand) { this.f_20911_ = true; }

    // --- using an item ---
    public void m_6672_(InteractionHand hand) {
        // No Forge item-use start event is posted, so its duration cannot be changed or the use
        // canceled.
        ItemStack stack = this.m_21120_(hand);
        if (stack.m_41619_() || this.m_6117_()) return;
        this.useItem = stack;
        this.usedHand = hand;
        this.useItemRemaining = stack.m_41720_().m_8105_(stack);
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public InteractionHand m_7655_() { return usedHand; }
    public void m_5810_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }
    public boolean m_21254_() { return false; }
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }

    // --- movement flags (no physics) ---
    public void m_6862_(boolean jumping) { this.jumping = jumping; }
    protected void m_6135_() {
        Vec3 m = this.m_20184_();
        this.m_20334_(m.f_82479_, 0.42, m.f_82481_);
        this.f_19864_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    public boolean m_6147_() { return false; }
    public boolean m_21255_() { return fallFlying; }
    protected void setFallFlying(boolean value) { this.fallFlying = value; }
    public void m_7910_(float speed) { this.speed = speed; }
    public void m_7023_(Vec3 travel) { }
    protected void m_7324_(Entity other) { other.m_7334_(this); }
    public boolean m_6162_() { return false; }
    public boolean m_5803_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }
    @Override
    public boolean m_6087_() { return !this.m_146910_(); }
    @Override
    public boolean m_6094_() { return this.m_6084_(); }

    // --- rotation ---
    @Override
    public float m_6080_() { return f_20885_; }
    @Override
    public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }
    @Override
    public void m_5618_(float yBodyRot) { this.f_20883_ = yBodyRot; }
    public float m_6431_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85f; }

    public Random m_21187_() { return this.f_19796_; }

    // --- sounds (no-op values) ---
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }

    // --- tick ---
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.m_8119_();
        if (this.f_19802_ > 0) this.f_19802_--;
        if (this.f_20916_ > 0) this.f_20916_--;
        this.f_20884_ = this.f_20883_;
        if (this.f_19853_ != null && !this.f_19853_.f_46443_) {
            activeEffects.values().removeIf(e -> {
                if (e.m_19552_(this, () -> { })) return false;
                e.m_19544_().m_6386_(this, attributes, e.m_19564_());
                return true;
            });
        }
        if (this.m_6117_()) {
            this.useItem.m_41720_().m_5929_(this.f_19853_, this, this.useItem, this.useItemRemaining);
            if (--this.useItemRemaining <= 0 && this.m_6117_()) {
                ItemStack result = this.useItem.m_41720_().m_5922_(this.useItem, this.f_19853_, this);
                if (result != this.useItem) this.m_21008_(this.usedHand, result);
                this.m_5810_();
            }
        }
        // Minecraft still runs aiStep for a dying entity; here it is skipped once health is zero.
        if (this.m_21224_()) this.m_6153_();
        else this.m_8107_();
    }

    public void m_8107_() { }

    // --- NBT ---
    @Override
    protected void m_7380_(CompoundTag tag) {
        // Effects and attributes are not saved; equipment goes into a list keyed by slot name,
        // unlike Minecraft's layout.
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
        ListTag items = new ListTag();
        equipment.forEach((slot, stack) -> {
            if (stack.m_41619_()) return;
            CompoundTag t = stack.m_41739_(new CompoundTag());
            t.m_128359_("Slot", slot.name());
            items.add(t);
        });
        tag.m_128365_("Equipment", items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) this.m_21153_(tag.m_128457_("Health"));
        this.f_20916_ = tag.m_128451_("HurtTime");
        ListTag items = tag.m_128437_("Equipment", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag t = items.m_128728_(i);
            this.m_8061_(EquipmentSlot.valueOf(t.m_128461_("Slot")), ItemStack.m_41712_(t));
        }
    }
}
