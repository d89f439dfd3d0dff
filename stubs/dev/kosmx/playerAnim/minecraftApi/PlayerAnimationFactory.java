// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.ArrayList;
import java.util.List;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

/** Makes the animation a player gets under an id; the registered factories are kept in ANIMATION_DATA_FACTORY. */
public interface PlayerAnimationFactory {
    FactoryHolder ANIMATION_DATA_FACTORY = new FactoryHolder();

    IAnimation invoke(AbstractClientPlayer player);

    class FactoryHolder {
        public record Entry(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
        }

        private final List<Entry> factories = new ArrayList<>();

        public void registerFactory(ResourceLocation id, int priority, PlayerAnimationFactory factory) {
            factories.add(new Entry(id, priority, factory));
        }

        public List<Entry> getFactories() {
            return factories;
        }
    }
}
