/*
 * Listens on the client for the end-of-level render event and finds adult snow wraiths near the
 * local player whose current target is that player. Each such wraith is passed with the player to
 * renderThermalOutline, which derives colour values from their distance. getThermalColor
 * separately maps a living entity's state to a packed, fully opaque ARGB colour.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelLastEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.entity.snow_wraith.AdultSnowWraithEntity;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SnowWraithThermalVisionRenderer {
    /**
     * Range in blocks, used both to size the search box and to scale intensity by distance.
     */
    private static final double THERMAL_RANGE = 40.0D;
    
    @SubscribeEvent
    public static void onRenderLevelLast(RenderLevelLastEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // With no local player, such as before a world is joined, there is nothing to search
        // around.
        if (player == null) return;

        // Search for snow wraiths nearby
        AABB searchBox = player.m_142469_().m_82400_(THERMAL_RANGE);
        // The search area is a box built from the player's bounds and THERMAL_RANGE, so it is
        // box-shaped rather than a sphere around the player.
        List<AdultSnowWraithEntity> nearbyWraiths = player.f_19853_.m_45976_(
            AdultSnowWraithEntity.class, searchBox);
            
        if (nearbyWraiths.isEmpty()) return;
        
        PoseStack poseStack = event.getPoseStack();
        
        for (AdultSnowWraithEntity wraith : nearbyWraiths) {
            // A reference comparison; wraiths targeting anything else, or nothing, are skipped.
            if (wraith.m_5448_() == player) { // Player is current target
                renderThermalOutline(poseStack, player, wraith);
            }
        }
    }
    
    private static void renderThermalOutline(PoseStack poseStack, Player player, AdultSnowWraithEntity wraith) {
        // Calculate color based on distance
        float distance = player.m_20270_(wraith);
        float intensity = 1.0f - (distance / (float) THERMAL_RANGE);
        
        float red = 1.0f;
        float green = Math.max(0.3f, intensity);
        float blue = Math.max(0.0f, intensity - 0.5f);
    }
    
    /**
     * Only three temperatures can occur: 2.0 when on fire, 0.5 when in water, otherwise 1.0. Fire
     * is checked first, so an entity matching both counts as hot. Worked results: 1.0 gives red
     * 255, green 150+105=255, blue 50, so 0xFFFFFF32; 2.0 gives 255, 100+155=255, 150+105=255, so
     * 0xFFFFFFFF; 0.5 gives 50, (int)177.5=177, 255, so 0xFF32B1FF.
     */
    public static int getThermalColor(LivingEntity entity) {
        // Base the color on various factors
        float temperature = 1.0f;
        
        // Hotter if on fire
        if (entity.m_6060_()) {
            temperature = 2.0f;
        }
        // Cooler if in water
        else if (entity.m_20071_()) {
            temperature = 0.5f;
        }
        
        // Generate RGB value
        int red = 0;
        int green = 0;
        int blue = 0;
        
        if (temperature > 1.5f) {
            // Hot
            red = 255;
            green = (int)(100 + (temperature - 1.5f) * 310);
            blue = (int)(150 + (temperature - 1.5f) * 210);
        } else if (temperature > 0.7f) {
            // Yellow-orange
            red = 255;
            green = (int)(150 + temperature * 105);
            blue = (int)(temperature * 50);
        } else {
            // Cold
            red = (int)(temperature * 100);
            green = (int)(100 + temperature * 155);
            blue = 255;
        }
        
        // For the three reachable temperatures each channel stays within 0 to 255, so the shifted
        // bytes don't overlap; alpha is fixed at 0xFF.
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
