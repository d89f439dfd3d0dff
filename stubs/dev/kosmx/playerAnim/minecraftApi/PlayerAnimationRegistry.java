// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import net.minecraft.resources.ResourceLocation;

/** Animations by id, as loaded from player_animation files (none ship, so it starts empty). */
public class PlayerAnimationRegistry {
    private static final Map<ResourceLocation, KeyframeAnimation> animations = new HashMap<>();

    public static KeyframeAnimation getAnimation(ResourceLocation id) {
        return animations.get(id);
    }

    /** The live map the loader fills (a run may put an animation under an id). */
    public static Map<ResourceLocation, KeyframeAnimation> getAnimations() {
        return animations;
    }
}
