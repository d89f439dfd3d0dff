/*
 * Defines an armor-shaped entity model: a static builder lays out eight named top-level parts
 * (helmet, chestplate, two arms, two legs, two boots) with extra child pieces, the constructor
 * fetches those eight by name from a built root, and the draw method hands the same pose stack,
 * vertex consumer, light, overlay and colour to each in turn. The builder's top-level names and
 * the constructor's lookup strings tie the two halves together, so they must stay identical. The
 * only state is the eight final part fields, and nothing in the class moves a part after it is
 * built.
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

public class lightfuryarmor<T extends Entity> extends EntityModel<T> {
	/**
	 * A constant key made from the namespace, the path and the layer name "main", shared by every
	 * instance.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "lightfuryarmor"), "main");
	/**
	 * The eight part fields are set once in the constructor and drawn in the order declared; the
	 * cube_r child pieces get no fields of their own.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart armright;
	public final ModelPart armleft;
	public final ModelPart rightleg;
	public final ModelPart leftleg;
	public final ModelPart bootsleft;
	public final ModelPart bootsright;

	/**
	 * Takes the root built from createBodyLayer's mesh; each string must match a top-level name
	 * given there, so "bootsleft" here pairs with the "bootsleft" part built below.
	 */
	public lightfuryarmor(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.armright = root.m_171324_("armright");
		this.armleft = root.m_171324_("armleft");
		this.rightleg = root.m_171324_("rightleg");
		this.leftleg = root.m_171324_("leftleg");
		this.bootsleft = root.m_171324_("bootsleft");
		this.bootsright = root.m_171324_("bootsright");
	}

	/**
	 * Static and stateless, so it can run before any instance exists; parts that receive children
	 * are kept in locals, and the children are named cube_r1 to cube_r19 with numbering running
	 * across the whole model.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The first two boxes stack with no gap, y -2.5 to 0.5 and y -8.5 to -2.5, both 9 wide and
		// deep from -4.5; the 0.05 deformation grows the upper one so the seam overlaps. The
		// third, 2 wide and 10 long from z -5.0, runs along the top centre.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-4.5F, -2.5F, -4.5F, 9.0F, 3.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 6.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(36, 15).m_171488_(-1.1F, -9.35F, -5.0F, 2.0F, 2.0F, 10.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r3 mirror each other: pose x 1.0 versus -1.0, z -5.0 versus 5.0, last
		// value 0.3927 versus -0.3927. The 9-long box lands at z -4.5 to 4.5 in both, and the caps
		// land at -5.5 to -4.5 and 4.5 to 5.5.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 66).m_171488_(-1.0F, -1.5F, 0.5F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 49).m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(14, 82).m_171488_(-1.0F, -1.5F, 9.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0F, -7.85F, -5.0F, 0.0F, 0.0F, 0.3927F));

		// Sits on the centre line with no mirror partner; with pose z -5.0 its 1-deep boxes at
		// -0.5 and 9.5 land at -5.5 to -4.5 and 4.5 to 5.5, the same ends the other two children
		// cap.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(84, 43).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 46).m_171488_(-1.0F, -1.0F, 9.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -6.1F, -5.0F, 0.0F, 0.0F, 0.7854F));

		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(76, 49).m_171488_(-1.0F, -1.5F, -0.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 45).m_171488_(-1.0F, -1.5F, -10.5F, 2.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 66).m_171488_(-1.0F, -1.5F, -9.5F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -7.85F, 5.0F, 0.0F, 0.0F, -0.3927F));

		// The 0.3 deformations enlarge both body boxes past their listed sizes; the last two boxes
		// have zero depth, giving flat 7 by 17 panels mirrored across x, one from -11.25 to -4.25
		// and one from 4.25 to 11.25. This part has no children, so its result is not kept.
		partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
		.m_171514_(28, 27).m_171488_(-4.5F, 8.5F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F))
		.m_171514_(70, 32).m_171488_(-11.25F, 2.0F, 0.0F, 7.0F, 17.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(68, 53).m_171488_(4.25F, 2.0F, 0.0F, 7.0F, 17.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The pivot at x -5 mirrors armleft's 5, and the boxes mirror too: the 5 by 12 by 5 box
		// starts at -3.6 here and -1.4 there, spanning -3.6 to 1.4 and -1.4 to 3.6. Boxes with
		// zero x size are flat panels.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(82, 63).m_171488_(-4.5F, -4.25F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 64).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(50, 36).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 14).m_171488_(-4.35F, 0.9F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 11).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(24, 64).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 49).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 51).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		armright.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(84, 27).m_171488_(0.0F, -2.0F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 9.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// The -0.1 deformation shrinks this box slightly, as cube_r9 does on the left arm.
		armright.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(36, 77).m_171488_(0.0F, 0.0F, -3.0F, 2.0F, 4.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-4.55F, -3.35F, 0.0F, 0.0F, 0.0F, 0.3927F));

		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(60, 22).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(84, 7).m_171488_(4.25F, 0.9F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 56).m_171488_(4.5F, -4.25F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 0).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 45).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		armleft.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(20, 49).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 49).m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 0).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		armleft.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(84, 21).m_171488_(-1.0F, -2.0F, -2.0F, 1.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 9.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		armleft.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(20, 77).m_171488_(-2.0F, 0.0F, -3.0F, 2.0F, 4.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(4.5F, -3.35F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// Both legs pivot at y 12 with x at -1.9 and 1.9, and -0.1 shrinks each 5 by 9 by 6 box;
		// the box x start is -2.5 here and -2.55 on the left, so the legs are not exact mirrors.
		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Matches cube_r11 on the left leg except for the sign of the pose x, -0.1 versus 0.1.
		rightleg.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(84, 38).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(28, 36).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(84, 33).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// Each boot shares the pivot of the leg on its side, so offsets line up: the boot box
		// covers y 6.75 to 12.75 and the leg box -0.75 to 8.25, overlapping from 6.75 to 8.25.
		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(44, 53).m_171488_(-2.4F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		bootsleft.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(66, 78).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 8.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		bootsleft.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(68, 70).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(52, 77).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 6.75F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// cube_r14 and cube_r15 differ only in pose y, 8.75 versus 6.75, stacking two flat 5 by 2
		// panels at the front edge z -3.5.
		bootsleft.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(10, 62).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 8.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		bootsleft.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(0, 62).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 6.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		// Mirrors bootsleft: the box starts at x -2.6 instead of -2.4, so with width 5 the boots
		// span -2.6 to 2.4 and -2.4 to 2.6.
		PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(20, 51).m_171488_(-2.6F, 6.75F, -3.5F, 5.0F, 6.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		bootsright.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(58, 34).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 8.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		bootsright.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(58, 32).m_171488_(-2.5F, 0.0F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 6.75F, -3.5F, -0.3927F, 0.0F, 0.0F));

		bootsright.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(0, 82).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 8.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		bootsright.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(80, 78).m_171488_(0.0F, 0.0F, -3.5F, 0.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 74).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 6.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		// Wraps the finished mesh in a LayerDefinition together with the two 128 values; all parts
		// above go out in this one result.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Left empty: none of the motion or angle arguments reach the parts, so nothing in this class
	 * changes a part's pose after construction.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Forwards every argument unchanged to the eight top-level parts in declaration order; no
		// child is called directly, and a new top-level part needs both a field and a call here to
		// be covered.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
