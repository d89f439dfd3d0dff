// Stand-in for Minecraft 1.18.2 (the host, absent here): the base of the crossbow; it shoots arrows.
package net.minecraft.world.item;

import java.util.function.Predicate;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties properties) { super(properties); }

    /** Which stacks it can load. */
    public Predicate<ItemStack> m_6437_() { return stack -> stack.m_41720_() instanceof ArrowItem; }
}
