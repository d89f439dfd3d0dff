/*
 * Block entity renderer for Monster Nightmare trapdoors; it gives GeoBlockRenderer a newly built
 * MonsterNightmareTrapdoorModel and leaves all drawing to it.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.MonsterNightmareTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class MonsterNightmareTrapdoorRenderer extends GeoBlockRenderer<MonsterNightmareTrapdoorEntity> {
    
    public MonsterNightmareTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // The model is built per renderer instance.
        super(rendererDispatcherIn, new MonsterNightmareTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
