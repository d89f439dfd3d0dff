/*
 * Renders WarLordFlagBlockItem through GeckoLib with WarLordFlagBlockItemModel, first recording
 * each rendered stack in a shared static field.
 */
package fentario.item.blockitem.flag;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class WarLordFlagBlockItemRenderer extends GeoItemRenderer<WarLordFlagBlockItem> {


    // 静态变量来存储当前渲染的物品堆
    public static ItemStack currentItemStack;
    public WarLordFlagBlockItemRenderer() {
        super(new WarLordFlagBlockItemModel());
    }

    /**
     * Stores the stack before delegating, so the model's getTextureLocation, reached during the
     * super call, can read its color; the field stays set after rendering returns.
     */
    @Override
    public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // 保存当前渲染的物品堆
        currentItemStack = itemStack;

        // 调用父类方法进行正常渲染
        super.m_108829_(itemStack, transformType, poseStack, buffer, packedLight, packedOverlay);
    }
}
