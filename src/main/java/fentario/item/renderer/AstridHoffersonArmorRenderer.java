/*
 * Draws AstridHoffersonArmorItem through GeckoLib in two passes: first the base model, with a
 * texture chosen by dye state and isFly, then an overlay texture that the dye tint never reaches.
 * The armor stack comes from the itemStack field, or from the wearer's armorSlot when that field
 * is null. Dyed armor is tinted by wrapping the vertex buffer in TintedVertexConsumer, which
 * scales each vertex colour by the colour from AstridHoffersonArmorItem.getItemColor.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.AstridHoffersonArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class AstridHoffersonArmorRenderer extends GeoArmorRenderer<AstridHoffersonArmorItem> {

    /**
     * Bone names GeckoLib looks up for each armor part; each string must match a bone in the model
     * geometry.
     */
    public AstridHoffersonArmorRenderer() {
        super(new AstridHoffersonArmorModel());
        this.headBone = "armorHead";
        this.bodyBone = "armorBody";
        this.rightArmBone = "armorRightArm";
        this.leftArmBone = "armorLeftArm";
        this.rightLegBone = "armorRightLeg";
        this.leftLegBone = "armorLeftLeg";
        this.rightBootBone = "armorRightBoot";
        this.leftBootBone = "armorLeftBoot";
    }

    /**
     * Picks one of four textures, for example dyed with isFly false gives astrid_armor_dyed.png. A
     * null entity counts as not flying and a null stack as undyed, so both fall back to the plain
     * textures.
     */
    @Override
    public ResourceLocation getTextureLocation(AstridHoffersonArmorItem instance) {
        LivingEntity entity = getCurrentEntity();
        ItemStack itemStack = this.itemStack;
        
        // 兼容性处理
        if (itemStack == null && entity != null && this.armorSlot != null) {
            // Fallback when itemStack is unset: take the stack that m_6844_ returns for this
            // armorSlot on the entity.
            itemStack = entity.m_6844_(this.armorSlot);
        }
        
        boolean isFly = entity != null && entity.m_21255_();
        boolean isDyed = itemStack != null && AstridHoffersonArmorItem.hasColor(itemStack);
        
        String texturePath;
        if (isDyed) {
            texturePath = isFly ? 
                "textures/models/armor/astrid/astrid_armor_fly_dyed.png" : 
                "textures/models/armor/astrid/astrid_armor_dyed.png";
        } else {
            texturePath = isFly ? 
                "textures/models/armor/astrid/astrid_armor_fly.png" : 
                "textures/models/armor/astrid/astrid_armor.png";
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * 获取覆盖层纹理位置
     * @return 覆盖层纹理位置
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = getCurrentEntity();
        String texturePath = "textures/models/armor/astrid/astrid_armor_overlay.png";
        
        // The overlay follows isFly alone, never the dye state; a null entity keeps the default
        // overlay.
        if (entity != null && entity.m_21255_()) {
            texturePath = "textures/models/armor/astrid/astrid_armor_fly_overlay.png";
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * Runs the super render twice: the base mesh, tinted through TintedVertexConsumer when dyed,
     * then the overlay into its own buffer. The incoming r, g and b are dropped in favour of 1.0,
     * so the dye is the only colour change, while a reaches both passes.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // 检查当前盔甲物品是否被染色
        ItemStack itemStack = this.itemStack;
        if (itemStack == null && getCurrentEntity() != null && this.armorSlot != null) {
            itemStack = getCurrentEntity().m_6844_(this.armorSlot);
        }
        
        boolean isDyed = itemStack != null && AstridHoffersonArmorItem.hasColor(itemStack);
        
        // 如果盔甲被染色，我们需要特殊处理
        if (isDyed) {
            // 获取染色颜色
            int color = AstridHoffersonArmorItem.getItemColor(itemStack);
            
            // 将RGB颜色转换为0-1范围的浮点数
            float tintR = ((color >> 16) & 0xFF) / 255.0f;
            // Unpacks 0xRRGGBB: 0xFF8000 gives tintR 1.0, tintG 128/255 ≈ 0.502 and tintB 0.0.
            float tintG = ((color >> 8) & 0xFF) / 255.0f;
            float tintB = (color & 0xFF) / 255.0f;
            
            // 创建一个带有染色效果的渲染缓冲区
            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, tintR, tintG, tintB, a);
            
            // 渲染基础模型（带染色效果）
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, a);
        } else {
            // 渲染基础模型（正常渲染）
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, a);
        }
        
        // 总是渲染覆盖层（不受染色影响）
        ResourceLocation overlayTexture = getOverlayTextureLocation();
        // A separate VertexConsumer for RenderType.m_110431_ of the overlay texture, so the
        // overlay uses its own texture and bypasses the tint wrapper.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
                .m_6299_(RenderType.m_110431_(overlayTexture));
        
        // 渲染覆盖层
        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0f, 1.0f, 1.0f, a);
    }
    
    /**
     * Returns GeckoLib's entityLiving, which can be null; every caller here checks for null before
     * using it.
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
    
    /**
     * 自定义VertexConsumer实现，用于染色
     */
    public static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        /**
         * r, g and b come from a division by 255.0f, so they lie between 0 and 1; a is the alpha
         * the renderer passed in.
         */
        private final float r, g, b, a;
        
        public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
            this.delegate = delegate;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }
        
        /**
         * Returns this rather than the delegate, so chained calls on the result keep passing
         * through the tint.
         */
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            delegate.m_5483_(x, y, z);
            return this;
        }
        
        /**
         * Scales each 0 to 255 channel by its factor and truncates: (200, 200, 200, 255) with tint
         * (1.0, 0.502, 0.0) and a of 1.0 becomes (200, 100, 0, 255).
         */
        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            // 将颜色与染色颜色混合
            int finalR = (int)((r / 255.0f) * this.r * 255);
            int finalG = (int)((g / 255.0f) * this.g * 255);
            int finalB = (int)((b / 255.0f) * this.b * 255);
            int finalA = (int)((a / 255.0f) * this.a * 255);
            
            delegate.m_6122_(finalR, finalG, finalB, finalA);
            return this;
        }
        
        @Override
        public VertexConsumer m_7421_(float u, float v) {
            delegate.m_7421_(u, v);
            return this;
        }
        
        @Override
        public VertexConsumer m_7122_(int u, int v) {
            delegate.m_7122_(u, v);
            return this;
        }
        
        @Override
        public VertexConsumer m_7120_(int u, int v) {
            delegate.m_7120_(u, v);
            return this;
        }
        
        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            delegate.m_5601_(x, y, z);
            return this;
        }
        
        @Override
        public void m_5752_() {
            delegate.m_5752_();
        }
        
        /**
         * Second colour entry point with the same scaling, so vertices written through it are
         * tinted too.
         */
        @Override
        public void m_142461_(int r, int g, int b, int a) {
            // 将颜色与染色颜色混合
            int finalR = (int)((r / 255.0f) * this.r * 255);
            int finalG = (int)((g / 255.0f) * this.g * 255);
            int finalB = (int)((b / 255.0f) * this.b * 255);
            int finalA = (int)((a / 255.0f) * this.a * 255);
            
            delegate.m_142461_(finalR, finalG, finalB, finalA);
        }
        
        @Override
        public void m_141991_() {
            delegate.m_141991_();
        }
    }

}
