// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

/** The queue of animations a predicate asks for, in order. */
public class AnimationBuilder {
    private final List<Animation> animations = new ArrayList<>();

    public AnimationBuilder addAnimation(String animationName, ILoopType loopType) {
        animations.add(new Animation(animationName, loopType));
        return this;
    }

    public AnimationBuilder addAnimation(String animationName, Boolean shouldLoop) {
        return addAnimation(animationName, Boolean.TRUE.equals(shouldLoop)
                ? ILoopType.EDefaultLoopTypes.LOOP : ILoopType.EDefaultLoopTypes.PLAY_ONCE);
    }

    public List<Animation> getRawAnimationList() {
        return animations;
    }
}
