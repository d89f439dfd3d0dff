/*
 * Defines leg armour as two parts: createBodyLayer builds a right and a left leg, each with a flat
 * stripe, a thigh box and two rotated child pieces, on a 128 by 128 texture. The baked ModelPart
 * tree is passed to the constructor, which takes the legs out by the names used when building.
 * Rendering draws both legs with the caller's pose, light, overlay and tint.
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

/**
 * CON CITY TUFFNUT ARMOR — LEGS
 */
public class tuffnut_armor_concity_leg<T extends Entity> extends EntityModel<T> {

    /**
     * Layer key made of the namespace rise_of_the_pkg_islands, the path tuffnut_armor_concity_leg
     * and the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "tuffnut_armor_concity_leg"), "main");

    public final ModelPart rightleg;
    public final ModelPart leftleg;

    /**
     * Both strings must match the root names registered in createBodyLayer, or construction fails;
     * the cube_r children come along inside each leg.
     */
    public tuffnut_armor_concity_leg(ModelPart root) {
        this.rightleg = root.m_171324_("rightleg");
        this.leftleg  = root.m_171324_("leftleg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // Thigh boxes use deformation -0.1, which pulls each face in by 0.1, so a 5 by 9 by 6 box
        // is drawn as 4.8 by 8.8 by 5.8 while its texture area keeps the 5 by 9 by 6 layout;
        // stripe boxes have zero depth and render as flat planes.
        PartDefinition root = mesh.m_171576_();

        // ── RIGHT LEG ──────────────────────────────────────────────────────────
        PartDefinition rightleg = root.m_171599_("rightleg",
            CubeListBuilder.m_171558_()
                // Stripe detail (z=0 overlay)
                .m_171514_(0, 77).m_171488_(6.15F, 3.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                // Outer thigh
                .m_171514_(0, 36).m_171488_(1.25F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Cube_r1 — small stud
        rightleg.m_171599_("cube_r1",
            CubeListBuilder.m_171558_().m_171514_(42, 81).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.9F, 2.831F, -2.6066F, 0.0873F, 0.0F, 0.0F));
        // Cube_r2 — front wrap
        rightleg.m_171599_("cube_r2",
            CubeListBuilder.m_171558_().m_171514_(74, 34).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.9F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

        // ── LEFT LEG ───────────────────────────────────────────────────────────
        PartDefinition leftleg = root.m_171599_("leftleg",
            CubeListBuilder.m_171558_()
                // Stripe detail (z=0 overlay)
                .m_171514_(76, 78).m_171488_(-11.15F, 3.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                // Outer thigh
                .m_171514_(28, 27).m_171488_(-6.3F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Cube_r3 — front wrap
        leftleg.m_171599_("cube_r3",
            CubeListBuilder.m_171558_().m_171514_(56, 74).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.9F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));
        // Cube_r4 — small stud
        leftleg.m_171599_("cube_r4",
            CubeListBuilder.m_171558_().m_171514_(48, 81).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.9F, 2.831F, -2.6066F, 0.0873F, 0.0F, 0.0F));

        // For example, the left stripe at (76, 78), sized 5 by 2 by 0, uses an area 2 × (0 + 5) =
        // 10 wide and 0 + 2 = 2 high, so u 76 to 86 and v 78 to 80, inside the 128 by 128 sheet.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Empty, so limb swing and head angles never move the legs.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each call draws a leg together with its two rotated children.
        rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
