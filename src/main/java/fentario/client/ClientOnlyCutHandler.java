/*
 * On a left mouse press, while a player exists and no screen is open, sends an empty
 * CutRopeMessage to the server, but only when the player's m_6144_ check passes.
 */
package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.FentaRioMod;
import fentario.network.CutRopeMessage;

/**
 * Mouse input events fire on the FORGE bus, not the mod bus.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientOnlyCutHandler {
    @SubscribeEvent
    public static void onMouse(InputEvent.MouseInputEvent event) {
        // 0 = left click, 1 = pressed
        if (event.getButton() == 0 && event.getAction() == 1) {
            Minecraft mc = Minecraft.m_91087_();
            // don't fire when in menu
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                // only shift-left
                if (!mc.f_91074_.m_6144_()) return;
                // The message carries no fields, so the server must work out what to cut from its
                // own state.
                FentaRioMod.PACKET_HANDLER.sendToServer(new CutRopeMessage());
            }
        }
    }
}
