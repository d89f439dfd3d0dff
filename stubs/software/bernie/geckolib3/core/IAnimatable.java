// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public interface IAnimatable {
    void registerControllers(AnimationData data);

    AnimationFactory getFactory();
}
