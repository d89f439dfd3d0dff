// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A thrown projectile: each tick it moves by its motion, which slows and falls by its gravity (no collision here).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 m = this.m_20184_();
        this.m_6034_(this.m_20185_() + m.f_82479_, this.m_20186_() + m.f_82480_, this.m_20189_() + m.f_82481_);
        this.m_20334_(m.f_82479_ * 0.99, m.f_82480_ * 0.99 - (this.m_20068_() ? 0.0 : this.m_7139_()), m.f_82481_ * 0.99);
    }

    protected float m_7139_() { return 0.03f; }
}
