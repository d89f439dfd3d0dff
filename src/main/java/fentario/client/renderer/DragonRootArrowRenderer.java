/*
 * Each frame the arrow's pose is rotated by its yaw and pitch, blended between ticks. The
 * ModelArrow built once in the constructor is then drawn into a buffer of TEXTURE's render type.
 * The pose is restored before the base renderer's own drawing runs. TEXTURE feeds both the draw
 * call and the texture lookup, so the two name one image.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import fentario.client.model.ModelArrow;
import fentario.entity.projectile.DragonRootArrowEntity;

/**
 * Draws the dragon root arrow with ModelArrow, turned along its flight, with one fixed texture.
 */
public class DragonRootArrowRenderer extends EntityRenderer<DragonRootArrowEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/dragon_root_arrow.png");
    private final ModelArrow<DragonRootArrowEntity> model;

    public DragonRootArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // The model is built once per renderer from ModelArrow's layer and reused for every dragon
        // root arrow drawn.
        this.model = new ModelArrow<>(ctx.m_174023_(ModelArrow.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(DragonRootArrowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // This call is paired with m_85849_ further down, so the two rotations touch only this
        // arrow's model and not the superclass's drawing.
        poseStack.m_85836_();
        // Yaw and pitch are blended from last tick's values to this tick's, as for the spike.
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Worked example for the yaw turn above: with partialTicks 0.5, last yaw 10 and current
        // yaw 30, the blend gives 20, and 20 - 90 turns the model by -70 degrees; the pitch here
        // adds 90 instead.
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(DragonRootArrowEntity entity) {
        return TEXTURE;
    }
}
