/*
 * Draws the human-sized dragon-proof cage with GeckoLib and, when a key is stored, a small
 * bobbing, spinning key item near the side the block faces. m_6922_ casts its block entity to
 * DragonProofHumanCageEntity and hands it to render, which runs the inherited m_6922_ first and
 * then renderKey. A block entity of any other type would make that cast throw ClassCastException.
 * renderKey draws only for the LOWER half of the block and keeps its placement between one
 * m_85836_ and m_85849_ pair.
 */
package fentario.client.renderer.blocks;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntity;

import fentario.block.entity.DragonProofHumanCageEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonProofHumanCageRenderer extends GeoBlockRenderer<DragonProofHumanCageEntity> {
    public DragonProofHumanCageRenderer(BlockEntityRendererProvider.Context context) {
        super(context, new DragonProofHumanCageModel());
    }

    @Override
    public void m_6922_(BlockEntity tile, float partialTicks, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Routes the general entry point into the typed render method below.
        render((DragonProofHumanCageEntity) tile, partialTicks, poseStack, bufferSource, packedLight, packedOverlay);
    }

    public void render(DragonProofHumanCageEntity tile, float partialTicks, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        super.m_6922_(tile, partialTicks, poseStack, bufferSource, packedLight, packedOverlay);
        // renderKey does not test the stack itself, so the m_41619_ check sits here beside hasKey.
        if (tile.hasKey() && !tile.getStoredKey().m_41619_()) {
            renderKey(tile, partialTicks, poseStack, bufferSource, packedLight, packedOverlay);
        }
    }
    
private void renderKey(DragonProofHumanCageEntity tile, float partialTicks, PoseStack poseStack, 
            MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        
        net.minecraft.core.Direction facing = tile.m_58900_().m_61143_(fentario.block.DragonProofHumanCage.FACING);
        net.minecraft.world.level.block.state.properties.DoubleBlockHalf half = tile.m_58900_().m_61143_(fentario.block.DragonProofHumanCage.HALF);
        
        // Returns before m_85836_, so only the LOWER half draws the key and a block whose state is
        // the UPPER half draws none.
        if (half != net.minecraft.world.level.block.state.properties.DoubleBlockHalf.LOWER) return;

        poseStack.m_85836_();

        // 1. POSITION: centered, then moved towards the facing side
        float xOffset = 0.5f;
        float yOffset = 1.2f;
        float zOffset = 0.5f;

        float ring_rotation_Y = 0.0f;
        // Each facing moves one coordinate 0.35 from the centre toward that side and picks a
        // matching turn; EAST gives (0.85, 1.2, 0.5) with 270 degrees. A facing outside these four
        // cases keeps the centre (0.5, 1.2, 0.5) and 0.
        switch (facing) {
            case NORTH: zOffset = 0.15f; ring_rotation_Y = 180.0f; break;
            case SOUTH: zOffset = 0.85f; ring_rotation_Y = 0.0f; break;
            case EAST: xOffset = 0.85f; ring_rotation_Y = 270; break;
            case WEST: xOffset = 0.15f; ring_rotation_Y = 90; break;
        }

        poseStack.m_85837_(xOffset, yOffset, zOffset);
        poseStack.m_85845_(com.mojang.math.Vector3f.f_122225_.m_122240_(ring_rotation_Y));

        // 2. ANIMATION: Simple floating and rotation
        float bobbing = (float) Math.sin((tile.m_58904_().m_46467_() + partialTicks) * 0.1f) * 0.05f;
        poseStack.m_85837_(0, bobbing, 0);
        
        // Turns 2 degrees per unit of the same sum, so 45 units make a quarter turn. It uses the
        // same axis as the facing turn, so the two angles add.
        float rotation = (tile.m_58904_().m_46467_() + partialTicks) * 2.0f; // Rotating slowly
        poseStack.m_85845_(com.mojang.math.Vector3f.f_122225_.m_122240_(rotation));

        // 3. SCALE
        float scale = 0.35f;
        // Applied after all offsets, so it shrinks only the item and not the 0.15 or 0.85
        // placement.
        poseStack.m_85841_(scale, scale, scale);

        net.minecraft.world.item.ItemStack keyStack = tile.getStoredKey();
        net.minecraft.client.Minecraft minecraft = net.minecraft.client.Minecraft.m_91087_();
        net.minecraft.client.resources.model.BakedModel model = minecraft.m_91291_().m_174264_(keyStack, tile.m_58904_(), null, 0);
        
        minecraft.m_91291_().m_115143_(keyStack, net.minecraft.client.renderer.block.model.ItemTransforms.TransformType.FIXED, 
                        false, poseStack, bufferSource, packedLight, net.minecraft.client.renderer.texture.OverlayTexture.f_118083_, model);
        
        poseStack.m_85849_();
    }

 @Override
	public net.minecraft.client.renderer.RenderType getRenderType(DragonProofHumanCageEntity animatable, float partialTick, com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.renderer.MultiBufferSource bufferSource, com.mojang.blaze3d.vertex.VertexConsumer buffer, int packedLight, net.minecraft.resources.ResourceLocation texture) {
             // Uses the texture argument as given, while the plain cage renderer looks its texture
             // up again.
             return net.minecraft.client.renderer.RenderType.m_110473_(texture);
            }
}
