/*
 * Renders BerkSatchelItem through GeckoLib and switches to a pose texture when the stack is
 * flagged as worn. The render call keeps its stack in a ThreadLocal, where getTextureLocation
 * reads it during the super call, and clears it afterwards. With no stack stored, the texture is
 * judged from a satchel in mainHandItem or offHandItem of the Player returned by m_91288_.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import fentario.item.BerkSatchelItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BerkSatchelRenderer extends GeoItemRenderer<BerkSatchelItem> {

    // 使用ThreadLocal来存储当前渲染的ItemStack
    private static final ThreadLocal<ItemStack> CURRENT_RENDERING_STACK = new ThreadLocal<>();

    public BerkSatchelRenderer() {
        super(new BerkSatchelModel());
    }

    @Override
    public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // 在渲染前设置当前ItemStack
        CURRENT_RENDERING_STACK.set(itemStack);
        // The finally block clears the ThreadLocal even if rendering throws, so a later
        // getTextureLocation call outside this render cannot see a stale stack.
        try {
            // 调用父类的渲染方法
            super.m_108829_(itemStack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
        } finally {
            // 渲染后清理
            CURRENT_RENDERING_STACK.remove();
        }
    }

    @Override
    public ResourceLocation getTextureLocation(BerkSatchelItem instance) {
        String texturePath = "textures/models/armor/berk_satchel.png";
        
        // 优先使用ThreadLocal中存储的ItemStack
        ItemStack itemStack = CURRENT_RENDERING_STACK.get();
        
        // A "rendering_worn" or "worn" boolean flag selects berk_satchel_pose.png, and both flags
        // lead to the same texture; any stored stack returns here without the fallback below.
        if (itemStack != null) {
            // 检查渲染上下文中的NBT数据
            if (itemStack.m_41782_() && itemStack.m_41783_().m_128471_("rendering_worn")) {
                // 渲染上下文显示物品被佩戴，使用pose纹理
                texturePath = "textures/models/armor/berk_satchel_pose.png";
            } else if (itemStack.m_41782_() && itemStack.m_41783_().m_128471_("worn")) {
                // 物品显示被佩戴，使用pose纹理
                texturePath = "textures/models/armor/berk_satchel_pose.png";
            }
            return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
        }
        
        // 兼容性处理：尝试从游戏状态获取物品
        LivingEntity entity = null;
        // The fallback applies only when m_91288_ is a Player; any other entity, or none, keeps
        // the plain texture.
        if (Minecraft.m_91087_().m_91288_() instanceof LivingEntity) {
            entity = (LivingEntity) Minecraft.m_91087_().m_91288_();
        }
        
        if (entity instanceof Player player) {
            // 检查玩家手中是否持有背挎包
            ItemStack mainHandItem = player.m_21205_();
            ItemStack offHandItem = player.m_21206_();
            
            // mainHandItem wins when both hands hold a satchel; with neither, ItemStack.f_41583_
            // is used and the m_41619_ check below skips the flag test.
            itemStack = mainHandItem.m_41720_() instanceof BerkSatchelItem ?
                    mainHandItem : offHandItem.m_41720_() instanceof BerkSatchelItem ?
                    offHandItem : ItemStack.f_41583_;
            
            // 检查物品是否被佩戴
            if (!itemStack.m_41619_() && itemStack.m_41784_().m_128471_("worn")) {
                texturePath = "textures/models/armor/berk_satchel_pose.png";
            }
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }
}
