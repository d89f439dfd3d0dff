// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core.builder;

/** One named animation with its loop type (the keyframes live in art files not loaded here). */
public class Animation {
    public String animationName;
    public ILoopType loop;

    public Animation(String animationName, ILoopType loop) {
        this.animationName = animationName;
        this.loop = loop;
    }

    @Override
    public String toString() {
        return animationName + "(" + loop + ")";
    }
}
