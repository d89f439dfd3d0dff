/*
 * Builds and draws a fixed backpack mesh. createBodyLayer defines a tree: a box part, under it a
 * head part with nine rotated boxes and planes, two eye parts and a jaws part. The constructor
 * walks the baked tree from the root down to store those parts. Rendering draws only the backpack
 * part, and that carries every descendant with it. Since setupAnim is empty, the shape never
 * changes.
 */
package fentario.client.model;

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

public class fury_backpack<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "fury_backpack"), "main");
	private final ModelPart backpack;
	private final ModelPart head;
	private final ModelPart eye_right;
	private final ModelPart eye_right2;
	private final ModelPart jaws;

	public fury_backpack(ModelPart root) {
		// Each lookup goes through its parent, so backpack must be fetched before head, and head
		// before the eyes and jaws. Every name must match createBodyLayer.
		this.backpack = root.m_171324_("backpack");
		this.head = backpack.m_171324_("head");
		this.eye_right = head.m_171324_("eye_right");
		this.eye_right2 = head.m_171324_("eye_right2");
		this.jaws = head.m_171324_("jaws");
	}
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The 4x12x8 box is inflated by 0.3 to 4.6x12.6x8.6. The part is yawed -1.5708 rad (-90°),
		// so its 8-deep side runs along X in the root's frame.
		PartDefinition backpack = partdefinition.m_171599_("backpack", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.5F, 0.0F, -4.5F, 4.0F, 12.0F, 8.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, -1.5708F, 0.0F));
		// Head pivots at (2.25, 6.5, -1) in the backpack's rotated frame and rolls 1.309 rad (75°)
		// about Z. Every later head child is placed relative to this pose. Its 10x2x0 and 0x4x3
		// boxes have one zero size, so they render as flat planes.
		PartDefinition head = backpack.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -5.0F, -4.0F, 8.0F, 4.0F, 9.0F, new CubeDeformation(0.01F))
				.m_171514_(34, 7).m_171488_(-4.5F, -6.5F, 0.5F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(48, 23).m_171488_(-1.0F, -8.0F, -1.0F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 45).m_171488_(5.2426F, -2.0F, -0.9926F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.01F))
				.m_171514_(34, 9).m_171488_(2.45F, -5.0F, -0.9926F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.02F)), PartPose.m_171423_(2.25F, 6.5F, -1.0F, 0.0F, 0.0F, 1.309F));
		// Small box pivoted at (6.1428, -2.2583, 0.5074) and tilted -0.2618 rad (-15°) about Z.
		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 43).m_171488_(-1.0F, -2.4617F, -1.5F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1428F, -2.2583F, 0.5074F, 0.0F, 0.0F, -0.2618F));
		// cube_r2 and cube_r3 share one pivot and box size, yawed +45° and -45°. cube_r2's box
		// spans z 0 to 3 and cube_r3's spans -3 to 0, so the two meet at the pivot.
		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-3.0F, -3.5F, 0.0F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.5F, 0.5074F, 0.0F, 0.7854F, 0.0F));
		head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 30).m_171488_(-3.0F, -3.5F, -3.0F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.5F, 0.5074F, 0.0F, -0.7854F, 0.0F));
		// cube_r4 to cube_r7 are 0 wide on X, so each is a plane. They pair up with opposite yaw,
		// such as cube_r4 at z -3.5 with +1.1345 rad (65°) and cube_r7 at z 4.5 with -1.1345.
		// cube_r5 and cube_r6 also pitch ±0.2094 rad (12°).
		head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(24, 37).m_171488_(0.0F, -1.5F, -5.5F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.5F, -3.5F, 0.0F, 1.1345F, 0.0F));
		head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(40, 30).m_171488_(0.0F, -1.5F, -5.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -2.0F, -3.5F, 0.2094F, 1.1345F, 0.0F));
		head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(34, 37).m_171488_(0.0F, -1.5F, 0.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -2.0F, 4.5F, -0.2094F, -1.1345F, 0.0F));
		head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(34, 13).m_171488_(0.0F, -1.5F, 0.5F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.5F, 4.5F, 0.0F, -1.1345F, 0.0F));
		// cube_r8 and cube_r9 are 7-tall planes at z -1.5 and 2.5, pitched ±0.0873 rad (5°) and
		// yawed ±0.0349 rad (2°).
		head.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(16, 43).m_171488_(0.0F, -6.5F, -2.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.5F, -1.5F, 0.0873F, 0.0349F, 0.0F));
		head.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(10, 43).m_171488_(0.0F, -6.5F, -0.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.5F, 2.5F, -0.0873F, -0.0349F, 0.0F));
		// The eye stacks four boxes with shrinking deformations. At -0.2 a 1x3x3 box becomes
		// 0.6x2.6x2.6, and at -0.3 the 1x3x2 box becomes 0.4x2.4x1.4.
		head.m_171599_("eye_right", CubeListBuilder.m_171558_().m_171514_(44, 17).m_171488_(-0.6168F, -0.85F, -1.4502F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.2F))
				.m_171514_(34, 44).m_171488_(-0.5818F, -0.85F, -1.4502F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.23F))
				.m_171514_(0, 49).m_171488_(-0.5068F, -0.85F, -1.4002F, 1.0F, 3.0F, 2.0F, new CubeDeformation(-0.3F))
				.m_171514_(34, 21).m_171488_(-0.5968F, -0.8F, -0.3002F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(4.6168F, -3.35F, 2.9002F, 0.0F, -0.7854F, 0.0F));
		// eye_right2 mirrors eye_right. Its pivot z is -1.9002 against 2.9002, each 2.4002 from
		// 0.5, the middle of the head box's -4 to 5 depth. Its yaw is +45° against -45°.
		head.m_171599_("eye_right2", CubeListBuilder.m_171558_().m_171514_(44, 37).m_171488_(-0.6168F, -0.85F, -1.5498F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.2F))
				.m_171514_(42, 44).m_171488_(-0.5818F, -0.85F, -1.5498F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.23F))
				.m_171514_(22, 49).m_171488_(-0.5068F, -0.85F, -0.5998F, 1.0F, 3.0F, 2.0F, new CubeDeformation(-0.3F))
				.m_171514_(38, 21).m_171488_(-0.5968F, -0.8F, -0.6998F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(4.6168F, -3.35F, -1.9002F, 0.0F, 0.7854F, 0.0F));
		// Jaws sit on the head's pivot with no rotation. The 8x1x9 plate spans the same x -5 to 3
		// and z -4 to 5 as the head's main box.
		PartDefinition jaws = head.m_171599_("jaws", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-5.0F, -1.0F, -4.0F, 8.0F, 1.0F, 9.0F, new CubeDeformation(0.01F))
				.m_171514_(44, 13).m_171488_(5.2426F, -1.0F, -0.9926F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.02F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// cube_r10 reuses cube_r3's pivot and -45° yaw for a 6x1x6 plate.
		jaws.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171488_(-3.0F, -0.5F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -0.5F, 0.5074F, 0.0F, -0.7854F, 0.0F));
		// The UV offsets above are read against a 64x64 texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * No part is posed from entity state, so the model keeps its built shape.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Drawing the backpack part draws its whole subtree, including head, eyes and jaws, under
		// one pose, light and colour.
		backpack.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
