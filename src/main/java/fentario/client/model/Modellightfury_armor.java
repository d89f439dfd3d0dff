/*
 * Builds and draws a fixed helmet mesh for an entity. createBodyLayer defines a "helmet" part with
 * four boxes and three rotated child parts. The constructor takes that part from the baked root,
 * and rendering draws it with its children. Nothing is posed per frame.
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

public class Modellightfury_armor<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modellightfury_armor"), "main");
	public final ModelPart helmet;
	public Modellightfury_armor(ModelPart root) {
		// The name must match the part added in createBodyLayer, because the root only holds parts
		// defined there.
		this.helmet = root.m_171324_("helmet");
	}
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Positive deformation grows every face outward, so the 8x2x8 brim at 0.6 renders as
		// 9.2x3.2x9.2. The 8x5x8 crown above it is inflated by 0.7.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(24, 8).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.6F))
				.m_171514_(0, 16).m_171488_(-4.0F, -8.2F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.7F))
				.m_171514_(0, 29).m_171488_(0.7F, -9.9F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F))
				.m_171514_(0, 29).m_171488_(-2.55F, -9.9F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Two 2x4x1 boxes, one at z 4.25 and one at z -5.25, pivot 5.8 down and tilt -0.3927 rad
		// (about -22.5°) about Z.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(3.5F, -14.7154F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 16).m_171488_(3.5F, -14.7154F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, -0.3927F));
		// cube_r2 mirrors cube_r1. It uses the same texture offset, with mirroring switched on for
		// each box and off after it, and the opposite +22.5° tilt.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-5.3614F, -14.7728F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F))
				.m_171555_(false).m_171514_(0, 16).m_171480_().m_171488_(-5.3614F, -14.7728F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F)).m_171555_(false),
				PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, 0.3927F));
		// Tilted 0.7854 rad (45°), and the -0.265 deformation shrinks each 2x2x1 box to
		// 1.47x1.47x0.47.
		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-9.031F, -9.1564F, 4.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F))
				.m_171514_(0, 21).m_171488_(-9.031F, -9.1564F, -5.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F)), PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, 0.7854F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Empty, so entity motion and head angles leave every part in its built pose.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Child parts are drawn along with the helmet under the same pose, light and colour
		// arguments.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
