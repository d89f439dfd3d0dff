/*
 * Builds and draws an entity model of eight top-level parts placed symmetrically about x = 0, each
 * with child pieces attached at set offsets and angles. createBodyLayer registers the parts under
 * string names and returns the mesh together with a 128 by 128 pair. The constructor takes the
 * built root and fetches the same eight names into fields. m_7695_ draws those fields in a fixed
 * order, and m_6973_ leaves them untouched. The name strings in createBodyLayer and the
 * constructor must match exactly.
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

public class valkasuit<T extends Entity> extends EntityModel<T> {
	/**
	 * Static key pairing the "rise_of_the_pkg_islands" namespace and path "valkasuit" with the
	 * layer name "main"; it is built once and shared by all instances.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "valkasuit"), "main");
	/**
	 * The eight part fields are final and are assigned only in the constructor, so each instance
	 * keeps the same part objects for its whole life.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;
	public final ModelPart leftleg;
	public final ModelPart rightleg;
	public final ModelPart bootsleft;
	public final ModelPart bootsright;

	/**
	 * Every lookup string here matches a top-level name in createBodyLayer; a part renamed or
	 * removed there without the same change here breaks the fetch for that field. Children such as
	 * cube_r1 get no field and are reached only through their parent.
	 */
	public valkasuit(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
		this.leftleg = root.m_171324_("leftleg");
		this.rightleg = root.m_171324_("rightleg");
		this.bootsleft = root.m_171324_("bootsleft");
		this.bootsright = root.m_171324_("bootsright");
	}

	/**
	 * Each top-level part is added to the mesh root and each cube_rN to its parent, so a child's
	 * pose is given relative to the parent. Left and right pieces mirror each other: x offsets and
	 * the y and z angles flip sign, while x angles stay the same.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The two helmet boxes share a 9 by 9 footprint and meet at y = -3.5. The lower one spans
		// -3.5 to 0.5 and the upper -8.5 to -3.5. The upper box's 0.05 deformation lets it stand
		// just proud of the lower one.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-4.5F, -3.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.05F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 at (2, 3, 5.5) mirrors cube_r3 at (-2, 3, 5.5); the angles 0.0447 and -0.1231
		// swap sign between them. Each holds a 12-tall rod shrunk by -0.1 and two 2 by 2 caps
		// grown by 0.2.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(50, 47).m_171488_(-1.0F, -4.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.2F))
		.m_171514_(20, 45).m_171488_(-1.0F, 3.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.2F))
		.m_171514_(20, 67).m_171488_(-1.0F, -5.5F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(2.0F, 3.0F, 5.5F, 0.3463F, 0.0447F, -0.1231F));

		// These boxes have one zero dimension (2, 2, 0 and 0, 2, 2), so each is a flat panel
		// rather than a solid. cube_r4 at x = 1.8 is the mirror of this piece.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(16, 74).m_171488_(-1.0F, 6.5F, 1.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 70).m_171488_(-1.0F, 6.5F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8F, 2.9F, 5.35F, 0.3463F, -0.0447F, 0.1231F));

		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(28, 67).m_171488_(-1.0F, -5.5F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(-0.1F))
		.m_171514_(58, 32).m_171488_(-1.0F, 3.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.2F))
		.m_171514_(64, 59).m_171488_(-1.0F, -4.5F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-2.0F, 3.0F, 5.5F, 0.3463F, -0.0447F, 0.1231F));

		helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(12, 70).m_171488_(1.0F, 6.5F, -1.0F, 0.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(12, 74).m_171488_(-1.0F, 6.5F, 1.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.8F, 2.9F, 5.3F, 0.3463F, 0.0447F, -0.1231F));

		// The 0.3 deformation enlarges both chest boxes by that amount on every side. The second
		// box, 9 by 2 by 6, spans y 9.5 to 11.5.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
		.m_171514_(28, 27).m_171488_(-4.5F, 9.5F, -3.0F, 9.0F, 2.0F, 6.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r5 and cube_r6 are flat 9 by 5 panels hung at y = 11.75 on opposite sides, z = 3.25
		// and -3.25. Their tilts, 0.0873 and -0.0873 (about 5 degrees), have opposite signs so
		// both lean outward the same way.
		chestplate.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(64, 47).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.75F, 3.25F, 0.0873F, 0.0F, 0.0F));

		chestplate.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(60, 62).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.75F, -3.25F, -0.0873F, 0.0F, 0.0F));

		// Pivot is at (5, 2, 0). The 5-wide box runs from x = -1.4 to 3.6 around it, so most of
		// the arm lies on the side away from the body.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 50).m_171488_(-1.5F, 4.65F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// 0.3927 is pi/8, about 22.5 degrees. cube_r8 below uses the opposite sign, and armright's
		// cube_r11 and cube_r10 mirror this pair.
		armleft.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(36, 67).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 32).m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 70).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 4.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		armleft.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(24, 48).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 48).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 52).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.6F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

		armleft.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(60, 12).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, -1.25F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// Mirror of armleft: pivot at x = -5 and box x from -3.6 to 1.4, so it reaches outward on
		// the negative side.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(20, 50).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 0).m_171488_(-4.5F, 4.65F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(66, 32).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 67).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 47).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.6F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

		armright.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(72, 59).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 70).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(72, 72).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 4.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		armright.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(60, 22).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, -1.25F, 0.0F, 0.0F, 0.0F, -0.0873F));

		// The -0.1 deformation shrinks the 5 by 9 by 6 leg box slightly; it spans y -0.75 to 8.25
		// below a pivot at (1.9, 12, 0).
		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(48, 70).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(28, 35).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		rightleg.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(72, 67).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// The boots use the same pivots as the legs, (1.9, 12, 0) and (-1.9, 12, 0). Their boxes
		// span y 7.75 to 12.75, overlapping the leg box's bottom 0.5 units.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(50, 35).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		bootsleft.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 62).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(36, 15).m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		bootsright.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(40, 62).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Every texture offset given above stays below 80 on both axes, inside the 128 by 128
		// passed here with the mesh.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Empty body: the entity, limb and head values are ignored, so no part's pose is changed by
	 * this call.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * The same pose stack, vertex consumer, light, overlay and colour values go to all eight
	 * top-level parts in the order listed.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
