/*
 * Render layer that draws a player's worn HeatherSatchelItem on the player model. It runs only for
 * players whose client-side backpack slot holds a non-empty satchel and whom BackpackSlot reports
 * as wearing it. The stack is drawn relative to the model part f_102810_, with a fixed
 * translation, rotations and scale.
 */
package fentario.network;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import fentario.capability.BackpackSlot;
import fentario.item.HeatherSatchelItem;

public class HeatherSatchelLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {

    public HeatherSatchelLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;

        ItemStack satchel = BackpackSlot.getClientBackpack(player.m_142081_());
        if (satchel.m_41619_() || !(satchel.m_41720_() instanceof HeatherSatchelItem)) return;
        if (!BackpackSlot.isWearingBackpack(player)) return;

        ItemStack renderStack = satchel.m_41777_();
        // The rendering_worn flag is set on renderStack, the stack that actually gets drawn, not
        // on satchel.
        renderStack.m_41784_().m_128379_("rendering_worn", true);

        poseStack.m_85836_();

        this.m_117386_().f_102810_.m_104299_(poseStack);

        // Applied after m_104299_, so this offset and the following 15, -90 and 180 degree
        // rotations happen in that part's space. The 0.57 scale comes last and shrinks only the
        // item, not its offset.
        poseStack.m_85837_(0.27f, 0.58f, 0.0f);

        poseStack.m_85845_(Vector3f.f_122226_.m_122240_(15));
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-90));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180));
        poseStack.m_85841_(0.57f, 0.57f, 0.57f);

        Minecraft.m_91087_().m_91291_().m_174269_(renderStack, ItemTransforms.TransformType.FIXED, packedLight, OverlayTexture.f_118083_, poseStack, bufferSource, player.m_142049_());

        // Pairs with the m_85836_ call at the start; the two must stay balanced around the
        // transforms.
        poseStack.m_85849_();
    }
}
