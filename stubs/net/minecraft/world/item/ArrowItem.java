// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) { super(properties); }

    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { return new Arrow(level, shooter); }

    /** Forge: whether shooting it uses it up (plain arrows only with Infinity, which the stand-in does not model). */
    public boolean isInfinite(ItemStack stack, ItemStack bow, Player player) { return false; }
}
