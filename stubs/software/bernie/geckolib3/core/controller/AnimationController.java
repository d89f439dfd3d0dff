// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core.controller;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.AnimationState;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

/**
 * Keeps its predicate and the animation the predicate set. GeckoLib's renderer would call process
 * every frame; here the start or a test calls it and then reads getCurrentAnimation().
 */
public class AnimationController<T extends IAnimatable> {
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    protected final T animatable;
    private final String name;
    public double transitionLengthTicks;
    private final IAnimationPredicate<T> predicate;
    private List<Animation> queue = new ArrayList<>();
    private Animation currentAnimation;
    private AnimationState animationState = AnimationState.Stopped;
    private boolean needsReload;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.predicate = predicate;
    }

    public String getName() {
        return name;
    }

    /** Runs the predicate once, as a frame of GeckoLib's animation processing would. */
    public PlayState process(AnimationEvent<T> event) {
        event.setController(this);
        PlayState result = predicate.test(event);
        if (result == PlayState.STOP) animationState = AnimationState.Stopped;
        else if (currentAnimation != null) animationState = AnimationState.Running;
        return result;
    }

    /** Starts the builder's first animation, unless the same queue is already playing. */
    public void setAnimation(AnimationBuilder builder) {
        List<Animation> next = builder == null ? new ArrayList<>() : builder.getRawAnimationList();
        if (!needsReload && sameQueue(queue, next)) return;
        needsReload = false;
        queue = new ArrayList<>(next);
        currentAnimation = queue.isEmpty() ? null : queue.get(0);
        animationState = currentAnimation == null ? AnimationState.Stopped : AnimationState.Running;
    }

    private static boolean sameQueue(List<Animation> a, List<Animation> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (!a.get(i).animationName.equals(b.get(i).animationName) || a.get(i).loop != b.get(i).loop) return false;
        }
        return true;
    }

    public Animation getCurrentAnimation() {
        return currentAnimation;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    /** Forgets the queue, so the next setAnimation starts it again even if it is the same. */
    public void clearAnimationCache() {
        queue = new ArrayList<>();
    }

    public void markNeedsReload() {
        needsReload = true;
    }
}
