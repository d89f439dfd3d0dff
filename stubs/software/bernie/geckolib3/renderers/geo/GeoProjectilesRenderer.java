// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** Holds its model; drawing is a no-op. */
public class GeoProjectilesRenderer<T extends Entity & IAnimatable> extends EntityRenderer<T> implements IGeoRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    public GeoProjectilesRenderer(EntityRendererProvider.Context renderManager, AnimatedGeoModel<T> modelProvider) {
        super(renderManager);
        this.modelProvider = modelProvider;
    }

    /**
     * Draws nothing here; GeckoLib's version draws the model turned to the projectile's yaw and
     * pitch.
     */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn,
            int packedLightIn) {
    }

    @Override
    public AnimatedGeoModel<T> getGeoModelProvider() {
        return modelProvider;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return modelProvider.getTextureLocation(entity);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return getTextureLocation(entity);
    }
}
