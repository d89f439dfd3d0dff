package fentario.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.FentaRioMod;
import fentario.entity.TheManglerEntity;
import fentario.network.ManglerFirePacket;
import fentario.network.ManglerMountPacket;
import fentario.network.ManglerPickupPacket;

// Esta anotação registra a classe automaticamente no Event Bus e especifica que roda APENAS no cliente
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ManglerAttackHandler {

    /**
     * Button states from the previous client tick. Comparing against them turns a held button into
     * one action per press.
     */
    private static boolean wasAttacking = false;
    private static boolean wasUsingItem = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Roda apenas uma vez por tick, na fase final
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // On ticks without a player or world, the previous-state flags are left unchanged.
        if (player == null || mc.f_91073_ == null) return;

        boolean isAttacking = mc.f_91066_.f_92096_.m_90857_(); // Mouse esquerdo
        boolean isUsingItem = mc.f_91066_.f_92095_.m_90857_(); // Mouse direito

        // --- LÓGICA DE MONTAR (Mouse Direito + Sneak) ---
        // Detecta apenas o PRESS (primeiro frame que o botão é pressionado)
        if (isUsingItem && !wasUsingItem && player.m_6144_()) {
            Entity target = mc.f_91076_;
            if (target instanceof TheManglerEntity mangler) {
                double distance = player.m_20280_(mangler);
                boolean isEmpty = mangler.m_20197_().isEmpty();

                // Limite de 3 blocos e vazio
                if (distance < 9.0 && isEmpty) {
                    FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerMountPacket(mangler.m_142049_()));
                }
            }
        }

        // --- LÓGICA DE ATIRAR E PEGAR (Mouse Esquerdo) ---
        if (isAttacking && !wasAttacking) {
            Entity vehicle = player.m_20202_();

            if (vehicle instanceof TheManglerEntity mangler) {
                // Se estiver montado
                if (player.m_6144_()) {
                    // Sneak + Click: Pegar
                    FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerPickupPacket(mangler.m_142049_()));
                } else if (mangler.isOpen()) {
                    // Normal + Click: Atirar
                    FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerFirePacket(mangler.m_142049_()));
                }
            } else {
                // Se estiver a pé, tentar pegar o Mangler a 3 blocos
                Entity target = mc.f_91076_;
                // On foot, pickup needs sneak and the same 9.0 squared-distance limit used for
                // mounting.
                if (target instanceof TheManglerEntity && player.m_6144_()) {
                    TheManglerEntity targetMangler = (TheManglerEntity) target;
                    double distance = player.m_20280_(targetMangler);

                    if (distance < 9.0) {
                        FentaRioMod.PACKET_HANDLER.sendToServer(new ManglerPickupPacket(targetMangler.m_142049_()));
                    }
                }
            }
        }

        // Atualiza os estados para o próximo tick
        wasAttacking = isAttacking;
        wasUsingItem = isUsingItem;
    }
}
