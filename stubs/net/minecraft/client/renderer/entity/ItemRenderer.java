// Stand-in for Minecraft 1.18.2's item renderer (the host, absent here): every draw is a no-op.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private static final TextureAtlas BLOCK_ATLAS = new TextureAtlas(new ResourceLocation("minecraft", "textures/atlas/blocks.png"));
    /** No baked item models exist here: every stack gets this neutral model (particle sprite "missingno"). */
    private static final BakedModel MISSING = () -> new TextureAtlasSprite(BLOCK_ATLAS, new ResourceLocation("minecraft", "missingno"));

    /**
     * Returns the same fixed model for every stack, level, entity and seed, unlike the game, which
     * looks up each item's own baked model and its overrides.
     */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return MISSING;
    }

    /**
     * Empty body, as in the methods below: nothing is drawn, unlike the game's item renderer.
     */
    public void m_115143_(ItemStack stack, ItemTransforms.TransformType transformType, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model) {}

    public void m_115189_(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack, VertexConsumer consumer) {}

    public void m_174269_(ItemStack stack, ItemTransforms.TransformType transformType, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffer, int seed) {}

    public void m_115123_(ItemStack stack, int x, int y) {}

    public void m_115203_(ItemStack stack, int x, int y) {}
}
