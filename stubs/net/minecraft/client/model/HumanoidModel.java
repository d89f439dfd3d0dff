// Stand-in for Minecraft 1.18.2's humanoid model (the host, absent here): written from the mod's calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** The seven humanoid parts taken from the baked root; no pose is computed (setupAnim is empty). */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // All seven parts are drawn at full size; Minecraft's humanoid model, when young, scales
        // and offsets the head and body parts separately.
        for (ModelPart part : new ModelPart[] {f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_})
            part.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
