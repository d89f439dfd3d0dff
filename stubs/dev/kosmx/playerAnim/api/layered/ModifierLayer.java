// Stand-in for playerAnimator (library, not served here): written from the mod's calls.
package dev.kosmx.playerAnim.api.layered;

/** A layer keeps the animation set on it (null = nothing plays). */
public class ModifierLayer<T extends IAnimation> implements IAnimation {
    private T animation;

    public ModifierLayer() {
    }

    public void setAnimation(T animation) {
        this.animation = animation;
    }

    public T getAnimation() {
        return animation;
    }

    @Override
    public boolean isActive() {
        return animation != null && animation.isActive();
    }

    @Override
    public void tick() {
        if (animation != null) animation.tick();
    }
}
