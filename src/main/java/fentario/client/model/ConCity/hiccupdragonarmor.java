/*
 * Defines and draws a multi-part armor model for any Entity type. createBodyLayer builds a mesh of
 * eight top-level parts (helmet, chestplate, two legs, two arms, two boots), several carrying
 * tilted child pieces, and returns it as a LayerDefinition. The constructor takes the root part
 * built from that layer and keeps each top-level part in a field under the same string name.
 * m_7695_ then draws those eight fields one after another with the caller's pose stack, vertex
 * consumer, light, overlay and color. The names used in createBodyLayer and in the constructor
 * must stay identical, and the entity passed to m_6973_ is never read.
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

public class hiccupdragonarmor <T extends Entity> extends EntityModel<T> {
	/**
	 * Ties this model to namespace "rise_of_the_pkg_islands", path "hiccupdragonarmor" and layer
	 * "main"; all three strings together identify the layer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "hiccupdragonarmor"), "main");
	/**
	 * The eight fields are set once in the constructor and hold only top-level parts; the cube_r1
	 * to cube_r10 children have no fields and are reached only through their parents.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart rightleg;
	public final ModelPart armright;
	public final ModelPart leftleg;
	public final ModelPart armleft;
	public final ModelPart bootsright;
	public final ModelPart bootsleft;

	/**
	 * Each key here also appears in createBodyLayer, so renaming or adding a part means changing
	 * both places and the render method.
	 */
	public hiccupdragonarmor(ModelPart root) {
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.rightleg = root.m_171324_("rightleg");
		this.armright = root.m_171324_("armright");
		this.leftleg = root.m_171324_("leftleg");
		this.armleft = root.m_171324_("armleft");
		this.bootsright = root.m_171324_("bootsright");
		this.bootsleft = root.m_171324_("bootsleft");
	}

	/**
	 * Top-level parts get a three-value, position-only pose; each cube_rN child gets a six-value
	 * pose whose last three numbers are nonzero on one axis only. Left and right pieces mirror
	 * each other by negating x offsets and that nonzero value.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The first two boxes meet exactly: -3.5 + 4 = 0.5 and -8.5 + 5 = -3.5, so the 0.05
		// inflation on the upper box keeps its faces just outside the lower box's. The third has
		// zero x size, making a flat sheet.
		PartDefinition helmet = partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-4.5F, -3.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 5.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(22, 45).m_171488_(0.0F, -8.5F, 4.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The pivot at y -8 sits near the helmet's top, which is at -8.5.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(28, 42).m_171488_(0.0F, -2.5F, -6.0F, 0.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, 0.0F, 0.2182F, 0.0F, 0.0F));

		// The main box is inflated by 0.3, so its back face sits at 2.5 + 0.3 = 2.8; the small
		// 1-wide pieces use 0.5 so they stand proud of the 0.3 belt box that starts at the same z
		// of -3.0.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-4.5F, -0.25F, -2.5F, 9.0F, 13.0F, 5.0F, new CubeDeformation(0.3F))
		.m_171514_(0, 60).m_171488_(-0.25F, -0.5F, 2.75F, 0.0F, 14.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 15).m_171488_(-4.5F, 9.5F, -3.0F, 9.0F, 2.0F, 6.0F, new CubeDeformation(0.3F))
		.m_171514_(62, 12).m_171488_(-0.5F, 9.5F, -3.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.5F))
		.m_171514_(46, 23).m_171488_(2.5F, 8.8F, -3.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.5F))
		.m_171514_(50, 23).m_171488_(-3.5F, 8.8F, -3.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Both 13 by 15 sheets have zero depth; before the tilt, the pivot z of 2.999 plus their
		// own z of 0.5 places them at 3.499, behind the chestplate's inflated back face at 2.8.
		chestplate.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(28, 27).m_171488_(-0.5F, -5.5F, 0.5F, 13.0F, 15.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 0).m_171488_(-15.5F, -5.5F, 0.5F, 13.0F, 15.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.25F, 2.5F, 2.999F, 0.1309F, 0.0F, 0.0F));

		// The -0.1 deformation shrinks the leg box slightly; bootsright uses this same pivot of
		// (-1.9, 12, 0), so boots and leg stay aligned.
		PartDefinition rightleg = partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-2.5F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F))
		.m_171514_(74, 50).m_171488_(-3.4F, 3.75F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 23).m_171488_(-3.9F, 2.75F, -1.5F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Mirrors cube_r6: x -0.1 here against 0.1 there, with the same tilt value.
		rightleg.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(74, 45).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		// armright and armleft mirror about the pivot's x: the 6-wide boxes span -4.5 to 1.5 here
		// and -1.5 to 4.5 on the left, the 5-wide boxes -3.6 to 1.4 against -1.4 to 3.6.
		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(42, 69).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 57).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(22, 57).m_171488_(-3.6F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		// Paired with cube_r8 on the left arm: offsets -3.5 and 3.5, tilt 0.3927 and -0.3927.
		armright.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(4, 79).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(30, 74).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 79).m_171488_(0.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 0.75F, 5.9F, 0.0F, 0.0F, 0.3927F));

		// The pivot at (-4.5, 5.65) is the outer top corner of the 6 by 5 box; cube_r7 uses 4.5
		// with the opposite sign.
		armright.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(58, 40).m_171488_(0.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(62, 40).m_171488_(0.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 38).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		PartDefinition leftleg = partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(52, 42).m_171488_(-2.55F, -0.75F, -3.0F, 5.0F, 9.0F, 6.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		leftleg.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(10, 68).m_171488_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.1F, 5.75F, -2.9F, 0.2182F, 0.0F, 0.0F));

		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(66, 68).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(54, 23).m_171488_(-1.4F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 12).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		armleft.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(54, 40).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(22, 55).m_171488_(-2.0F, -1.0F, 3.0F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 31).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		armleft.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(78, 78).m_171488_(-2.0F, -1.0F, -3.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(74, 78).m_171488_(-2.0F, -1.0F, -8.8F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(10, 60).m_171488_(0.0F, 0.0F, -8.9F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5F, 0.75F, 5.9F, 0.0F, 0.0F, -0.3927F));

		// The boot box spans x -2.6 to 2.4, mirrored by bootsleft at -2.4 to 2.6; the flat side
		// piece runs from -4.6 to -2.6, outside that box.
		PartDefinition bootsright = partdefinition.m_171599_("bootsright", CubeListBuilder.m_171558_().m_171514_(42, 57).m_171488_(-2.6F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 78).m_171488_(-4.6F, 7.75F, 0.0F, 2.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// The hinge at (-2.6, 7.75) lies on the boot box's outer top edge, so the tilted plate
		// swings from that edge; cube_r10 uses 2.6.
		bootsright.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(74, 23).m_171488_(0.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.6F, 7.75F, 0.0F, 0.0F, 0.0F, 0.3927F));

		PartDefinition bootsleft = partdefinition.m_171599_("bootsleft", CubeListBuilder.m_171558_().m_171514_(62, 0).m_171488_(-2.4F, 7.75F, -3.5F, 5.0F, 5.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(66, 78).m_171488_(2.6F, 7.75F, 0.0F, 2.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		bootsleft.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(10, 74).m_171488_(-3.0F, -1.0F, -3.5F, 3.0F, 1.0F, 7.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.6F, 7.75F, 0.0F, 0.0F, 0.0F, -0.3927F));
		// Any texture pair used above plus its cube's size should stay within the two 128 values,
		// for example the piece at 78, 78.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}



	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Every part gets the caller's arguments unchanged, so a tint or light applies uniformly;
		// a part missing from this list is not drawn, children included.
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsright.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		bootsleft.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
