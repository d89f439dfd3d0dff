/*
 * Builds and draws one top-level part, helmetopen, which has an empty CubeListBuilder and a zero
 * PartPose and serves only as the parent of five child groups, cube_r1 to cube_r5. Four of them
 * share the first three PartPose floats (0.075, -8.1284, 4.1413) and differ in the last three,
 * while cube_r5 sits at (0, -0.05, 0.4). The constructor keeps only helmetopen, render draws only
 * that part, and the empty animation hook leaves all poses as built.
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

public class Modellight_fury_boots<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modellight_fury_boots"), "main");
	public final ModelPart helmetopen;

	public Modellight_fury_boots(ModelPart root) {
		// The cube_r groups have no fields; they are added under this part and reached only
		// through it.
		this.helmetopen = root.m_171324_("helmetopen");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition helmetopen = partdefinition.m_171599_("helmetopen", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 mirror each other across x 0: -1.6678 + 2 = 0.3322, which is the
		// negation of cube_r2's first float -0.3322, and the last two PartPose floats flip sign.
		// In every cube_r group the second box mirrors the first across z in the same way, here
		// -5.25 + 1 = -4.25 against 4.25.
		helmetopen.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-1.6678F, -2.4351F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 16).m_171488_(-1.6678F, -2.4351F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.075F, -8.1284F, 4.1413F, -0.6167F, -0.2351F, -0.3175F));

		// Besides m_171480_ and m_171555_(false), this side uses CubeDeformation -0.001 rather
		// than cube_r1's 0, a slight shrink.
		helmetopen.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-0.3322F, -2.4351F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F)).m_171555_(false)
		.m_171514_(0, 16).m_171480_().m_171488_(-0.3322F, -2.4351F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F)).m_171555_(false), PartPose.m_171423_(0.075F, -8.1284F, 4.1413F, -0.6167F, 0.2351F, 0.3175F));

		// CubeDeformation -0.265 shrinks both boxes of this group, and z 4.451 and -5.451 follow
		// the same mirror rule, -5.451 + 1 = -4.451.
		helmetopen.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(0.3368F, 0.3175F, 4.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F))
		.m_171514_(0, 21).m_171488_(0.3368F, 0.3175F, -5.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F)), PartPose.m_171423_(0.075F, -8.1284F, 4.1413F, -0.4971F, 0.445F, 0.6707F));

		// Two narrow boxes mirrored across x (-2.625 + 2 = -0.625 against 0.625) plus one larger
		// box whose 0.7 is the biggest CubeDeformation in this layer. Among the last three
		// PartPose floats only the first, -0.6545, is nonzero.
		helmetopen.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171488_(-2.625F, -2.3769F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F))
		.m_171514_(0, 29).m_171488_(0.625F, -2.3769F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F))
		.m_171514_(0, 16).m_171488_(-4.075F, -0.6769F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.7F)), PartPose.m_171423_(0.075F, -8.1284F, 4.1413F, -0.6545F, 0.0F, 0.0F));

		// cube_r5 is the only group that does not share the offset used above, and like cube_r4 it
		// sets only the fourth PartPose float.
		helmetopen.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(24, 8).m_171488_(-4.0F, -1.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.6F)), PartPose.m_171423_(0.0F, -0.05F, 0.4F, 0.3927F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// helmetopen gets the single draw call, and the five children get no separate call here.
		helmetopen.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
