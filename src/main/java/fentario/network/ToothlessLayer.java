/*
 * Renders a backpack model on players on the client. The constructor bakes the model once from the
 * model set and keeps the texture passed in. Each render call draws only for a Player whose
 * BackpackSlot stack is a non-empty ToothlessBackpack and who is wearing it. The model is then
 * placed on the body part, scaled and drawn, with the pose pushed and popped around it.
 */
package fentario.network;

import com.mojang.blaze3d.vertex.PoseStack;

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
import fentario.item.ToothlessBackpack;

public class ToothlessLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {

     private final fury_backpack<T> backpackModel;
        private final ResourceLocation textureLocation;

        public ToothlessLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet, ResourceLocation textureLocation) {
            super(parent);
            // The model is baked once per layer instance from fury_backpack.LAYER_LOCATION, so
            // that layer must be registered in the model set.
            this.backpackModel = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
            this.textureLocation = textureLocation;
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity,
                           float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                           float netHeadYaw, float headPitch) {
    // Entities other than players are never drawn on.
    if (entity instanceof Player player) {
        ItemStack backpack = BackpackSlot.getBackpack(player);
        if (!backpack.m_41619_() && backpack.m_41720_() instanceof ToothlessBackpack && BackpackSlot.isWearingBackpack(player)) {
            // Push and pop wrap all transforms so they do not leak into later render layers.
            poseStack.m_85836_();
            ((PlayerModel) this.m_117386_()).f_102810_.m_104299_(poseStack); // follow the body part
            poseStack.m_85837_(0.0F, 0.0F, 0.0F); // adjust position
            // Uniform scale of 0.8 draws the model at 80% size about the body part's pivot.
            poseStack.m_85841_(0.8F, 0.8F, 0.8F); // scale down
            // Colour multipliers of 1.0 leave the texture untinted, and the no-overlay constant
            // leaves out the hurt tint.
            this.backpackModel.m_7695_(poseStack, bufferSource.m_6299_(this.backpackModel.m_103119_(this.textureLocation)),
                    packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            poseStack.m_85849_();
        }
    }
}

}
