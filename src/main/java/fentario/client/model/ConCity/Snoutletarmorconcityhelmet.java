/*
 * Defines a single-part helmet model whose boxes and six tilted child groups all hang under one
 * "helmet" part placed at the origin. createBodyLayer builds the mesh on a 128 by 128 texture. The
 * constructor keeps a handle to that part by name, and rendering draws it with the caller's pose,
 * light and colour.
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

public class Snoutletarmorconcityhelmet<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key used to register and look up this model's layer definition; its path differs from
	 * the chestplate and leg models only in the final word.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "snoutletarmorconcityhelmet"), "main");
	public final ModelPart helmet;

	/**
	 * The name "helmet" must match the part name registered in createBodyLayer.
	 */
	public Snoutletarmorconcityhelmet(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The second box is inflated by 0.05 so it sits just outside the 9-wide box under it.
		// Boxes reaching z = -13.6 extend forward from the base box, which starts at z = -6.5.
		// Zero-extent boxes are flat sheets, for example the two 0x1x9 side strips at x = -4.5 and
		// 4.5.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -3.5F, -6.5F, 9.0F, 4.0F, 11.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 15).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(28, 87).m_171488_(4.5F, -6.5F, 3.5F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 8).m_171488_(-10.5F, -6.5F, 3.5F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 40).m_171488_(0.5F, -11.5F, -4.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 44).m_171488_(-3.5F, -11.5F, -4.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 29).m_171488_(-4.5F, -8.5F, -13.6F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(64, 73).m_171488_(4.5F, -6.5F, -13.6F, 0.0F, 1.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 76).m_171488_(-4.5F, -6.5F, -13.6F, 0.0F, 1.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 14).m_171488_(-4.5F, -6.5F, -13.6F, 9.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 55).m_171488_(0.0F, -11.85F, -12.6F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// A 2x2x1 block at x = -1, turned -0.7854 about the third axis; cube_r2 is its mirror at x
		// = 1 with +0.7854.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(28, 91).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -8.85F, -12.1F, 0.0F, 0.0F, -0.7854F));

		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(90, 58).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -8.85F, -12.1F, 0.0F, 0.0F, 0.7854F));

		// A group of three flat pieces at (-6, -12.5, 0.5), tilted 0.3927; cube_r4 mirrors it at x
		// = 6 with the opposite tilt and negated box x ranges.
		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(90, 6).m_171488_(-3.5F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 76).m_171488_(-0.5F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 61).m_171488_(-0.5F, 2.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -12.5F, 0.5F, 0.0F, 0.0F, 0.3927F));

		helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(58, 13).m_171488_(0.5F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 86).m_171488_(-1.5F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 61).m_171488_(-4.5F, 2.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -12.5F, 0.5F, 0.0F, 0.0F, -0.3927F));

		// A mirrored pair with cube_r6 at x = ±8.25 and y = -8.5, lower and wider than the
		// cube_r3/cube_r4 pair at y = -12.5, x = ±6.
		helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(64, 45).m_171488_(-0.25F, 2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 63).m_171488_(-0.25F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 91).m_171488_(-3.25F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-8.25F, -8.5F, 1.5F, 0.0F, 0.0F, -0.3927F));

		helmet.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(20, 60).m_171488_(-3.75F, 2.0F, 0.0F, 4.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(88, 38).m_171488_(-1.75F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(34, 91).m_171488_(0.25F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(8.25F, -8.5F, 1.5F, 0.0F, 0.0F, 0.3927F));

		// Texture size of 128 by 128, shared with the other two armour models.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Nothing is posed per frame, so the helmet keeps its built pose.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
