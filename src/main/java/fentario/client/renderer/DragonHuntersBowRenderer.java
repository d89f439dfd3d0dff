/*
 * Renders the bow-carrying dragon hunter as a humanoid mob with an armour layer. Every entity gets
 * one fixed texture, the same file DragonHuntersRenderer uses.
 */
package fentario.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.DragonHuntersBowEntity;

public class DragonHuntersBowRenderer extends HumanoidMobRenderer<DragonHuntersBowEntity, HumanoidModel<DragonHuntersBowEntity>> {
    public DragonHuntersBowRenderer(EntityRendererProvider.Context context) {
        // The model is baked from ModelLayers.f_171162_, and 0.5F is passed as the shadow radius.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        // The armour layer's two HumanoidModels come from f_171164_ and f_171165_ and are
        // registered through m_115326_.
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_))));
    }

    @Override
    public ResourceLocation m_5478_(DragonHuntersBowEntity entity) {
        // The namespace is taken from the part before the colon.
        return new ResourceLocation("rise_of_the_pkg_islands:textures/entities/dragon_hunter.png");
    }
}
