package fentario.client.renderer.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;

import fentario.block.entity.CaseBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Case block entity using GeckoLib
 * Renders the case model with its stored items on the bottom
 */
public class CaseRenderer extends GeoBlockRenderer<CaseBlockEntity> {
    public CaseRenderer(BlockEntityRendererProvider.Context rendererDispatcher) {
        // The case model drives the GeckoLib part. The item pile is added in render.
        super(rendererDispatcher, new CaseModel());
    }

    @Override
    public void render(CaseBlockEntity animatable, float partialTicks, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
        // The case model is drawn first. The item pile is then layered on top using the caller's
        // pose.
        super.render(animatable, partialTicks, poseStack, bufferSource, packedLight);

        // Render the stored items on the bottom of the case
        ItemStack renderStack = animatable.getRenderStack();
        if (!renderStack.m_41619_()) {
            // The outer saved pose holds the translation, scale and rotation that every item in
            // the pile shares.
            poseStack.m_85836_();

            // Position at the bottom center of the case
            poseStack.m_85837_(0.5, 0.22, 0.5);

            // Scale down (smaller than normal items)
            poseStack.m_85841_(0.45f, 0.45f, 0.45f);

            // First, rotate the whole pile
            poseStack.m_85845_(Vector3f.f_122223_.m_122240_(90.0f));

            // Render a random pile of items spread across the base
            int count = renderStack.m_41613_();
            // Render at most 55 items
            int renderCount = Math.min(count, 55);

            // Create a deterministic random based on block position
            Random random = new Random(animatable.m_58899_().m_121878_());

            // Example: a stack of 64 draws 55 items. At most, the top item sits 54 * 0.025 = 1.35
            // units up, which is about 0.61 of a block after the 0.45 scale.
            for (int i = 0; i < renderCount; i++) {
                // Each item gets its own saved pose so its jitter does not add up across the loop.
                poseStack.m_85836_();

                // Random position spread across the base area
                float x = (random.nextFloat() - 0.5f) * 0.95f;
                // The Random is re-created every frame with the same seed, so each item must draw
                // exactly five values in this order. Adding or reordering a call reshuffles the
                // whole pile. Spread is within ±0.475 units, about ±0.21 of a block after scaling.
                float y = (random.nextFloat() - 0.5f) * 0.95f;
                // Each item sits 0.025 units above the one before. This keeps overlapping items
                // from sharing a plane.
                float z = i * 0.025f; // Stack items slightly on top of each other

                // Random rotation for each item
                float rotX = (random.nextFloat() - 0.5f) * 25;
                float rotY = (random.nextFloat() - 0.5f) * 25;
                // X and Y tilts stay within ±12.5 degrees, while the spin around Z can take any
                // angle.
                float rotZ = random.nextFloat() * 360;

                // Translating before rotating makes each item turn about its own spot rather than
                // the pile's center.
                poseStack.m_85837_(x, y, -z); // Negative Z moves forward after rotation
                poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotX));
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotY));
                poseStack.m_85845_(Vector3f.f_122227_.m_122240_(rotZ));

                // Every item is drawn with the block's packed light and a constant overlay.
                Minecraft.m_91087_().m_91291_().m_174269_(
                    renderStack,
                    ItemTransforms.TransformType.FIXED,
                    packedLight,
                    OverlayTexture.f_118083_,
                    poseStack,
                    bufferSource,
                    0
                );

                // Restores the pose to the pile's shared transform before the next item.
                poseStack.m_85849_();
            }

            // Pairs with the outer save, returning the pose to what super.render left.
            poseStack.m_85849_();
        }
    }
}
