/*
 * Defines the shape of a horned helmet with a beard as a tree of named parts, and draws it with
 * one call on the outermost part. createBodyLayer builds the tree from boxes and poses. The
 * constructor receives a root part and takes out six named groups using the same keys and nesting:
 * viking_helmet holds helmet, helmet holds beard and vikinghelmet, and vikinghelmet holds
 * right_thorn and left_thorn. Most side pieces are built as left-right mirror pairs. The per-frame
 * setup hook does nothing, so the shape never moves with the entity.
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

/**
 * Generic over any Entity, so the same geometry can serve whatever entity type the caller
 * supplies.
 */
@SuppressWarnings("all")
public class VikingHelmetAlvintheTreacherous<T extends Entity> extends EntityModel<T> {
	/**
	 * Static and final, so every user shares one identifier built from a namespace, a path and the
	 * layer name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("modid", "viking_helmet_alvin_the_treacherous"), "main");
	/**
	 * Each field is assigned once in the constructor and is public, so other code can reach any
	 * group directly.
	 */
	public final ModelPart viking_helmet;
	public final ModelPart helmet;
	public final ModelPart beard;
	public final ModelPart vikinghelmet;
	public final ModelPart right_thorn;
	public final ModelPart left_thorn;

	/**
	 * The lookups walk down the tree in the order createBodyLayer nests it. Each child is taken
	 * from a field set on an earlier line, so helmet must come before beard and vikinghelmet, and
	 * vikinghelmet before the thorns. The keys must match the strings used there exactly.
	 */
	public VikingHelmetAlvintheTreacherous(ModelPart root) {
		this.viking_helmet = root.m_171324_("viking_helmet");
		this.helmet = viking_helmet.m_171324_("helmet");
		this.beard = helmet.m_171324_("beard");
		this.vikinghelmet = helmet.m_171324_("vikinghelmet");
		this.right_thorn = vikinghelmet.m_171324_("right_thorn");
		this.left_thorn = vikinghelmet.m_171324_("left_thorn");
	}

	/**
	 * Group parts such as viking_helmet, helmet, right_thorn and left_thorn get an empty box list
	 * and act only as pivots. The visible shapes come from vikinghelmet's own boxes and from the
	 * cube_r children.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// viking_helmet and helmet both sit at the origin with no boxes, so they add no offset and
		// only give the tree its outer levels.
		PartDefinition viking_helmet = partdefinition.m_171599_("viking_helmet", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition helmet = viking_helmet.m_171599_("helmet", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition beard = helmet.m_171599_("beard",
				CubeListBuilder.m_171558_().m_171514_(18, 43).m_171488_(-0.5064F, -2.8557F, -5.3457F, 1.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 mirror each other. They share a box and the same m_171514_ pair,
		// while the x offset is 4.4352 versus -4.4352 and the last value changes sign. The
		// mirrored copy wraps its box in m_171480_ and m_171555_(false), like the other mirrored
		// copies here.
		beard.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(36, 4).m_171488_(-1.0F, -1.0F, -3.0F, 2.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.4352F, -0.3092F, -0.7432F, 0.0F, 0.0F, 0.2182F));

		beard.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(36, 4).m_171480_().m_171488_(-1.0F, -1.0F, -3.0F, 2.0F, 2.0F, 6.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-4.4352F, -0.3092F, -0.7432F, 0.0F, 0.0F, -0.2182F));

		// cube_r3 and cube_r4 share one pose, so the mirroring lives in the box. The twin's min x
		// is the negated far edge of the other: -(-6.2879 + 2) = 4.2879.
		beard.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(10, 38).m_171480_().m_171488_(-6.2879F, -2.0959F, -0.975F, 2.0F, 6.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(0.0F, 2.0F, 3.525F, 0.0852F, -0.0189F, 0.2174F));

		beard.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(10, 38).m_171488_(4.2879F, -2.0959F, -0.975F, 2.0F, 6.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.0F, 3.525F, 0.0852F, 0.0189F, -0.2174F));

		// cube_r5 and cube_r6 form a front and back pair: z offsets 3.525 and -4.525, first
		// rotation value 0.0873 and -0.0873. In each, the 15 x 7 box has zero depth, making a flat
		// sheet, and the 9 x 5 x 2 box straddles the sheet's plane.
		beard.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-7.5F, -3.0F, -0.025F, 15.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(0, 31).m_171488_(-4.5F, -3.0F, -1.025F, 9.0F, 5.0F, 2.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 2.0F, 3.525F, 0.0873F, 0.0F, 0.0F));

		beard.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-7.5F, -1.0F, 0.025F, 15.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(0, 31).m_171488_(-4.5F, -1.0F, -0.975F, 9.0F, 5.0F, 2.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, -4.525F, -0.0873F, 0.0F, 0.0F));

		beard.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(10, 38).m_171480_().m_171488_(-5.855F, -0.1433F, -1.025F, 2.0F, 6.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(0.0F, 0.0F, -4.525F, -0.0852F, 0.0189F, 0.2174F));

		beard.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(10, 38).m_171488_(3.855F, -0.1433F, -1.025F, 2.0F, 6.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 0.0F, -4.525F, -0.0852F, -0.0189F, -0.2174F));

		// The box here is centred on its pivot, so this pair mirrors only through the pose: x
		// offset ±2, with the last two rotation values' signs flipped.
		beard.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(18, 40).m_171480_().m_171488_(-2.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(2.0F, -1.5459F, -4.4565F, -0.0807F, 0.0334F, 0.3914F));

		beard.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(18, 40).m_171488_(-2.0F, -0.5F, -1.0F, 4.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.0F, -1.5459F, -4.4565F, -0.0807F, -0.0334F, -0.3914F));

		// Each box carries its own CubeDeformation, which grows it by that amount on every side.
		// The 9 x 4 x 9 shell at 0.05 becomes 9.1 x 4.1 x 9.1, while the 9 x 2 x 9 band at 0.25
		// reaches 9.5 wide, so the band stands proud around the shell's lower edge.
		PartDefinition vikinghelmet = helmet.m_171599_("vikinghelmet",
				CubeListBuilder.m_171558_()
						.m_171514_(0, 0).m_171488_(-4.5F, -4.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.05F))
						.m_171514_(0, 13).m_171488_(-4.5F, -2.5F, -4.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.25F))
						.m_171514_(30, 24).m_171488_(-1.0F, -4.8F, -4.5F, 2.0F, 3.0F, 9.0F, new CubeDeformation(0.2F))
						.m_171514_(36, 36).m_171488_(-3.5F, -8.8F, -3.5F, 7.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(36, 16).m_171488_(-0.5F, -6.2971F, -2.45F, 1.0F, 2.0F, 5.0F, new CubeDeformation(0.19F)),
				PartPose.m_171419_(0.0F, -7.0F, 0.0F));

		// cube_r11 and cube_r12 are placed at z 2.5 and -2.5 with opposite rotation. Unlike the
		// other pairs, they use different m_171514_ pairs.
		vikinghelmet.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(40, 40).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F,
						new CubeDeformation(0.2F)),
				PartPose.m_171423_(0.0F, -4.8F, 2.5F, -0.7854F, 0.0F, 0.0F));

		vikinghelmet.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(22, 31).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F,
						new CubeDeformation(0.2F)),
				PartPose.m_171423_(0.0F, -4.8F, -2.5F, 0.7854F, 0.0F, 0.0F));

		// cube_r13 and cube_r14 each hold two unit boxes 8.8 apart along z (min z -0.5 and 8.3),
		// so one pose places both. The two entries differ by x ±2.75 and the sign of the last
		// value.
		vikinghelmet.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(18, 38).m_171480_().m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171555_(false).m_171514_(18, 38).m_171480_().m_171488_(-0.5F, -0.5F, 8.3F, 1.0F,
								1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-2.75F, -1.5F, -4.4F, 0.0F, 0.0F, -0.7854F));

		vikinghelmet.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(18, 38).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(18, 38).m_171488_(-0.5F, -0.5F, 8.3F, 1.0F, 1.0F, 1.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.75F, -1.5F, -4.4F, 0.0F, 0.0F, 0.7854F));

		// The offset of 7 on y cancels vikinghelmet's -7. So before any rotation, the thorn
		// children sit as if hung directly from helmet: cube_r18 at -8.5 ends at -7 + 7 - 8.5 =
		// -8.5.
		PartDefinition right_thorn = vikinghelmet.m_171599_("right_thorn", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 7.0F, 0.0F));

		// cube_r15 to cube_r18 each have a twin in left_thorn. The twin negates the x offset and
		// the last two pose values, keeps the m_171514_ pairs, and turns min x into -(min x +
		// width). For example, -(-4.5 + 7) = -2.5 in cube_r19. Changing one side alone breaks the
		// symmetry.
		right_thorn.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171480_().m_171488_(-4.5F, -3.5F, 0.0F, 7.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-5.0F, -11.25F, 0.0F, 0.0F, 0.1745F, 0.3491F));

		right_thorn.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(30, 40).m_171480_().m_171488_(-7.0F, -2.0F, 0.0F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171555_(false).m_171514_(22, 36).m_171480_().m_171488_(-5.0F, -1.0F, -1.0F, 5.0F,
								2.0F, 2.0F, new CubeDeformation(-0.2F)).m_171555_(false),
				PartPose.m_171423_(-17.7549F, -11.4283F, 0.0F, 0.0F, 0.0F, 1.8762F));

		// At -0.1, this box is 1.8 thick, between cube_r18's 2 and cube_r16's 1.6 (2 - 2 × 0.2),
		// so the segments thin from cube_r18 toward cube_r16.
		right_thorn.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(36, 12).m_171480_().m_171488_(-7.0F, -1.0F, -1.0F, 7.0F, 2.0F, 2.0F,
						new CubeDeformation(-0.1F)).m_171555_(false),
				PartPose.m_171423_(-12.751F, -7.8341F, 0.0F, 0.0F, 0.0F, 0.6981F));

		right_thorn.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(36, 0).m_171480_().m_171488_(-9.0F, -1.0F, -1.0F, 9.0F, 2.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-4.5F, -8.5F, 0.0F, 0.0F, 0.0F, -0.0873F));

		PartDefinition left_thorn = vikinghelmet.m_171599_("left_thorn", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 7.0F, 0.0F));

		left_thorn.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.5F, -3.5F, 0.0F, 7.0F, 7.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(5.0F, -11.25F, 0.0F, 0.0F, -0.1745F, -0.3491F));

		left_thorn.m_171599_("cube_r20",
				CubeListBuilder.m_171558_().m_171514_(30, 40).m_171488_(2.0F, -2.0F, 0.0F, 5.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(22, 36).m_171488_(0.0F, -1.0F, -1.0F, 5.0F, 2.0F, 2.0F,
								new CubeDeformation(-0.2F)),
				PartPose.m_171423_(17.7549F, -11.4283F, 0.0F, 0.0F, 0.0F, -1.8762F));

		left_thorn.m_171599_("cube_r21",
				CubeListBuilder.m_171558_().m_171514_(36, 12).m_171488_(0.0F, -1.0F, -1.0F, 7.0F, 2.0F, 2.0F,
						new CubeDeformation(-0.1F)),
				PartPose.m_171423_(12.751F, -7.8341F, 0.0F, 0.0F, 0.0F, -0.6981F));

		left_thorn.m_171599_("cube_r22",
				CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(0.0F, -1.0F, -1.0F, 9.0F, 2.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.5F, -8.5F, 0.0F, 0.0F, 0.0F, 0.0873F));

		// Every call builds a fresh mesh, and nothing is kept between calls.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty, so none of the entity, motion, age or head-angle arguments changes any
	 * part.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {

	}

	/**
	 * Passes every argument unchanged to viking_helmet, the outermost group. The other five fields
	 * sit beneath it, so this method makes no separate call for them.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		viking_helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
