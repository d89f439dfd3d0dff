/*
 * Renders AlvintheTreacherousEntity through GeckoLib's GeoEntityRenderer, reading its assets from
 * a new AlvintheTreacherousModel, and sets f_114477_ to 0.5 when constructed.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.AlvintheTreacherousEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class AlvintheTreacherousRender extends GeoEntityRenderer<AlvintheTreacherousEntity> {

    public AlvintheTreacherousRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AlvintheTreacherousModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
