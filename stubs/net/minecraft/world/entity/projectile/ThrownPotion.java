// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's splash potion, a hit here applies no effects and does not remove the entity.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
        super(type, level);
    }

    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.POTION, shooter, level);
    }

    @Override
    protected Item m_7881_() { return Items.f_42736_; }

    @Override
    protected float m_7139_() { return 0.05f; }

    public ItemStack m_7846_() { return this.m_37454_(); }
}
