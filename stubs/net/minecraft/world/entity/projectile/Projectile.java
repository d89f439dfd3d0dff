// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A projectile: owner, shooting (sets the motion); what a hit does is up to the subclass (no collision search here).
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() { }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_142081_();
    }

    @Nullable
    public Entity m_37282_() { return cachedOwner; }

    /** Sets the motion to the direction (normalized) times velocity, with a little spread, and faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        if (len < 1.0E-7) len = 1.0;
        Vec3 v = new Vec3(x / len + f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                y / len + f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                z / len + f_19796_.nextGaussian() * 0.0075 * inaccuracy);
        v = new Vec3(v.f_82479_ * velocity, v.f_82480_ * velocity, v.f_82481_ * velocity);
        this.m_20256_(v);
        double h = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        this.m_146922_((float) (Math.atan2(v.f_82479_, v.f_82481_) * 180.0 / Math.PI));
        this.m_146926_((float) (Math.atan2(v.f_82480_, h) * 180.0 / Math.PI));
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rx = xRot * Math.PI / 180.0, ry = yRot * Math.PI / 180.0, rr = (xRot + roll) * Math.PI / 180.0;
        this.m_6686_(-Math.sin(ry) * Math.cos(rx), -Math.sin(rr), Math.cos(ry) * Math.cos(rx), velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        Vec3 m = this.m_20184_();
        this.m_20334_(m.f_82479_ + sm.f_82479_, m.f_82480_ + (shooter.m_20096_() ? 0.0 : sm.f_82480_), m.f_82481_ + sm.f_82481_);
    }

    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = this.m_37282_();
        return owner == null || !owner.m_20363_(target) && target != owner;
    }

    /** Stand-in for the host's hit detection: a run reports a hit this way; Forge's ProjectileImpactEvent may cancel it. */
    public void hit(HitResult result) {
        if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) this.m_6532_(result);
    }

    /** A hit: entity hits go to m_5790_, block hits to m_8060_. */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult e) this.m_5790_(e);
        else if (result instanceof BlockHitResult b) this.m_8060_(b);
    }

    protected void m_5790_(EntityHitResult result) { }

    protected void m_8060_(BlockHitResult result) { }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }
}
