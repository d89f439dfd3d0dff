/*
 * At client setup on the mod event bus, registers a player-animation data factory under
 * rise_of_the_pkg_islands:animation with priority 42, so the animation library attaches an
 * animation layer to each client player.
 */
package fentario.init.player;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerAnimationHandler {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                new ResourceLocation("rise_of_the_pkg_islands", "animation"),
                42,
                PlayerAnimationHandler::registerPlayerAnimation
        );
    }

    /**
     * Every client player gets a new, empty ModifierLayer, which plays nothing until an animation
     * is set on it.
     */
    private static IAnimation registerPlayerAnimation(AbstractClientPlayer player) {
        return new ModifierLayer<>();
    }
}
