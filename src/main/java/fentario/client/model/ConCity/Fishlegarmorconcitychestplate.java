/*
 * Builds and draws a chestplate model with two arm pieces for any Entity. The static
 * createBodyLayer builds a part tree with three top-level parts (chestplate, armleft, armright),
 * each with its own cube_r children, and returns it with a 128 by 128 size. The constructor takes
 * a root part and keeps the three parts found under those same names in fields. m_6973_ never
 * changes any part, so each part keeps its built pose, and m_7695_ hands the same pose stack,
 * buffer, light, overlay and colour to each of the three parts in turn.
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

public class Fishlegarmorconcitychestplate<T extends Entity> extends EntityModel<T> {
	/**
	 * A static key made of the namespace and model name plus the layer name "main"; nothing in
	 * this class reads it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "fishlegarmorconcitychestplate"), "main");
	/**
	 * These three fields are final and set once in the constructor; m_7695_ reads them on every
	 * call.
	 */
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;
	public Fishlegarmorconcitychestplate(ModelPart root) {
		// Each string here must match a name passed to m_171599_ on the root in createBodyLayer,
		// so renaming a part there needs the same change here.
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
	}
	/**
	 * Static and stateless: each call builds a new mesh from scratch, so repeated calls give
	 * separate but equal definitions.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The first box carries a CubeDeformation of 0.45, which grows it outward past its listed
		// size. The later pairs at -0.3 and -0.1 shrink slightly. The last two calls reuse the
		// pair 38, 80 and differ only in x (0.8 versus -1.8).
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.45F))
		.m_171514_(64, 69).m_171488_(-4.0F, 6.75F, -5.5F, 8.0F, 5.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 50).m_171488_(-3.0F, 5.75F, -6.5F, 6.0F, 2.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 14).m_171488_(-3.0F, 4.75F, -6.5F, 6.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 28).m_171488_(-3.0F, 4.75F, -6.5F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(30, 78).m_171488_(3.0F, 4.75F, -6.5F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 15).m_171488_(-2.5F, 2.75F, -6.0F, 5.0F, 3.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 77).m_171488_(0.5F, 2.75F, -6.65F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.3F))
		.m_171514_(76, 77).m_171488_(-2.5F, 2.75F, -6.65F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.3F))
		.m_171514_(38, 80).m_171488_(0.8F, 3.0F, -6.6F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F))
		.m_171514_(38, 80).m_171488_(-1.8F, 3.0F, -6.6F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Both boxes share the sizes 13, 15, 0 and differ only in starting x (-0.5 versus -15.5),
		// so they sit side by side under one pose, and changing that pose moves both.
		chestplate.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-0.5F, -5.5F, 0.5F, 13.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 27).m_171488_(-15.5F, -5.5F, 0.5F, 13.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 5.5F, 3.249F, 0.1309F, 0.0F, 0.0F));

		chestplate.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(62, 10).m_171488_(-5.0F, 0.0F, 0.0F, 10.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 13.15F, 2.9F, 0.2182F, 0.0F, 0.0F));

		// cube_r3 and cube_r4 are a mirror pair: the same box, x offsets of -3.5 and 3.5, and the
		// same angles, so an edit to one side needs the matching edit on the other.
		chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 78).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 2.75F, -3.0F, 0.0F, 0.0F, 0.7854F));

		chestplate.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(18, 78).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, 2.75F, -3.0F, 0.0F, 0.0F, 0.7854F));

		// cube_r5 and cube_r6 mirror each other: x of -1.5 versus 1.5 and the last angle flipped
		// from -0.3927 to 0.3927, with the box order swapped to match.
		chestplate.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(26, 57).m_171488_(-1.0F, -0.75F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 24).m_171488_(0.0F, -0.75F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 2.0F, -5.0F, 0.0F, 0.0F, -0.3927F));

		chestplate.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(52, 26).m_171488_(0.0F, -0.75F, 0.0F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 22).m_171488_(-1.0F, -0.75F, 0.0F, 1.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, 2.0F, -5.0F, 0.0F, 0.0F, 0.3927F));

		// cube_r7 and cube_r8 are a near mirror pair: x -3.3 versus 3.2088, z -5.5 versus -5.5566,
		// and the middle angle flipped in sign.
		chestplate.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(64, 77).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.3F, 7.0F, -5.5F, -0.2182F, 0.3927F, 0.0F));

		chestplate.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(20, 57).m_171488_(-0.5F, -0.5F, -1.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.2088F, 7.0F, -5.5566F, -0.2182F, -0.3927F, 0.0F));

		// armleft is posed at x 5 and armright at x -5, and their boxes use mirrored x ranges. For
		// example, the 4, 5, 6 box starts at 0.5 here, spanning 0.5 to 4.5, and at -4.5 on the
		// right arm, spanning -4.5 to -0.5.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(0, 63).m_171488_(0.5F, 3.65F, -3.0F, 4.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(28, 42).m_171488_(-1.5F, -2.5F, -2.5F, 5.0F, 13.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Mirrors cube_r15 on the right arm: x 3.5 versus -3.5 and the last angle -0.3927 versus
		// 0.3927.
		armleft.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(38, 78).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 56).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 37).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

		// Matches cube_r16 with x 1.5 versus -1.5 and a tilt of 0.0873 versus -0.0873.
		armleft.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(20, 60).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, -1.25F, 0.0F, 0.0F, 0.0F, 0.0873F));

		armleft.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(78, 65).m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 14).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 67).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 3.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Matches cube_r14, with x 5.0 versus -5.0 and the same -0.7854 angle.
		armleft.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(20, 45).m_171488_(-0.5F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, 5.65F, 0.0F, -0.7854F, 0.0F, 0.0F));

		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-3.5F, -2.5F, -2.5F, 5.0F, 13.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 69).m_171488_(-4.5F, 3.65F, -3.0F, 4.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(76, 21).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(34, 80).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 79).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 3.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		armright.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(20, 51).m_171488_(-0.5F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, 5.65F, 0.0F, -0.7854F, 0.0F, 0.0F));

		armright.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(78, 63).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 39).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 74).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

		armright.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(62, 0).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -1.25F, 0.0F, 0.0F, 0.0F, -0.0873F));
		// The 128 by 128 size passed here must hold every coordinate pair given to m_171514_
		// above; the largest used is 78.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}
	/**
	 * Left empty, so limb swing, age and head angles have no effect, and every part stays at the
	 * pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// no animation
	}
	/**
	 * Only the three top-level parts are named here; each cube_r part is registered under one of
	 * them rather than on the root, so no separate call lists it. Every part gets the same light,
	 * overlay and colour values.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		chestplate.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
