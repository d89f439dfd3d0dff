/*
 * Draws the shared backpack model on a player's body when the backpack slot holds a worn
 * PouncerBackpack. The model is baked once in the constructor, and the caller supplies the
 * texture. Each frame the render method checks the slot, then attaches the pose to the body part,
 * scales it and draws. It restores the pose afterward.
 */
package fentario.network;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import fentario.capability.BackpackSlot;
import fentario.client.model.fury_backpack;
import fentario.item.PouncerBackpack;

public class PouncerLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    private final fury_backpack<T> backpackModel;
    private final ResourceLocation textureLocation;

    public PouncerLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet, ResourceLocation textureLocation) {
        super(renderer);
        // Baking from the fury_backpack layer location gives the same geometry as the other layers
        // built this way, so only the texture makes this one look different.
        this.backpackModel = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
        this.textureLocation = textureLocation;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       T entity, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!(entity instanceof Player player)) return;

        ItemStack backpack = BackpackSlot.getBackpack(player);
        // All three conditions must hold: the stack is not empty, its item is a PouncerBackpack,
        // and it is marked worn. A backpack that is stored but not worn draws nothing.
        if (backpack.m_41619_() || !(backpack.m_41720_() instanceof PouncerBackpack) || !BackpackSlot.isWearingBackpack(player)) return;

        // The pose is pushed here and popped at the end, so the body transform and scale don't
        // leak into layers drawn after this one.
        poseStack.m_85836_();

        this.m_117386_().f_102810_.m_104299_(poseStack);
        poseStack.m_85837_(0.0D, 0.0D, 0.0D);
        // Shrinks the model to 80% on every axis around the body pivot.
        poseStack.m_85841_(0.8F, 0.8F, 0.8F);

        VertexConsumer vertexConsumer = buffer.m_6299_(backpackModel.m_103119_(textureLocation));
        // A colour and alpha of 1.0 leave the texture untinted and opaque, and the no-overlay
        // value keeps the hurt tint off the backpack.
        backpackModel.m_7695_(
                poseStack,
                vertexConsumer,
                packedLight,
                OverlayTexture.f_118083_,
                1.0F,
                1.0F,
                1.0F,
                1.0F
        );

        poseStack.m_85849_();
    }
}
