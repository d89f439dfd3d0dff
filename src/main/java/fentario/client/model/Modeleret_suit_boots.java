/*
 * Describes and draws two boot parts, "bootsright" and "boots", each a stack of four inflated
 * boxes on a 64 by 64 texture. The constructor fetches both parts by the names used in
 * createBodyLayer, and rendering draws them one after the other. The empty animation method leaves
 * their poses as defined.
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

public class Modeleret_suit_boots<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modeleret_suit_boots"), "main");
	public final ModelPart bootsright;
	public final ModelPart boots;
	public Modeleret_suit_boots(ModelPart root) {
		this.bootsright = root.m_171324_("bootsright");
		this.boots = root.m_171324_("boots");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The pivot (-2, 12, 0) mirrors the other part's (2, 12, 0), and boxes start at x -1.9
		// here against -2.1 there, so the spans -1.9..2.1 and -2.1..1.9 reflect each other. Rows
		// start at y 7.4, 7.9 and 8.05, and the lowest, from 10.25, ends 12.25 below the pivot.
		// Inflations of 0.4, 0.37 and 0.35 keep overlapping faces apart.
		partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(12, 31).m_171480_().m_171488_(-1.9F, 10.25F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false)
		.m_171514_(20, 12).m_171480_().m_171488_(-1.9F, 8.05F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(28, 31).m_171480_().m_171488_(-1.9F, 7.9F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.37F)).m_171555_(false)
		.m_171514_(28, 31).m_171480_().m_171488_(-1.9F, 7.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		// These boxes use the same texture offsets as the right part, but without mirroring.
		partdefinition.m_171599_("boots", CubeListBuilder.m_171558_().m_171514_(12, 31).m_171488_(-2.1F, 10.25F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.4F))
		.m_171514_(20, 12).m_171488_(-2.1F, 8.05F, -2.0F, 4.0F, 2.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(28, 31).m_171488_(-2.1F, 7.9F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.37F))
		.m_171514_(28, 31).m_171488_(-2.1F, 7.4F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171419_(2.0F, 12.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	// No animation; the boots follow the wearer's legs.
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	// Renders both boots.
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Both parts share one pose stack and one colour, and each applies its own pivot.
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		boots.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
