// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core.event.predicate;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

/** What a controller's predicate is asked with: the animatable, whether it moves, and extra data. */
public class AnimationEvent<T extends IAnimatable> {
    private final T animatable;
    private final boolean isMoving;
    private final List<Object> extraData;
    protected AnimationController<T> controller;

    /**
     * Takes only the animatable, the moving flag and extra data; GeckoLib's constructor also takes
     * limb swing, limb swing amount and partial tick.
     */
    public AnimationEvent(T animatable, boolean isMoving, List<Object> extraData) {
        this.animatable = animatable;
        this.isMoving = isMoving;
        this.extraData = extraData == null ? new ArrayList<>() : extraData;
    }

    public T getAnimatable() {
        return animatable;
    }

    public boolean isMoving() {
        return isMoving;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public void setController(AnimationController<T> controller) {
        this.controller = controller;
    }

    public List<Object> getExtraData() {
        return extraData;
    }

    public <D> List<D> getExtraDataOfType(Class<D> type) {
        List<D> out = new ArrayList<>();
        for (Object o : extraData) {
            if (type.isInstance(o)) out.add(type.cast(o));
        }
        return out;
    }
}
