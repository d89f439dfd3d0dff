/*
 * Follows the same steps as the Pouncer layer, but only for a RuffrunnerBackpack. The
 * fury_backpack model is baked once at construction, and the caller chooses the texture. Each
 * frame the slot is checked before the model is posed on the body and drawn. Every transform made
 * between push and pop stays local to this layer.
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
import fentario.item.RuffrunnerBackpack;

/**
 * Renders a Ruffrunner backpack on the player if they are wearing it in their backpack slot.
 *
 * @param <T> Entity type
 * @param <M> PlayerModel type
 */
public class RuffrunnerLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {

    private final fury_backpack<T> backpackModel;
    private final ResourceLocation textureLocation;

    public RuffrunnerLayer(RenderLayerParent<T, M> renderer, EntityModelSet modelSet, ResourceLocation texture) {
        super(renderer);
        // The geometry comes from the baked fury_backpack layer, so any difference in look comes
        // from the texture alone.
        this.backpackModel = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
        this.textureLocation = texture;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       T entity, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        if (!(entity instanceof Player player)) return;
        ItemStack backpack = BackpackSlot.getBackpack(player);
        // Returns early for an empty slot, a different backpack type, or a Ruffrunner backpack
        // that is stored but not worn.
        if (backpack.m_41619_() || !(backpack.m_41720_() instanceof RuffrunnerBackpack) || !BackpackSlot.isWearingBackpack(player)) {
            return;
        }

        poseStack.m_85836_();
        // Align with player's body so it moves with the skeleton
        this.m_117386_().f_102810_.m_104299_(poseStack);
        poseStack.m_85837_(0.0D, 0.0D, 0.0D);
        // A uniform 0.8 scale draws the backpack at 80% of model size. It is applied after the
        // body transform, so it scales around the body pivot.
        poseStack.m_85841_(0.8F, 0.8F, 0.8F);

        VertexConsumer vertexConsumer = buffer.m_6299_(backpackModel.m_103119_(textureLocation));
        // A colour and alpha of 1.0 keep the texture unchanged, and the no-overlay constant keeps
        // the damage tint off the backpack.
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

        // Restores the pose pushed earlier, so later layers start from the parent renderer's
        // transform.
        poseStack.m_85849_();
    }
}
