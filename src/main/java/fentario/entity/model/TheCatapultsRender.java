/*
 * Renders the mountable catapult with GeckoLib. Bone rotations are set in code from the entity's
 * tension, current animation name, fire tick count and ammo state. renderRecursively is called
 * once per bone, and each override writes that bone's rotation before passing it to super. The
 * texture is chosen from whether ammo is loaded and which ammo type it is. getRenderType also
 * turns the pose 180 degrees before GeckoLib draws.
 */
package fentario.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.TheCatapultsEntity;

import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

// 弹射器渲染器 - 可挂载的投射物攻击器
public class TheCatapultsRender extends GeoEntityRenderer<TheCatapultsEntity> {
    public TheCatapultsRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheCatapultsModel());
        // A larger shadow radius than the traders' 0.5 gives the catapult a wider shadow.
        this.f_114477_ = 1.0F; // shadowRadius = 1.0f
    }

    @Override
    public void renderRecursively(GeoBone bone, PoseStack stack, VertexConsumer bufferIn, int packedLightIn,
                                  int packedOverlayIn, float red, float green, float blue, float alpha) {

        TheCatapultsEntity catapult = this.animatable;
        // Bones render unchanged when there is no animatable.
        if (catapult != null) {
            float tension = catapult.getTension();
            String currentAnim = catapult.getCurrentAnimation();
            int fireTicks = catapult.getFireAnimationTicks();

            // The arm follows a 50-tick, three-phase curve. For example, fireTicks 10 gives phase
            // 0.5, so X is -62.5 degrees and Z is -8.5 degrees.
            if (bone.getName().equals("arm")) {
                if (currentAnim.equals("fire")) {
                    // ⭐关键：发射动画播放时，完全自己控制旋转（不依赖Blockbench旋转）

                    if (fireTicks <= 20) {
                        // Phase 1: Tick 0-20 (1秒) - 从0°拉到-125°
                        float phase = fireTicks / 20.0f; // 0.0 ~ 1.0
                        bone.setRotationX((float) Math.toRadians(-125.0f * phase));
                        bone.setRotationZ((float) Math.toRadians(-17.0f * phase));

                    } else if (fireTicks <= 28) {
                        // Phase 2: Tick 20-28 (0.4秒) - 卡住，保持-125°
                        bone.setRotationX((float) Math.toRadians(-125.0));
                        bone.setRotationZ((float) Math.toRadians(-17.0));

                    } else {
                        // Phase 3: Tick 28-50 (1.1秒) - 从-125°快速回到0°
                        float phase = (fireTicks - 28.0f) / 22.0f; // 0.0 ~ 1.0
                        // fireTicks 39 gives phase 0.5, so X is -62.5 degrees. phase is not
                        // clamped, so ticks past 50 carry the rotation beyond zero.
                        bone.setRotationX((float) Math.toRadians(-125.0f * (1.0f - phase)));
                        bone.setRotationZ((float) Math.toRadians(-17.0f * (1.0f - phase)));
                    }

                } else {
                    // 非发射状态：归零我们的代码控制，让Blockbench的旋转生效
                    bone.setRotationX(0);
                }
            }
            // 让细胳膊水平运动（扭腰）
            if (bone.getName().equals("arm_slim")) {
                // Twists linearly with tension: tension 0.5 gives 22.5 degrees and full tension
                // gives 45.
                bone.setRotationY((float) Math.toRadians(tension * 45));
            }

            // 上下摆动thrower
            if (bone.getName().equals("thrower")) {
                // Pitches opposite to the arm twist: tension 1 gives -45 degrees.
                bone.setRotationX((float) Math.toRadians(tension * -45));

                // 拉满时添加轻微抖动
                if (tension >= 1.0f) {
                    // The shake swings between -2 and +2 degrees as f_19797_ advances. Below full
                    // tension, Z is not reset and keeps its last value.
                    float shake = (float) (Math.sin(catapult.f_19797_ * 0.8) * 2.0);
                    bone.setRotationZ((float) Math.toRadians(shake));
                }
            }

            // 石头跟随抖动
            if (bone.getName().equals("stone") && catapult.hasAmmo()) {
                if (tension >= 1.0f) {
                    float shake = (float) (Math.sin(catapult.f_19797_ * 0.8) * 2.0);
                    bone.setRotationZ((float) Math.toRadians(shake));
                }
            }

            // 整体转向
            if (bone.getName().equals("body")) {
                // Negated so the body faces along f_20883_ in model space.
                bone.setRotationY((float) Math.toRadians(-catapult.f_20883_));
            }
        }

        super.renderRecursively(bone, stack, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    @Override
    public RenderType getRenderType(TheCatapultsEntity animatable, float partialTicks, PoseStack stack,
                                    MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder,
                                    int packedLightIn, ResourceLocation textureLocation) {
        // This rotation is applied to the stack that is passed in, every time a render type is
        // requested.
        stack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
        return RenderType.m_110473_(textureLocation);
    }

    @Override
    public ResourceLocation getTextureLocation(TheCatapultsEntity entity) {
        // An unloaded catapult always shows the base texture, whatever its ammo type.
        if (!entity.hasAmmo()) {
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/the_catapults.png");
        }

        int ammoType = entity.getAmmoType();

        // Ammo types 0 and 2 share the stone texture. Unknown types fall back to the base texture,
        // not to stone as the projectile renderer does.
        switch (ammoType) {
            case 0: // 石头
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_stone.png");
            case 1: // TNT
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_tnt.png");
            case 2:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_stone.png");
            case 3: // 龙甲破
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_dragonproof.png");
            case 4: // 钢铁
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_steel.png");
            default:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/the_catapults.png");
        }
    }

    // 原版实体渲染同样使用按弹药选择的贴图
    @Override
    public ResourceLocation m_5478_(TheCatapultsEntity entity) {
        return getTextureLocation(entity);
    }
}
