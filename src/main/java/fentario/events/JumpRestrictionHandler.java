package fentario.events;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModAttributes;

/**
 * Scales the player's vertical jump velocity by the custom jump distance attribute.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JumpRestrictionHandler {
    /**
     * Only players are affected; other entities keep their normal jump.
     */
    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntityLiving() instanceof Player player) {
            double jumpDistance = player.m_21133_(FentaRioModAttributes.JUMP_DISTANCE.get());

            // At or below 0.01 the vertical motion is dropped entirely. The bind's value of 0
            // lands here.
            if (jumpDistance <= 0.01) {
                // Cancel upward motion but keep horizontal
                player.m_20334_(player.m_20184_().f_82479_, 0.0, player.m_20184_().f_82481_);
            } else if (Math.abs(jumpDistance - 1.0) > 0.01) {
                // Scale vertical component by the attribute value
                player.m_20256_(player.m_20184_().m_82542_(1.0, jumpDistance, 1.0));
            }
        }
    }
}
