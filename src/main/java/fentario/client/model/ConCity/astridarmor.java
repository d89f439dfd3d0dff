/*
 * Builds and draws a static armor model made of eight named top-level parts: helmet, chestplate,
 * two arms, two legs and two boots. createBodyLayer describes every part and its attached child
 * cubes in one mesh, and the constructor later pulls the eight top-level parts out of a root
 * ModelPart by the same names. The pose method is empty, so nothing changes per frame. The draw
 * method hands one shared set of render arguments to each top-level part in turn.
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
 * T only appears in the pose method's signature, so this model places no limit on the entity type
 * beyond Entity.
 */
public class astridarmor<T extends Entity> extends EntityModel<T> {
	/**
	 * A ModelLayerLocation built from the namespace and path strings plus a "main" layer name,
	 * kept public and static so the layer can be named without an instance.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "astridarmor"), "main");
	/**
	 * The eight final fields are set once in the constructor and read only by the draw method
	 * below.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;
	public final ModelPart bootsleft;
	public final ModelPart leftleg;
	public final ModelPart rightleg;
	public final ModelPart bootsright;

	/**
	 * Each lookup below uses the same string as the matching top-level part added in
	 * createBodyLayer. Renaming a part there without changing it here, or the reverse, breaks the
	 * pairing.
	 */
	public astridarmor(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
		this.bootsleft = root.m_171324_("bootsleft");
		this.leftleg = root.m_171324_("leftleg");
		this.rightleg = root.m_171324_("rightleg");
		// Only the eight top-level parts get fields. The thirty-seven cube_r children stay
		// reachable only through these parents.
		this.bootsright = root.m_171324_("bootsright");
	}

	/**
	 * Returns a new definition on each call, built from fresh builders. Top-level parts are added
	 * to the mesh's root definition, and each child is added to the PartDefinition its parent call
	 * returned, giving a two-level tree. Child names run cube_r1 to cube_r37 and each is used
	 * once.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The helmet's two boxes differ in CubeDeformation, 0 for the first and 0.05 for the
		// second. Both helmet and chestplate use an all-zero pose.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_()
				.m_171514_(0, 15).m_171488_(-4.5F, -2.5F, -4.5F, 9.0F, 3.0F, 9.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 6.0F, 9.0F, new CubeDeformation(0.05F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r10 share y −6.5 and z 1.5. Their first values are 4.6 and −4.5, and
		// they share the rotation 0.3655 with the last two signs flipped. cube_r8 and cube_r9
		// repeat this pattern one level lower, at y −3.5.
		helmet
				.m_171599_("cube_r1",
						CubeListBuilder.m_171558_().m_171514_(28, 64).m_171488_(-1.0F, -1.0F, 0.0F, 5.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(4.6F, -6.5F, 1.5F, 0.3655F, -0.7119F, -0.5299F));

		// cube_r2 sits at x −4.5 and has no counterpart at positive x.
		helmet
				.m_171599_("cube_r2",
						CubeListBuilder.m_171558_().m_171514_(68, 64).m_171488_(0.0F, -3.0F, 0.0F, 0.0F, 3.0F, 8.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-4.5F, 0.5F, -4.0F, 0.0F, 0.0F, -0.3927F));

		// cube_r3, cube_r6 and cube_r7 all have a first pose value of 0 and rotate only on the
		// first angle.
		helmet
				.m_171599_("cube_r3",
						CubeListBuilder.m_171558_().m_171514_(70, 36).m_171488_(0.0F, -1.0F, -3.5F, 0.0F, 3.0F, 8.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.0F, -9.9103F, 3.1173F, 0.7854F, 0.0F, 0.0F));

		helmet
				.m_171599_("cube_r4",
						CubeListBuilder.m_171558_().m_171514_(84, 7).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 5.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(3.0F, -9.4619F, 1.8087F, 0.8142F, 0.3614F, 0.1572F));

		// cube_r5 is cube_r4 with x negated and its last two angles negated (0.3614 and 0.1572).
		// Both use the same box arguments with different texture offsets.
		helmet
				.m_171599_("cube_r5",
						CubeListBuilder.m_171558_().m_171514_(82, 28).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 5.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-3.0F, -9.4619F, 1.8087F, 0.8142F, -0.3614F, -0.1572F));

		helmet
				.m_171599_("cube_r6",
						CubeListBuilder.m_171558_().m_171514_(34, 84).m_171488_(0.0F, -1.5F, -2.5F, 0.0F, 3.0F, 4.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.0F, -9.5F, -3.0F, 0.3927F, 0.0F, 0.0F));

		helmet
				.m_171599_("cube_r7",
						CubeListBuilder.m_171558_().m_171514_(60, 24).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.0F, -2.5F, 4.5F, 0.3927F, 0.0F, 0.0F));

		helmet
				.m_171599_("cube_r8",
						CubeListBuilder.m_171558_().m_171514_(84, 19).m_171488_(-1.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(4.6F, -3.5F, 1.5F, 0.3655F, -0.7119F, -0.5299F));

		helmet
				.m_171599_("cube_r9",
						CubeListBuilder.m_171558_().m_171514_(42, 84).m_171488_(-3.0F, -1.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-4.5F, -3.5F, 1.5F, 0.3655F, 0.7119F, 0.5299F));

		helmet
				.m_171599_("cube_r10",
						CubeListBuilder.m_171558_().m_171514_(70, 51).m_171488_(-4.0F, -1.0F, 0.0F, 5.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-4.5F, -6.5F, 1.5F, 0.3655F, 0.7119F, 0.5299F));

		// Every chestplate box uses CubeDeformation 0.3 except the last two, which use 0. Those
		// two have first values −11.25 and 4.25 and otherwise share all box arguments.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate",
				CubeListBuilder.m_171558_().m_171514_(0, 27)
						.m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
						.m_171514_(28, 27).m_171488_(-4.5F, 8.0F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F))
						.m_171514_(14, 64).m_171488_(-11.25F, 2.0F, 0.0F, 7.0F, 17.0F, 0.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 62).m_171488_(4.25F, 2.0F, 0.0F, 7.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r11 to cube_r18 sit at four spots, x −3.6 and 3.6 at y 9.225 and x −1.2 and 1.2 at
		// y 9.725, all at z −3.175. Each spot holds one cube with deformation 0 and one with 0.2.
		chestplate.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(84, 62)
				.m_171488_(-0.2702F, -0.2702F, -0.575F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.6F, 9.225F, -3.175F, 0.0F, 0.0F, 0.9163F));

		chestplate.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(84, 64)
				.m_171488_(-0.5F, -0.825F, -0.425F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(-1.2F, 9.725F, -3.175F, 0.0F, 0.0F, 0.0873F));

		chestplate.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(84, 66)
				.m_171488_(-0.2702F, -0.2702F, -0.575F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.2F, 9.725F, -3.175F, 0.0F, 0.0F, 0.6981F));

		// The four 0.2 cubes have last angles of opposite sign across x. Examples are −1.2 with
		// 0.0873 against 1.2 with −0.0873, and 3.6 with −0.1309 against −3.6 with 0.1309.
		chestplate.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(70, 84)
				.m_171488_(-0.5F, -0.825F, -0.425F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(3.6F, 9.225F, -3.175F, 0.0F, 0.0F, -0.1309F));

		chestplate.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(84, 70)
				.m_171488_(-0.2702F, -0.2702F, -0.575F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.6F, 9.225F, -3.175F, 0.0F, 0.0F, 0.6545F));

		chestplate.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(84, 68)
				.m_171488_(-0.5F, -0.825F, -0.425F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(1.2F, 9.725F, -3.175F, 0.0F, 0.0F, -0.0873F));

		chestplate.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(66, 84)
				.m_171488_(-0.2702F, -0.2702F, -0.575F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.2F, 9.725F, -3.175F, 0.0F, 0.0F, 0.8727F));

		chestplate.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(78, 24)
				.m_171488_(-0.5F, -0.825F, -0.425F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.2F)),
				PartPose.m_171423_(-3.6F, 9.225F, -3.175F, 0.0F, 0.0F, 0.1309F));

		// cube_r19 and cube_r20 both use first angle −0.3927. cube_r20 reuses the chestplate's 0.3
		// deformation.
		chestplate
				.m_171599_("cube_r19",
						CubeListBuilder.m_171558_().m_171514_(60, 21).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 3.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.0F, 11.25F, -3.25F, -0.3927F, 0.0F, 0.0F));

		// cube_r20 has the same 0.3 deformation as the chestplate's first two boxes, which
		// cube_r19 does not share.
		chestplate
				.m_171599_("cube_r20",
						CubeListBuilder.m_171558_().m_171514_(70, 47).m_171488_(-3.5F, -3.25F, 0.5F, 7.0F, 3.0F, 1.0F,
								new CubeDeformation(0.3F)),
						PartPose.m_171423_(0.0F, 4.0F, -4.25F, -0.3927F, 0.0F, 0.0F));

		// armleft is posed at (5, 2, 0) and armright at (−5, 2, 0). Both contain four boxes,
		// though listed in different order with different texture offsets.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(58, 26)
				.m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(36, 15)
				.m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(82, 0)
				.m_171488_(4.25F, 0.9F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(0, 45)
				.m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// cube_r21 and armright's cube_r25 sit at x 4.5 and −4.5 with last angles 0.3927 and
		// −0.3927.
		armleft.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(78, 21)
				.m_171488_(-2.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(24, 81)
				.m_171488_(-2.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171514_(0, 79)
				.m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// cube_r22 pairs with armright's cube_r27 by a flipped middle angle (−0.7854 against
		// 0.7854). Their y positions differ: 7.15 here and 5.65 there.
		armleft.m_171599_("cube_r22",
				CubeListBuilder.m_171558_().m_171514_(38, 64).m_171488_(0.0F, 0.5F, 0.0F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(14, 62)
						.m_171488_(0.0F, -2.5F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(4.5F, 7.15F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// cube_r23 and armright's cube_r26 both use deformation −0.1. Their x values are 4.5 and
		// −4.55.
		armleft
				.m_171599_("cube_r23",
						CubeListBuilder.m_171558_().m_171514_(28, 74).m_171488_(-2.0F, 0.0F, -3.0F, 2.0F, 4.0F, 6.0F,
								new CubeDeformation(-0.1F)),
						PartPose.m_171423_(4.5F, -3.35F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// cube_r24 has no counterpart on armright.
		armleft
				.m_171599_("cube_r24",
						CubeListBuilder.m_171558_().m_171514_(68, 53).m_171488_(0.0F, -3.0F, -8.0F, 0.0F, 3.0F, 8.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-0.5F, -1.5F, 4.0F, 0.0F, 0.0F, 0.3927F));

		// armright lists the 12-tall box second and the lower 6-by-5-by-6 box third, the reverse
		// of armleft.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(60, 11)
				.m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(50, 36)
				.m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)).m_171514_(58, 0)
				.m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(82, 21)
				.m_171488_(-4.3F, 0.9F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r25",
				CubeListBuilder.m_171558_().m_171514_(62, 84).m_171488_(0.0F, -2.0F, 3.0F, 2.0F, 3.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(12, 81)
						.m_171488_(0.0F, -2.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)).m_171514_(84, 59)
						.m_171488_(0.0F, -2.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		armright
				.m_171599_("cube_r26",
						CubeListBuilder.m_171558_().m_171514_(44, 74).m_171488_(0.0F, 0.0F, -3.0F, 2.0F, 4.0F, 6.0F,
								new CubeDeformation(-0.1F)),
						PartPose.m_171423_(-4.55F, -3.35F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// cube_r27 sits at y 5.65 where armleft's cube_r22 sits at 7.15, so the two arms are not
		// exact x-mirrors here.
		armright.m_171599_("cube_r27",
				CubeListBuilder.m_171558_().m_171514_(50, 84).m_171488_(-3.0F, -1.0F, 0.0F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(84, 53)
						.m_171488_(-3.0F, 2.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// bootsleft uses the same pose as leftleg, (1.9, 12, 0), and bootsright matches rightleg
		// at (−1.9, 12, 0). Boot and leg are separate parts, so they stay aligned only while both
		// poses are kept equal. Code that moves one must move the other.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft",
				CubeListBuilder.m_171558_().m_171514_(44, 53)
						.m_171488_(-2.4F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// cube_r28 and bootsright's cube_r34 differ only in x (0.6 against −0.6) and texture
		// offset.
		bootsleft
				.m_171599_("cube_r28",
						CubeListBuilder.m_171558_().m_171514_(20, 49).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.6F, 6.75F, 3.5F, 0.3927F, 0.0F, 0.0F));

		// cube_r29 is placed at y 10.75, while its counterpart cube_r36 on bootsright is at 7.75
		// and uses different box y values (−1 and −4 here, −1 and 2 there).
		bootsleft.m_171599_("cube_r29",
				CubeListBuilder.m_171558_().m_171514_(44, 51).m_171488_(0.0F, -1.0F, 0.0F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(84, 57)
						.m_171488_(0.0F, -4.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 10.75F, 0.0F, 0.0F, -0.7854F, 0.0F));

		// cube_r30 and bootsright's cube_r35 sit at x 2.6 and −2.6 with last angles −0.3927 and
		// 0.3927.
		bootsleft.m_171599_("cube_r30",
				CubeListBuilder.m_171558_().m_171514_(60, 75).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F,
						new CubeDeformation(0.0F)).m_171514_(28, 66)
						.m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(2.6F, 6.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		bootsleft
				.m_171599_("cube_r31",
						CubeListBuilder.m_171558_().m_171514_(20, 45).m_171488_(-1.5F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.1F, 6.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		// Both leg parts use deformation −0.1, and both boot parts use 0.
		PartDefinition leftleg = partdefinition.m_171599_("leftleg",
				CubeListBuilder.m_171558_().m_171514_(28, 36)
						.m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		// cube_r32 and rightleg's cube_r33 differ only in x (0.1 against −0.1) and texture offset.
		leftleg
				.m_171599_("cube_r32",
						CubeListBuilder.m_171558_().m_171514_(84, 14).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.1F, 6.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// rightleg's first box value is −2.5 where leftleg's is −2.55.
		PartDefinition rightleg = partdefinition.m_171599_("rightleg",
				CubeListBuilder.m_171558_().m_171514_(36, 0)
						.m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		rightleg
				.m_171599_("cube_r33",
						CubeListBuilder.m_171558_().m_171514_(24, 84).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-0.1F, 6.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition bootsright = partdefinition.m_171599_("bootsright",
				CubeListBuilder.m_171558_().m_171514_(20, 51)
						.m_171488_(-2.6F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		bootsright
				.m_171599_("cube_r34",
						CubeListBuilder.m_171558_().m_171514_(80, 51).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-0.6F, 6.75F, 3.5F, 0.3927F, 0.0F, 0.0F));

		// cube_r35 lists its two boxes with first values 0 and 0, where bootsleft's cube_r30 uses
		// 0 and −3.
		bootsright.m_171599_("cube_r35",
				CubeListBuilder.m_171558_().m_171514_(74, 75).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F,
						new CubeDeformation(0.0F)).m_171514_(48, 66)
						.m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.6F, 6.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		bootsright.m_171599_("cube_r36",
				CubeListBuilder.m_171558_().m_171514_(84, 55).m_171488_(-3.0F, -1.0F, 0.0F, 3.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(56, 84)
						.m_171488_(-3.0F, 2.0F, 0.0F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// cube_r37 pairs with bootsleft's cube_r31: x −0.1 against 0.1, same angle −0.3927.
		bootsright
				.m_171599_("cube_r37",
						CubeListBuilder.m_171558_().m_171514_(20, 47).m_171488_(-2.5F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F,
								new CubeDeformation(0.0F)),
						PartPose.m_171423_(-0.1F, 6.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		// Every texture offset passed to m_171514_ above is at most 84 on each axis, below the 128
		// by 128 given here. New offsets must keep within those values.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * All six arguments are ignored, so the entity, limb values and head angles have no effect on
	 * the model through this method.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// No animation; the armor parts keep their static pose
	}

	/**
	 * The same pose stack, consumer, light, overlay and color values go to each of the eight parts
	 * unchanged. This method does not scale or offset anything itself.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// The parts are drawn one after another into the same vertex consumer, helmet first and
		// bootsright last.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// Dropping a line here stops that part and all its cube_r children from being drawn, since
		// no other reference to them is kept.
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
