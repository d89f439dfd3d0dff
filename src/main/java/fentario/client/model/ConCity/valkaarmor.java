/*
 * Builds and draws a full armour set as one model: createBodyLayer describes eight top-level parts
 * (helmet, chestplate, two legs, two arms, two boots) with rotated child pieces on a 128 by 128
 * texture. That definition is baked into a ModelPart tree, and the constructor picks the eight
 * parts out of it by name. Rendering draws every part with the same pose stack, light, overlay and
 * colour. The animation hook is empty, so all parts stay at their built poses. The boots share the
 * leg pivots, and the two arms use mirrored offsets and rotations.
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
 * VALKA ARMOR — CON CITY (128x128)
 */
public class valkaarmor<T extends Entity> extends EntityModel<T> {

    /**
     * Layer key made of the namespace rise_of_the_pkg_islands, the path valkaarmor and the layer
     * name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "valkaarmor"), "main");

    /**
     * Only the eight root parts are kept; cube_r1 to cube_r17 hang under them and are drawn
     * through them.
     */
    public final ModelPart helmet;
    public final ModelPart chestplate;
    public final ModelPart rightleg2;
    public final ModelPart leftleg2;
    public final ModelPart armleft;
    public final ModelPart armright;
    public final ModelPart bootsleft;
    public final ModelPart bootsright;

    /**
     * Each string has to match a name registered at the root in createBodyLayer, and a misspelt
     * root name makes construction fail; the cube_r children are not looked up because they sit
     * one level down.
     */
    public valkaarmor(ModelPart root) {
        this.helmet       = root.m_171324_("helmet");
        this.chestplate   = root.m_171324_("chestplate");
        this.rightleg2    = root.m_171324_("rightleg2");
        this.leftleg2     = root.m_171324_("leftleg2");
        this.armleft      = root.m_171324_("armleft");
        this.armright     = root.m_171324_("armright");
        this.bootsleft    = root.m_171324_("bootsleft");
        this.bootsright   = root.m_171324_("bootsright");
    }

    /**
     * Each addition at root becomes a part the constructor can look up, and each addition on a
     * returned PartDefinition becomes its child, offset and rotated from that parent's pivot. In
     * the helmet, cube_r1 and cube_r2 share one offset (-3.75, 0.3277, -5.6163) and differ only in
     * pitch, 0.7854 against 0.3927, so the tip and elbow of a horn turn about a common point;
     * cube_r3 and cube_r4 repeat this at x 3.5 with the yaw sign flipped.
     */
    public static LayerDefinition createBodyLayer() {
        // In the chestplate, deformation grows boxes on every side: 0.3 turns the 9 by 13 by 5
        // torso into 9.6 by 13.6 by 5.6, and 0.5 turns the 2 by 3 by 1 tab into 3 by 4 by 2. The
        // back plane cube_r7 starts its 16-wide box at x -2.5 from an offset of -5.5, so it runs
        // from x -8 to 8, centred; the front flap cube_r6 likewise runs from -4.5 to 4.5 over the
        // torso.
        MeshDefinition mesh = new MeshDefinition();
        // Arms mirror across x = 0: armleft pivots at x 5 and armright at x -5. The ridge planes
        // of cube_r8 and cube_r9 span x -0.3106 to 0.6894, while those of cube_r12 and cube_r13
        // span -0.6894 to 0.3106. Each roll changes sign: -0.2182 and -0.6545 on the left, 0.2182
        // and 0.6545 on the right. The shoulder shards cube_r10 and cube_r11 follow the same
        // pattern at x 3.5 and -3.5.
        PartDefinition root = mesh.m_171576_();

        // ── HELMET ─────────────────────────────────────────────────────────────
        PartDefinition helmet = root.m_171599_("helmet",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 18).m_171488_(-9.5F, -17.5F, 1.5F, 19.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r1 — horn left tip
        helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_()
            .m_171514_(12, 72).m_171488_(-0.5F, -0.3277F, -0.3837F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.1F)),
            PartPose.m_171423_(-3.75F, 0.3277F, -5.6163F, 0.7854F, 0.3927F, 0.0F));

        // cube_r2 — horn left elbow
        helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_()
            .m_171514_(20, 75).m_171488_(-0.5F, -0.232F, -2.0972F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.75F, 0.3277F, -5.6163F, 0.3927F, 0.3927F, 0.0F));

        // cube_r3 — horn right elbow
        helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_()
            .m_171514_(70, 74).m_171488_(-0.5F, -0.232F, -2.0972F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.5F, 0.3277F, -5.6163F, 0.3927F, -0.3927F, 0.0F));

        // cube_r4 — horn right tip
        helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_()
            .m_171514_(56, 71).m_171488_(-0.5F, -0.3277F, -0.3837F, 1.0F, 1.0F, 3.0F, new CubeDeformation(0.1F)),
            PartPose.m_171423_(3.5F, 0.3277F, -5.6163F, 0.7854F, -0.3927F, 0.0F));

        // cube_r5 — back piece
        helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_()
            .m_171514_(70, 26).m_171488_(-2.5F, -2.0F, -0.5F, 6.0F, 2.0F, 1.0F, new CubeDeformation(0.5F))  // top lip bulge
            .m_171514_(22, 40).m_171488_(-0.5F, 0.0F, -0.5F, 2.0F, 6.0F, 1.0F, new CubeDeformation(0.2F))
            .m_171514_(0, 72).m_171488_(-2.0F, -2.0F, -0.5F, 5.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-0.5F, 2.5F, 3.75F, 0.3927F, 0.0F, 0.0F));

        // ── CHESTPLATE ─────────────────────────────────────────────────────────
        PartDefinition chestplate = root.m_171599_("chestplate",
            CubeListBuilder.m_171558_()
                // Main torso cube
                .m_171514_(32, 30).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
                // Bottom plate
                .m_171514_(36, 0).m_171488_(-4.5F, 8.25F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F))
                // Bottom tab front face 2W x 3H
                .m_171514_(64, 74).m_171488_(-1.0F, 8.25F, -3.0F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.5F)),
            PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Front flap plane
        chestplate.m_171599_("cube_r6", CubeListBuilder.m_171558_()
            .m_171514_(44, 65).m_171488_(-5.5F, 0.0F, 0.0F, 9.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(1.0F, 11.5F, -3.25F, -0.0873F, 0.0F, 0.0F));

        // Back plane
        chestplate.m_171599_("cube_r7", CubeListBuilder.m_171558_()
            .m_171514_(0, 18).m_171488_(-2.5F, -5.5F, 0.5F, 16.0F, 22.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-5.5F, 4.5F, 2.999F, 0.1309F, 0.0F, 0.0F));

        // ── RIGHT LEG ───────────────────────────────────────────────────────────
        root.m_171599_("rightleg2",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 40).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // ── LEFT LEG ────────────────────────────────────────────────────────────
        root.m_171599_("leftleg2",
            CubeListBuilder.m_171558_()
                .m_171514_(22, 48).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // ── LEFT ARM ────────────────────────────────────────────────────────────
        PartDefinition armleft = root.m_171599_("armleft",
            CubeListBuilder.m_171558_()
                .m_171514_(64, 64).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)) // shoulder plate
                .m_171514_(44, 48).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)) // sleeve
                .m_171514_(64, 42).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), // lower arm plate
            PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        // Arm plate ridge
        armleft.m_171599_("cube_r8", CubeListBuilder.m_171558_()
            .m_171514_(30, 46).m_171488_(-0.3106F, -0.1457F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(20, 59).m_171488_(-0.3106F, -0.1457F, 2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(20, 57).m_171488_(-0.3106F, -0.1457F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(5.0F, 10.525F, 0.0F, 0.0F, 0.0F, -0.2182F));

        // Inner ring ridge
        armleft.m_171599_("cube_r9", CubeListBuilder.m_171558_()
            .m_171514_(20, 55).m_171488_(-0.3106F, -1.8543F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(20, 61).m_171488_(-0.3106F, -1.8543F, 2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(28, 46).m_171488_(-0.3106F, -1.8543F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(5.0F, 10.525F, 0.0F, 0.0F, 0.0F, -0.6545F));

        // Shoulder armour shard (upper left)
        armleft.m_171599_("cube_r10", CubeListBuilder.m_171558_()
            .m_171514_(30, 75).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(26, 75).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(70, 18).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(3.5F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

        // ── RIGHT ARM ───────────────────────────────────────────────────────────
        // Mirror of left arm
        PartDefinition armright = root.m_171599_("armright",
            CubeListBuilder.m_171558_()
                .m_171514_(66, 0).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))  // shoulder plate
                .m_171514_(64, 53).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))  // lower arm plate
                .m_171514_(0, 55).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), // sleeve
            PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // Shoulder armour shard (upper right) — mirrored
        armright.m_171599_("cube_r11", CubeListBuilder.m_171558_()
            .m_171514_(38, 75).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(44, 71).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
            .m_171514_(34, 75).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-3.5F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

        // Inner ring ridge (mirrored)
        armright.m_171599_("cube_r12", CubeListBuilder.m_171558_()
            .m_171514_(58, 75).m_171488_(-0.6894F, -1.8543F, 2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(62, 69).m_171488_(-0.6894F, -1.8543F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(62, 65).m_171488_(-0.6894F, -1.8543F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-5.0F, 10.525F, 0.0F, 0.0F, 0.0F, 0.6545F));

        // Arm plate ridge (mirrored)
        armright.m_171599_("cube_r13", CubeListBuilder.m_171558_()
            .m_171514_(56, 75).m_171488_(-0.6894F, -0.1457F, 2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(42, 75).m_171488_(-0.6894F, -0.1457F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
            .m_171514_(62, 67).m_171488_(-0.6894F, -0.1457F, -2.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-5.0F, 10.525F, 0.0F, 0.0F, 0.0F, 0.2182F));

        // ── LEFT BOOT ───────────────────────────────────────────────────────────
        PartDefinition bootsleft = root.m_171599_("bootsleft",
            CubeListBuilder.m_171558_()
                .m_171514_(20, 63).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // bootsleft uses the same pivot as leftleg2, (1.9, 12, 0), so its box from y 7.75 to 12.75
        // sits at 19.75 to 24.75, overlapping the leg box's lower end at 20.25. This fin is a flat
        // 2 by 6 plane at x 2.6, yawed -0.7854.
        bootsleft.m_171599_("cube_r14", CubeListBuilder.m_171558_()
            .m_171514_(28, 40).m_171488_(0.0F, -3.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(2.6F, 9.75F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The offset y 7.75 is the top face of the boot box. The box runs from x -3 to 0 off the
        // offset 2.6, so before its -0.3927 roll the cuff covers x -0.4 to 2.6, flush with the
        // boot's outer face at 2.6.
        bootsleft.m_171599_("cube_r15", CubeListBuilder.m_171558_()
            .m_171514_(36, 9).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

        // ── RIGHT BOOT ──────────────────────────────────────────────────────────
        PartDefinition bootsright = root.m_171599_("bootsright",
            CubeListBuilder.m_171558_()
                .m_171514_(60, 30).m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // Mirrors cube_r14: offset x -2.6, box from x -2 to 0 instead of 0 to 2, and yaw 0.7854
        // instead of -0.7854.
        bootsright.m_171599_("cube_r16", CubeListBuilder.m_171558_()
            .m_171514_(60, 42).m_171488_(-2.0F, -3.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-2.6F, 9.75F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // Mirrors cube_r15: its box runs 0 to 3 from x -2.6, covering -2.6 to 0.4 and flush with
        // the right boot's outer face at -2.6, with the roll sign flipped.
        bootsright.m_171599_("cube_r17", CubeListBuilder.m_171558_()
            .m_171514_(56, 10).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
            PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // A box of size w, h, d at offset (u, v) uses a 2(d + w) by (d + h) area of this sheet, so
        // the torso at (32, 30), sized 9 by 13 by 5, covers u 32 to 60 and v 30 to 48.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Empty, so the helmet does not follow head rotation and the arms and legs do not swing.
     */
    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws the eight roots in this order, each with its children under its own transform; the
        // same light, overlay and tint reach every part.
        helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        rightleg2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        leftleg2.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
