package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.FentaRioMod;
import fentario.entity.GrappleHookEntity;
import fentario.network.PlayerMovementMessage;

/**
 * Sends the local player's position and motion to the server while the
 * player is being pulled by one of their own stuck grappling hooks.
 *
 * <p>The messages are sent from {@link net.minecraftforge.event.TickEvent.ClientTickEvent}
 * every second client tick.</p>
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientMovementSync {

    // Master switch for the client movement sync; set to false to disable
    private static final boolean ENABLE_SYNC = true;
    // counter used to skip ticks; we send packets every second client tick
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (!ENABLE_SYNC) return;
        // Only handle at the end of the tick to avoid doubling up
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91104_()) return;
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;

        Level level = player.f_19853_;
        if (level == null) return;

        // reduce frequency of sending here to once every 2 client ticks
        tickCounter = (tickCounter + 1) % 2;
        // The counter alternates 1, 0, 1, 0, so only every second END tick goes on to scan for
        // hooks and send.
        if (tickCounter != 0) return;

        // Only send update if we are pulled by any hook we own
        boolean activePull = false;
        // The first stuck, pulling hook owned by this player is enough to send, so the loop stops
        // there. Hooks owned by other players never trigger a send.
        for (Entity e : level.m_45933_(player, player.m_142469_().m_82400_(64.0))) {
            if (e instanceof GrappleHookEntity hook) {
                // The owner is compared by reference against the local player entity.
                if (hook.m_37282_() == player && hook.isStuck() && hook.isPulling()) {
                    activePull = true;
                    break;
                }
            }
        }
        // When no such hook is found, nothing is sent and the server keeps its own view of the
        // player's movement.
        if (!activePull) return;

        Vec3 pos = player.m_20182_();
        Vec3 mot = player.m_20184_();

        // Sends the player's entity id, position and motion as raw doubles, each component in the
        // same x, y, z order.
        PlayerMovementMessage msg = new PlayerMovementMessage(
                player.m_142049_(),
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                mot.f_82479_, mot.f_82480_, mot.f_82481_
        );
        FentaRioMod.PACKET_HANDLER.sendToServer(msg);
    }
}
