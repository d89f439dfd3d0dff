/*
 * Renders a bola model on a client player when the PlayerAnimationTrigger client state reports one
 * for that player's UUID. The model is built once from the entity model set. On each render it is
 * attached to the parent model's f_102810_ part and drawn untinted with the bola texture.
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

import fentario.client.model.BolaCaught;
import fentario.init.player.PlayerAnimationTrigger;

public class BolaCaughtLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/bola_caught.png");

    private final BolaCaught<AbstractClientPlayer> bolaModel;

    public BolaCaughtLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                           EntityModelSet modelSet) {
        super(parent);
        // The model is baked once here and reused on every frame.
        this.bolaModel = new BolaCaught<>(modelSet.m_171103_(BolaCaught.LAYER_LOCATION));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean hasBolaState = PlayerAnimationTrigger.hasClientBolaState(player.m_142081_());
        // The early return happens before the push below, so skipping the render never leaves the
        // pose stack unbalanced.
        if (!hasBolaState) return;

        // The push and the pop at the end keep the body-part transform from affecting later layers
        // or parts.
        poseStack.m_85836_();

        // Follow the player's body transform
        this.m_117386_().f_102810_.m_104299_(poseStack);
        
        // The colour multipliers are all 1.0, so the texture is drawn untinted and fully opaque.
        this.bolaModel.m_7695_(poseStack, buffer.m_6299_(bolaModel.m_103119_(TEXTURE)), packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }
}
