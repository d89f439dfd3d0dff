/*
 * Supplies GeckoLib with the geometry, texture and animation locations for WarLordFlagBlockItem,
 * all in the rise_of_the_pkg_islands namespace. The texture depends on the ItemStack that
 * WarLordFlagBlockItemRenderer stores in its static currentItemStack just before rendering, so
 * that render call has to run before getTextureLocation reads the field.
 */
package fentario.item.blockitem.flag;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class WarLordFlagBlockItemModel extends AnimatedGeoModel<WarLordFlagBlockItem> {
    @Override
    public ResourceLocation getModelLocation(WarLordFlagBlockItem object) {
        // GEO模型文件路径
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(WarLordFlagBlockItem object) {
        // 获取当前渲染的物品堆
        ItemStack itemStack = WarLordFlagBlockItemRenderer.currentItemStack;

        // 尝试从NBT数据中获取颜色
        CompoundTag nbt = itemStack.m_41783_();
        // When nbt is non-null and m_128441_ accepts "color", the m_128461_ string goes straight
        // into the path, so "red" gives flag_warlord_red.png; otherwise the black texture is used.
        if (nbt != null && nbt.m_128441_("color")) {
            String colorName = nbt.m_128461_("color");
            // 根据颜色名称加载对应的纹理文件
            return new ResourceLocation("rise_of_the_pkg_islands",
                    "textures/blocks/flag/warlord/flag_warlord_" + colorName + ".png");
        }

        // 如果NBT数据中没有颜色信息，则使用默认纹理
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/warlord/flag_warlord_black.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(WarLordFlagBlockItem animatable) {
        // 动画文件路径
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/flag.animation.json");
    }
}
