/*
 * Renders a chains model on a client player when PlayerAnimationTrigger reports the dragon chains
 * client state for that player's UUID. The model is built once from the model set in the
 * constructor. Each frame it is drawn inside its own pose stack push and pop, after the transform
 * of the parent model's f_102810_ part is applied, so it moves with that part.
 */
package fentario.client.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import fentario.client.model.DragonProofChains;
import fentario.init.player.PlayerAnimationTrigger;

public class DragonProofChainsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragonproof_chains_bola.png");

    private final DragonProofChains<AbstractClientPlayer> chainsModel;

    public DragonProofChainsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                                   EntityModelSet modelSet) {
        super(parent);
        // Baking the layer here means the model is created once per layer instance, not once per
        // frame.
        this.chainsModel = new DragonProofChains<>(modelSet.m_171103_(DragonProofChains.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean hasChainsState = PlayerAnimationTrigger.hasClientDragonChainsState(player.m_142081_());
        // Players without the state return before any pose stack change, so nothing needs undoing.
        if (!hasChainsState) return;

        // This push is balanced by the pop after drawing, keeping the applied part transform local
        // to this layer.
        poseStack.m_85836_();

        // Follow the player's body transform
        this.m_117386_().f_102810_.m_104299_(poseStack);

        // All four colour values are 1.0, so the chains texture is rendered with no tint and full
        // alpha.
        this.chainsModel.m_7695_(poseStack, buffer.m_6299_(chainsModel.m_103119_(TEXTURE)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
    }
}
