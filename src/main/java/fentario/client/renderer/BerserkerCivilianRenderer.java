/*
 * Renders the berserker civilian as a humanoid mob, with an armour layer built from two more
 * humanoid models. Every entity gets the same fixed texture.
 */
package fentario.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.BerserkerCivilianEntity;

public class BerserkerCivilianRenderer extends HumanoidMobRenderer<BerserkerCivilianEntity, HumanoidModel<BerserkerCivilianEntity>> {
    public BerserkerCivilianRenderer(EntityRendererProvider.Context context) {
        // The model is baked from ModelLayers.f_171162_, and 0.5F is passed as the renderer's
        // shadow radius.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        // The armour layer's two HumanoidModels come from the layers f_171164_ and f_171165_, and
        // the layer is registered through m_115326_.
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_))));
    }

    @Override
    public ResourceLocation m_5478_(BerserkerCivilianEntity entity) {
        // The single-string form splits the namespace from the path at the colon.
        return new ResourceLocation("rise_of_the_pkg_islands:textures/entities/berserker_ship_1.png");
    }
}
