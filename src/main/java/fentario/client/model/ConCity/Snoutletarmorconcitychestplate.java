/*
 * Defines a three-part chest armour model: one torso part and two arm parts, each made of boxes
 * plus tilted child groups. createBodyLayer builds the mesh and its texture size once. The
 * constructor then takes the baked root and keeps direct handles to the three top-level parts by
 * the same names. Rendering draws those three parts in turn with one shared pose stack, light,
 * overlay and colour. No per-frame posing happens here.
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

public class Snoutletarmorconcitychestplate<T extends Entity> extends EntityModel<T> {
	/**
	 * Key that pairs this model with the layer definition from createBodyLayer; the namespace/path
	 * pair plus the layer name "main" must match wherever that layer is registered.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "snoutletarmorconcitychestplate"), "main");
	/**
	 * Public handles to the three top-level parts; they are the only parts the render method draws
	 * directly.
	 */
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;

	/**
	 * Each lookup name must equal a name registered under the mesh root in createBodyLayer, so a
	 * part renamed in one place must be renamed in the other.
	 */
	public Snoutletarmorconcitychestplate(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
	}

	/**
	 * Builds the part tree: three siblings under the root, each with its own boxes, and child
	 * groups whose poses offset and rotate them relative to their parent.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Torso box is 9x13x5 and inflated by 0.3, so it sits slightly outside anything of the
		// same size; boxes with a zero extent are flat sheets. The last two sheets are 7 wide and
		// mirror each other across x = 0, spanning x -11.25..-4.25 and 4.25..11.25.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(36, 15).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
		.m_171514_(82, 73).m_171488_(2.5F, -1.25F, 2.5F, 0.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 83).m_171488_(-2.5F, -1.25F, 2.5F, 0.0F, 4.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 0).m_171488_(-4.5F, 9.5F, -3.0F, 9.0F, 2.0F, 6.0F, new CubeDeformation(0.3F))
		.m_171514_(14, 80).m_171488_(-11.25F, 7.0F, 0.1F, 7.0F, 12.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 80).m_171488_(4.25F, 7.0F, 0.1F, 7.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Two 14x15 sheets meet at local x = 1.5, spanning -12.5..1.5 and 1.5..15.5; the group
		// origin of x = -1.75 moves the seam to -0.25. The whole group is tilted by 0.1309 on the
		// first rotation axis.
		chestplate.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-12.5F, -5.5F, 0.5F, 14.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 33).m_171488_(1.5F, -5.5F, 0.5F, 14.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.75F, 6.5F, 3.249F, 0.1309F, 0.0F, 0.0F));

		// The left arm is placed at x = 5 and the right at x = -5, and their boxes are authored as
		// mirror images. Here the first box spans x -1.5..4.5, while armright's spans -4.5..1.5.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(64, 63).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 8).m_171488_(4.5F, -3.25F, -3.0F, 3.0F, 0.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 69).m_171488_(4.5F, -3.25F, 3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 0).m_171488_(4.5F, -3.25F, -3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 55).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 63).m_171488_(-1.5F, 3.65F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 22).m_171488_(4.5F, 3.65F, -1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 26).m_171488_(4.5F, 3.65F, 1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Pivots at the arm-local point (4.5, 3.65, 0) and tilts 0.3927 about the third axis;
		// armright's cube_r6 uses the mirrored point and the opposite sign.
		armleft.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(92, 63).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(92, 65).m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 84).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 3.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Three 1x3 flat strips at z = -2, 0 and 2, tilted -0.2182; armright's cube_r5 mirrors
		// this with +0.2182 at x = -4.75.
		armleft.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(56, 86).m_171488_(-0.5F, -1.5F, 2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 79).m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 76).m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.75F, 10.15F, 0.0F, 0.0F, 0.0F, -0.2182F));

		// The origin z of 5.9 combined with box z values near -8.8 places these pieces across the
		// arm's depth; mirrored by cube_r7 on the right arm.
		armleft.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(92, 43).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(92, 41).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 80).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.6F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

		// Mirror of armleft: the same box sizes, with x ranges negated, for example -7.5..-4.5
		// against 4.5..7.5.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(72, 45).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 55).m_171488_(-7.5F, -3.25F, -3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 55).m_171488_(-7.5F, -3.25F, -3.0F, 3.0F, 0.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(90, 3).m_171488_(-7.5F, -3.25F, 3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 30).m_171488_(-9.5F, 3.65F, -1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 34).m_171488_(-9.5F, 3.65F, 1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 63).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 8).m_171488_(-4.5F, 3.65F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(56, 92).m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(38, 93).m_171488_(-0.5F, -1.5F, 2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(56, 89).m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.75F, 10.15F, 0.0F, 0.0F, 0.0F, 0.2182F));

		armright.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(92, 67).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 86).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(34, 93).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 3.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		armright.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(92, 61).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 92).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 84).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.6F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

		// The texture offsets above refer to a 128 by 128 texture sheet, so every box's texture
		// area must fit inside it.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Leaves every part pose as built, so the arms do not follow the wearer's limb swing through
	 * this method.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Only the three top-level parts are drawn explicitly; the cube_r child groups are reached
	 * through their parents.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
