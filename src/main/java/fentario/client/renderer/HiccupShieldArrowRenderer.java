package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.item.HiccupShieldItem;

/**
 * Draws every arrow the normal way. When the shooter is a player using a HiccupShieldItem in
 * "crossbow" mode, an extra flat quad is added.
 */
@OnlyIn(Dist.CLIENT)
public class HiccupShieldArrowRenderer extends ArrowRenderer<Arrow> {

    // Adjust these variables to move or rotate the arrow model
    private float customXOffset = 0.5F;  // Horizontal offset (+ right, - left)
    private float customYOffset = 0.2F;  // Vertical offset (+ up, - down)
    private float customZOffset = 0.0F;  // Depth offset (+ forward, - backward)
    private float customRotationX = 0.0F; // Rotation around pitch axis (up/down tilt)
    private float customRotationY = 90.0F; // 90-degree base rotation to tilt arrow horizontally
    private float customRotationZ = 0.0F; // Rotation around roll axis (left/right tilt)

    public HiccupShieldArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Set custom position offset for the arrow model
     * @param x Horizontal offset (+ right, - left)
     * @param y Vertical offset (+ up, - down)
     * @param z Depth offset (+ forward, - backward)
     */
    public void setCustomOffset(float x, float y, float z) {
        this.customXOffset = x;
        this.customYOffset = y;
        this.customZOffset = z;
    }

    /**
     * Set custom rotation for the arrow model
     * @param x Rotation around X-axis in degrees (up/down tilt)
     * @param y Rotation around Y-axis in degrees (left/right turn)
     * @param z Rotation around Z-axis in degrees (left/right tilt)
     */
    public void setCustomRotation(float x, float y, float z) {
        this.customRotationX = x;
        this.customRotationY = y;
        this.customRotationZ = z;
    }

    @Override
    public ResourceLocation m_5478_(Arrow entity) {
        // First check if entity's owner (shooter) is valid
        if (entity.m_37282_() instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof HiccupShieldItem) {
                String mode = ((HiccupShieldItem)stack.m_41720_()).getMode(stack);
                // The mode must match the exact string "crossbow". getMode is assumed never to
                // return null.
                if (player.m_6117_() && mode.equals("crossbow")) { // Only in crossbow mode when player is aiming
                    // Check if there's arrow ammo in the inventory
                    ItemStack arrowAmmo = ((HiccupShieldItem)stack.m_41720_()).getAmmo(stack, player);
                    if (!arrowAmmo.m_41619_() && arrowAmmo.m_41720_() instanceof ArrowItem) {
                        // Get texture path based on arrow type
                        String texturePath = arrowAmmo.m_41720_().getRegistryName().m_135827_() + ":textures/entity/projectiles/" + arrowAmmo.m_41720_().getRegistryName().m_135815_() + ".png";
                        return new ResourceLocation(texturePath);
                    }
                }

            }
        }
        
        // Shooters that are not players, other items, other modes and empty or non-arrow ammo all
        // get the plain arrow texture.
        return new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png");
    }
    
    @Override
    public void m_7392_(Arrow entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Only render our custom arrow if we meet the conditions
        if (entity.m_37282_() instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof HiccupShieldItem) {
                String mode = ((HiccupShieldItem)stack.m_41720_()).getMode(stack);
                if (player.m_6117_() && mode.equals("crossbow")) {
                    // The push and pop keep the offset, rotations and the scale inside renderArrow
                    // from reaching the default render below.
                    poseStack.m_85836_();
                    
                    // Apply custom offset for arrow model positioning (only applies to this custom renderer)
                    poseStack.m_85837_(customXOffset, customYOffset, customZOffset);
                    
                    // Apply custom rotation based on the rotation fields
                    poseStack.m_85845_(Vector3f.f_122223_.m_122240_(customRotationX)); // Pitch (up/down tilt)
                    poseStack.m_85845_(Vector3f.f_122225_.m_122240_(customRotationY)); // Yaw (left/right turn)
                    poseStack.m_85845_(Vector3f.f_122227_.m_122240_(customRotationZ)); // Roll (left/right tilt)
                    
                    // Render our custom arrow model
                    VertexConsumer vertexconsumer = buffer.m_6299_(RenderType.m_110446_(this.m_5478_(entity)));
                    this.renderArrow(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                    
                    poseStack.m_85849_();

                }
            }
        }
        
        // This always runs, so the quad is drawn in addition to the normal arrow, never instead of
        // it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Custom arrow rendering method that draws a simple flat arrow model
     */
    private void renderArrow(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Scale the model so it's properly sized
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        
        // Get the model transformation matrix
        Matrix4f matrix4f = poseStack.m_85850_().m_85861_();
        Matrix3f matrix3f = poseStack.m_85850_().m_85864_();
        
        // Render a simple flat quad (four vertices forming one face)
        
        // Vertex 1: Bottom-left of the face
        buffer.m_85982_(matrix4f, -0.5F, -0.5F, 0.0F)
              .m_85950_(red, green, blue, alpha)
              .m_7421_(0.0F, 0.0F)
              .m_86008_(packedOverlay)
              .m_85969_(packedLight)
              .m_85977_(matrix3f, 0.0F, 0.0F, 1.0F)
              .m_5752_();
              
        // Vertex 2: Bottom-right of the face
        buffer.m_85982_(matrix4f, 0.5F, -0.5F, 0.0F)
              .m_85950_(red, green, blue, alpha)
              .m_7421_(1.0F, 0.0F)
              .m_86008_(packedOverlay)
              .m_85969_(packedLight)
              .m_85977_(matrix3f, 0.0F, 0.0F, 1.0F)
              .m_5752_();
              
        // Vertex 3: Top-right of the face
        buffer.m_85982_(matrix4f, 0.5F, 0.5F, 0.0F)
              .m_85950_(red, green, blue, alpha)
              .m_7421_(1.0F, 1.0F)
              .m_86008_(packedOverlay)
              .m_85969_(packedLight)
              .m_85977_(matrix3f, 0.0F, 0.0F, 1.0F)
              .m_5752_();
              
        // Vertex 4: Top-left of the face
        buffer.m_85982_(matrix4f, -0.5F, 0.5F, 0.0F)
              .m_85950_(red, green, blue, alpha)
              .m_7421_(0.0F, 1.0F)
              .m_86008_(packedOverlay)
              .m_85969_(packedLight)
              .m_85977_(matrix3f, 0.0F, 0.0F, 1.0F)
              .m_5752_();
    }

}
