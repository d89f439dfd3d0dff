/*
 * Defines a two-part leg armour model: each leg part has one main box and one tilted child block.
 * Both are built by createBodyLayer on a 128 by 128 texture, fetched by name in the constructor
 * and drawn in turn by the render method. The empty animation method leaves both legs in their
 * built poses.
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

public class Snoutletarmorconcityleg<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key for this model's layer definition under the same namespace as the helmet and
	 * chestplate.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "snoutletarmorconcityleg"), "main");
	public final ModelPart rightleg;
	public final ModelPart leftleg;

	/**
	 * Both names must match the parts registered in createBodyLayer.
	 */
	public Snoutletarmorconcityleg(ModelPart root) {
		this.rightleg = root.m_171324_("rightleg");
		this.leftleg = root.m_171324_("leftleg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The part sits at (-1.9, 12, 0). Its 5x9x6 box is shrunk by 0.1 on each side, giving an
		// effective 4.8x8.8x5.8.
		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(28, 48).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// A 3x3x2 block near the bottom front of the leg, tilted 0.2182 on the first axis; cube_r2
		// on the left leg uses x = 0.1 instead of -0.1.
		rightleg.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(88, 17).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// The left leg sits at x = 1.9, the mirror of the right leg's -1.9; its box x range is
		// -2.55..2.45.
		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(50, 48).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(88, 12).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Draws the right leg, then the left, each with the same pose stack and colour.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
