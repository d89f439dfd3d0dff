/*
 * Renders the berserker as a humanoid mob with an armour layer. The texture is picked per entity
 * from two fixed files, according to the entity's variant.
 */
package fentario.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.BerserkerEntity;

public class BerserkerRenderer extends HumanoidMobRenderer<BerserkerEntity, HumanoidModel<BerserkerEntity>> {
    public BerserkerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)), new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_))));
    }

    /**
     * Built once and shared by every entity whose variant is MASK.
     */
    private static final ResourceLocation MASK = new ResourceLocation("rise_of_the_pkg_islands:textures/entities/berserker_angry_1.png");

    /**
     * Built once and shared by every entity whose variant is UNMASK.
     */
    private static final ResourceLocation UNMASK = new ResourceLocation("rise_of_the_pkg_islands:textures/entities/berserker_angry_2.png");

    @Override
    public ResourceLocation m_5478_(BerserkerEntity entity) {
        // The case labels name the variant's enum constants, while the returned values are this
        // class's static fields of the same names. As a switch expression with no default, it must
        // cover every constant, and it throws if getVariant() returns null.
        return switch (entity.getVariant()) {
            case MASK -> MASK;
            case UNMASK -> UNMASK;
        };
    }
}
