/*
 * Gives GeckoLib fixed geometry and texture resources for the hand attachment shelf under the
 * rise_of_the_pkg_islands namespace, and HandAttachmentShelfRenderer builds one of these for its
 * base draw.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.HandAttachmentShelfEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HandAttachmentShelfModel extends AnimatedGeoModel<HandAttachmentShelfEntity> {
    @Override
    public ResourceLocation getModelLocation(HandAttachmentShelfEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/hand_attachment_shelf.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HandAttachmentShelfEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/hand_attachment_shelf.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(HandAttachmentShelfEntity object) {
        // Returns null, so the shelf names no animation file, unlike the statue models next to it.
        return null;
    }
}
