package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import fentario.entity.Sheep;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class SheepRender extends GeoEntityRenderer<Sheep> {

    public SheepRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SheepModel());
        // 0.7 matches the value getShadowRadius gives when m_6162_ is false.
        this.f_114477_ = 0.7f;
    }

    @Override
    public ResourceLocation getTextureLocation(Sheep entity) {
        // Use variant-specific textures for adults, generic for babies
        if (entity.m_6162_()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/sheep/baby_sheep.png");
        }
        // Every getVariant() value needs a matching lowercase "<variant>_sheep.png" file in this
        // folder.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/sheep/" + entity.getVariant() + "_sheep.png");
    }

    @Override
    public float getWidthScale(Sheep entity) {
        // Half width when m_6162_ is true; height below is halved the same way.
        // Called on every render, so the shadow radius follows the entity's age here too.
        this.f_114477_ = getShadowRadius(entity);
        return entity.m_6162_() ? 0.5f : 1.0f;
    }

    @Override
    public float getHeightScale(Sheep entity) {
        return entity.m_6162_() ? 0.5f : 1.0f;
    }

    public float getShadowRadius(Sheep entity) {
        return entity.m_6162_() ? 0.45f : 0.7f; // Adjust shadow size based on age
    }

    public ResourceLocation m_5478_(Sheep entity) {
        // Delegates to the override so both texture lookups agree.
        return getTextureLocation(entity);
    }
}
