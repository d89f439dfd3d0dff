/*
 * Builds and renders a helmet model made of a shell, small studs and two side thorns of three
 * segments each, all hung under one viking_helmet part. createBodyLayer lays out the boxes, UV
 * offsets and poses for a 64 by 64 texture. The constructor then fetches the baked parts back by
 * the same names. The animation hook does nothing, and rendering starts from viking_helmet alone.
 */
package fentario.client.model.VikingHelmet;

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

public class StoickHelmet<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key for this model; its path differs from VikingHelmet's, so the two models stay
	 * separate layers even though they share part names.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands","vikinghelmet_stoick"), "main");
	public final ModelPart viking_helmet;
	public final ModelPart thorn_right;
	public final ModelPart thorn_left;

	public StoickHelmet(ModelPart root) {
		this.viking_helmet = root.m_171324_("viking_helmet");
		// The thorns are children of viking_helmet, not of root, so they must be fetched from it;
		// the strings must match those given in createBodyLayer or the lookup fails.
		this.thorn_right = viking_helmet.m_171324_("thorn_right");
		this.thorn_left = viking_helmet.m_171324_("thorn_left");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The shell box spans x and z from -4.5 to 4.5 and y from -11.5 to -7.5; the band box over
		// y -9.5 to -7.5 is inflated by 0.25 against the shell's 0.05, so it sits just outside the
		// shell rather than on the same faces.
		PartDefinition viking_helmet = partdefinition.m_171599_("viking_helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -11.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(30, 24).m_171488_(-3.5F, -12.25F, -3.5F, 7.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 13).m_171488_(-4.5F, -9.5F, -4.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.25F))
		.m_171514_(30, 32).m_171488_(-1.0F, -12.3F, -4.5F, 2.0F, 3.0F, 9.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		viking_helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(26, 38).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.35F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// Each stud pair puts one unit cube behind and one in front: with the pivot at z 4.4 the
		// first box covers z 3.9 to 4.9 and the second, moved by -9.3, covers -4.9 to -3.9, and
		// the z rotation of 0.7854 rad tilts both alike.
		viking_helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(26, 38).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 38).m_171488_(-0.5F, -0.5F, -9.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.75F, -8.5F, 4.4F, 0.0F, 0.0F, 0.7854F));

		viking_helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(16, 39).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 39).m_171488_(-0.5F, -0.5F, -9.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.5F, 4.4F, 0.0F, 0.0F, -0.7854F));

		viking_helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(26, 38).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 38).m_171488_(-0.5F, -0.5F, -9.3F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.75F, -8.5F, 4.4F, 0.0F, 0.0F, -0.7854F));

		// The long bar spans x -12.004 to -0.004 from a pivot at x -3.996, so its inner end lands
		// at x -4.0 on the shell's side; the second box has zero depth and is a flat panel.
		PartDefinition thorn_right = viking_helmet.m_171599_("thorn_right", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-12.004F, -1.5282F, -1.5F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 20).m_171488_(-11.9827F, -9.1116F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.996F, -9.4718F, 0.0F));

		thorn_right.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(36, 17).m_171488_(-2.0F, -1.0F, -0.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-12.5727F, -6.9601F, 0.0F, 0.0F, 0.0F, 2.7053F));

		thorn_right.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(36, 10).m_171488_(-2.5F, -1.5F, -1.5F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-14.5277F, -4.4871F, 0.5F, 0.0F, 0.0F, 1.6581F));

		thorn_right.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.5F, -1.5F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(-12.7111F, -1.3566F, 0.0F, 0.0F, 0.0F, 0.7854F));

		// The left thorn mirrors the right one, so its boxes use mirrored texture mapping
		PartDefinition thorn_left = viking_helmet.m_171599_("thorn_left", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171480_().m_171488_(0.004F, -1.5282F, -1.5F, 12.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(36, 20).m_171480_().m_171488_(6.9827F, -9.1116F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(3.996F, -9.4718F, 0.0F));

		// Each left segment negates the x pivot and z rotation of its right partner (12.5727
		// against -12.5727, -2.7053 against 2.7053); m_171555_(false) turns mirroring off after
		// each box so it does not carry into later boxes.
		thorn_left.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(36, 17).m_171480_().m_171488_(-2.0F, -1.0F, -0.5F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(12.5727F, -6.9601F, 0.0F, 0.0F, 0.0F, -2.7053F));

		thorn_left.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(36, 10).m_171480_().m_171488_(-2.5F, -1.5F, -1.5F, 5.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(14.5277F, -4.4871F, 0.5F, 0.0F, 0.0F, -1.6581F));

		thorn_left.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171480_().m_171488_(-2.5F, -1.5F, -1.5F, 5.0F, 3.0F, 3.0F, new CubeDeformation(-0.15F)).m_171555_(false), PartPose.m_171423_(12.7111F, -1.3566F, 0.0F, 0.0F, 0.0F, -0.7854F));

		// The 64 by 64 size must match the texture that every UV offset above indexes into.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty, so this model moves no part from the entity's motion or head angles.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Rendering a part also renders its children, so the studs and thorns are drawn through
		// this single call.
		viking_helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
