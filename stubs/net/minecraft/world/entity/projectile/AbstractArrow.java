// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An arrow: base damage, pickup rule, in-ground flag (set by a block hit); each tick it moves by its motion and falls (no collision here).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
        if (shooter instanceof net.minecraft.world.entity.player.Player) this.f_36705_ = Pickup.ALLOWED;
    }

    public void m_36781_(double damage) { this.baseDamage = damage; }

    public double m_36789_() { return baseDamage; }

    protected abstract ItemStack m_7941_();

    protected float m_6882_() { return 0.6f; }

    /** A block hit: the arrow sticks in the ground. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        this.f_36703_ = true;
        this.m_20256_(Vec3.f_82478_);
    }

    /** playerTouch: an arrow stuck in the ground that may be picked up goes into the player's inventory. */
    @Override
    public void m_6123_(Player player) {
        if (this.f_19853_.f_46443_ || !this.f_36703_ || this.f_36705_ != Pickup.ALLOWED) return;
        if (player.m_150109_().m_36054_(this.m_7941_())) this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36703_) return;
        Vec3 m = this.m_20184_();
        this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);
        this.m_20334_(m.f_82479_ * 0.99, m.f_82480_ * 0.99 - (this.m_20068_() ? 0.0 : 0.05), m.f_82481_ * 0.99);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128347_("damage", baseDamage);
        tag.m_128359_("pickup", f_36705_.name());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("damage")) this.baseDamage = tag.m_128459_("damage");
        if (tag.m_128441_("pickup")) this.f_36705_ = Pickup.valueOf(tag.m_128461_("pickup"));
    }

    public enum Pickup {
        DISALLOWED, ALLOWED
    }
}
