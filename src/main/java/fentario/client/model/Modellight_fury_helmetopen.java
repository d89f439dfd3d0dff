/*
 * Builds and draws three top-level parts: chestplate, armleft and armright. chestplate carries
 * nine boxes at a zero PartPose, and each arm carries two boxes plus one child group whose last
 * PartPose float is a small ±0.0873. The constructor pulls the three names back out of the root,
 * and render passes the same arguments to chestplate, armleft and armright in that order. The
 * animation hook is empty, so nothing in this class moves the arms.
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

public class Modellight_fury_helmetopen<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modellight_fury_helmetopen"), "main");
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;

	public Modellight_fury_helmetopen(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Most boxes pair up with the same m_171514_ pair. First floats 2 and -3 with fourth float
		// 1 give -3 + 1 = -2 against 2, and 4.35 and -10.35 with fourth float 6 give -10.35 + 6 =
		// -4.35 against 4.35. In the wider pairs only the negative copy gets m_171480_ and
		// m_171555_(false). The four boxes at z -0.001 have 0 as their sixth float, and
		// chestplate's 0.3001 and 0.4001 sit 0.0001 above the arms' 0.3 and 0.4.
		partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(28, 25).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3001F))
		.m_171514_(24, 18).m_171488_(-4.0F, 9.0F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.4001F))
		.m_171514_(60, 63).m_171488_(2.0F, 9.0F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.45F))
		.m_171514_(60, 63).m_171488_(-3.0F, 9.0F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.45F))
		.m_171514_(24, 0).m_171488_(-4.0F, -0.25F, -2.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.4F))
		.m_171514_(116, 12).m_171488_(4.35F, 13.5F, -0.001F, 6.0F, 7.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(116, 12).m_171480_().m_171488_(-10.35F, 13.5F, -0.001F, 6.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(116, 0).m_171488_(4.35F, 3.5F, -0.001F, 6.0F, 10.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(116, 0).m_171480_().m_171488_(-10.35F, 3.5F, -0.001F, 6.0F, 10.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// armleft sits at PartPose (5, 2, 0) and armright at (-5, 2, 0). Both give their second
		// box CubeDeformation 0.4 over the first's 0.3.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171488_(-0.75F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
		.m_171514_(60, 32).m_171488_(-0.75F, 3.75F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// The child's first PartPose float, -5, negates the arm's 5, and its last, -0.0873, is the
		// opposite of cube_r2's 0.0873. Its three boxes step CubeDeformation down through 0.6, 0.5
		// and 0.4.
		armleft.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(28, 61).m_171488_(4.6436F, -5.4652F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.6F))
		.m_171514_(60, 57).m_171488_(4.6436F, -4.4652F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.5F))
		.m_171514_(13, 29).m_171488_(5.6436F, -5.4652F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171423_(-5.0F, 3.8F, 0.0F, 0.0F, 0.0F, -0.0873F));

		// armright repeats armleft's m_171514_ pairs, sizes and CubeDeformation values, with
		// m_171480_ and m_171555_(false) on each box and first float -3 in place of -0.75.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171480_().m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.3F)).m_171555_(false)
		.m_171514_(60, 32).m_171480_().m_171488_(-3.0F, 3.75F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Here all three boxes share first float -8.3946, and the PartPose (5, 3.8, 0) mirrors
		// cube_r1's (-5, 3.8, 0).
		armright.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(28, 61).m_171480_().m_171488_(-8.3946F, -5.487F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.6F)).m_171555_(false)
		.m_171514_(60, 57).m_171480_().m_171488_(-8.3946F, -4.487F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false)
		.m_171514_(13, 29).m_171480_().m_171488_(-8.3946F, -5.487F, -2.0F, 3.0F, 4.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false), PartPose.m_171423_(5.0F, 3.8F, 0.0F, 0.0F, 0.0F, 0.0873F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// This method adds no transform of its own between the three calls.
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
