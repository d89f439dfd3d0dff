// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;

/** Names the model, texture and animation files of an animatable (the files are art, not loaded here). */
public abstract class AnimatedGeoModel<T extends IAnimatable> {
    public abstract ResourceLocation getModelLocation(T object);

    public abstract ResourceLocation getTextureLocation(T object);

    public abstract ResourceLocation getAnimationFileLocation(T animatable);
}
