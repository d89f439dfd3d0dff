/*
 * Builds a fixed, unanimated entity model. The static createBodyLayer describes one root part,
 * bb_main, which holds four boxes and 39 child parts named cube_r1 to cube_r39, and returns that
 * mesh together with the numbers 64 and 64. An instance is then constructed from a root ModelPart
 * and keeps the bb_main part from it. Rendering hands every argument to that one part. The only
 * link between the static builder and the instances is the shared string "bb_main".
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

public class ModelBewilderbeast_egg<T extends Entity> extends EntityModel<T> {
	/**
	 * Public and static so that other code can name this one key; nothing in this class reads it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("rise_of_the_pkg_islands", "model_bewilderbeast_egg"), "main");
	/**
	 * Assigned once in the constructor. It is the only part render touches, so the cube_r children
	 * attached beneath it in createBodyLayer are drawn through it rather than by separate calls.
	 */
	public final ModelPart bb_main;

	/**
	 * The name passed here is the same "bb_main" under which createBodyLayer adds the root part,
	 * so renaming it in one place means renaming it in the other.
	 */
	public ModelBewilderbeast_egg(ModelPart root) {
		this.bb_main = root.m_171324_("bb_main");
	}

	/**
	 * Static and stateless: each call builds a new MeshDefinition. Every box added to a cube_r
	 * part has 0 as its fourth argument, while the four boxes on bb_main itself do not. Each
	 * cube_r part therefore differs from the others only through its box arguments, its integer
	 * pair and its pose.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// All parts below hang, directly or through bb_main, from the definition taken here from
		// meshdefinition, and meshdefinition is the object handed to m_171565_ at the end.
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The four boxes fit together by their arguments. First plus fourth gives -9+10=1, -8+8=0
		// and -7+6=-1, so each step up narrows by one on both sides. Second plus fifth gives
		// -7+7=0, -11+4=-7 and -13+2=-11, so the first three meet end to end. The fourth box spans
		// 0 to 1 on that axis. Every cube_r part is added to bb_main, so all of them take this
		// pose, with 24 as its second value, on top of their own.
		PartDefinition bb_main = partdefinition.m_171599_("bb_main", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-9.0F, -7.0F, -1.0F, 10.0F, 7.0F, 10.0F, new CubeDeformation(0.0F))
				.m_171514_(0, 17).m_171488_(-8.0F, -11.0F, 0.0F, 8.0F, 4.0F, 8.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 17).m_171488_(-7.0F, -13.0F, 1.0F, 6.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
				.m_171514_(24, 25).m_171488_(-8.0F, 0.0F, 0.0F, 8.0F, 1.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// cube_r1 to cube_r4 share one rotation (-0.3655, -0.7119, 0.5299), and their pivots climb
		// through second values -2.1, -6.3, -8.6 and -12.8 near x 1 and z 9. The same heights
		// recur in each later group of four up to cube_r16. The four groups sit near x -9 or 1 and
		// z -1 or 9, which are the sums from the first box above (-9+10=1, -1+10=9).
		PartDefinition cube_r1 = bb_main.m_171599_("cube_r1",
				CubeListBuilder.m_171558_().m_171514_(8, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -2.1F, 9.15F, -0.3655F, -0.7119F, 0.5299F));

		PartDefinition cube_r2 = bb_main.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.1F, -6.3F, 9.05F, -0.3655F, -0.7119F, 0.5299F));

		PartDefinition cube_r3 = bb_main.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(2, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.05F, -8.6F, 8.15F, -0.3655F, -0.7119F, 0.5299F));

		PartDefinition cube_r4 = bb_main.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(4, 21).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.8F, -12.8F, 7.15F, -0.3655F, -0.7119F, 0.5299F));

		// cube_r5 to cube_r12 call m_171480_ before their box and m_171555_(false) after it, which
		// cube_r1 to cube_r4 and cube_r13 to cube_r16 do not. When copying a part between these
		// groups, keep or drop the pair as a whole. This group sits near x -9 and z -1, with the
		// first and third rotations negated relative to cube_r1.
		PartDefinition cube_r5 = bb_main.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(2, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-8.05F, -8.6F, -0.15F, 0.3655F, -0.7119F, -0.5299F));

		PartDefinition cube_r6 = bb_main.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-9.1F, -6.3F, -1.05F, 0.3655F, -0.7119F, -0.5299F));

		PartDefinition cube_r7 = bb_main.m_171599_("cube_r7",
				CubeListBuilder.m_171558_().m_171514_(8, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-9.0F, -2.1F, -1.15F, 0.3655F, -0.7119F, -0.5299F));

		PartDefinition cube_r8 = bb_main.m_171599_("cube_r8",
				CubeListBuilder.m_171558_().m_171514_(4, 21).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-7.2F, -12.8F, 0.85F, 0.3655F, -0.7119F, -0.5299F));

		// cube_r9 to cube_r12 mirror cube_r1 to cube_r4 across x -4: for example, pivots at 1.0
		// and -9.0 average to -4, at the same second value of -2.1.
		PartDefinition cube_r9 = bb_main.m_171599_("cube_r9",
				CubeListBuilder.m_171558_().m_171514_(8, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-9.0F, -2.1F, 9.1F, -0.3655F, 0.7119F, -0.5299F));

		PartDefinition cube_r10 = bb_main.m_171599_("cube_r10",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-9.0F, -6.3F, 9.0F, -0.3655F, 0.7119F, -0.5299F));

		PartDefinition cube_r11 = bb_main.m_171599_("cube_r11",
				CubeListBuilder.m_171558_().m_171514_(2, 28).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-8.3F, -8.6F, 8.1F, -0.3655F, 0.7119F, -0.5299F));

		PartDefinition cube_r12 = bb_main.m_171599_("cube_r12",
				CubeListBuilder.m_171558_().m_171514_(4, 21).m_171480_()
						.m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-7.2F, -12.8F, 7.2F, -0.3655F, 0.7119F, -0.5299F));

		// cube_r13 to cube_r16 sit near x 1 and z -1, with all three rotations positive. cube_r16
		// at (1.0, -2.1, -1.1) pairs with cube_r7 at (-9.0, -2.1, -1.15) across x -4.
		PartDefinition cube_r13 = bb_main.m_171599_("cube_r13",
				CubeListBuilder.m_171558_().m_171514_(4, 21).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.8F, -12.8F, 0.8F, 0.3655F, 0.7119F, 0.5299F));

		PartDefinition cube_r14 = bb_main.m_171599_("cube_r14",
				CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.3F, -8.6F, -0.1F, 0.3655F, 0.7119F, 0.5299F));

		PartDefinition cube_r15 = bb_main.m_171599_("cube_r15",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -6.3F, -1.0F, 0.3655F, 0.7119F, 0.5299F));

		PartDefinition cube_r16 = bb_main.m_171599_("cube_r16",
				CubeListBuilder.m_171558_().m_171514_(8, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.0F, -2.1F, -1.1F, 0.3655F, 0.7119F, 0.5299F));

		// Unlike the single-box parts, cube_r17 carries many boxes with non-zero, non-round
		// starting coordinates. These are all placed relative to one pose whose rotations are
		// ±1.5708 (π/2 to four places) and 1.1781 (3π/8). Changing this pose moves every one of
		// its boxes together.
		PartDefinition cube_r17 = bb_main.m_171599_("cube_r17",
				CubeListBuilder.m_171558_().m_171514_(26, 16).m_171488_(-2.8795F, 2.7192F, 1.875F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(4, 22)
						.m_171488_(2.7218F, -4.8387F, -1.875F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(16, 28)
						.m_171488_(1.2412F, -3.9625F, -2.375F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(28, 16)
						.m_171488_(2.7951F, -5.7542F, 0.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(14, 28)
						.m_171488_(1.3368F, -4.1934F, 1.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(4, 28)
						.m_171488_(-1.4444F, -0.7453F, -2.375F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(24, 19).m_171488_(-2.0185F, 0.6405F, 0.625F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(6, 28).m_171488_(-1.3488F, -0.9763F, 1.875F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(2, 19).m_171488_(0.5715F, -2.3457F, 0.875F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(0, 28).m_171488_(-2.8795F, 2.7192F, -2.875F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171514_(2, 28).m_171488_(-2.2098F, 1.1024F, -3.875F, 0.0F, 3.0F, 1.0F,
								new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.6957F, -6.9619F, 8.375F, -1.5708F, 1.1781F, -1.5708F));

		// cube_r18 shares cube_r17's first two pivot values. Its third value, -0.375, and
		// cube_r17's 8.375 average to 4, the midpoint of -1 and 9 from the first box. Its first
		// two rotations are cube_r17's with their signs flipped.
		PartDefinition cube_r18 = bb_main.m_171599_("cube_r18",
				CubeListBuilder.m_171558_().m_171514_(24, 19).m_171488_(-2.0185F, 0.6405F, -1.625F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(26, 16)
						.m_171488_(-2.8795F, 2.7192F, 1.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(26, 19)
						.m_171488_(-2.4011F, 1.5644F, 0.125F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(0, 28)
						.m_171488_(-2.8795F, 2.7192F, -2.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(2, 28)
						.m_171488_(-2.3055F, 1.3334F, -3.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(4, 28)
						.m_171488_(-1.3488F, -0.9763F, -2.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(6, 28)
						.m_171488_(-1.4444F, -0.7453F, 1.375F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(8, 28)
						.m_171488_(-2.2098F, 1.1024F, 2.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(10, 28)
						.m_171488_(0.5715F, -2.3457F, -1.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(2, 19)
						.m_171488_(0.7628F, -2.8076F, 0.125F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(14, 28)
						.m_171488_(1.2412F, -3.9625F, 1.375F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(28, 16)
						.m_171488_(2.7951F, -5.7542F, -1.875F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
						.m_171514_(4, 22)
						.m_171488_(2.7218F, -4.8387F, 0.875F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.6957F, -6.9619F, -0.375F, 1.5708F, -1.1781F, -1.5708F));

		// The pose differs from cube_r18's only in the second value (-7.1619 against -6.9619) and
		// the third (-0.475 against -0.375).
		PartDefinition cube_r19 = bb_main.m_171599_("cube_r19",
				CubeListBuilder.m_171558_().m_171514_(16, 28).m_171488_(1.3368F, -4.1934F, -2.875F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-3.6957F, -7.1619F, -0.475F, 1.5708F, -1.1781F, -1.5708F));

		// cube_r20 to cube_r29 all use rotation -0.3927 (π/8 to four places) on the last axis,
		// with pivots between x -9.3 and -7.3. Higher pivots lie further in, matching the
		// narrowing boxes: -9.3 down to second value -5.5, -8.05 from -7.5 to -9.5, and -7.3 or
		// -7.4 at about -11.5. cube_r20 holds two boxes whose third start values, -0.5 and -5.25,
		// differ by 4.75.
		PartDefinition cube_r20 = bb_main.m_171599_("cube_r20",
				CubeListBuilder.m_171558_().m_171514_(26, 16).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(0, 28)
						.m_171488_(0.0F, -2.0F, -5.25F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.3F, -1.5F, 6.25F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r21 = bb_main.m_171599_("cube_r21",
				CubeListBuilder.m_171558_().m_171514_(26, 19).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.3F, -2.75F, 4.5F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r22 = bb_main.m_171599_("cube_r22",
				CubeListBuilder.m_171558_().m_171514_(2, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.3F, -3.0F, 0.5F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r23 = bb_main.m_171599_("cube_r23",
				CubeListBuilder.m_171558_().m_171514_(4, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.3F, -5.5F, 1.5F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r24 = bb_main.m_171599_("cube_r24",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-9.3F, -5.25F, 5.75F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r25 = bb_main.m_171599_("cube_r25",
				CubeListBuilder.m_171558_().m_171514_(10, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.05F, -7.5F, 2.5F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r26 = bb_main.m_171599_("cube_r26",
				CubeListBuilder.m_171558_().m_171514_(14, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.05F, -9.25F, 5.75F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r27 = bb_main.m_171599_("cube_r27",
				CubeListBuilder.m_171558_().m_171514_(16, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-8.05F, -9.5F, 1.5F, 0.0F, 0.0F, -0.3927F));

		PartDefinition cube_r28 = bb_main.m_171599_("cube_r28",
				CubeListBuilder.m_171558_().m_171514_(28, 16).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-7.3F, -11.5F, 2.5F, 0.0F, 0.0F, -0.3927F));

		// cube_r29 and its counterpart cube_r32 are the only parts here with a box starting at -1
		// with a height of 2 rather than -2 and 3.
		PartDefinition cube_r29 = bb_main.m_171599_("cube_r29",
				CubeListBuilder.m_171558_().m_171514_(4, 22).m_171488_(0.0F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-7.4F, -11.55F, 5.25F, 0.0F, 0.0F, -0.3927F));

		// cube_r30 to cube_r39 use the opposite rotation, +0.3927, with pivots between x -0.7 and
		// 1.3. Most of them mirror a part of the previous group across x -4 at the same second and
		// third values: -9.3 with 1.3, -8.05 with 0.05, -7.3 with -0.7, and -7.4 with -0.6.
		// cube_r30 lists the same two integer pairs as cube_r20, in the reverse order.
		PartDefinition cube_r30 = bb_main.m_171599_("cube_r30",
				CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)).m_171514_(26, 16)
						.m_171488_(0.0F, -2.0F, -5.25F, 0.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.3F, -1.5F, 6.25F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r31 = bb_main.m_171599_("cube_r31",
				CubeListBuilder.m_171558_().m_171514_(28, 16).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.7F, -11.5F, 2.5F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r32 = bb_main.m_171599_("cube_r32",
				CubeListBuilder.m_171558_().m_171514_(4, 22).m_171488_(0.0F, -1.0F, -0.5F, 0.0F, 2.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-0.6F, -11.55F, 5.25F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r33 = bb_main.m_171599_("cube_r33",
				CubeListBuilder.m_171558_().m_171514_(14, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.05F, -9.5F, 1.5F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r34 = bb_main.m_171599_("cube_r34",
				CubeListBuilder.m_171558_().m_171514_(16, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.05F, -9.25F, 5.75F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r35 = bb_main.m_171599_("cube_r35",
				CubeListBuilder.m_171558_().m_171514_(16, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.05F, -8.0F, 4.5F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r36 = bb_main.m_171599_("cube_r36",
				CubeListBuilder.m_171558_().m_171514_(6, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.3F, -5.5F, 1.5F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r37 = bb_main.m_171599_("cube_r37",
				CubeListBuilder.m_171558_().m_171514_(4, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.3F, -5.25F, 5.75F, 0.0F, 0.0F, 0.3927F));

		// cube_r35, cube_r38 and cube_r39 have no exact counterpart in the previous group. For
		// example, cube_r38 is at (-3.25, 7.25) against cube_r22's (-3.0, 0.5) in the second and
		// third values.
		PartDefinition cube_r38 = bb_main.m_171599_("cube_r38",
				CubeListBuilder.m_171558_().m_171514_(2, 28).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.3F, -3.25F, 7.25F, 0.0F, 0.0F, 0.3927F));

		PartDefinition cube_r39 = bb_main.m_171599_("cube_r39",
				CubeListBuilder.m_171558_().m_171514_(24, 19).m_171488_(0.0F, -2.0F, -0.5F, 0.0F, 3.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.3F, -3.75F, 2.75F, 0.0F, 0.0F, 0.3927F));

		// Across this method the integer pairs given to m_171514_ stay between 0 and 28 in each
		// position, below the 64 and 64 passed here.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Passes the pose stack, consumer, light, overlay and colour values to bb_main unchanged. This
	 * class applies no tint or transform of its own.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		bb_main.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	/**
	 * The body is empty, so none of the six arguments affect any part. The model keeps exactly the
	 * poses createBodyLayer gave it, for every entity and every tick.
	 */
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {
	}
}
