/*
 * Keeps the client-side list of live beams. At the end of each client tick it drops dead beams and
 * then ages the rest, and the renderer reads this same list every frame.
 */
package fentario.client.renderer.lightning;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", value = Dist.CLIENT)
public class LightningBeamTracker {
    
    private static final List<LightningBeam> activeBeams = new ArrayList<>();
    
    public static void addBeam(LightningBeam beam) {
        activeBeams.add(beam);
    }
    
    /**
     * Returns the live list itself, not a copy, so callers iterate or change the shared state
     * directly.
     */
    public static List<LightningBeam> getActiveBeams() {
        return activeBeams;
    }
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Removal runs before tick, so a beam that reaches its lifetime is still drawn until
            // the next tick end.
            activeBeams.removeIf(LightningBeam::isDead);
            activeBeams.forEach(LightningBeam::tick);
        }
    }
}
