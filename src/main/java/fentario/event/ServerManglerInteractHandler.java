/*
 * Handles right-clicks on a Mangler on the server: with an empty main hand, not sneaking mounts it
 * if it has no passenger, and sneaking toggles its cage open or closed, each playing a sound and
 * cancelling the interaction.
 */
package fentario.event;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.TheManglerEntity;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerManglerInteractHandler {

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getPlayer();
        // Only the server changes riding and cage state; the client-side firing of the event stops
        // here.
        if (player.f_19853_.f_46443_) return;

        // --- O FILTRO ESTÁ AQUI ---
        // Se o evento não for disparado pela mão principal, ignoramos a função inteira.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        // ---------------------------

        if (!(event.getTarget() instanceof TheManglerEntity)) return;
        // The event can fire once per hand, so without the main-hand filter one sneaking click
        // could toggle the cage twice and end where it started.
        TheManglerEntity mangler = (TheManglerEntity) event.getTarget();

        // 1. MONTAR
        if (!player.m_6144_() && player.m_21205_().m_41619_() && mangler.m_20197_().isEmpty()) {
            // The sneaking test makes this branch and the cage toggle below exclusive, so one
            // click never both mounts and toggles.
            player.m_20329_(mangler);
            player.f_19853_.m_5594_(null, mangler.m_142538_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 0.8f, 1.0f);
            event.setCanceled(true);
        }

        // 2. ABRIR/FECHAR JAULA (Sneaking + Mão Direita)
        if (player.m_6144_() && player.m_21205_().m_41619_()) {
            // The sound is picked from the new state: the first sound when the cage opens, the
            // second when it closes.
            boolean now = !mangler.isOpen();
            mangler.setOpen(now);
            player.f_19853_.m_5594_(null, mangler.m_142538_(), now ? SoundEvents.f_12056_ : SoundEvents.f_12055_, SoundSource.BLOCKS, 0.8f, 1.0f);
            event.setCanceled(true);
        }
    }
}
