/*
 * Render layer that draws the fury_backpack model on a player whose backpack slot holds a
 * DartBackpack that BackpackSlot reports as worn. The constructor builds the model once from the
 * model set and keeps the texture. Each render call checks the player first. It then pushes a pose
 * and applies the transform of the parent model's f_102810_ part. Next it scales by 0.8 and draws
 * the model with that texture, then pops the pose.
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
import fentario.item.DartBackpack;

public class DartLayer<T extends LivingEntity, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    private final fury_backpack<T> backpackModel;
    private final ResourceLocation textureLocation;
    
    public DartLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet, ResourceLocation textureLocation) {
        super(parent);
        
        // fury_backpack modelini başlat (generic yapı kullanarak)
        this.backpackModel = new fury_backpack<>(modelSet.m_171103_(fury_backpack.LAYER_LOCATION));
        this.textureLocation = textureLocation;
    }
    
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof Player player) {
            ItemStack backpack = BackpackSlot.getBackpack(player);
            // Drawing is skipped for an empty stack, for any other backpack item, and when
            // isWearingBackpack returns false.
            if (!backpack.m_41619_() && backpack.m_41720_() instanceof DartBackpack && BackpackSlot.isWearingBackpack(player)) {
                // This push is matched by the pop at the end, so the part transform and scale
                // below do not carry over into later layers.
                poseStack.m_85836_();
                this.m_117386_().f_102810_.m_104299_(poseStack);
                
                // Kayma yok, sadece scale
                float scale = 0.8F; // Küçük scale
                // A zero translation leaves the pose unchanged, so only the 0.8 scale changes
                // placement, shrinking the model to 80% around the attached part's origin.
                poseStack.m_85837_(0.0D, 0.0D, 0.0D);
                poseStack.m_85841_(scale, scale, scale);
                
                // Modeli render et
                VertexConsumer vertexConsumer = bufferSource.m_6299_(this.backpackModel.m_103119_(this.textureLocation));
                // Colour multipliers of 1.0 leave the texture's red, green, blue and alpha
                // unchanged.
                this.backpackModel.m_7695_(poseStack, vertexConsumer, packedLight, 
                    OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                
                poseStack.m_85849_();
            }
        }
    }
}
