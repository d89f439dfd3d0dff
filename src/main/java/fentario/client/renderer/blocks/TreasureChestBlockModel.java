/*
 * Supplies GeckoLib the animation, geometry and texture locations for TreasureChestBlockEntity.
 * The locations are fixed for every chest because the entity argument is never read, and
 * TreasureChestBlockRenderer builds its render type from the texture chosen here.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.TreasureChestBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TreasureChestBlockModel extends AnimatedGeoModel<TreasureChestBlockEntity> {
    @Override
    public ResourceLocation getAnimationFileLocation(TreasureChestBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/treasure_chest.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(TreasureChestBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/treasure_chest.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TreasureChestBlockEntity object) {
        // Every chest gets this one texture, since nothing is taken from the entity.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/treasure_chest_berk.png");
    }
}
