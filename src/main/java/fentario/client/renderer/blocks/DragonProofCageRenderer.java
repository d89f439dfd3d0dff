/*
 * Draws the dragon-proof cage with GeckoLib, then adds up to two extras after the model's own
 * early pass: the stored key item, when the entity reports one, and the captured entity's name
 * above the cage, when it has one. renderEarly is the entry point and runs the inherited step
 * before either extra. Each helper opens its placement with m_85836_ and closes it with m_85849_,
 * and both return early only before opening, so that pair stays matched. getRenderType builds the
 * render type from the model's texture for the entity.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.DragonProofCageEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonProofCageRenderer extends GeoBlockRenderer<DragonProofCageEntity> {

    public DragonProofCageRenderer(BlockEntityRendererProvider.Context context) {
        super(context, new DragonProofCageModel());
    }

	@Override
	public void renderEarly(DragonProofCageEntity animatable, com.mojang.blaze3d.vertex.PoseStack matrixStack, float partialTicks, net.minecraft.client.renderer.MultiBufferSource bufferSource, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
super.renderEarly(animatable, matrixStack, partialTicks, bufferSource, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		
		// The key is drawn before the name tag, and each is checked separately, so a cage can show
		// either one, both or neither.
		if (animatable.hasKey()) {
            renderKey(animatable, partialTicks, matrixStack, bufferSource, packedLight, packedOverlay);
        }
		if (animatable.hasCapturedEntity()) {
		    renderCapturedEntityName(animatable, partialTicks, matrixStack, bufferSource, packedLight);
		}

    }
	
    private void renderKey(DragonProofCageEntity tile, float partialTicks, com.mojang.blaze3d.vertex.PoseStack matrixStack, 
            net.minecraft.client.renderer.MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
            
              net.minecraft.world.item.ItemStack keyStack = tile.getStoredKey();
              // Returns before m_85836_, so the m_85849_ at the end is reached on every path that
              // opens the pair.
              if (keyStack.m_41619_()) {
              return;
              }
                    
              net.minecraft.world.level.block.state.BlockState state = tile.m_58900_();
              net.minecraft.core.Direction facing = state.m_61143_(fentario.block.DragonProofCage.FACING);
                    
              matrixStack.m_85836_();
              // Starts at the same x and z as the name tag, which sits 2 higher at y 3.5.
              matrixStack.m_85837_(1.5, 1.5, 1.5);

        float rotation;
        // Angles are in degrees per facing: NORTH 180, EAST 270, WEST 90, and SOUTH or any other
        // value falls to 0. The turn comes before the 1.4 offset below, so one offset serves every
        // facing.
        switch (facing) {
            case NORTH: rotation = 180; break;
            case EAST: rotation = 270; break;
            case WEST: rotation = 90; break;
            default: rotation = 0; break;
        }
        matrixStack.m_85845_(com.mojang.math.Vector3f.f_122225_.m_122240_(rotation));

        // Move the key out to the front face of the cage
        double xOffset = 0.0;
        double yOffset = 0.0;
        double zOffset = 1.4;
        
        matrixStack.m_85837_(xOffset, yOffset, zOffset);

        // The 90 degree turn and the 0.6 scale come after the move. If the scale were placed
        // before it, the 1.4 offset would shrink to 0.84.
        matrixStack.m_85845_(com.mojang.math.Vector3f.f_122227_.m_122240_(90));
        matrixStack.m_85841_(0.6f, 0.6f, 0.6f);

        net.minecraft.client.Minecraft.m_91087_().m_91291_().m_174269_(keyStack, 
            net.minecraft.client.renderer.block.model.ItemTransforms.TransformType.FIXED, 
            combinedLight, combinedOverlay, matrixStack, bufferSource, 0);
            
        matrixStack.m_85849_();
    }
    
    private void renderCapturedEntityName(DragonProofCageEntity tile, float partialTicks, com.mojang.blaze3d.vertex.PoseStack matrixStack,
            net.minecraft.client.renderer.MultiBufferSource bufferSource, int combinedLight) {
        String entityName = tile.getCapturedEntityName();
        // An empty name returns before m_85836_, keeping the pair at the end matched.
        if (entityName.isEmpty()) {
        return;
        }

        matrixStack.m_85836_();
        matrixStack.m_85837_(1.5, 3.5, 1.5);

        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        // The camera is read on each call, so the tag follows the current view. The first turn
        // below uses the negated m_90590_ value, and the second uses m_90589_ as is.
        net.minecraft.client.Camera camera = mc.f_91063_.m_109153_();

    // Turn the name tag towards the camera
    matrixStack.m_85845_(com.mojang.math.Vector3f.f_122225_.m_122240_(-camera.m_90590_()));
    matrixStack.m_85845_(com.mojang.math.Vector3f.f_122223_.m_122240_(camera.m_90589_()));
    
    // Shrinks by a factor of 40 (0.025) and negates the first two factors, mirroring those axes.
    matrixStack.m_85841_(-0.025f, -0.025f, 0.025f);
    
    net.minecraft.client.gui.Font font = mc.f_91062_;
        net.minecraft.network.chat.Component text = new net.minecraft.network.chat.TextComponent(entityName);
    
    // Half of the m_92852_ result, negated. A result of 60 starts the text at -30, so it spans -30
    // to 30 around the point set above.
    float xOffset = -font.m_92852_(text) / 2.0f;
    
        font.m_92841_(text, xOffset, 0, 0xFFFFFF, 
        false, matrixStack.m_85850_().m_85861_(), bufferSource, 
        false, 0x40000000, combinedLight);
    
    matrixStack.m_85849_();
    }
    
    @Override
	public net.minecraft.client.renderer.RenderType getRenderType(DragonProofCageEntity animatable, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource bufferSource, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, net.minecraft.resources.ResourceLocation texture) {
                // Takes the texture from this renderer's own lookup for the entity instead of from
                // the texture argument.
                return net.minecraft.client.renderer.RenderType.m_110473_(this.getTextureLocation(animatable));
            }
}
