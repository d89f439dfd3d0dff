/*
 * Builds and draws a wearable armour model made of eight boxed parts. createBodyLayer lays out the
 * mesh, with each top-level part at its own pivot and some parts carrying angled child parts, and
 * returns it with a 128 by 128 size. The constructor takes a root part and keeps the eight
 * top-level parts in fields, found by the same names the mesh uses. The draw override renders
 * those eight fields in a fixed order with the caller's pose stack, buffer, light, overlay and
 * colour. The animation override moves nothing.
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
 * T may be any Entity type; no method here reads the entity it is given.
 */
public class hiccuparmor<T extends Entity> extends EntityModel<T>
{
    /**
     * This is public and static, so other code can name this model's layer without having an
     * instance.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "hiccuparmor"), "main");
    public final ModelPart helmet;
    public final ModelPart chestplate;
    public final ModelPart armleft;
    public final ModelPart armright;
    public final ModelPart leftleg;
    public final ModelPart rightleg;
    public final ModelPart bootsleft;
    public final ModelPart bootsright;
    /**
     * Each string must match a top-level name given in createBodyLayer, so renaming a part on one
     * side means renaming it on the other. The child parts called cube_r1 to cube_r11 get no
     * fields and can only be reached through their parents.
     */
    public hiccuparmor(ModelPart root)
    {
        this.helmet = root.m_171324_("helmet");
        this.chestplate = root.m_171324_("chestplate");
        this.armleft = root.m_171324_("armleft");
        this.armright = root.m_171324_("armright");
        this.leftleg = root.m_171324_("leftleg");
        this.rightleg = root.m_171324_("rightleg");
        this.bootsleft = root.m_171324_("bootsleft");
        this.bootsright = root.m_171324_("bootsright");
    }

    /**
     * Every part is added to the one root of a fresh mesh, so each call returns a new, independent
     * definition.
     */
    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The second box is built with a CubeDeformation of 0.05 while the others use 0, so it is
        // drawn slightly larger than its stated 9 by 6 by 9 size.
        PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(52, 29).m_171488_(-4.5F, -2.5F, -4.5F, 9.0F, 3.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 6.0F, 9.0F, new CubeDeformation(0.05F))
                .m_171514_(28, 15).m_171488_(0.0F, -10.5F, -6.0F, 0.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // cube_r1 and cube_r2 are one shape placed as mirror images: x offsets of -1.5 and 1.5,
        // and last pose values of -0.3927 and 0.3927. A change to one needs the matching change to
        // the other to keep the helmet symmetric.
        helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 33).m_171488_(0.0F, -5.5F, -6.0F, 0.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -5.0F, 0.0F, 0.0F, 0.0F, -0.3927F));

        helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(28, 32).m_171488_(0.0F, -5.5F, -6.0F, 0.0F, 5.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, -5.0F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // The last two boxes mirror each other across x = 0. One runs from 4.25 to 4.25 + 7 =
        // 11.25, the other from -11.25 to -11.25 + 7 = -4.25.
        PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
                .m_171514_(0, 67).m_171488_(-0.25F, -0.5F, 2.75F, 0.0F, 14.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(52, 15).m_171488_(-4.5F, 10.5F, -3.0F, 9.0F, 1.0F, 6.0F, new CubeDeformation(0.3F))
                .m_171514_(52, 22).m_171488_(-4.5F, 6.9F, -3.0F, 9.0F, 1.0F, 6.0F, new CubeDeformation(0.3F))
                .m_171514_(83, 84).m_171488_(-0.5F, 6.9F, -3.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.5F))
                .m_171514_(85, 34).m_171488_(-0.5F, 10.5F, -3.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.5F))
                .m_171514_(68, 65).m_171488_(4.25F, 3.0F, 0.0F, 7.0F, 14.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(10, 74).m_171488_(-11.25F, 3.0F, 0.0F, 7.0F, 14.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // This child is the only one under the chestplate, and it is offset from the chestplate's
        // origin to z = -2.85.
        chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(10, 67).m_171488_(-5.5F, -1.0F, 0.0F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(58, 12).m_171488_(-5.5F, -1.0F, 0.0F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 1.75F, -2.85F, 0.0F, 0.0F, -0.3927F));

        // The arm pivots are (5, 2, 0) and (-5, 2, 0). The left arm's first box spans x from -1.5
        // to 4.5 and the right arm's from -4.5 to 1.5, so the two arms mirror about x = 0.
        PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(20, 64).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(46, 49).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        armleft.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(36, 81).m_171488_(-1.0F, -5.0F, -1.5F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.4F, 7.75F, 0.5F, 0.0F, 0.0F, 0.2182F));

        armleft.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(24, 36).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 33).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 81).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

        // The children of armright reuse the offsets of armleft's children with x and the last
        // pose value negated, for example 3.5 and -0.3927 against -3.5 and 0.3927.
        PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(44, 66).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 50).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        armright.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(24, 42).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(82, 0).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 39).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

        armright.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(82, 8).m_171488_(0.0F, -5.0F, -1.5F, 1.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.4F, 7.75F, 0.5F, 0.0F, 0.0F, -0.2182F));

        // The main leg box uses a CubeDeformation of -0.1, so it is drawn slightly smaller than
        // its 5 by 9 by 6 size. This differs from the positive values used on the chestplate.
        PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(24, 49).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F))
                .m_171514_(60, 79).m_171488_(-0.55F, 2.75F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        leftleg.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(76, 46).m_171488_(-0.25F, -2.5F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 44).m_171488_(-0.25F, 0.5F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.45F, 5.25F, 0.0F, 0.0F, -0.7854F, 0.0F));

        // The right leg has three 3 by 1 by 6 bands at y = 1.25, 2.75 and 4.25, spaced 1.5 apart.
        // The left leg has only the one at 2.75.
        PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F))
                .m_171514_(42, 76).m_171488_(-2.5F, 4.25F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(76, 37).m_171488_(-2.5F, 2.75F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 74).m_171488_(-2.5F, 1.25F, -3.0F, 3.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // The two leg children are turned by equal and opposite amounts, 0.7854 here and -0.7854
        // on cube_r8.
        rightleg.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(82, 15).m_171488_(-4.0F, -2.5F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
                .m_171514_(60, 76).m_171488_(-4.0F, 0.5F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.4F, 5.25F, 0.0F, 0.0F, 0.7854F, 0.0F));

        // Each boot shares its leg's pivot, (1.9, 12, 0) on the left. Its box starts at y = 7.75,
        // so it overlaps the last 0.5 of the leg box, which runs from -0.75 to 8.25.
        PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(58, 0).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        bootsleft.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(66, 49).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

        PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(52, 37).m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        bootsright.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(66, 57).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

        // The two 128 values are returned with the mesh; every texture pair passed before a box in
        // this method, up to 85, stays below them.
        return LayerDefinition.m_171565_(meshdefinition, 128, 128);
    }

    /**
     * No part is changed here and none of the six parameters is read, so parts keep whatever pose
     * they already hold.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {

    }

    /**
     * Only the eight stored parts are drawn directly, and every call gets the same arguments, so
     * colour and alpha apply uniformly to the whole armour.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha)
    {
        // The order goes helmet, chestplate, arms, legs, then boots. A part not stored in a field
        // above is never drawn from this method.
        helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
