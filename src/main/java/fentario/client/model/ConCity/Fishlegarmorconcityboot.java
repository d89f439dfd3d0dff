/*
 * Defines a lower two-part boot mesh for an entity model and draws it, shaped like
 * Eretarmorconcityboot but with one child piece per side. Each main box starts at 7.75 with height
 * value 5.0, reaching 12.75, the same end as the 6.75 plus 6.0 used there. The constructor takes
 * bootsleft and bootsright back out by name, m_7695_ renders both, and m_6973_ is empty.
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

public class Fishlegarmorconcityboot<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "fishlegarmorconcityboot"), "main");
	public final ModelPart bootsleft;
	public final ModelPart bootsright;

	/**
	 * These names must match the top-level parts created in createBodyLayer.
	 */
	public Fishlegarmorconcityboot(ModelPart root) {
		this.bootsleft = root.m_171324_("bootsleft");
		this.bootsright = root.m_171324_("bootsright");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Mirrors bootsright: pose x 1.9 against -1.9, box start -2.4 against -2.6, both 5.0 wide.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft",
				CubeListBuilder.m_171558_()
						.m_171514_(54, 30)
						.m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Pose x 2.6 is -2.4 plus 5.0, and y 7.75 equals the main box's start.
		bootsleft.m_171599_("cube_r1",
				CubeListBuilder.m_171558_()
						.m_171514_(20, 70)
						.m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		PartDefinition bootsright = partdefinition.m_171599_("bootsright",
				CubeListBuilder.m_171558_()
						.m_171514_(48, 57)
						.m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Uses -2.6, the right box's start, and flips the sign of 0.3927 relative to cube_r1.
		bootsright.m_171599_("cube_r2",
				CubeListBuilder.m_171558_()
						.m_171514_(70, 42)
						.m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Same 128 by 128 values as the other models here.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Both parts receive the same arguments, left before right.
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
