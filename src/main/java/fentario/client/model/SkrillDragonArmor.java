/*
 * Builds a layered armor model as a tree of named parts and draws it from a single root.
 * createBodyLayer lays out the tree with "suit" as the root: helmet, chestplate, both arms and
 * both legs hang from suit; belt, cape and fly_suit hang from chestplate; each boot hangs from its
 * leg. The constructor takes the baked root and fetches every part by the same name and parent
 * used in createBodyLayer, so the two methods must be changed together. The pose method is empty,
 * and the render method hands its arguments only to suit.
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

public class SkrillDragonArmor<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("modid", "skrill_dragonarmor"), "main");
	/**
	 * Each part field is set once in the constructor and is public, so callers can reach single
	 * pieces, but drawing goes only through suit.
	 */
	public final ModelPart suit;
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart belt;
	public final ModelPart cape;
	public final ModelPart fly_suit;
	public final ModelPart rightarm;
	public final ModelPart leftarm;
	public final ModelPart rightleg;
	public final ModelPart rightboots;
	public final ModelPart leftleg;
	public final ModelPart leftboots;

	/**
	 * Fetches each part by name from the parent it was given in createBodyLayer; renaming or
	 * moving a part there without matching it here breaks these lookups.
	 */
	public SkrillDragonArmor(ModelPart root) {
		this.suit = root.m_171324_("suit");
		this.helmet = suit.m_171324_("helmet");
		this.chestplate = suit.m_171324_("chestplate");
		// belt, cape and fly_suit are fetched from chestplate, not suit, because createBodyLayer
		// adds them as chestplate's children.
		this.belt = chestplate.m_171324_("belt");
		this.cape = chestplate.m_171324_("cape");
		this.fly_suit = chestplate.m_171324_("fly_suit");
		this.rightarm = suit.m_171324_("rightarm");
		this.leftarm = suit.m_171324_("leftarm");
		this.rightleg = suit.m_171324_("rightleg");
		// rightboots is read from rightleg, where createBodyLayer defines it, and leftboots
		// likewise from leftleg.
		this.rightboots = rightleg.m_171324_("rightboots");
		this.leftleg = suit.m_171324_("leftleg");
		this.leftboots = leftleg.m_171324_("leftboots");
	}

	/**
	 * Creates the mesh fresh on each call and returns it with the 128 by 128 size passed below;
	 * every integer pair given to m_171514_ in this method lies between 0 and 98.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// suit holds no boxes and only carries a y offset of 24, which the helmet, chestplate, arm
		// and leg offsets below build on: helmet at -24 ends up at net y 0 (24 - 24), and rightleg
		// at -12 at net y 12.
		PartDefinition suit = partdefinition.m_171599_("suit", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// The two helmet boxes share origin and size, 8 by 8 by 8 at (-4, -8, -4), and differ only
		// in CubeDeformation, 0.55 against 0.65, so the second box sits just outside the first.
		PartDefinition helmet = suit.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(52, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.55F))
		.m_171514_(52, 16).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.65F)), PartPose.m_171419_(0.0F, -24.0F, 0.0F));

		// One size of this box is 0.0, so it has no thickness, as do most pieces from cube_r2 to
		// cube_r21; its x position of 0 puts it on the helmet's centre line.
		helmet.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(14, 87).m_171488_(0.0F, -1.0F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -11.2576F, -0.6373F, 0.48F, 0.0F, 0.0F));

		// Pairs with cube_r11: same y, z and x rotation, but x is 5 against -5 and the y rotation
		// is 0.2618 against -0.2618; cube_r3/cube_r8, cube_r4/cube_r7, cube_r5/cube_r6 and
		// cube_r9/cube_r10 follow the same sign flip.
		helmet.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(38, 87).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -9.4097F, 0.626F, 0.5236F, 0.2618F, 0.0F));

		helmet.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(22, 95).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -5.4097F, -0.374F, 0.1745F, 0.2618F, 0.0F));

		helmet.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(32, 95).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -2.9097F, -1.374F, 0.1745F, 0.2618F, 0.0F));

		helmet.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(96, 54).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(5.0F, -1.9097F, 2.626F, 0.1745F, 0.2618F, 0.0F));

		helmet.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(74, 87).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -1.9097F, 2.626F, 0.1745F, -0.2618F, 0.0F));

		helmet.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(12, 95).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -2.9097F, -1.374F, 0.1745F, -0.2618F, 0.0F));

		helmet.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(74, 94).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -5.4097F, -0.374F, 0.1745F, -0.2618F, 0.0F));

		helmet.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(96, 17).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -9.4097F, 0.626F, 0.5236F, 0.2618F, 0.0F));

		helmet.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(62, 95).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -9.4097F, 0.626F, 0.5236F, -0.2618F, 0.0F));

		helmet.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(26, 87).m_171488_(0.0F, -0.5F, -2.5F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-5.0F, -9.4097F, 0.626F, 0.5236F, -0.2618F, 0.0F));

		// CubeDeformation of -0.05 makes this 1 by 1 by 5 box slightly smaller than its stated
		// size.
		helmet.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(92, 85).m_171488_(-0.5F, -0.5F, -2.0F, 1.0F, 1.0F, 5.0F, new CubeDeformation(-0.05F)), PartPose.m_171423_(0.0F, -9.4288F, -3.0675F, 0.48F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(76, 40).m_171488_(-0.5F, -2.0F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0F, -4.4F, 0.0873F, 0.0F, 0.0F));

		// cube_r14 to cube_r21 all sit at z 6.5, in three rows at y -7, -4 and -1; within a row
		// the pieces on each side use opposite signs for x and for the y rotation, such as 3.75
		// with 0.1745 against -3.75 with -0.1745.
		helmet.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(96, 41).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.45F, -7.0F, 6.5F, -0.2094F, 0.0873F, 0.0F));

		helmet.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(96, 35).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.45F, -7.0F, 6.5F, -0.2094F, -0.0873F, 0.0F));

		helmet.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(62, 87).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.05F, -7.0F, 6.5F, -0.1745F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(50, 87).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.05F, -4.0F, 6.5F, -0.2618F, 0.0F, 0.0F));

		helmet.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(96, 29).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.75F, -4.0F, 6.5F, -0.2618F, -0.1745F, 0.0F));

		helmet.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(96, 23).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.75F, -4.0F, 6.5F, -0.2618F, 0.1745F, 0.0F));

		helmet.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(92, 96).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.0F, 6.5F, -0.2618F, 0.1745F, 0.0F));

		helmet.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(96, 59).m_171488_(0.0F, -1.0F, -2.5F, 0.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -1.0F, 6.5F, -0.2618F, -0.1745F, 0.0F));

		// Three boxes share the origin (-4, 0, -2); the first two are 8 by 12 by 4 with
		// deformation 0.261 and 0.511, and the third covers only the top 4 units in y with 0.7.
		PartDefinition chestplate = suit.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 71).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.261F))
		.m_171514_(24, 71).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.511F))
		.m_171514_(52, 32).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 4.0F, 4.0F, new CubeDeformation(0.7F)), PartPose.m_171419_(0.0F, -24.0F, 0.0F));

		// belt's offset is zero, so its boxes use chestplate's frame directly; y values from 8.5
		// to 11.5 place them near the bottom of the 12-unit chestplate box.
		PartDefinition belt = chestplate.m_171599_("belt", CubeListBuilder.m_171558_().m_171514_(52, 40).m_171488_(-4.0F, 9.0F, -2.0F, 8.0F, 2.0F, 4.0F, new CubeDeformation(0.34F))
		.m_171514_(80, 64).m_171488_(-4.0F, 9.5F, -2.0F, 8.0F, 1.0F, 4.0F, new CubeDeformation(0.4F))
		.m_171514_(96, 47).m_171488_(-1.5F, 8.5F, -2.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(4, 99).m_171488_(0.8796F, 9.4085F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.015F))
		.m_171514_(8, 99).m_171488_(0.8796F, 9.5915F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.015F))
		.m_171514_(54, 99).m_171488_(-1.8796F, 9.4085F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.015F))
		.m_171514_(50, 99).m_171488_(-1.8796F, 9.5915F, -2.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.015F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r22 to cube_r25 form two mirrored pairs at x ±1.2294, with z rotations ±0.3927 at y
		// 9.1533 and ±1.1781 at y 10.8467.
		belt.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(42, 99).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-1.2294F, 9.1533F, -2.0F, 0.0F, 0.0F, 0.3927F));

		belt.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(46, 99).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(-1.2294F, 10.8467F, -2.0F, 0.0F, 0.0F, 1.1781F));

		belt.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(0, 99).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(1.2294F, 9.1533F, -2.0F, 0.0F, 0.0F, -0.3927F));

		belt.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(74, 92).m_171488_(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.01F)), PartPose.m_171423_(1.2294F, 10.8467F, -2.0F, 0.0F, 0.0F, -1.1781F));

		// cape has no boxes of its own and only groups cube_r26.
		PartDefinition cape = chestplate.m_171599_("cape", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The two 18 by 23 by 2 boxes share origin and size; -0.1 deformation makes the first a
		// little smaller than the second.
		cape.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(40, 46).m_171488_(-9.0F, -10.0F, -2.0F, 18.0F, 23.0F, 2.0F, new CubeDeformation(-0.1F))
		.m_171514_(0, 46).m_171488_(-9.0F, -10.0F, -2.0F, 18.0F, 23.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 9.0F, 3.55F, 0.0873F, 0.0F, 0.0F));

		// fly_suit's +24 offset, added to cube_r27's -15, puts both flat panels at y 9 in
		// chestplate's frame, the same height as cape's cube_r26; the z offsets differ slightly:
		// 3.35 and 3.55 against 3.55.
		PartDefinition fly_suit = chestplate.m_171599_("fly_suit", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Depth 0.0 makes these 26 by 23 panels flat; cube_r27 and cube_r28 differ only in texture
		// pair and z, 3.35 against 3.55.
		fly_suit.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-13.0F, -10.0F, 0.0F, 26.0F, 23.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -15.0F, 3.35F, 0.0873F, 0.0F, 0.0F));

		fly_suit.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-13.0F, -10.0F, 0.0F, 26.0F, 23.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -15.0F, 3.55F, 0.0873F, 0.0F, 0.0F));

		// Offset (-5, -22, 0) under suit's 24 gives a net position of (-5, 2, 0); leftarm uses (5,
		// -22, 0), the same point mirrored in x.
		PartDefinition rightarm = suit.m_171599_("rightarm", CubeListBuilder.m_171558_().m_171514_(80, 32).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F))
		.m_171514_(80, 48).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(84, 9).m_171488_(-3.0F, 5.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(84, 17).m_171488_(-3.0F, 4.0F, -2.0F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.4F))
		.m_171514_(0, 94).m_171488_(-3.0F, 8.2F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.37F))
		.m_171514_(80, 85).m_171488_(-2.8F, 4.0F, -2.0F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.37F))
		.m_171514_(92, 91).m_171488_(-3.0F, 3.8F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.37F)), PartPose.m_171419_(-5.0F, -22.0F, 0.0F));

		rightarm.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(84, 94).m_171488_(-3.0F, -3.0F, 0.0F, 4.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 6.0F, 0.0F, 0.0F, 0.1222F, 0.0524F));

		rightarm.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(80, 77).m_171488_(-2.5F, -1.5F, -2.5F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.6F))
		.m_171514_(80, 69).m_171488_(-2.5F, -1.5F, -2.5F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.45F)), PartPose.m_171423_(-1.5F, -1.0F, 0.0F, 0.0F, 0.0F, -0.0873F));

		rightarm.m_171599_("cube_r31", CubeListBuilder.m_171558_().m_171514_(52, 95).m_171488_(-1.5F, 0.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5398F, -4.4109F, 3.0F, -0.3927F, -0.1222F, 0.0524F));

		rightarm.m_171599_("cube_r32", CubeListBuilder.m_171558_().m_171514_(42, 95).m_171488_(-1.5F, 0.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5398F, -4.4109F, -3.0F, 0.3927F, 0.1222F, 0.0524F));

		rightarm.m_171599_("cube_r33", CubeListBuilder.m_171558_().m_171514_(0, 87).m_171488_(-3.5F, -3.0F, 0.0F, 7.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.5398F, -4.4109F, 0.0F, 0.0F, 0.1222F, 0.0524F));

		// Each leftarm box is wrapped in m_171480_ and m_171555_(false) and has its x range
		// mirrored from rightarm's: the first box spans x -3 to 1 on the right arm and -1 to 3
		// here.
		PartDefinition leftarm = suit.m_171599_("leftarm", CubeListBuilder.m_171558_().m_171514_(80, 32).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F)).m_171555_(false)
		.m_171514_(80, 48).m_171480_().m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(84, 9).m_171480_().m_171488_(-1.0F, 5.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(84, 17).m_171480_().m_171488_(1.0F, 4.0F, -2.0F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false)
		.m_171514_(0, 94).m_171480_().m_171488_(1.0F, 8.2F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.37F)).m_171555_(false)
		.m_171514_(80, 85).m_171480_().m_171488_(0.8F, 4.0F, -2.0F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.37F)).m_171555_(false)
		.m_171514_(92, 91).m_171480_().m_171488_(1.0F, 3.8F, -2.0F, 2.0F, 1.0F, 4.0F, new CubeDeformation(0.37F)).m_171555_(false), PartPose.m_171419_(5.0F, -22.0F, 0.0F));

		// cube_r34 to cube_r38 copy cube_r29 to cube_r33 with x offset, y rotation and z rotation
		// negated, for example (-3, 6, 0, 0, 0.1222, 0.0524) becomes (3, 6, 0, 0, -0.1222,
		// -0.0524).
		leftarm.m_171599_("cube_r34", CubeListBuilder.m_171558_().m_171514_(84, 94).m_171480_().m_171488_(-1.0F, -3.0F, 0.0F, 4.0F, 6.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(3.0F, 6.0F, 0.0F, 0.0F, -0.1222F, -0.0524F));

		leftarm.m_171599_("cube_r35", CubeListBuilder.m_171558_().m_171514_(80, 77).m_171480_().m_171488_(-2.5F, -1.5F, -2.5F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.6F)).m_171555_(false)
		.m_171514_(80, 69).m_171480_().m_171488_(-2.5F, -1.5F, -2.5F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.45F)).m_171555_(false), PartPose.m_171423_(1.5F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0873F));

		leftarm.m_171599_("cube_r36", CubeListBuilder.m_171558_().m_171514_(52, 95).m_171480_().m_171488_(-3.5F, 0.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5398F, -4.4109F, 3.0F, -0.3927F, 0.1222F, -0.0524F));

		leftarm.m_171599_("cube_r37", CubeListBuilder.m_171558_().m_171514_(42, 95).m_171480_().m_171488_(-3.5F, 0.0F, 0.0F, 5.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5398F, -4.4109F, -3.0F, 0.3927F, -0.1222F, -0.0524F));

		leftarm.m_171599_("cube_r38", CubeListBuilder.m_171558_().m_171514_(0, 87).m_171480_().m_171488_(-3.5F, -3.0F, 0.0F, 7.0F, 7.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(2.5398F, -4.4109F, 0.0F, 0.0F, -0.1222F, -0.0524F));

		// Unlike the arms, it is rightleg whose boxes get the m_171480_ and m_171555_(false)
		// wrapper here, while leftleg's do not; its offset (-1.9, -12, 0) puts it at net y 12.
		PartDefinition rightleg = suit.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(48, 71).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F)).m_171555_(false)
		.m_171514_(64, 71).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.4F)).m_171555_(false)
		.m_171514_(76, 45).m_171480_().m_171488_(-0.5F, 2.0944F, -2.5792F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-1.9F, -12.0F, 0.0F));

		// cube_r39 to cube_r41 are flat plates at y 11.5 and z -2, spread across x at 0.05, 1.3
		// and -1.5, with y rotations 0, -0.0873 and 0.0873.
		rightleg.m_171599_("cube_r39", CubeListBuilder.m_171558_().m_171514_(98, 96).m_171480_().m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.05F, 11.5F, -2.0F, 0.0873F, 0.0F, 0.0F));

		rightleg.m_171599_("cube_r40", CubeListBuilder.m_171558_().m_171514_(70, 98).m_171480_().m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.3F, 11.5F, -2.0F, 0.0873F, -0.0873F, 0.0F));

		rightleg.m_171599_("cube_r41", CubeListBuilder.m_171558_().m_171514_(70, 95).m_171480_().m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.5F, 11.5F, -2.0F, 0.0873F, 0.0873F, 0.0F));

		rightleg.m_171599_("cube_r42", CubeListBuilder.m_171558_().m_171514_(96, 51).m_171480_().m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 3.5F, -2.0F, 0.1745F, 0.0F, 0.0F));

		// Set back at z 3.7 and turned -0.2618 about y; leftleg's cube_r48 uses +0.2618 at the
		// same position.
		rightleg.m_171599_("cube_r43", CubeListBuilder.m_171558_().m_171514_(76, 32).m_171480_().m_171488_(0.0F, -3.0F, -2.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 9.0F, 3.7F, 0.1222F, -0.2618F, 0.0F));

		// rightboots has a zero offset, so its boxes from y 5 to 10 are placed in rightleg's own
		// frame and follow the leg.
		rightleg.m_171599_("rightboots", CubeListBuilder.m_171558_().m_171514_(84, 0).m_171480_().m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F)).m_171555_(false)
		.m_171514_(84, 26).m_171480_().m_171488_(-2.0F, 5.5F, -2.1F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.35F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Mirrors rightleg: offset x 1.9 instead of -1.9, and the cube_r44 to cube_r46 x offsets
		// and y rotations flip sign against cube_r39 to cube_r41.
		PartDefinition leftleg = suit.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(48, 71).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F))
		.m_171514_(64, 71).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.4F))
		.m_171514_(76, 45).m_171488_(-0.5F, 2.0944F, -2.5792F, 1.0F, 1.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.9F, -12.0F, 0.0F));

		leftleg.m_171599_("cube_r44", CubeListBuilder.m_171558_().m_171514_(98, 96).m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.05F, 11.5F, -2.0F, 0.0873F, 0.0F, 0.0F));

		leftleg.m_171599_("cube_r45", CubeListBuilder.m_171558_().m_171514_(70, 98).m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.3F, 11.5F, -2.0F, 0.0873F, 0.0873F, 0.0F));

		leftleg.m_171599_("cube_r46", CubeListBuilder.m_171558_().m_171514_(70, 95).m_171488_(0.0F, -0.5F, -2.0F, 0.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5F, 11.5F, -2.0F, 0.0873F, -0.0873F, 0.0F));

		leftleg.m_171599_("cube_r47", CubeListBuilder.m_171558_().m_171514_(96, 51).m_171488_(-1.5F, -0.5F, -0.5F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 3.5F, -2.0F, 0.1745F, 0.0F, 0.0F));

		leftleg.m_171599_("cube_r48", CubeListBuilder.m_171558_().m_171514_(76, 32).m_171488_(0.0F, -3.0F, -2.0F, 0.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 9.0F, 3.7F, 0.1222F, 0.2618F, 0.0F));

		// leftboots repeats rightboots' boxes and zero offset, without the m_171480_ wrapper.
		leftleg.m_171599_("leftboots", CubeListBuilder.m_171558_().m_171514_(84, 0).m_171488_(-2.0F, 5.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.3F))
		.m_171514_(84, 26).m_171488_(-2.0F, 5.5F, -2.1F, 4.0F, 4.0F, 2.0F, new CubeDeformation(0.35F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// The 128 and 128 passed here must cover every integer pair given to m_171514_ above, the
		// largest being 98.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * The body is empty, so none of the entity, limb, age, yaw or pitch values change any part;
	 * each part keeps the pose createBodyLayer gave it unless code holding the public fields
	 * changes it.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Passes every argument unchanged to suit only; every other part field lies below suit in the
	 * tree built by createBodyLayer.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		suit.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
