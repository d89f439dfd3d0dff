/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the dragon eye block
 * entity, all in the rise_of_the_pkg_islands namespace. Geometry and animation are fixed, while
 * the texture is picked from the block's lens type.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.DragonEyeBlock;
import fentario.block.entity.DragonEyeBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonEyeModel extends AnimatedGeoModel<DragonEyeBlockEntity> {

    @Override
    public ResourceLocation getModelLocation(DragonEyeBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/dragon_eye.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonEyeBlockEntity object) {
		// A lens type of 2 resolves to textures/blocks/dragon_eye/dragon_eye_lens_2.png, so every
		// value LENS_TYPE allows needs its own image.
		int lensType = object.m_58900_().m_61143_(DragonEyeBlock.LENS_TYPE);
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/dragon_eye/dragon_eye_lens_" + lensType + ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragonEyeBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/dragon_eye.animation.json");
    }
}
