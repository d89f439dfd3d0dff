package fentario.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModMobEffects;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class CombatEvents {

    /**
     * Fires for every living entity, not only players. Entities without Bola Bind jump normally. A
     * bound entity has its motion locked, and players also get the flag below cleared.
     */
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        LivingEntity entity = event.getEntityLiving();
        
        // Se a entidade estiver com o efeito Bola Bind, ela não pode saltar
        if (entity.m_21023_(FentaRioModMobEffects.BOLA_BIND.get())) {
            entity.m_20184_();
            entity.m_20334_(0, 0, 0); // Trava o movimento completamente
            entity.f_19864_ = true;
            
            // Desliga a flag de salto do jogador
            if (entity instanceof Player player) {
                player.m_6862_(false); 
            }
        }
    }
}
