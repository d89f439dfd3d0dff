/*
 * Defines a two-part boot mesh for an entity model and draws it. createBodyLayer builds two
 * top-level parts, bootsleft and bootsright, each with one main box and two child pieces named
 * cube_r1 to cube_r4. The constructor takes those two parts back out of a root by the same names.
 * m_7695_ hands its render arguments to both parts, and m_6973_ is empty, so no entity state moves
 * them.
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

public class Eretarmorconcityboot<T extends Entity> extends EntityModel<T> {
	/**
	 * Pairs the namespace rise_of_the_pkg_islands and path eretarmorconcityboot with the layer
	 * name main.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "eretarmorconcityboot"), "main");
	public final ModelPart bootsleft;
	public final ModelPart bootsright;

	/**
	 * The strings here are the same names given to the top-level parts in createBodyLayer; a
	 * rename must change both places.
	 */
	public Eretarmorconcityboot(ModelPart root) {
		this.bootsleft = root.m_171324_("bootsleft");
		this.bootsright = root.m_171324_("bootsright");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Left and right are mirror images: poses use x 1.9 and -1.9, and the boxes start at -2.4
		// and -2.6 with 5.0, so they end at 2.6 and 2.4.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft",
				CubeListBuilder.m_171558_()
						.m_171514_(40, 42)
						.m_171488_(-2.4F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Both left children use x 2.6, which is -2.4 plus 5.0 from the main box; cube_r2 sits at
		// 6.75, the main box's start value, and cube_r1 sits 3.0 lower at 9.75.
		bootsleft.m_171599_("cube_r1",
				CubeListBuilder.m_171558_()
						.m_171514_(70, 74)
						.m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 9.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		bootsleft.m_171599_("cube_r2",
				CubeListBuilder.m_171558_()
						.m_171514_(38, 66)
						.m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 6.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// Same numbers as bootsleft with the x values negated, and the child poses below flip
		// -0.3927 to 0.3927.
		PartDefinition bootsright = partdefinition.m_171599_("bootsright",
				CubeListBuilder.m_171558_()
						.m_171514_(52, 27)
						.m_171488_(-2.6F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		bootsright.m_171599_("cube_r3",
				CubeListBuilder.m_171558_()
						.m_171514_(20, 75)
						.m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.6F, 9.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		bootsright.m_171599_("cube_r4",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 69)
						.m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.6F, 6.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// The two 128 values match the other models in this package.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty, so none of these arguments change any part.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Both parts get identical arguments, left first and then right.
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
