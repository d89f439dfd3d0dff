/*
 * Defines the shape of a wearable chest piece made of a torso shell and two shoulder-and-arm
 * assemblies, and draws it with no animation. The static builder registers three named top-level
 * parts on a 128 by 128 texture, and two of them each carry one tilted child. The constructor
 * takes the same three parts out of the baked root by name. The render override draws them in a
 * fixed order with one shared pose stack, light, overlay and colour.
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

public class tuffnut_armor_concity_chestplate<T extends Entity> extends EntityModel<T> {
	/**
	 * Names this model's layer with a namespace, a path and the layer name "main"; the layer must
	 * be registered and baked under this same location so that the constructor receives the root
	 * built by createBodyLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "tuffnut_armor_concity_chestplate"), "main");
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;

	/**
	 * Expects the root baked from createBodyLayer; each lookup uses the exact name registered
	 * there, so renaming a part in only one of the two places leaves the constructor asking for a
	 * part the root does not hold.
	 */
	public tuffnut_armor_concity_chestplate(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
	}

	/**
	 * Each box is given as its minimum corner, then its width, height and depth, after an integer
	 * pair for its texture position; for example, the first chestplate box spans x from -4.5 to
	 * 4.5, y from -0.25 to 12.75 and z from -2.5 to 2.5.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Both torso boxes are grown by 0.3 on every side, so the 9 by 13 by 5 shell actually
		// covers 9.6 by 13.6 by 5.6 units; the second box, 9 by 3 by 6, overlaps the shell from y
		// 7.5 to 10.5.
		partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
		.m_171514_(28, 18).m_171488_(-4.5F, 7.5F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The pivot at (5, 2, 0) places the whole left assembly on the positive x side, and its
		// box coordinates are relative to that pivot; boxes with zero size on one axis, such as
		// the 5 by 2 by 0 ones running from x 4.5 to 9.5, are flat sheets rather than solids.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(58, 11).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 73).m_171488_(4.5F, -5.25F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 40).m_171488_(4.5F, -3.25F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(6, 79).m_171488_(4.5F, -2.25F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 79).m_171488_(4.5F, 0.75F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 23).m_171488_(4.5F, 3.75F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 52).m_171488_(4.5F, 6.65F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 0).m_171488_(4.5F, 0.75F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 79).m_171488_(4.5F, -2.25F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(42, 55).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 74).m_171488_(1.5F, 8.65F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 59).m_171488_(-1.5F, 10.65F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 52).m_171488_(3.5F, 0.75F, -3.0F, 1.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 0).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// This child is tilted by 0.3927 radians, about 22.5 degrees, around z from a pivot at
		// (4.5, 5.65, 0) inside the left arm, so its three small boxes sit at an angle to the rest
		// of the arm.
		armleft.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(58, 81).m_171488_(-2.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 81).m_171488_(-2.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 69).m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Mirrors the left assembly: the pivot is at (-5, 2, 0), and most outer sheets run from x
		// -9.5 to -4.5, the negative counterparts of the left side's 4.5 to 9.5.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(24, 74).m_171488_(-4.5F, -5.25F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 59).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 21).m_171488_(-9.5F, -2.25F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 4).m_171488_(-9.5F, -2.25F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 2).m_171488_(-9.5F, -3.25F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 66).m_171488_(-0.5F, 10.65F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 8).m_171488_(-9.5F, 0.75F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 6).m_171488_(-9.5F, 0.75F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 0).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 54).m_171488_(-9.5F, 6.65F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(80, 56).m_171488_(-9.5F, 3.75F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 71).m_171488_(-6.5F, 8.65F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 66).m_171488_(-4.5F, 0.75F, -3.0F, 1.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(22, 42).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Uses the negated angle -0.3927 and the negated pivot x of -4.5, so its tilt mirrors
		// cube_r1.
		armright.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(70, 81).m_171488_(0.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 69).m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 81).m_171488_(0.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));
		// Every texture position used above lies within this 128 by 128 size.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Leaves every part in the pose given by createBodyLayer, because nothing here changes any
	 * rotation or position, whatever the entity's movement or head angles.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// no animation
	}

	/**
	 * Draws the torso first, then the left and right assemblies, all with the same pose stack, so
	 * any transform the caller applies beforehand moves all three together; cube_r1 and cube_r2
	 * are drawn through their parents.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
