/*
 * Describes a helmet as a tree of textured boxes and draws it. createBodyLayer lays out the tree
 * as a mesh: a "viking_helmet" part holding three base boxes, eleven small posed children, and two
 * empty group parts, "thorn_left" and "thorn_right", with ten children each. The constructor
 * receives the root ModelPart built from that layout and pulls out the helmet part and both thorn
 * groups by the same names. m_7695_ hands only the helmet part to m_104306_ with the caller's pose
 * stack, buffer, light, overlay and colour, and m_6973_ is empty, so the class never changes any
 * part's pose itself.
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

public class RuffnutVikingHelmet<T extends Entity> extends EntityModel<T> {
	/**
	 * The namespace "rise_of_the_pkg_islands", the path "vikinghelmet_ruffnut" and the layer name
	 * "main" together form one fixed key; being static, it can be referenced before any instance
	 * exists.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "vikinghelmet_ruffnut"), "main");
	/**
	 * Top of the drawn tree: m_7695_ passes only this part, so both thorn groups under it are
	 * reached through it.
	 */
	public final ModelPart viking_helmet;
	public final ModelPart thorn_left;
	public final ModelPart thorn_right;

	/**
	 * The strings given to m_171324_ must match the names given to m_171599_ in createBodyLayer,
	 * and the thorns are looked up on viking_helmet rather than on root because createBodyLayer
	 * places them under viking_helmet.
	 */
	public RuffnutVikingHelmet(ModelPart root) {
		this.viking_helmet = root.m_171324_("viking_helmet");
		this.thorn_left = this.viking_helmet.m_171324_("thorn_left");
		this.thorn_right = this.viking_helmet.m_171324_("thorn_right");
	}

	/**
	 * Static, so it needs no instance; each call builds a fresh layout, and the constructor
	 * expects a root made from this layout.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Three base boxes share one part at zero offset: a 9x4x9 shell spanning y -11.5 to -7.5,
		// a 9x1x9 band from -8.5 to -7.5 ending level with the shell's bottom, and a 2x3x9 strip
		// from x -1 to 1. Each is inflated by a different CubeDeformation (0.05, 0.25, 0.2), so
		// their overlapping faces sit at slightly different distances.
		PartDefinition viking_helmet = partdefinition.m_171599_("viking_helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.5F, -11.5F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.05F))
		.m_171514_(0, 13).m_171488_(-4.5F, -8.5F, -4.5F, 9.0F, 1.0F, 9.0F, new CubeDeformation(0.25F))
		.m_171514_(0, 23).m_171488_(-1.0F, -11.5F, -4.5F, 2.0F, 3.0F, 9.0F, new CubeDeformation(0.2F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 to cube_r5 form one row: their offsets step x by 1.7 (3.4, 1.7, 0, -1.7, -3.4)
		// at the same y and z, and the last pose value is +0.7854 for the two with positive x and
		// -0.7854 for the other three. Texture origins alternate between (0, 37) and (36, 16).
		// Each part holds two shrunken 1x1x1 boxes whose z starts differ by 9.2 (-0.5 vs -9.7).
		viking_helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -9.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(3.4F, -8.0F, 4.6F, 0.0F, 0.0F, 0.7854F));

		viking_helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(36, 16).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(36, 16).m_171488_(-0.5F, -0.5F, -9.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(1.7F, -8.0F, 4.6F, 0.0F, 0.0F, 0.7854F));

		viking_helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -9.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(0.0F, -8.0F, 4.6F, 0.0F, 0.0F, -0.7854F));

		viking_helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(36, 16).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(36, 16).m_171488_(-0.5F, -0.5F, -9.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(-1.7F, -8.0F, 4.6F, 0.0F, 0.0F, -0.7854F));

		viking_helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(0, 37).m_171488_(-0.5F, -0.5F, -9.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(-3.4F, -8.0F, 4.6F, 0.0F, 0.0F, -0.7854F));

		// cube_r6 to cube_r10 mix 1x1x1 boxes with 1x0x1 quads of zero height. cube_r6 and cube_r7
		// have mirrored middle pose values (0.3142 and -0.3142), and all five share -1.9199 as the
		// first pose value.
		viking_helmet.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(20, 37).m_171488_(-0.5F, 0.25F, -1.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 6).m_171488_(-0.5F, -0.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.3768F, 1.4197F, -1.9199F, 0.3142F, 0.1745F));

		viking_helmet.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(36, 10).m_171488_(-0.5F, -0.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 37).m_171488_(-0.5F, 0.25F, -1.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.4768F, -1.0803F, -1.9199F, -0.3142F, 0.1745F));

		viking_helmet.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(24, 37).m_171488_(-0.5F, 0.25F, 0.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -13.4165F, 3.9223F, -1.9199F, 0.0F, 0.0F));

		viking_helmet.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(36, 10).m_171488_(-0.5F, -0.75F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -11.5371F, 3.2383F, -1.9199F, 0.0F, 0.0F));

		viking_helmet.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(20, 37).m_171488_(-0.5F, 0.25F, -1.0F, 1.0F, 0.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(36, 6).m_171488_(-0.5F, -0.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -12.4768F, -3.5803F, -1.9199F, 0.0F, 0.0F));

		// A 6x1x6 plate centred on x and z (-3 to 3), whose 0.7854 sits in the middle pose value
		// rather than the last, unlike the row above.
		viking_helmet.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-3.0F, -1.55F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -10.1F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// An empty group part offset to (7.698, -13.6908, 0.5). Its ten children carry the boxes,
		// so changing this one offset shifts all of them together.
		PartDefinition thorn_left = viking_helmet.m_171599_("thorn_left", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.698F, -13.6908F, 0.5F));

		thorn_left.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(22, 23).m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.4302F, 7.1272F, -0.5F, 0.0F, 0.0F, 1.0472F));

		thorn_left.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(30, 33).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.5699F, 5.4024F, 0.0F, 0.0F, 0.0F, 0.6545F));

		thorn_left.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(30, 25).m_171488_(-1.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.8447F, 4.276F, 0.0F, 0.0F, 0.0F, 0.2618F));

		thorn_left.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(30, 23).m_171488_(-1.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.0908F, 4.3645F, 0.0F, 0.0F, 0.0F, -0.1745F));

		// This child and the next three use negative inflation (-0.2, -0.1, -0.1, -0.05), which
		// shrinks these 2x1x1 boxes slightly. cube_r16 also starts at x -1.0469 and is centred on
		// y and z at -0.5.
		thorn_left.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(18, 35).m_171488_(-1.0469F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(3.649F, -0.5044F, -0.5F, 0.0F, 0.0F, -1.2217F));

		thorn_left.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(12, 35).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(2.4491F, 0.489F, 0.0F, 0.0F, 0.0F, -0.8727F));

		thorn_left.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(6, 35).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(1.3065F, 1.5359F, 0.0F, 0.0F, 0.0F, -0.6109F));

		thorn_left.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(-0.1208F, 2.231F, 0.0F, 0.0F, 0.0F, -0.3491F));

		thorn_left.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(30, 27).m_171488_(-1.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.698F, 2.6908F, 0.0F, 0.0F, 0.0F, -0.0873F));

		thorn_left.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(22, 29).m_171488_(-1.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.698F, 4.1908F, 0.0F, 0.0F, 0.0F, 0.1745F));

		// thorn_right mirrors thorn_left. Its offset negates x (-7.698) and keeps y and z, and
		// each child negates its x offset and last pose value. For example, cube_r12 at (6.4302,
		// 7.1272, -0.5, ..., 1.0472) becomes cube_r22 at (-6.4302, 7.1272, -0.5, ..., -1.0472). An
		// edit to one side needs the matching sign-flipped edit on the other to keep them in step.
		PartDefinition thorn_right = viking_helmet.m_171599_("thorn_right", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.698F, -13.6908F, 0.5F));

		// Every right-side builder wraps its single box between m_171480_ and m_171555_(false), a
		// pair that no left-side builder uses.
		thorn_right.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(22, 23).m_171480_().m_171488_(-2.0F, -0.5F, 0.0F, 4.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-6.4302F, 7.1272F, -0.5F, 0.0F, 0.0F, -1.0472F));

		thorn_right.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(30, 33).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-5.5699F, 5.4024F, 0.0F, 0.0F, 0.0F, -0.6545F));

		// The x starts of 3-wide boxes flip as well. cube_r14 spans -1 to 2, while cube_r24 starts
		// at -2.0 and spans -2 to 1, the same interval reflected about zero. Likewise cube_r26
		// starts at -0.9531 against cube_r16's -1.0469, so at width 2 it covers -0.9531 to 1.0469.
		// The 2-wide boxes starting at -1 already span -1 to 1 and stay unchanged.
		thorn_right.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(30, 25).m_171480_().m_171488_(-2.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-2.8447F, 4.276F, 0.0F, 0.0F, 0.0F, -0.2618F));

		thorn_right.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(30, 23).m_171480_().m_171488_(-2.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0908F, 4.3645F, 0.0F, 0.0F, 0.0F, 0.1745F));

		thorn_right.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(18, 35).m_171480_().m_171488_(-0.9531F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)).m_171555_(false), PartPose.m_171423_(-3.649F, -0.5044F, -0.5F, 0.0F, 0.0F, 1.2217F));

		thorn_right.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(12, 35).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(-2.4491F, 0.489F, 0.0F, 0.0F, 0.0F, 0.8727F));

		thorn_right.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(6, 35).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(-1.3065F, 1.5359F, 0.0F, 0.0F, 0.0F, 0.6109F));

		thorn_right.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(0, 35).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)).m_171555_(false), PartPose.m_171423_(0.1208F, 2.231F, 0.0F, 0.0F, 0.0F, 0.3491F));

		thorn_right.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(30, 27).m_171480_().m_171488_(-2.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.698F, 2.6908F, 0.0F, 0.0F, 0.0F, 0.0873F));

		thorn_right.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(22, 29).m_171480_().m_171488_(-2.0F, 0.0F, -1.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.698F, 4.1908F, 0.0F, 0.0F, 0.0F, -0.1745F));

		// The finished mesh is paired with 64 and 64. The texture origins used above run from 0 to
		// 36 across and from 0 to 40 down.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * The body is empty: the entity and all five motion values are ignored, and none of the three
	 * stored parts is moved here.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Only viking_helmet is drawn directly, and the thorn groups come along as its children. A
	 * part added under the root in createBodyLayer rather than under viking_helmet would need its
	 * own call here.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		viking_helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
