/*
 * Gives GeckoLib the geometry and texture paths for the statue block entity and returns null for
 * its animation file. The texture follows the block state's LIT property: lit statues cycle
 * through eight numbered frame textures on a 100 ms wall-clock step, and unlit ones use a single
 * cached texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.AbstractLightableBlock;
import fentario.block.entity.BerkStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BerkStatueModel extends AnimatedGeoModel<BerkStatueEntity> {
    private static final ResourceLocation TEXTURE_UNLIT = new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/berk_statue.png");

    @Override
    public ResourceLocation getModelLocation(BerkStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/berk_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BerkStatueEntity object) {
        if (object.m_58900_().m_61143_(AbstractLightableBlock.LIT)) {
            // Animate between frames 0-7 at 10 frames per second
            long currentTime = System.currentTimeMillis();
            // For example at 12,950 ms, 12950 / 100 = 129 and 129 % 8 = 1, selecting
            // berk_statue_lit_1.
            int frame = (int)((currentTime / 100) % 8); // 100ms per frame = 10 FPS
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/berk_statue_lit_" + frame + ".png");
        }
        return TEXTURE_UNLIT;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BerkStatueEntity object) {
        return null;
    }
}
