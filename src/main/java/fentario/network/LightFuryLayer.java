/*
 * Draws a backpack model on a player's body when the player has a LightFuryBackpack in the
 * backpack slot and BackpackSlot.isWearingBackpack reports it as worn. The model is built once in
 * the constructor from the EntityModelSet. On each render call the pose stack is aligned to the
 * parent model's f_102810_ part and scaled to 0.8. The model is then drawn with the texture given
 * at construction.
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
import fentario.item.LightFuryBackpack;

public class LightFuryLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    /**
     * Built once for each layer instance and reused for every entity that this layer renders.
     */
    private final fury_backpack<T> backpackModel;
    private final ResourceLocation textureLocation;

    public LightFuryLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet, ResourceLocation textureLocation) {
        super(parent);
        this.backpackModel = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
        this.textureLocation = textureLocation;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The call ends before the pose stack is touched, and nothing is drawn, for a non-player,
        // an empty stack, a stack of any other item, or a backpack that isWearingBackpack says is
        // not worn.
        if (!(entity instanceof Player)) {
            return;
        }
        Player player = (Player) entity;
        ItemStack backpack = BackpackSlot.getBackpack(player);
        if (backpack.m_41619_() || !(backpack.m_41720_() instanceof LightFuryBackpack)) {
            return;
        }
        if (!BackpackSlot.isWearingBackpack(player)) {
            return;
        }
        poseStack.m_85836_();
        this.m_117386_().f_102810_.m_104299_(poseStack);
        poseStack.m_85837_(0.0, 0.0, 0.0);
        // Shrinks the model to 80% on every axis, after it has been placed to follow the parent
        // model's f_102810_ part.
        poseStack.m_85841_(0.8f, 0.8f, 0.8f);
        this.backpackModel.m_7695_(poseStack, bufferSource.m_6299_(this.backpackModel.m_103119_(this.textureLocation)), packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
    }
}
