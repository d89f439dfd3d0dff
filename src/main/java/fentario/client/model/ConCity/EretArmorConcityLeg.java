/*
 * Builds and draws a two-part leg mesh for an entity model, each leg holding one box and one
 * rotated child. createBodyLayer names the parts "leftleg" and "rightleg", and the constructor
 * reads them back from the root by those names. The render override draws both parts with the same
 * arguments, and the pose override leaves them as built.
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

public class EretArmorConcityLeg<T extends Entity> extends EntityModel<T> {

  public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "eretarmorconcityleg"), "main");

	public final ModelPart leftleg;
	public final ModelPart rightleg;

	/**
	 * The root must come from createBodyLayer's mesh. cube_r1 and cube_r2 are not fields and are
	 * reached only through their leg parts.
	 */
	public EretArmorConcityLeg(ModelPart root) {
		this.leftleg = root.m_171324_("leftleg");
		this.rightleg = root.m_171324_("rightleg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The legs sit at x 1.9 and -1.9, both at y 12. A CubeDeformation of -0.1 shrinks each 5
		// by 9 by 6 box inward by 0.1 on every side.
		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// The child's z offset of -2.9 equals the leg box's front face at z -3 after the -0.1
		// shrink, so it sits on that deformed face. cube_r2 repeats this with its x offset negated
		// and the same 0.2182 pose value.
		leftleg.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(20, 37).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(30, 27).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		rightleg.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(60, 21).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Empty override: the legs are not moved with limb swing or any other parameter here, so they
	 * keep their built poses.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws both leg parts with identical light, overlay and colour values; each leg's cube_r
	 * child is not passed separately.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		leftleg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
