// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Charged state and loaded projectiles live in the stack's tag ("Charged", "ChargedProjectiles").
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrossbowItem extends ProjectileWeaponItem {
    public CrossbowItem(Properties properties) { super(properties); }

    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }

    public static void m_40884_(ItemStack stack, boolean charged) { stack.m_41784_().m_128379_("Charged", charged); }

    /** Shoots every loaded arrow along the shooter's view, then empties the load. */
    public static void m_40887_(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow, float velocity, float inaccuracy) {
        CompoundTag tag = crossbow.m_41783_();
        if (tag == null) return;
        ListTag loaded = tag.m_128437_("ChargedProjectiles", 10);
        if (!level.f_46443_) {
            Vec3 view = shooter.m_20252_(1.0F);
            for (int i = 0; i < loaded.size(); i++) {
                ItemStack ammo = ItemStack.m_41712_(loaded.m_128728_(i));
                if (!(ammo.m_41720_() instanceof ArrowItem arrowItem)) continue;
                AbstractArrow arrow = arrowItem.m_6394_(level, ammo, shooter);
                arrow.m_6686_(view.f_82479_, view.f_82480_, view.f_82481_, velocity, inaccuracy);
                level.m_7967_(arrow);
                crossbow.m_41622_(1, shooter, e -> e.m_21190_(hand));
            }
        }
        tag.m_128473_("ChargedProjectiles");
    }
}
