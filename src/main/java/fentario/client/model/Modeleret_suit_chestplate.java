/*
 * Builds and draws armour for a torso and two arms on a 64 by 64 texture: a "chestplate" part with
 * six child cubes plus the separate "arm" and "armright" parts. createBodyLayer defines each part
 * under the root by name, and the constructor retrieves the three by the same names. Rendering
 * draws them in turn with one shared pose stack and colour. The animation method is empty, so each
 * part keeps the pivot and rotation it was built with.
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

public class Modeleret_suit_chestplate<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "modeleret_suit_chestplate"), "main");
	public final ModelPart chestplate;
	public final ModelPart arm;
	public final ModelPart armright;
	public Modeleret_suit_chestplate(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		this.arm = root.m_171324_("arm");
		this.armright = root.m_171324_("armright");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The main shell is the 8x12x4 box inflated 0.3. The 8x3x4 band from y 8 to 11 lies inside
		// it, and its 0.4 inflation puts its faces 0.1 outside the shell's.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.3F))
		.m_171514_(0, 16).m_171488_(-4.0F, 8.0F, -2.0F, 8.0F, 3.0F, 4.0F, new CubeDeformation(0.4F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1, cube_r2 and cube_r3 share the pivot (1.4331, 2.9622, -2.175) and differ only in
		// box and z rotation (0.2269, -0.1658 and 0.6196 radians), so they spread from one point.
		// Box z near -0.5 places them from about -2.6, ahead of the shell front at -2 - 0.3 =
		// -2.3.
		chestplate.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(12, 23).m_171488_(-1.4593F, -0.4348F, -0.425F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 2).m_171488_(-0.4593F, 0.0652F, -0.475F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.4331F, 2.9622F, -2.175F, 0.0F, 0.0F, 0.2269F));

		chestplate.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(24, 31).m_171480_().m_171488_(-0.1261F, -0.5043F, -0.575F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.4331F, 2.9622F, -2.175F, 0.0F, 0.0F, -0.1658F));

		chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 31).m_171488_(-1.7064F, -0.5737F, -0.575F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.4331F, 2.9622F, -2.175F, 0.0F, 0.0F, 0.6196F));

		// -1.5708 radians is a quarter turn about z, and pivot y 10.35 places this box on the
		// band's front.
		chestplate.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(25, 8).m_171488_(-0.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 10.35F, -2.25F, 0.0F, 0.0F, -1.5708F));

		// cube_r5 and cube_r6 are zero-depth 6x5 planes at z 2.85 and -2.85, tilted by opposite
		// angles about x. Before tilting they span y 13.75 ± 2.5, that is 11.25 to 16.25, which
		// reaches below the shell's end at 12.3.
		chestplate.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(36, 24).m_171488_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 13.75F, 2.85F, 0.2094F, 0.0F, 0.0F));

		chestplate.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(23, 37).m_171488_(-3.0F, -2.5F, 0.0F, 6.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 13.75F, -2.85F, -0.2094F, 0.0F, 0.0F));

		// The pivot (5, 2, 0) mirrors armright's (-5, 2, 0). The flat 4x0x4 plates at y 3.1 and
		// 7.0 are inflated 0.5, against 0.3 for the 4x4x4 box between y 3 and 7, so the plates
		// stand 0.2 past the box's sides. The 1x1x1 cubes from y -2.7 and -2.9 rise above the
		// 4x1x4 layer at -2.15.
		partdefinition.m_171599_("arm", CubeListBuilder.m_171558_().m_171514_(10, 37).m_171488_(-1.0F, 0.55F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.28F))
		.m_171514_(0, 33).m_171488_(-0.95F, -0.55F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.31F))
		.m_171514_(32, 8).m_171488_(-0.95F, -2.15F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.32F))
		.m_171514_(57, 7).m_171488_(-0.95F, -2.7F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 3).m_171488_(-0.95F, -2.7F, 0.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 5).m_171488_(1.3F, -2.9F, 0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 1).m_171488_(0.55F, -2.8F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(53, 3).m_171488_(1.3F, -2.7F, -1.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(-4, 45).m_171488_(-1.0F, 3.1F, -2.0F, 4.0F, 0.0F, 4.0F, new CubeDeformation(0.5F))
		.m_171514_(-4, 40).m_171488_(-1.0F, 7.0F, -2.0F, 4.0F, 0.0F, 4.0F, new CubeDeformation(0.5F))
		.m_171514_(24, 0).m_171488_(-1.0F, 3.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F))
		.m_171514_(51, 14).m_171480_().m_171488_(2.05F, -2.15F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.33F)).m_171555_(false), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// The boxes reflect those of "arm" about x: the 4x4x4 box starts at -3.0 instead of -1.0,
		// giving -3..1 against -1..3, with mirrored UVs on most reused offsets.
		partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171480_().m_171488_(-3.0F, 3.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.3F)).m_171555_(false)
		.m_171514_(-4, 40).m_171480_().m_171488_(-3.0F, 7.0F, -2.0F, 4.0F, 0.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false)
		.m_171514_(-4, 45).m_171480_().m_171488_(-3.0F, 3.1F, -2.0F, 4.0F, 0.0F, 4.0F, new CubeDeformation(0.5F)).m_171555_(false)
		.m_171514_(36, 19).m_171488_(-2.05F, -0.55F, -2.0F, 3.0F, 1.0F, 4.0F, new CubeDeformation(0.31F))
		.m_171514_(32, 14).m_171488_(-3.05F, -2.15F, -2.0F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.32F))
		.m_171514_(51, 14).m_171488_(-3.05F, -2.15F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.33F))
		.m_171514_(10, 37).m_171480_().m_171488_(-1.0F, 0.55F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.28F)).m_171555_(false), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	// No animation; the parts follow the wearer's body and arms.
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	// Renders the chest piece and both arm pieces.
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Each part applies its own pivot, so the order of these calls does not change placement.
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		arm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
