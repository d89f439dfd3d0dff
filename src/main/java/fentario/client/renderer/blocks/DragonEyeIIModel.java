/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the second dragon eye block
 * entity, all in the rise_of_the_pkg_islands namespace. Only the texture varies, following the
 * block's lens type; the other two paths are fixed.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.DragonEyeIIBlock;
import fentario.block.entity.DragonEyeIIBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonEyeIIModel extends AnimatedGeoModel<DragonEyeIIBlockEntity> {

   @Override
public ResourceLocation getModelLocation(DragonEyeIIBlockEntity object) {
    return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/dragon_eye_ii.geo.json");
}

@Override
public ResourceLocation getTextureLocation(DragonEyeIIBlockEntity object) {
    // The LENS_TYPE value is joined straight into the file name, so lens type 3 gives
    // dragon_eye_ii_lens_3.png. Each value the property can take needs a matching image in that
    // folder.
    int lensType = object.m_58900_().m_61143_(DragonEyeIIBlock.LENS_TYPE);
    return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/dragon_eye_ii/dragon_eye_ii_lens_" + lensType + ".png");
}

@Override
public ResourceLocation getAnimationFileLocation(DragonEyeIIBlockEntity object) {
    // Points at the first dragon eye's animation file, so both eye blocks share one set of
    // animations.
    return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/dragon_eye.animation.json");
}
}
