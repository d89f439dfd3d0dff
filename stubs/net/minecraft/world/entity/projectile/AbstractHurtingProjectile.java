// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A powered projectile (fireball): each tick its motion grows by its power and it moves (no collision here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    private double xPower, yPower, zPower;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
        this(type, level);
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.m_5602_(shooter);
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len != 0.0) {
            this.xPower = dx / len * 0.1;
            this.yPower = dy / len * 0.1;
            this.zPower = dz / len * 0.1;
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 m = this.m_20184_();
        this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);
        float inertia = this.m_6884_();
        // The power is added after scaling by inertia and water never lowers the inertia, unlike
        // the game, which scales motion plus power and uses 0.8 in water.
        this.m_20334_(m.f_82479_ * inertia + xPower, m.f_82480_ * inertia + yPower, m.f_82481_ * inertia + zPower);
        if (this.m_5931_()) this.m_20254_(1);
    }

    protected boolean m_5931_() { return true; }

    protected float m_6884_() { return 0.95f; }

    @Override
    public boolean m_6087_() { return true; }
}
