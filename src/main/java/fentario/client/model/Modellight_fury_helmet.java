/*
 * Builds and draws one top-level part, helmet, which carries four boxes of its own and three child
 * groups, cube_r1 to cube_r3. All three groups use the first three PartPose floats (0, 5.8, 0) and
 * differ only in the last. The same m_171514_ pairs and CubeDeformation values appear as in the
 * helmetopen part of Modellight_fury_boots, but here the boxes sit on helmet itself rather than
 * under the shared offset (0.075, -8.1284, 4.1413). The constructor keeps only helmet, render
 * passes every argument to it, and the animation hook is empty.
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

public class Modellight_fury_helmet<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modellight_fury_helmet"), "main");
	public final ModelPart helmet;

	public Modellight_fury_helmet(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The four boxes use CubeDeformation 0.6, 0.7 and 0.0001. The last two, strips with first
		// floats 0.7 and -2.55, share a second float of -9.9.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(24, 8).m_171488_(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.6F))
		.m_171514_(0, 16).m_171488_(-4.0F, -8.2F, -4.0F, 8.0F, 5.0F, 8.0F, new CubeDeformation(0.7F))
		.m_171514_(0, 29).m_171488_(0.7F, -9.9F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F))
		.m_171514_(0, 29).m_171488_(-2.55F, -9.9F, -4.45F, 2.0F, 1.0F, 9.0F, new CubeDeformation(0.0001F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 carry opposite last PartPose floats, -0.3927 and 0.3927. Each has
		// one box at z 4.25 and one at -5.25, where -5.25 + 1 = -4.25 mirrors the first.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(3.5F, -14.7154F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 16).m_171488_(3.5F, -14.7154F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// As in the helmetopen layout, the negative side adds m_171480_ and m_171555_(false) and
		// shrinks by 0.001.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-5.3614F, -14.7728F, 4.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F)).m_171555_(false)
		.m_171514_(0, 16).m_171480_().m_171488_(-5.3614F, -14.7728F, -5.25F, 2.0F, 4.0F, 1.0F, new CubeDeformation(-0.001F)).m_171555_(false), PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// cube_r3's last PartPose float, 0.7854, is twice the 0.3927 of the pair above, and -0.265
		// shrinks both its boxes.
		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-9.031F, -9.1564F, 4.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F))
		.m_171514_(0, 21).m_171488_(-9.031F, -9.1564F, -5.451F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.265F)), PartPose.m_171423_(0.0F, 5.8F, 0.0F, 0.0F, 0.0F, 0.7854F));
		// 128 and 128 go with the mesh here, as in the helmetopen layout, whereas the legs pass 64
		// and 64.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Empty, so nothing here moves helmet or its children in response to the entity or its head
	 * angles.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
