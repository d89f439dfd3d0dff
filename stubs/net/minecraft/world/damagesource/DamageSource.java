// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A damage source: a message id, flags, and (for entity sources) who dealt it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    /**
     * The real class also marks inFire, onFire and generic as bypassing armour; this stub has no
     * such flag.
     */
    public static final DamageSource f_19305_ = new DamageSource("inFire").setFire();
    public static final DamageSource f_19306_ = new DamageSource("lightningBolt");
    public static final DamageSource f_19307_ = new DamageSource("onFire").setFire();
    public static final DamageSource f_19308_ = new DamageSource("lava").setFire();
    public static final DamageSource f_19309_ = new DamageSource("hotFloor").setFire();
    public static final DamageSource f_19314_ = new DamageSource("cactus");
    public static final DamageSource f_19318_ = new DamageSource("generic");

    private final String msgId;
    private boolean fire, projectile, explosion, fall;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    private DamageSource setFire() {
        this.fire = true;
        return this;
    }

    public static DamageSource m_19370_(LivingEntity mob) { return new EntityDamageSource("mob", mob); }

    public static DamageSource m_19340_(Entity direct, @Nullable LivingEntity owner) { return new IndirectEntityDamageSource("mob", direct, owner); }

    public static DamageSource m_19344_(Player player) { return new EntityDamageSource("player", player); }

    public static DamageSource m_19337_(Entity trident, @Nullable Entity owner) { return new IndirectEntityDamageSource("trident", trident, owner).m_19366_(); }

    public static DamageSource m_19361_(Entity thrown, @Nullable Entity owner) { return new IndirectEntityDamageSource("thrown", thrown, owner).m_19366_(); }

    /** The entity responsible (the shooter for a projectile). */
    @Nullable public Entity m_7639_() { return null; }

    /** The entity that touched (the projectile itself). */
    @Nullable public Entity m_7640_() { return m_7639_(); }

    public DamageSource m_19366_() {
        this.projectile = true;
        return this;
    }

    /**
     * Nothing in this stub sets explosion, so this always returns false, while real explosion
     * sources return true.
     */
    public boolean m_19372_() { return explosion; }

    public boolean m_19384_() { return fire; }

    public boolean m_146707_() { return fall; }

    @Override
    public String toString() { return "DamageSource (" + msgId + ")"; }
}
