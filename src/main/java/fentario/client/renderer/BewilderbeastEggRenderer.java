/*
 * Renders the bewilderbeast egg with its own model and a single fixed texture.
 */
package fentario.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import fentario.client.model.ModelBewilderbeast_egg;
import fentario.entity.BewilderbeastEggEntity;

public class BewilderbeastEggRenderer extends MobRenderer<BewilderbeastEggEntity, ModelBewilderbeast_egg<BewilderbeastEggEntity>> {
    public BewilderbeastEggRenderer(EntityRendererProvider.Context context) {
        // The model is baked from ModelBewilderbeast_egg.LAYER_LOCATION. Passing 0f as the shadow
        // radius gives the egg no shadow.
        super(context, new ModelBewilderbeast_egg<>(context.m_174023_(ModelBewilderbeast_egg.LAYER_LOCATION)), 0f);
    }

    @Override
    public ResourceLocation m_5478_(BewilderbeastEggEntity entity) {
        // The same texture is returned for every egg, whatever its state.
        return new ResourceLocation("rise_of_the_pkg_islands:textures/entities/bewilderbeast_egg.png");
    }
}
