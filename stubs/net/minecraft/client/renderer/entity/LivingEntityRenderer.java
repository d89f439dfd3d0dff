// Stand-in for Minecraft 1.18.2's living-entity renderer (the host, absent here): holds its model and layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/** Rendering hands the model and then each layer, in the order added, the no-op buffers (no pose math). */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float ageInTicks = entity.f_19797_ + partialTicks;
        // Limb swing, head yaw and head pitch are passed as 0 here. The game derives them from the
        // entity's movement and look, and also applies body rotation and scaling, which this stub
        // skips.
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, 0.0F, 0.0F);
        // The overlay is always "no overlay" at full colour. The game picks a hurt or death
        // overlay and lowers alpha for translucent entities.
        f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(m_5478_(entity))), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : f_115291_)
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0.0F, 0.0F, partialTicks, ageInTicks, 0.0F, 0.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
