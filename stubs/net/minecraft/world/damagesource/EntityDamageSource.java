// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

public class EntityDamageSource extends DamageSource {
    @Nullable protected final Entity entity;

    public EntityDamageSource(String msgId, @Nullable Entity entity) {
        super(msgId);
        this.entity = entity;
    }

    @Nullable @Override
    public Entity m_7639_() { return entity; }
}
