/*
 * Each right mouse press, with a player present and no screen open, flips a local pull flag and
 * sends its new value to the server in a PullToggleMessage.
 */
package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.FentaRioMod;
import fentario.network.PullToggleMessage;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientPullHandler {
    /**
     * This flag is static, starts false and changes only here, so its value carries over between
     * worlds for the whole client session.
     */
    private static boolean pulling = false;

    @SubscribeEvent
    public static void onMouse(InputEvent.MouseInputEvent event) {
        // 1 = right click, pressed
        if (event.getButton() == 1 && event.getAction() == 1) {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                // toggle pull
                pulling = !pulling;
                // notify server
                FentaRioMod.PACKET_HANDLER.sendToServer(new PullToggleMessage(pulling));
            }
        }
    }
}
