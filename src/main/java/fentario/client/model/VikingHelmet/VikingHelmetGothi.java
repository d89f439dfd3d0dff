/*
 * Builds a fixed helmet mesh and draws it for any entity type. createBodyLayer makes one part,
 * viking_helmet, under the mesh root. It hangs flat crest pieces, small cubes and two thorn
 * subtrees beneath that part. The constructor then takes viking_helmet and both thorns out of a
 * root baked from that mesh, using the same string names. Drawing goes through viking_helmet
 * alone, which carries every other part as a descendant. The pose method leaves every part as
 * built, so the helmet never moves on its own.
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
 * The generic T only ties the model to an entity type; no method here reads the entity.
 */
public class VikingHelmetGothi<T extends Entity> extends EntityModel<T> {

	/**
	 * Identifies this model's layer by namespace, path and the layer name "main".
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("modid",
			"vikinghelmet_gothi"), "main");
	/**
	 * These three fields are filled once in the constructor and are final. The thorns are also
	 * children of viking_helmet, so they are drawn with it rather than on their own.
	 */
	public final ModelPart viking_helmet;
	public final ModelPart thorn_right;
	public final ModelPart thorn_left;

	/**
	 * The root must come from the mesh built in createBodyLayer. Each lookup string must match a
	 * name given there. "thorn_right" and "thorn_left" are looked up on viking_helmet and not on
	 * root, because that is where they were attached.
	 */
	public VikingHelmetGothi(ModelPart root) {
		this.viking_helmet = root.m_171324_("viking_helmet");
		this.thorn_right = viking_helmet.m_171324_("thorn_right");
		this.thorn_left = viking_helmet.m_171324_("thorn_left");
	}

	/**
	 * Builds the full part tree on a 64 by 64 texture. Each part gets texture offsets, one or more
	 * boxes and a pose relative to its parent. Angles are in radians, so 0.7854 is about 45
	 * degrees and 1.5708 about 90.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The first box spans x -4.5 to 4.5 and y -11.5 to -7.5. The 2-high band at y -9.5 to -7.5
		// lies inside it on the same x and z. The band's larger inflation, 0.25 against 0.05,
		// keeps its faces outside the first box's faces. The 1-wide ridge is inflated 0.2 and
		// starts at y -11.55, so it stands above the top.
		PartDefinition viking_helmet = partdefinition.m_171599_("viking_helmet",
				CubeListBuilder.m_171558_().m_171514_(0, 0)
						.m_171488_(-4.5F, -11.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.05F)).m_171514_(0, 13)
						.m_171488_(-4.5F, -9.5F, -4.5F, 9.0F, 2.0F, 9.0F, new CubeDeformation(0.25F)).m_171514_(0, 24)
						.m_171488_(-0.5F, -11.55F, -4.5F, 1.0F, 4.0F, 9.0F, new CubeDeformation(0.2F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 to cube_r6 each have a zero size on one axis, so they are flat planes. Their
		// pivots run from z 4.1033 to -4.829 at about y -11 to -12.6, which lines them up along
		// the top of the ridge. Each tilts by its own x rotation.
		PartDefinition cube_r1 = viking_helmet.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(36, 8).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -11.9969F, 4.1033F, -0.3491F, 0.0F, 0.0F));

		PartDefinition cube_r2 = viking_helmet.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(36, 5).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -12.5667F, 2.7744F, -0.1745F, 0.0F, 0.0F));

		PartDefinition cube_r3 = viking_helmet.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(36, 3).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -12.5667F, 0.4743F, 0.0873F, 0.0F, 0.0F));

		PartDefinition cube_r4 = viking_helmet.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(36, 1).m_171488_(-0.5F, -1.1198F, 0.7386F, 1.0F, 2.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -12.383F, -2.451F, 0.1745F, 0.0F, 0.0F));

		PartDefinition cube_r5 = viking_helmet.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(36, 7).m_171488_(-0.5F, -0.3802F, -0.7386F, 1.0F, 1.0F, 0.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -12.383F, -3.051F, 0.1745F, 0.0F, 0.0F));

		PartDefinition cube_r6 = viking_helmet.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 0.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -11.0198F, -4.829F, -0.3491F, 0.0F, 0.0F));

		// The pivot x of -4.5 shifts the boxes at x -0.5 and 8.5 to world x -5 to -4 and 4 to 5.
		// That places one pair on each side of the 9-wide helmet, at band height y -8.5429. It is
		// rotated -45 degrees about x. cube_r8 repeats the same pivot at +45 degrees.
		PartDefinition cube_r7 = viking_helmet.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(28, 34).m_171488_(-0.5F, 1.2678F, -2.2678F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(34, 30).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F,
								new CubeDeformation(0.0F)).m_171514_(32, 32).m_171488_(8.5F, 1.2678F, -2.2678F, 1.0F,
										1.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(20, 34)
						.m_171488_(8.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.5F, -8.5429F, 0.0F, -0.7854F, 0.0F, 0.0F));

		PartDefinition cube_r8 = viking_helmet.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(-0.5F, 1.2678F, 1.2678F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(24, 34).m_171488_(8.5F, 1.2678F, 1.2678F, 1.0F, 1.0F, 1.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.5F, -8.5429F, 0.0F, 0.7854F, 0.0F, 0.0F));

		// Here the offsets are along z. With the pivot z at 4.5, boxes at z -0.5 and -9.5 land at
		// z 4 to 5 and -5 to -4, at the front and the back. cube_r9 turns -45 degrees about z, and
		// cube_r10 turns +45.
		PartDefinition cube_r9 = viking_helmet.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(32, 26).m_171488_(1.2678F, 1.2678F, -0.5F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(28, 32).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F,
								new CubeDeformation(0.0F)).m_171514_(24, 32).m_171488_(-0.5F, -0.5F, -9.5F, 1.0F, 1.0F,
										1.0F, new CubeDeformation(0.0F)).m_171514_(32, 24)
						.m_171488_(1.2678F, 1.2678F, -9.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -8.5429F, 4.5F, 0.0F, 0.0F, -0.7854F));

		PartDefinition cube_r10 = viking_helmet.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(32, 28).m_171488_(-2.2678F, 1.2678F, -0.5F, 1.0F, 1.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(20, 32).m_171488_(-2.2678F, 1.2678F, -9.5F, 1.0F, 1.0F, 1.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -8.5429F, 4.5F, 0.0F, 0.0F, 0.7854F));

		// The thorn root sits at x -3.996, and its 2-wide box runs from -2.004 to -0.004 in local
		// x. That reaches out from the helmet's side to world x -6. The six children below curve
		// upward through their z rotations.
		PartDefinition thorn_right = viking_helmet.m_171599_("thorn_right",
				CubeListBuilder.m_171558_().m_171514_(26, 26)
						.m_171488_(-2.004F, -0.5282F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(-3.996F, -9.4718F, 0.0F));

		// cube_r11 and cube_r12 share one pivot but use different rotations, -0.2182 and 2.9234.
		// Small negative inflations such as -0.02 and -0.03 shrink boxes that overlap at joints.
		PartDefinition cube_r11 = thorn_right.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(20, 24).m_171488_(-1.3151F, -3.2357F, 0.0F, 3.0F, 4.0F, 0.0F,
						new CubeDeformation(0.0F)).m_171514_(30, 30).m_171488_(-0.3151F, -0.2357F, -0.5F, 1.0F, 1.0F,
								1.0F, new CubeDeformation(-0.02F)),
				PartPose.m_171423_(-2.2201F, -5.5912F, 0.0F, 0.0F, 0.0F, -0.2182F));

		PartDefinition cube_r12 = thorn_right.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(20, 30)
						.m_171488_(-0.6849F, -1.7243F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.03F)),
				PartPose.m_171423_(-2.2201F, -5.5912F, 0.0F, 0.0F, 0.0F, 2.9234F));

		PartDefinition cube_r13 = thorn_right.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(26, 28)
						.m_171488_(-1.5F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F)),
				PartPose.m_171423_(-3.9071F, -3.142F, 0.0F, 0.0F, 0.0F, 2.2689F));

		PartDefinition cube_r14 = thorn_right.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(26, 30)
						.m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F)),
				PartPose.m_171423_(-4.1033F, -2.6028F, 0.0F, 0.0F, 0.0F, 1.5708F));

		PartDefinition cube_r15 = thorn_right.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(26, 24).m_171488_(-2.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F,
						new CubeDeformation(-0.02F)),
				PartPose.m_171423_(-2.9202F, -0.6686F, 0.5F, 0.0F, 0.0F, 1.1781F));

		PartDefinition cube_r16 = thorn_right.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(20, 28).m_171488_(-2.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F,
						new CubeDeformation(-0.01F)),
				PartPose.m_171423_(-1.6213F, -0.452F, 0.5F, 0.0F, 0.0F, 0.3927F));

		// Mirrors thorn_right on the other side. It uses the same texture offsets and negates the
		// pivot x and z rotation of each part. For example, cube_r17 at x 2.2201 with rotation
		// 0.2182 matches cube_r11 at -2.2201 with -0.2182. The root box runs from 0.004 to 2.004,
		// the reverse of the right thorn's box.
		PartDefinition thorn_left = viking_helmet.m_171599_("thorn_left",
				CubeListBuilder.m_171558_().m_171514_(26, 26).m_171480_()
						.m_171488_(0.004F, -0.5282F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171419_(3.996F, -9.4718F, 0.0F));

		// Calls to m_171480_ are placed before each box, and calls to m_171555_(false) after it.
		// Box origins are changed so that each piece still meets its neighbour once x is flipped.
		// For example, -1.6849 here stands against -1.3151 on the right.
		PartDefinition cube_r17 = thorn_left.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(20, 24).m_171480_().m_171488_(-1.6849F, -3.2357F, 0.0F, 3.0F, 4.0F,
						0.0F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(30, 30).m_171480_()
						.m_171488_(-0.6849F, -0.2357F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F))
						.m_171555_(false),
				PartPose.m_171423_(2.2201F, -5.5912F, 0.0F, 0.0F, 0.0F, 0.2182F));

		PartDefinition cube_r18 = thorn_left.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(20, 30).m_171480_()
						.m_171488_(-1.3151F, -1.7243F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.03F))
						.m_171555_(false),
				PartPose.m_171423_(2.2201F, -5.5912F, 0.0F, 0.0F, 0.0F, -2.9234F));

		PartDefinition cube_r19 = thorn_left.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(26, 28).m_171480_()
						.m_171488_(-0.5F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F)).m_171555_(false),
				PartPose.m_171423_(3.9071F, -3.142F, 0.0F, 0.0F, 0.0F, -2.2689F));

		PartDefinition cube_r20 = thorn_left.m_171599_("cube_r20",
				CubeListBuilder.m_171558_().m_171514_(26, 30).m_171480_()
						.m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F)).m_171555_(false),
				PartPose.m_171423_(4.1033F, -2.6028F, 0.0F, 0.0F, 0.0F, -1.5708F));

		PartDefinition cube_r21 = thorn_left.m_171599_("cube_r21",
				CubeListBuilder.m_171558_().m_171514_(26, 24).m_171480_()
						.m_171488_(0.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.02F)).m_171555_(false),
				PartPose.m_171423_(2.9202F, -0.6686F, 0.5F, 0.0F, 0.0F, -1.1781F));

		PartDefinition cube_r22 = thorn_left.m_171599_("cube_r22",
				CubeListBuilder.m_171558_().m_171514_(20, 28).m_171480_()
						.m_171488_(0.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.01F)).m_171555_(false),
				PartPose.m_171423_(1.6213F, -0.452F, 0.5F, 0.0F, 0.0F, -0.3927F));

		// The 64 by 64 size must cover every texture offset used above. The largest is 36 plus a
		// box's width.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty, so animation input has no effect. Parts keep the poses set in
	 * createBodyLayer every frame.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {

	}

	/**
	 * The light, overlay and colour values are handed on unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Drawing viking_helmet also draws its whole subtree. Calling the thorns here as well
		// would draw them twice.
		viking_helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

}
