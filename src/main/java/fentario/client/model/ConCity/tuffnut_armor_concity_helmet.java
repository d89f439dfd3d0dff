/*
 * Builds a fixed multi-piece armor model for an entity and draws it. createBodyLayer describes the
 * whole mesh as a LayerDefinition, and the constructor takes the root ModelPart built from that
 * definition and looks up its eight top-level parts by the same names. m_7695_ then draws those
 * eight parts with whatever pose stack, vertex consumer, light, overlay and color the caller
 * passes in. m_6973_ has an empty body, so nothing in this class moves a part after construction.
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

public class tuffnut_armor_concity_helmet<T extends Entity> extends EntityModel<T> {
	// This layer location should be baked with EntityRendererProvider.Context in
	// the entity renderer and passed into this model's constructor
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "tuffnut_armor_concity_helmet"), "main");
	/**
	 * Each of these eight fields holds one top-level part taken from the root. The cube_r children
	 * added in createBodyLayer get no fields of their own and are reached only through the part
	 * they were added to.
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
	 * Each string passed to m_171324_ must match, character for character, a name given to
	 * partdefinition in createBodyLayer. Renaming a part in one place and not the other breaks the
	 * lookup.
	 */
	public tuffnut_armor_concity_helmet(ModelPart root) {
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
	 * Every part is added with a name, a CubeListBuilder chain and a PartPose. Left and right
	 * pieces mostly mirror each other: the x values are negated and some rotation values flip
	 * sign.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// partdefinition is the mesh's root. The eight named parts hang from it, and each cube_r
		// part hangs from the local variable it is called on. Because of that, a child's PartPose
		// values are measured from its parent, not from the root.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The helmet's pose is all zeros, so its children's offsets read directly in the root's
		// frame. Only the fifth chained entry here uses a negative CubeDeformation, -0.2F, which
		// shrinks that piece evenly rather than growing it.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 9.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 60).m_171488_(-0.6F, -15.0F, -9.5F, 4.0F, 1.0F, 4.0F, new CubeDeformation(0.0F))
				.m_171514_(36, 17).m_171488_(-0.6F, -16.0F, -9.5F, 4.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 53).m_171488_(-0.6F, -16.0F, -9.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(20, 51).m_171488_(3.4F, -16.0F, -9.5F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 45).m_171488_(-0.6F, -17.3F, -9.3F, 4.0F, 3.0F, 4.0F, new CubeDeformation(-0.2F))
				.m_171514_(74, 65).m_171488_(1.4F, -19.05F, -9.05F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The three entries share the same last three size values and a 0.3F deformation, and
		// their second values are spaced so the grown pieces just meet. 0.15 plus 1.0 plus 0.3
		// gives 1.45, and 1.75 minus 0.3 is also 1.45. Likewise 1.75 plus 4.0 plus 0.3 and 6.35
		// minus 0.3 both give 6.05.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(74, 26).m_171488_(-4.0F, 0.15F, -0.05F, 8.0F, 1.0F, 1.0F, new CubeDeformation(0.3F))
				.m_171514_(36, 81).m_171488_(-1.0F, 1.75F, -0.05F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.3F))
				.m_171514_(6, 81).m_171488_(-1.0F, 6.35F, -0.05F, 2.0F, 4.0F, 1.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(0.0F, 0.4F, -3.95F, -0.0873F, 0.0F, 0.0F));

		// cube_r2 and cube_r3 share cube_r1's offset (0, 0.4, -3.95) and mirror each other. Here
		// the first box value is -3.2042 and the width is 2, ending at -1.2042, while cube_r3
		// starts at 1.2042. The last two PartPose values also change sign between the two.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(0, 79).m_171488_(-3.2042F, -0.1658F, 0.05F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(0.0F, 0.4F, -3.95F, -0.0807F, -0.0334F, -0.3914F));

		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(22, 36).m_171488_(1.2042F, -0.1658F, 0.05F, 2.0F, 5.0F, 1.0F, new CubeDeformation(0.3F)), PartPose.m_171423_(0.0F, 0.4F, -3.95F, -0.0807F, 0.0334F, 0.3914F));

		// cube_r4 and cube_r5 form a mirrored pair. The pose x is ±3.5, the box starts at -11 or 0
		// with width 11, and the third rotation value is ±0.3927 (about 22.5 degrees in radians).
		helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(66, 40).m_171488_(-11.0F, -5.0F, 0.0F, 11.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -4.5F, -3.6F, 0.3927F, 0.0F, 0.3927F));

		helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(58, 21).m_171488_(0.0F, -5.0F, 0.0F, 11.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -4.5F, -3.6F, 0.3927F, 0.0F, -0.3927F));

		// cube_r6, cube_r7 and cube_r8 sit at different offsets with different first rotation
		// values, 0.7854 and 0.3927 here. Changing one offset without the others pulls these
		// pieces apart.
		helmet.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(76, 80).m_171488_(-1.0F, -0.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, -14.4391F, -6.7534F, 0.7854F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(16, 79).m_171488_(-1.0F, 0.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, -14.2152F, -6.1207F, 0.3927F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(36, 74).m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.4F, -10.1152F, -4.4207F, 0.3655F, -0.147F, 0.3655F));

		helmet.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(74, 28).m_171488_(-1.5F, -1.5F, -1.5F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, -3.65F, 0.3927F, 0.0F, 0.0F));

		// cube_r10 and cube_r11 sit 1.75 either side of x = 1.5 (3.25 and -0.25), with negated
		// second and third rotation values. Their 0.2F deformation grows the 1-unit boxes to 1.4
		// across.
		helmet.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(20, 77).m_171488_(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(3.25F, -17.05F, -7.45F, -0.3927F, 0.0F, 0.3927F));

		helmet.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(60, 40).m_171488_(-1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)), PartPose.m_171423_(-0.25F, -17.05F, -7.45F, -0.3927F, 0.0F, -0.3927F));

		// Both this part and cube_r13 hold three flat strips whose second values step by 2 (-2.5,
		// -0.5, 1.5). They mirror through pose x ±3.5 and a rotation of ∓0.3927 on the second
		// axis.
		helmet.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(58, 26).m_171488_(-2.0F, 1.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(62, 26).m_171488_(-2.0F, -2.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 26).m_171488_(-2.0F, -0.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, -2.0F, -4.5F, 0.0F, -0.3927F, 0.0F));

		helmet.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(52, 17).m_171488_(0.0F, 1.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(48, 17).m_171488_(0.0F, -0.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 17).m_171488_(0.0F, -2.5F, 0.0F, 2.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, -2.0F, -4.5F, 0.0F, 0.3927F, 0.0F));

		// The chestplate gets no children, so its PartDefinition is not kept in a local variable.
		// Its 0.3F deformation enlarges both entries evenly on every side.
		partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
				.m_171514_(28, 18).m_171488_(-4.5F, 7.5F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// rightleg and leftleg use mirrored pose offsets of ∓1.9, and their main entries use a
		// -0.1F deformation. Their cube_r children repeat the same numbers with x negated (3.9 and
		// -3.9).
		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(0, 77).m_171488_(6.15F, 3.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 36).m_171488_(1.25F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		rightleg.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(42, 81).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.9F, 2.831F, -2.6066F, 0.0873F, 0.0F, 0.0F));

		rightleg.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(74, 34).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.9F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(76, 78).m_171488_(-11.15F, 3.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(28, 27).m_171488_(-6.3F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(56, 74).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.9F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		leftleg.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(48, 81).m_171488_(-0.5F, -1.0F, -1.0F, 1.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.9F, 2.831F, -2.6066F, 0.0873F, 0.0F, 0.0F));

		// The arm parts are mirrored through pose x ±5. The last entry here runs from -1.4 over
		// width 5 to 3.6, while armright's runs from -3.6 to 1.4. Each flat strip at 4.5 here has
		// a counterpart starting at -9.5 there, since -(4.5 + 5) = -9.5.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(58, 11).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 73).m_171488_(4.5F, -5.25F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(50, 40).m_171488_(4.5F, -3.25F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(6, 79).m_171488_(4.5F, -2.25F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(56, 79).m_171488_(4.5F, 0.75F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 23).m_171488_(4.5F, 3.75F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 52).m_171488_(4.5F, 6.65F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 0).m_171488_(4.5F, 0.75F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 79).m_171488_(4.5F, -2.25F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(42, 55).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 74).m_171488_(1.5F, 8.65F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 59).m_171488_(-1.5F, 10.65F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 52).m_171488_(3.5F, 0.75F, -3.0F, 1.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(36, 0).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// cube_r18 and cube_r19 attach at (±4.5, 5.65, 0) with the third rotation ±0.3927. Each
		// carries three flat entries, listed in a different order in the two parts.
		armleft.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(58, 81).m_171488_(-2.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(62, 81).m_171488_(-2.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 69).m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(24, 74).m_171488_(-4.5F, -5.25F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 59).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 21).m_171488_(-9.5F, -2.25F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 4).m_171488_(-9.5F, -2.25F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 2).m_171488_(-9.5F, -3.25F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(44, 66).m_171488_(-0.5F, 10.65F, -3.0F, 2.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 8).m_171488_(-9.5F, 0.75F, 2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 6).m_171488_(-9.5F, 0.75F, -2.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(56, 0).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 54).m_171488_(-9.5F, 6.65F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(80, 56).m_171488_(-9.5F, 3.75F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(74, 71).m_171488_(-6.5F, 8.65F, 0.0F, 5.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(60, 66).m_171488_(-4.5F, 0.75F, -3.0F, 1.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(22, 42).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(70, 81).m_171488_(0.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 69).m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 81).m_171488_(0.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// The two boot parts use different pose x values, 1.9 here and -3.0 for bootsright, and
		// their first box values make up the difference. 1.9 - 2.4 = -0.5 and 1.9 + 2.6 = 4.5
		// here, against -3.0 - 1.5 = -4.5 and -3.0 + 3.5 = 0.5 there, so the main boxes end up
		// mirrored about x = 0.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(42, 42).m_171488_(-2.4F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
				.m_171514_(12, 81).m_171488_(0.1F, 8.75F, -5.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(76, 76).m_171488_(2.6F, 6.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(76, 74).m_171488_(2.6F, 9.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		bootsleft.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(0, 51).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 6.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(50, 27).m_171488_(-1.5F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F))
				.m_171514_(54, 81).m_171488_(1.0F, 8.75F, -5.5F, 0.0F, 4.0F, 2.0F, new CubeDeformation(0.0F))
				.m_171514_(10, 77).m_171488_(-6.5F, 9.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
				.m_171514_(66, 77).m_171488_(-6.5F, 6.75F, 0.5F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 12.0F, 0.0F));

		// cube_r21 mirrors cube_r20. Its offset is 4.1 left of its parent's x instead of the same
		// distance right, its box starts at 0 rather than -3, and its rotation sign is flipped, so
		// both sit at the outer edge of their boot.
		bootsright.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(24, 66).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5F, 6.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// The mesh and the 128 by 128 size are handed to LayerDefinition. All the integer pairs
		// chained above stay between 0 and 80, which fits within these bounds.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * The entity, limb, age and head arguments are all ignored here, so each part keeps exactly
	 * the pose it was given in createBodyLayer.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Every call draws all eight parts with the same light, overlay and color values. Nothing here
	 * skips a part, so all pieces are drawn together each time.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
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
