// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.api.layered;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

/** Plays one keyframe animation: counts ticks and is active until its length is reached. */
public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int tick;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    public int getTick() {
        return tick;
    }

    @Override
    public boolean isActive() {
        return tick <= data.getLength();
    }

    @Override
    public void tick() {
        tick++;
    }
}
