/*
 * Reacts to thrown potions from a Gothi that strike a living entity, adding effects chosen by the
 * GothiPotionType string in the potion item's tag: blindness, a cleanse, or wither plus poison.
 * Players on that Gothi's blacklist get none of these, and players that Gothi poisoned are not
 * cleansed.
 */
package fentario.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.Gothi;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class GothiPotionHandler {

    @SubscribeEvent
    public static void onPotionImpact(ProjectileImpactEvent event) {
        // Each guard returns early, so only a potion owned by a Gothi that hit a living entity
        // goes on; a block hit stops at the EntityHitResult check.
        if (!(event.getProjectile() instanceof ThrownPotion potion))
            return;

        if (!(potion.m_37282_() instanceof Gothi gothi))
            return;

        if (!(event.getRayTraceResult() instanceof EntityHitResult hitResult))
            return;

        if (!(hitResult.m_82443_() instanceof LivingEntity target))
            return;

        if (target instanceof Player player && gothi.isBlacklisted(player)) {
            // Poção não causa efeito para este jogador
            return;
        }

        CompoundTag tag = potion.m_7846_().m_41783_();

        // A missing tag gives an empty string, and a tag without the key also reads as empty,
        // which matches none of the three types below, so the impact adds nothing.
        String gothiPotionType = tag != null ? tag.m_128461_("GothiPotionType") : "";

        if (gothiPotionType.equals("blindness")) {
            // 100 ticks is five seconds of Blindness at level I, since amplifier 0 is the first
            // level.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
            return;
        }

        if (gothiPotionType.equals("cleanse")) {
            // Jogadores envenenados pelo Gothi não são purificados
            if (target instanceof Player player) {
            	
                // The check uses the player's UUID, so a player in that list keeps every effect
                // listed below.
                if (gothi.getPoisonedByGothi().contains(player.m_142081_())) {
                    // Não faz nada
                    return;
                }
            }

            // Caso contrário, faz limpeza normal
            target.m_21195_(MobEffects.f_19614_); // Envenenamento
            target.m_21195_(MobEffects.f_19615_); // Wither
            target.m_21195_(MobEffects.f_19610_); // Cegueira
            target.m_21195_(MobEffects.f_19594_); // Mau presságio
            target.m_21195_(MobEffects.f_19604_); // Nausea
            target.m_21195_(MobEffects.f_19613_); // Fraqueza
            target.m_21195_(MobEffects.f_19597_); // Slowness
            target.m_21195_(MobEffects.f_19612_); // Fome
            target.m_21195_(MobEffects.f_19599_); // Fadiga de mineração

            return;
        }

        if (gothiPotionType.equals("wither")) {
            // Amplifiers start at zero, so this is Wither III for 200 ticks (10 s) and Poison IV
            // for 300 ticks (15 s).
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 2));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 300, 3));
            return;
        }
    }
}
