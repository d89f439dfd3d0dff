/*
 * Builds and draws a model made of only two boot parts. The static builder registers "bootsleft"
 * and "bootsright", the constructor reads them back by the same strings, and the render override
 * draws both with the same light, overlay and colour. The pose override is empty.
 */
package fentario.client.model.ConCity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class tuffnut_armor_concity_boots<T extends Entity> extends EntityModel<T> {
    /**
     * Layer key with path "tuffnut_armor_concity_boots" under the same namespace, using layer name
     * "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "tuffnut_armor_concity_boots"), "main");
    public final ModelPart bootsleft;
    public final ModelPart bootsright;

    /**
     * The root must contain children named exactly "bootsleft" and "bootsright", as registered in
     * createBodyLayer.
     */
    public tuffnut_armor_concity_boots(ModelPart root) {
        this.bootsleft = root.m_171324_("bootsleft");
        this.bootsright = root.m_171324_("bootsright");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The main box is 6 tall and runs from y 6.75 to 12.75 below the pivot (1.9, 12, 0), so it
        // spans x -0.5 to 4.5 (1.9 - 2.4 and 1.9 + 2.6).
        PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(42, 42).m_171488_(-2.4F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(12, 81).m_171488_(0.1F, 8.75F, -5.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 76).m_171488_(2.6F, 6.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 74).m_171488_(2.6F, 9.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        bootsleft.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 6.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

        // The pivot x is -3 rather than -1.9, but the box is offset to match: -3 - 1.5 = -4.5 and
        // -3 + 3.5 = 0.5, mirroring the left boot's -0.5 to 4.5.
        PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(50, 27).m_171488_(-1.5F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(54, 81).m_171488_(1.0F, 8.75F, -5.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(10, 77).m_171488_(-6.5F, 9.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(66, 77).m_171488_(-6.5F, 6.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 12.0F, 0.0F));

        // Mirrors cube_r1: same y offset 6.75, with the last value 0.3927 against -0.3927.
        bootsright.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 66).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 6.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Left empty, so both boots always keep their builder poses.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    /**
     * Draws only the two boot parts, in left-then-right order.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
