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
import fentario.item.BerkSatchelItem;

/**
 * Renders a berk satchel on the player if they are wearing it in their backpack slot.
 *
 * @param <T> Entity type
 * @param <M> PlayerModel type
 */
public class SatchelLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {

    public SatchelLayer(RenderLayerParent<T, M> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       T entity, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {

        if (!(entity instanceof Player player)) return;

        // Looks the satchel up in the client-side cache keyed by the player's id, not in the
        // capability, so nothing shows until that cache holds the stack.
        ItemStack satchelStack = BackpackSlot.getClientBackpack(player.m_142081_());
        if (satchelStack.m_41619_() || !(satchelStack.m_41720_() instanceof BerkSatchelItem)
                || !BackpackSlot.isWearingBackpack(player)) return;

        // Create a copy of the stack and mark it as "rendering worn"
        ItemStack renderCopy = satchelStack.m_41777_();
        // The "rendering_worn" tag goes only on the copy, so the stack held in the cache is never
        // changed by rendering.
        renderCopy.m_41784_().m_128379_("rendering_worn", true);

        poseStack.m_85836_();

        // Align with player's body
        this.m_117386_().f_102810_.m_104299_(poseStack);

        // Adjust position/rotation offsets
        poseStack.m_85837_(0.27F, 0.58F, 0.0D); // side offset and height offset
        // The three rotations apply in sequence: 15, then -90, then 180 degrees. Rotations do not
        // commute, so reordering them changes the final angle.
        poseStack.m_85845_(Vector3f.f_122226_.m_122240_(15.0F));
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-90.0F));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(180.0F));

        // Scale slightly smaller
        poseStack.m_85841_(0.57F, 0.57F, 0.57F);

        // Render the copied item with the FIXED transform
        Minecraft.m_91087_().m_91291_().m_174269_(
                renderCopy,
                ItemTransforms.TransformType.FIXED,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                player.m_142049_()
        );

        poseStack.m_85849_();
    }
}
