package fentario.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.TheCatapultsEntity;
import fentario.network.CatapultAimPacket;
import fentario.FentaRioMod;

/**
 * No bus is given, so this subscribes to the Forge bus, which is where client tick events fire.
 */
@Mod.EventBusSubscriber(
        modid = "rise_of_the_pkg_islands",
        value = Dist.CLIENT
)
public class CatapultClientEvents {

    // Track last sent yaw to avoid sending identical packets every tick
    private static float lastSentYaw = Float.NaN;
    // Only send a packet every N client ticks to reduce bandwidth
    private static int packetCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        // ClientTickEvent fires at both START and END of each tick. Without this check the
        // cooldown would count down twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        Entity vehicle = player.m_20202_();

        // Only the player riding in the pull seat of a catapult steers it. Other passengers and
        // other vehicles are ignored.
        if (!(vehicle instanceof TheCatapultsEntity catapult)) return;
        // Only the Pull Seat (driver) gets to aim the catapult
        if (!catapult.isPullSeatRider(player)) return;

        float playerYaw = player.m_146908_();

        // ALWAYS force the catapult's rotation locally — this makes the base
        // visually match the player's view with zero network lag.
        catapult.m_146922_(playerYaw);
        catapult.f_20883_ = playerYaw;
        catapult.f_20885_ = playerYaw;

        // Rate-limit packets to the server (at most one every 4th tick)
        if (packetCooldown <= 0) {
            // Only send if the yaw has actually changed meaningfully
            if (Float.isNaN(lastSentYaw) || Math.abs(playerYaw - lastSentYaw) > 0.1f) {
                FentaRioMod.PACKET_HANDLER.sendToServer(new CatapultAimPacket(playerYaw));
                lastSentYaw = playerYaw;
            }
            // The cooldown is reset whether or not a packet went out. From 3 it counts down over
            // the next three ticks, so sends happen at most on ticks 0, 4, 8 and so on.
            packetCooldown = 3; // ~3 ticks = 150ms between packets
        } else {
            packetCooldown--;
        }
    }
}
