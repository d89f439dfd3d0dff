// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class GeckoLibUtil {
    public static AnimationFactory createFactory(IAnimatable animatable) {
        return new AnimationFactory(animatable);
    }

    /** A stack's animation data is kept under the int "GeckoLibID" of its tag (0 when it has none). */
    public static AnimationController getControllerForStack(AnimationFactory factory, ItemStack stack, String controllerName) {
        CompoundTag tag = stack.m_41783_();
        int id = tag == null ? 0 : tag.m_128451_("GeckoLibID");
        return factory.getOrCreateAnimationData(id).getAnimationControllers().get(controllerName);
    }
}
