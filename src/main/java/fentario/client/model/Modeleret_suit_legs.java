/*
 * Describes two leg pieces as an EntityModel. createBodyLayer builds a MeshDefinition with two
 * named top-level parts, and the constructor expects a root ModelPart in which those same two
 * names can be found. Rendering passes its pose stack, vertex consumer, light, overlay and colour
 * unchanged to both parts, leggingright first. The animation hook changes nothing, so the parts
 * keep the PartPose given at build time.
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

public class Modeleret_suit_legs<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modeleret_suit_legs"), "main");
	public final ModelPart leggingright;
	public final ModelPart legging;

	public Modeleret_suit_legs(ModelPart root) {
		// Both strings match the names passed to m_171599_ in createBodyLayer, so renaming a part
		// means changing it in both places.
		this.leggingright = root.m_171324_("leggingright");
		this.legging = root.m_171324_("legging");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// leggingright repeats legging's m_171514_ pairs, sizes and CubeDeformation values, but
		// wraps each box in m_171480_ and m_171555_(false). It gives -1.9 instead of -2.1 as the
		// first m_171488_ float and uses PartPose x -2 instead of 2. In each leg the second box
		// gets CubeDeformation 0.38 against the first's 0.34, which inflates it 0.04 more on every
		// side.
		partdefinition.m_171599_("leggingright", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171480_().m_171488_(-1.9F, -0.04F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.34F)).m_171555_(false)
		.m_171514_(0, 23).m_171480_().m_171488_(-1.9F, 2.31F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.38F)).m_171555_(false), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

		partdefinition.m_171599_("legging", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171488_(-2.1F, -0.04F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.34F))
		.m_171514_(0, 23).m_171488_(-2.1F, 2.31F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.38F)), PartPose.m_171419_(2.0F, 12.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Empty body: entity, limbSwing, ageInTicks and the head angles are all ignored, so nothing
	 * here moves either leg.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		leggingright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		legging.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
