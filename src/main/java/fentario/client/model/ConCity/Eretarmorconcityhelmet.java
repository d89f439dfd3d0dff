/*
 * Defines a helmet mesh for an entity model and draws it. createBodyLayer builds one top-level
 * part, helmet, holding a main box and four child pieces, cube_r1 to cube_r4, each with a rotated
 * pose. The constructor takes helmet back out of a root by name, and m_7695_ renders only that
 * part. m_6973_ is empty, so the pose set in createBodyLayer is all there is.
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

public class Eretarmorconcityhelmet<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "eretarmorconcityhelmet"), "main");
	public final ModelPart helmet;

	public Eretarmorconcityhelmet(ModelPart root) {
		// This name must match the top-level part named in createBodyLayer.
		this.helmet = root.m_171324_("helmet");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The main box runs from -4.5 to 4.5 on the first and third axes (-4.5 plus 9.0), and from
		// -8.5 to 0.5 on the second.
		PartDefinition helmet = partdefinition.m_171599_("helmet",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 0)
						.m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r3 are near mirrors: x -4.4 against 4.4, last three values 0.4215,
		// 0.3614, 0.1572 against 0.4215, -0.3614, -0.1572, though their second and third pose
		// values differ slightly.
		helmet.m_171599_("cube_r1",
				CubeListBuilder.m_171558_()
						.m_171514_(34, 75)
						.m_171488_(0.0F, -1.1569F, 2.9815F, 0.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
						.m_171514_(78, 47)
						.m_171488_(0.0F, -1.1569F, -0.0185F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.4F, -10.015F, 3.7986F, 0.4215F, 0.3614F, 0.1572F));

		// Holds two boxes in one child, starting at -0.5 and 7.3; with pose x -3.9 they begin at
		// -4.4 and 3.4.
		helmet.m_171599_("cube_r2",
				CubeListBuilder.m_171558_()
						.m_171514_(54, 74)
						.m_171488_(-0.5F, 0.0F, 3.0F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.0F))
						.m_171514_(38, 74)
						.m_171488_(7.3F, 0.0F, 3.0F, 1.0F, 3.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.9F, -7.25F, -5.9F, 0.3927F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r3",
				CubeListBuilder.m_171558_()
						.m_171514_(58, 66)
						.m_171488_(0.0F, -1.1966F, 3.0391F, 0.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
						.m_171514_(12, 77)
						.m_171488_(-1.0F, -1.1966F, 0.0391F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.4F, -9.9564F, 3.7606F, 0.4215F, -0.3614F, -0.1572F));

		// The pose's -8.5 and -4.5 equal the main box's second and third start values.
		helmet.m_171599_("cube_r4",
				CubeListBuilder.m_171558_()
						.m_171514_(82, 0)
						.m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -8.5F, -4.5F, -0.7854F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// The children have no fields of their own, so this single call is the only render call in
		// the model.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
