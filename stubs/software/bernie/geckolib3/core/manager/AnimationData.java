// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib3.core.controller.AnimationController;

/** The controllers one animated object registered, by name. */
public class AnimationData {
    private final Map<String, AnimationController> controllers = new LinkedHashMap<>();

    public void addAnimationController(AnimationController controller) {
        controllers.put(controller.getName(), controller);
    }

    public Map<String, AnimationController> getAnimationControllers() {
        return controllers;
    }
}
