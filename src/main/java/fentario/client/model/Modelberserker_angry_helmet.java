/*
 * Builds and renders a helmet mesh made of one "helmet" part with sixteen child cubes.
 * createBodyLayer describes that geometry on a 32 by 32 texture. The constructor then takes the
 * "helmet" part back out of the baked root by the same name, so the two strings must stay in step.
 * Rendering draws only that part, and its children are carried with it. The empty animation method
 * leaves every pose as the layer definition set it.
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

public class Modelberserker_angry_helmet<T extends Entity> extends EntityModel<T> {
	/**
	 * Key that pairs a namespaced resource location with the layer name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modelberserker_angry_helmet"), "main");
	public final ModelPart helmet;
	public Modelberserker_angry_helmet(ModelPart root) {
		// The lookup name must match the "helmet" part defined in createBodyLayer, or the baked
		// root has no such child.
		this.helmet = root.m_171324_("helmet");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The shell is an 8x8x8 box from (-4,-8,-4), inflated 0.6 on every side, so it spans 9.2
		// units. Its texture unwraps to 2*(8+8) by 8+8, which is 32 by 16 and fills the full
		// texture width. The second box has zero width, so it is a flat plate 4 tall and 1 deep at
		// x 0, from y -12.5 to -8.5.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.6F))
		.m_171514_(9, 16).m_171488_(0.0F, -12.5F, -1.85F, 0.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 to cube_r5 are mirrored by cube_r6 to cube_r10 with x and z rotation negated,
		// for example -5.1446 at 0.3927 here and 5.1446 at -0.3927 in cube_r6. Left boxes start at
		// x -1.5 and use mirrored UVs, and right boxes start at -0.5, so the spans -1.5..0.5 and
		// -0.5..1.5 reflect each other.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-1.5F, -1.5F, -1.5F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.4F)).m_171555_(false), PartPose.m_171423_(-5.1446F, -13.9753F, 0.65F, 0.0F, 0.0F, 0.3927F));

		// Negative deformation shrinks a box: -0.2 turns this 2x4x2 box into 1.6x3.6x1.6. Across
		// each group the deformation ranges from -0.4 to 0.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(-8.9058F, -10.2141F, 0.65F, 0.0F, 0.0F, 0.3927F));

		// Rotations are in radians: 0.3927 is 22.5 degrees, 0.7854 is 45 and 1.1781 is 67.5, so
		// every rotation in this model is a multiple of 22.5 degrees.
		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.3F)).m_171555_(false), PartPose.m_171423_(-7.5281F, -12.133F, 0.65F, 0.0F, 0.0F, 1.1781F));

		helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(-8.0479F, -8.7493F, 0.65F, 0.0F, 0.0F, -0.7854F));

		helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171480_().m_171488_(-1.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.2642F, -7.0571F, 0.65F, 0.0F, 0.0F, -1.1781F));

		helmet.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-0.5F, -1.5F, -1.5F, 2.0F, 3.0F, 2.0F, new CubeDeformation(-0.4F)), PartPose.m_171423_(5.1446F, -13.9753F, 0.65F, 0.0F, 0.0F, -0.3927F));

		helmet.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(8.9058F, -10.2141F, 0.65F, 0.0F, 0.0F, -0.3927F));

		helmet.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.3F)), PartPose.m_171423_(7.5281F, -12.133F, 0.65F, 0.0F, 0.0F, -1.1781F));

		helmet.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(8.0479F, -8.7493F, 0.65F, 0.0F, 0.0F, 0.7854F));

		helmet.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -2.5F, -1.5F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.2642F, -7.0571F, 0.65F, 0.0F, 0.0F, 1.1781F));

		// cube_r11 to cube_r16 are zero-width planes with pivot x -0.5 and box x 0.5, so each lies
		// in the plane x = 0. They are tilted only about x, which keeps them in that plane.
		helmet.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(13, 16).m_171488_(0.5F, -1.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -9.5F, 4.4F, -0.7854F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(13, 16).m_171488_(0.5F, -1.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -10.25F, 1.4F, -0.3927F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171488_(0.5F, -0.231F, -1.2793F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -1.519F, -5.5707F, 1.1781F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171488_(0.5F, -0.231F, -1.2793F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -2.669F, -4.8207F, 1.1781F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(17, 16).m_171488_(0.5F, -1.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -10.1F, -3.85F, 0.3927F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171488_(0.5F, 0.0F, -0.5F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.5F, -9.1F, -5.6F, 0.7854F, 0.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	// No animation; the helmet follows the wearer's head.
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	// Renders the helmet part with its children.
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Only the root part is drawn, so a new part added beside "helmet" would need its own call
		// here.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
