/*
 * Describes and draws a static, multi-part entity model on the client side. createBodyLayer builds
 * the whole mesh in code from literal numbers: eight named top-level parts, each with a chain of
 * cubes and most with rotated child groups named cube_r1 to cube_r21. It returns that mesh as a
 * LayerDefinition with the two ints 128 and 128. The constructor expects a root ModelPart carrying
 * the same eight names and keeps one field per part. m_7695_ passes the caller's pose stack,
 * vertex consumer, light, overlay and colour unchanged to each stored part, while m_6973_ changes
 * nothing.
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

/**
 * T is bounded only by Entity and is used solely as the first parameter of m_6973_, which ignores
 * it, so nothing here depends on the entity subtype.
 */
public class Snoutletarmorconcityboots<T extends Entity> extends EntityModel<T> {
	/**
	 * Public static key made of a namespaced ResourceLocation plus the layer name "main"; it
	 * carries no geometry, which comes only from createBodyLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "snoutletarmorconcityboots"), "main");
	/**
	 * Each of these eight fields is set once in the constructor and read only in m_7695_; the
	 * cube_r children have no field of their own and hang under these parts.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart rightleg;
	public final ModelPart leftleg;
	public final ModelPart armleft;
	public final ModelPart armright;
	public final ModelPart bootsleft;
	public final ModelPart bootsright;

	/**
	 * Each string passed to m_171324_ matches a name given to partdefinition.m_171599_ in
	 * createBodyLayer. Renaming a part therefore needs the same change in both methods.
	 */
	public Snoutletarmorconcityboots(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.rightleg = root.m_171324_("rightleg");
		this.leftleg = root.m_171324_("leftleg");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
		this.bootsleft = root.m_171324_("bootsleft");
		this.bootsright = root.m_171324_("bootsright");
	}

	/**
	 * Uses no instance state, so it can run before any model object exists. Each part gets a
	 * CubeListBuilder chain in which every m_171488_ call is preceded by an m_171514_ int pair,
	 * plus a pose built by m_171419_ (three floats) for top-level parts or by m_171423_ (six
	 * floats) for children.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The root definition receives only the eight top-level parts; every cube_r group is added
		// to one of the PartDefinition variables returned from those calls instead.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Eleven cubes in one chain, posed at the origin; only the second and the seventh use
		// CubeDeformation 0.05, the rest 0, so those two are grown slightly.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-4.5F, -3.5F, -6.5F, 9.0F, 4.0F, 11.0F, new CubeDeformation(0.0F)).m_171514_(0, 15)
				.m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.05F)).m_171514_(28, 87)
				.m_171488_(4.5F, -6.5F, 3.5F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(88, 8)
				.m_171488_(-10.5F, -6.5F, 3.5F, 6.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(28, 40)
				.m_171488_(0.5F, -11.5F, -4.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(28, 44)
				.m_171488_(-3.5F, -11.5F, -4.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(0, 29)
				.m_171488_(-4.5F, -8.5F, -13.6F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.05F)).m_171514_(64, 73)
				.m_171488_(4.5F, -6.5F, -13.6F, 0.0F, 1.0F, 9.0F, new CubeDeformation(0.0F)).m_171514_(40, 76)
				.m_171488_(-4.5F, -6.5F, -13.6F, 0.0F, 1.0F, 9.0F, new CubeDeformation(0.0F)).m_171514_(40, 14)
				.m_171488_(-4.5F, -6.5F, -13.6F, 9.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(26, 55)
				.m_171488_(0.0F, -11.85F, -12.6F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 mirror each other: identical cube numbers and pose except x -1.0
		// against 1.0 and last pose argument -0.7854 against 0.7854, so editing one alone breaks
		// the symmetry.
		helmet.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(28, 91).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.0F, -8.85F, -12.1F, 0.0F, 0.0F, -0.7854F));

		helmet.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(90, 58).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -8.85F, -12.1F, 0.0F, 0.0F, 0.7854F));

		// Mirrors cube_r4: pose x -6.0 with last argument 0.3927 against 6.0 with -0.3927, exactly
		// half of the 0.7854 used by cube_r1 and cube_r2.
		helmet.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(90, 6)
						.m_171488_(-3.5F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(58, 76)
						.m_171488_(-0.5F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(82, 61)
						.m_171488_(-0.5F, 2.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-6.0F, -12.5F, 0.5F, 0.0F, 0.0F, 0.3927F));

		// Its three cubes take r3's first offsets -3.5, -0.5, -0.5 as 0.5, -1.5, -4.5, with the
		// same sizes listed in the same order.
		helmet.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(58, 13)
						.m_171488_(0.5F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(52, 86)
						.m_171488_(-1.5F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(72, 61)
						.m_171488_(-4.5F, 2.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(6.0F, -12.5F, 0.5F, 0.0F, 0.0F, -0.3927F));

		// cube_r5 and cube_r6 pair up at x -8.25 and 8.25, but here the negative x carries the
		// negative angle -0.3927, the opposite sign pairing from cube_r3 and cube_r4.
		helmet.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(64, 45).m_171488_(-0.25F, 2.0F, 0.0F, 4.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(88, 63)
						.m_171488_(-0.25F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(72, 91)
						.m_171488_(-3.25F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.25F, -8.5F, 1.5F, 0.0F, 0.0F, -0.3927F));

		helmet.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(20, 60).m_171488_(-3.75F, 2.0F, 0.0F, 4.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(88, 38)
						.m_171488_(-1.75F, -4.0F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(34, 91)
						.m_171488_(0.25F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(8.25F, -8.5F, 1.5F, 0.0F, 0.0F, 0.3927F));

		// Six cubes posed at the origin; the first and fourth use CubeDeformation 0.3, the largest
		// in the file, and the last two are 7 by 12 by 0 at x -11.25 and 4.25.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_()
				.m_171514_(36, 15)
				.m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F)).m_171514_(82, 73)
				.m_171488_(2.5F, -1.25F, 2.5F, 0.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(58, 83)
				.m_171488_(-2.5F, -1.25F, 2.5F, 0.0F, 4.0F, 7.0F, new CubeDeformation(0.0F)).m_171514_(40, 0)
				.m_171488_(-4.5F, 9.5F, -3.0F, 9.0F, 2.0F, 6.0F, new CubeDeformation(0.3F)).m_171514_(14, 80)
				.m_171488_(-11.25F, 7.0F, 0.1F, 7.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 80)
				.m_171488_(4.25F, 7.0F, 0.1F, 7.0F, 12.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Two 14 by 15 by 0 cubes at x -12.5 and 1.5; unlike the helmet children, the only
		// non-zero angle is the fourth pose argument, 0.1309.
		chestplate.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-12.5F, -5.5F, 0.5F, 14.0F, 15.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(36, 33)
						.m_171488_(1.5F, -5.5F, 0.5F, 14.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.75F, 6.5F, 3.249F, 0.1309F, 0.0F, 0.0F));

		// rightleg and leftleg are posed at x -1.9 and 1.9, both at y 12, and their -0.1
		// deformations are the only negative ones in the mesh.
		PartDefinition rightleg = partdefinition.m_171599_("rightleg",
				CubeListBuilder.m_171558_().m_171514_(28, 48).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F,
						new CubeDeformation(-0.1F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// cube_r8 and cube_r9 differ only in their int pair and pose x, -0.1 against 0.1; both
		// tilt by 0.2182 in the fourth pose argument.
		rightleg.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(88, 17).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// Its cube starts at x -2.55 where rightleg's starts at -2.5; sizes and deformation are
		// the same.
		PartDefinition leftleg = partdefinition.m_171599_("leftleg",
				CubeListBuilder.m_171558_().m_171514_(50, 48).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F,
						new CubeDeformation(-0.1F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(88, 12).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.1F, 8.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// Eight cubes posed at (5, 2, 0); armright repeats them at x -5 but lists them in a
		// different order, so a left cube's twin must be found by its numbers, not its position in
		// the chain.
		PartDefinition armleft = partdefinition.m_171599_("armleft",
				CubeListBuilder.m_171558_().m_171514_(64, 63).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)).m_171514_(40, 8)
						.m_171488_(4.5F, -3.25F, -3.0F, 3.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(88, 69)
						.m_171488_(4.5F, -3.25F, 3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(90, 0)
						.m_171488_(4.5F, -3.25F, -3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 55)
						.m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(40, 63)
						.m_171488_(-1.5F, 3.65F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(88, 22)
						.m_171488_(4.5F, 3.65F, -1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(88, 26)
						.m_171488_(4.5F, 3.65F, 1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// Twin of armright's cube_r14: pose (4.5, 3.65, 0) with 0.3927 against (-4.5, 3.65, 0)
		// with -0.3927.
		armleft.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(92, 63).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(92, 65)
						.m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(84, 84)
						.m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.5F, 3.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Twin of cube_r13, not cube_r14: pose x 4.75 and angle -0.2182 against -4.75 and 0.2182,
		// with three 1 by 3 by 0 cubes spaced 2 apart in the third offset.
		armleft.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(56, 86).m_171488_(-0.5F, -1.5F, 2.0F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(62, 79)
						.m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(62, 76)
						.m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.75F, 10.15F, 0.0F, 0.0F, 0.0F, -0.2182F));

		// Twin of cube_r15; its cubes sit at third offsets -3.0, -8.8 and -8.9 inside a pose whose
		// third value is 5.9.
		armleft.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(92, 43).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(92, 41)
						.m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(28, 80)
						.m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.6F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

		// Eight cubes posed at (-5, 2, 0), each one a counterpart of an armleft cube with negated
		// x numbers.
		PartDefinition armright = partdefinition.m_171599_("armright",
				CubeListBuilder.m_171558_().m_171514_(72, 45).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F,
						new CubeDeformation(0.0F)).m_171514_(90, 55)
						.m_171488_(-7.5F, -3.25F, -3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(72, 55)
						.m_171488_(-7.5F, -3.25F, -3.0F, 3.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(90, 3)
						.m_171488_(-7.5F, -3.25F, 3.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(88, 30)
						.m_171488_(-9.5F, 3.65F, -1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(88, 34)
						.m_171488_(-9.5F, 3.65F, 1.5F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(20, 63)
						.m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(64, 8)
						.m_171488_(-4.5F, 3.65F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Its three cubes appear in the order 0, 2, -2 along the third offset, where cube_r11
		// lists 2, 0, -2.
		armright.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(56, 92).m_171488_(-0.5F, -1.5F, 0.0F, 1.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(38, 93)
						.m_171488_(-0.5F, -1.5F, 2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(56, 89)
						.m_171488_(-0.5F, -1.5F, -2.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.75F, 10.15F, 0.0F, 0.0F, 0.0F, 0.2182F));

		// Its cube order differs from cube_r10: the 2 by 2 by 0 cube at third offset 3.0 comes
		// first here.
		armright.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(92, 67).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(40, 86)
						.m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(34, 93)
						.m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.5F, 3.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// Mirror of cube_r12 with x values 0.0 and -3.6 in place of -2.0 and 3.6, and angle 0.3927
		// in place of -0.3927.
		armright.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(92, 61).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(52, 92)
						.m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(72, 84)
						.m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.6F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

		// Uses the same pose numbers as leftleg, (1.9, 12, 0); its second cube is a 3 by 5 by 0
		// piece at offset (2.6, 7.75, 0).
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft",
				CubeListBuilder.m_171558_().m_171514_(64, 33).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F,
						new CubeDeformation(0.0F)).m_171514_(20, 55)
						.m_171488_(2.6F, 7.75F, 0.0F, 3.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// Three 0 by 1 by 2 cubes at x 0, 1.25 and 2.5, a fixed step of 1.25; cube_r17 uses the
		// same step from 1.0, with opposite tilt, 0.2182 against -0.2182.
		bootsleft.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(92, 38).m_171488_(0.0F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171514_(24, 92)
						.m_171488_(1.25F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(8, 92)
						.m_171488_(2.5F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.9F, 10.85F, -5.25F, 0.2182F, 0.0F, 0.0F));

		// Sits 1.4 deeper in the third pose value than cube_r16 (-3.5 against -5.25) and 1.4 lower
		// in y (12.25 against 10.85).
		bootsleft.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(86, 91).m_171488_(1.0F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171514_(82, 91)
						.m_171488_(2.25F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(78, 91)
						.m_171488_(3.5F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.9F, 12.25F, -3.5F, -0.2182F, 0.0F, 0.0F));

		// Pose x and y, 2.6 and 7.75, equal the offset of the flat bootsleft cube above, so moving
		// that cube needs this pose moved too.
		bootsleft.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(70, 0)
						.m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// Two cubes in the reverse order of bootsleft: the 3 by 5 by 0 piece at x -4.5 comes
		// first, then the 5 by 5 by 7 block.
		PartDefinition bootsright = partdefinition.m_171599_("bootsright",
				CubeListBuilder.m_171558_().m_171514_(58, 8).m_171488_(-4.5F, 7.75F, 0.0F, 3.0F, 5.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(64, 21)
						.m_171488_(-1.5F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-3.0F, 12.0F, 0.0F));

		// Offsets -2, -3.25 and -4.5 keep the 1.25 step of cube_r16 with signs flipped; pose x is
		// 4.0 here against -0.9 there.
		bootsright.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(20, 92).m_171488_(-2.0F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171514_(16, 92)
						.m_171488_(-3.25F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(12, 92)
						.m_171488_(-4.5F, 0.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.0F, 10.85F, -5.25F, 0.2182F, 0.0F, 0.0F));

		// Same step of 1.25 from -1.0; pose x 3.0 and angle -0.2182 pair it with cube_r17.
		bootsright.m_171599_("cube_r20",
				CubeListBuilder.m_171558_().m_171514_(90, 91).m_171488_(-1.0F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F,
						new CubeDeformation(0.0F)).m_171514_(0, 92)
						.m_171488_(-2.25F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(4, 92)
						.m_171488_(-3.5F, -1.0F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.0F, 12.25F, -3.5F, -0.2182F, 0.0F, 0.0F));

		// Pose x and y, -1.5 and 7.75, equal the offset of bootsright's 5 by 5 by 7 block, and its
		// angle 0.3927 mirrors cube_r18's -0.3927.
		bootsright.m_171599_("cube_r21",
				CubeListBuilder.m_171558_().m_171514_(0, 72).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.5F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Every int pair given to m_171514_ above stays below these two 128 values, the largest
		// being 92 and 93, so lowering them means rechecking those pairs.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * The entity and all five floats are ignored and the body is empty, so this model sets no
	 * part's pose per call.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}

	/**
	 * Calls the eight stored parts in a fixed order with identical arguments, so light, overlay,
	 * colour and alpha apply alike to all; the cube_r children get no call of their own here.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
