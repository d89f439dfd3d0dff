/*
 * Builds an eight-part armour model (helmet, chestplate, two legs, two arms, two boots) and draws
 * it. The static builder registers each part under a string name on the mesh root. The constructor
 * reads parts back out of a baked root by those same strings, so the two sets of names must stay
 * identical. The override that takes the entity, limb swing and head angles is empty, so every
 * part keeps the pose set in the builder. The render override draws all eight parts with one
 * shared light, overlay and colour.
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
 * The type parameter only bounds the entity handed to the empty pose method; none of the geometry
 * depends on it.
 */
public class ruffnutarmor<T extends Entity> extends EntityModel<T> {
    /**
     * Layer key made of the namespace "rise_of_the_pkg_islands", the path "ruffnutarmor" and the
     * layer name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "ruffnutarmor"), "main");
    /**
     * Each field holds the part registered under the same string in createBodyLayer; all are
     * public and final and are assigned once in the constructor.
     */
    public final ModelPart helmet;
    public final ModelPart chestplate;
    public final ModelPart rightleg;
    public final ModelPart leftleg;
    public final ModelPart armleft;
    public final ModelPart armright;
    public final ModelPart bootsleft;
    public final ModelPart bootsright;

    /**
     * The root passed in is expected to be the tree built from createBodyLayer's mesh, because
     * each lookup string here must equal a name given there.
     */
    public ruffnutarmor(ModelPart root) {
        this.helmet = root.m_171324_("helmet");
        this.chestplate = root.m_171324_("chestplate");
        this.rightleg = root.m_171324_("rightleg");
        this.leftleg = root.m_171324_("leftleg");
        this.armleft = root.m_171324_("armleft");
        this.armright = root.m_171324_("armright");
        this.bootsleft = root.m_171324_("bootsleft");
        this.bootsright = root.m_171324_("bootsright");
    }

    /**
     * Each top-level part gets its base cubes plus tilted child parts named cube_r1 to cube_r17,
     * numbered across the whole model rather than per part; a child's pose carries an offset from
     * its parent followed by three further values.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // Mesh root; all eight top-level parts hang directly off it, so none inherits another's
        // pose.
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The two 9-wide boxes stack on y: the upper one runs from -8.5 to -3.5 and the lower one
        // from -3.5 to 0.5. The upper box's 0.05 deformation keeps their shared face from lying in
        // one plane.
        PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-4.5F, -3.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.05F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Zero width on x makes this cube a flat 3 by 11 sheet that stands along the helmet's
        // centre line.
        helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(40, 50).m_171488_(0.0F, -2.5F, -6.0F, 0.0F, 3.0F, 11.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, -0.5F, 0.2182F, 0.0F, 0.0F));

        // The pose x of -4 shifts these pieces so they sit on the helmet's sides. For example, the
        // 1-wide block at -0.5 spans -4.5 to -3.5, and the one at 7.5 spans 3.5 to 4.5, matching
        // the helmet's half-width of 4.5.
        helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(58, 12).m_171488_(-0.5F, -7.0F, 0.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 72).m_171488_(-0.5F, -6.0F, 0.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 10).m_171488_(8.5F, -7.0F, 0.0F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 72).m_171488_(7.5F, -6.0F, 0.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.0F, -8.5F, -0.5F, -0.3927F, 0.0F, 0.0F));

        // The body box uses a 0.3 deformation to sit outside the leg and arm boxes. The last two
        // cubes are flat 7 by 13 panels at x -11.25 to -4.25 and 4.25 to 11.25, symmetric about x
        // 0.
        PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
                .m_171514_(28, 27).m_171488_(-4.5F, 9.5F, -3.0F, 9.0F, 2.0F, 6.0F, new CubeDeformation(0.3F))
                .m_171514_(82, 63).m_171488_(-0.5F, 8.9F, -3.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.5F))
                .m_171514_(0, 72).m_171488_(-11.25F, 6.0F, 0.1F, 7.0F, 13.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 67).m_171488_(4.25F, 6.0F, 0.1F, 7.0F, 13.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The child's pose offset of -4.25 on z places this plate in front of the chest box, whose
        // front face is at -2.5.
        chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(58, 30).m_171488_(-3.5F, -3.25F, 0.5F, 7.0F, 3.0F, 1.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(0.0F, 4.0F, -4.25F, -0.3927F, 0.0F, 0.0F));

        // The right leg pivot (-1.9, 12, 0) mirrors the left leg's (1.9, 12, 0). The -0.1
        // deformation shrinks the box slightly, so it stays inside parts drawn over it.
        PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(28, 35).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F))
                .m_171514_(14, 83).m_171488_(-5.35F, 4.75F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // cube_r4, cube_r5 and cube_r7 share the same geometry and differ only in y offset (3.25,
        // 4.25, 2.25), giving three strips one unit apart.
        rightleg.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(14, 75).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4F, 3.25F, 0.0F, 0.0F, 0.0F, 0.3927F));

        rightleg.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(26, 75).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4F, 4.25F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // cube_r6 and the left leg's cube_r8 are mirror pairs: x offsets -0.1 and 0.1, with the
        // same tilt.
        rightleg.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(82, 5).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

        rightleg.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(74, 67).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4F, 2.25F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // The flat 3-wide flap spans x 2.35 to 5.35, mirroring the right leg's -5.35 to -2.35.
        PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F))
                .m_171514_(74, 82).m_171488_(2.35F, 4.75F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        leftleg.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(82, 0).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

        // The left strips use -0.3927 where the right leg's use 0.3927, so the two sets lean in
        // opposite directions.
        leftleg.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(74, 38).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.35F, 4.25F, 0.0F, 0.0F, 0.0F, -0.3927F));

        leftleg.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(74, 30).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.35F, 3.25F, 0.0F, 0.0F, 0.0F, -0.3927F));

        leftleg.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(40, 72).m_171488_(0.0F, 0.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.35F, 2.25F, 0.0F, 0.0F, 0.0F, -0.3927F));

        // The arm pivots are (5, 2, 0) here and (-5, 2, 0) for armright; cube positions are given
        // relative to those points.
        PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 10).m_171488_(-1.5F, 6.65F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 47).m_171488_(4.0F, 4.15F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 57).m_171488_(4.0F, 1.65F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 62).m_171488_(0.0F, 2.15F, -3.0F, 4.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 83).m_171488_(4.5F, 6.65F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // The last value, 0.0873, is negated in the matching armright child, which keeps the two
        // shoulders mirrored.
        armleft.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(24, 49).m_171488_(1.0F, -0.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 49).m_171488_(1.0F, 1.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(62, 80).m_171488_(1.0F, -2.5F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 0).m_171488_(-5.0F, -1.5F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -1.75F, 0.0F, 0.0F, 0.0F, 0.0873F));

        // With a pose z of 5.9, the flat pieces at z -3 and -8.8 land at 2.9 and -2.9, one behind
        // and one in front of the arm.
        armleft.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(32, 83).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 47).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(38, 80).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

        // Mirrors armleft with its cubes in a different order. For example, the 5-wide box here
        // spans -3.6 to 1.4, while the left one spans -1.4 to 3.6.
        PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(62, 57).m_171488_(-4.0F, 2.15F, -3.0F, 4.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 50).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 20).m_171488_(-4.5F, 6.65F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(26, 83).m_171488_(-7.5F, 6.65F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 61).m_171488_(-8.0F, 4.15F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 59).m_171488_(-8.0F, 1.65F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        armright.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(50, 49).m_171488_(-3.0F, 1.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(74, 75).m_171488_(-1.0F, -2.5F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(54, 49).m_171488_(-3.0F, -0.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(62, 47).m_171488_(-1.0F, -1.5F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -1.75F, 0.0F, 0.0F, 0.0F, -0.0873F));

        // Mirror of cube_r13: same z offset 5.9, with x and the last value negated.
        armright.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(84, 12).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(50, 80).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(84, 10).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

        // Same pivot as leftleg, so the two share coordinates. The leg box ends at y 8.25 (-0.75 +
        // 9) and this box runs 7.75 to 12.75, overlapping it by 0.5.
        PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(50, 35).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(20, 45).m_171488_(2.6F, 7.75F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(14, 72).m_171488_(2.6F, 10.75F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        bootsleft.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(40, 64).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

        // Same pivot as rightleg, and it mirrors bootsleft: the 5-wide box spans -2.6 to 2.4
        // against the left's -2.4 to 2.6.
        PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(20, 47).m_171488_(-6.6F, 7.75F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(80, 82).m_171488_(-5.6F, 10.75F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(36, 15).m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        bootsright.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(20, 67).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // Packs the mesh with the pair 128, 128 into the definition that the constructor's root is
        // later built from.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * Nothing here moves any part, so the model keeps its builder poses whatever entity or angles
     * are passed.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }

    /**
     * All eight parts get identical light, overlay and colour values. A part added to the builder
     * and fields is only drawn once it is also added here.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
