package fentario.events;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.item.DragonRootArrowItem;

/**
 * Only arrow hits on a LivingEntity reach the helper; block hits and other projectiles pass
 * through. The event is not canceled, so the normal impact still happens.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DragonRootArrowEvents {

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // If the wrapped ray result is an entity hit, try to extract a LivingEntity target and the projectile
        if (event.getRayTraceResult() instanceof EntityHitResult ehr &&
                ehr.m_82443_() instanceof LivingEntity target &&
                event.getProjectile() instanceof AbstractArrow arrow) {
            // Delegate to the item helper which centralizes effect application logic
            DragonRootArrowItem.applyDriedEffect(target, arrow);
        }
    }
}
