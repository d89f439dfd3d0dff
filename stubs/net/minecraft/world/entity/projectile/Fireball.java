// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Fireball extends AbstractHurtingProjectile {
    public Fireball(EntityType<? extends Fireball> type, Level level) {
        super(type, level);
    }
}
