// Stand-in for GeckoLib 3 (library, not served here): written from the mod's calls.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/** What every GeckoLib renderer shares: its model, its texture and the drawing hooks (no-ops here). */
public interface IGeoRenderer<T extends IAnimatable> {
    AnimatedGeoModel<T> getGeoModelProvider();

    ResourceLocation getTextureLocation(T animatable);

    default RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer,
            VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        return RenderType.m_110473_(textureLocation);
    }

    default void renderEarly(T animatable, PoseStack stack, float partialTicks, MultiBufferSource renderTypeBuffer,
            VertexConsumer vertexBuilder, int packedLightIn, int packedOverlayIn, float red, float green, float blue,
            float alpha) {
    }

    /**
     * Empty here; GeckoLib's default draws the bone's cubes and then each child bone in turn.
     */
    default void renderRecursively(GeoBone bone, PoseStack stack, VertexConsumer bufferIn, int packedLightIn,
            int packedOverlayIn, float red, float green, float blue, float alpha) {
    }
}
