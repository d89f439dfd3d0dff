// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import dev.kosmx.playerAnim.api.layered.IAnimation;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> data = new WeakHashMap<>();

    /** The player's animations by id, made by the registered factories the first time a player is asked for. */
    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return data.computeIfAbsent(player, p -> {
            PlayerAssociatedAnimationData d = new PlayerAssociatedAnimationData();
            for (PlayerAnimationFactory.FactoryHolder.Entry e : PlayerAnimationFactory.ANIMATION_DATA_FACTORY.getFactories()) {
                d.animations.put(e.id(), e.factory().invoke(p));
            }
            return d;
        });
    }

    public static class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> animations = new HashMap<>();

        public IAnimation get(ResourceLocation id) {
            return animations.get(id);
        }
    }
}
