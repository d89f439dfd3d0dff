/*
 * Builds and draws a single mesh whose cubes all hang below a chain of three empty grouping parts:
 * bipedHead holds armorHead, which holds backpack, which holds head. The constructor walks that
 * chain in the same order, making each lookup on the part found just before it. It keeps head's
 * eye_right, eye_right2 and jaws children as fields. Rendering passes only bipedHead, and the pose
 * override is empty.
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

public class furyhats<T extends Entity> extends EntityModel<T> {

   public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "furyhats"), "main");
	/**
	 * Of these fields, only bipedHead is passed to the render call; the others are descendants of
	 * it kept for direct access.
	 */
	public final ModelPart bipedHead;
	public final ModelPart armorHead;
	public final ModelPart backpack;
	public final ModelPart head;
	public final ModelPart eye_right;
	public final ModelPart eye_right2;
	public final ModelPart jaws;

	/**
	 * Each lookup is made on the part found by the previous line, so these lines cannot be
	 * reordered. A name changed in createBodyLayer must be changed here too. The cube_r children
	 * are reachable only through head or jaws.
	 */
	public furyhats(ModelPart root) {
		this.bipedHead = root.m_171324_("bipedHead");
		this.armorHead = bipedHead.m_171324_("armorHead");
		this.backpack = armorHead.m_171324_("backpack");
		this.head = backpack.m_171324_("head");
		this.eye_right = head.m_171324_("eye_right");
		this.eye_right2 = head.m_171324_("eye_right2");
		this.jaws = head.m_171324_("jaws");
	}

	
	/**
	 * Empty override: no part, jaws and eyes included, is moved based on the entity or the angles
	 * passed in.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
			float headPitch) {

	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// bipedHead, armorHead and backpack carry no cubes. armorHead shifts its subtree by -0.5
		// on y, and backpack adds a further offset plus its -1.3090 pose value. Head's placement
		// therefore stacks four poses before its own cubes are placed.
		PartDefinition bipedHead = partdefinition.m_171599_("bipedHead", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition armorHead = bipedHead.m_171599_("armorHead", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -0.5F, 0.0F));

		PartDefinition backpack = armorHead.m_171599_("backpack", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 6.0F, -0.5F, 0.0F, 0.0F, -1.3090F));

		// Head's first box spans z -4 to 5, centred on z 0.5, and most side pieces mirror about
		// that plane. cube_r4 and cube_r7 sit at z -3.5 and 4.5, as do cube_r5 and cube_r6, so
		// each piece is 4 from 0.5 and each pair has pose values of opposite sign.
		PartDefinition head = backpack.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -5.0F, -4.0F, 8.0F, 4.0F, 9.0F, new CubeDeformation(0.01F))
		.m_171514_(34, 7).m_171488_(-4.5F, -6.5F, 0.5F, 10.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 23).m_171488_(-1.0F, -8.0F, -1.0F, 0.0F, 4.0F, 3.0F, new CubeDeformation(0.0F))
		.m_171514_(22, 45).m_171488_(5.2426F, -2.0F, -0.9926F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.01F))
		.m_171514_(34, 9).m_171488_(2.45F, -5.0F, -0.9926F, 4.0F, 1.0F, 3.0F, new CubeDeformation(0.02F)), PartPose.m_171423_(12.25F, -3.75F, -0.25F, -1.5708F, 1.3526F, -0.2618F));

		head.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 43).m_171488_(-1.0F, -2.5F, -1.5F, 2.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.1428F, -2.2583F, 0.5074F, 0.0F, 0.0F, -0.2618F));

		// cube_r2 and cube_r3 share the offset (3, -1.5, 0.5074). Their boxes cover z 0 to 3 and
		// -3 to 0, and their middle pose values are 0.7854 and -0.7854, making them a mirrored
		// pair about that point.
		head.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(34, 0).m_171488_(-3.0F, -3.5F, 0.0F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.5F, 0.5074F, 0.0F, 0.7854F, 0.0F));

		head.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(24, 30).m_171488_(-3.0F, -3.5F, -3.0F, 5.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -1.5F, 0.5074F, 0.0F, -0.7854F, 0.0F));

		head.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(24, 37).m_171488_(0.0F, -1.5F, -5.5F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.5F, -3.5F, 0.0F, 1.1345F, 0.0F));

		head.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(40, 30).m_171488_(0.0F, -1.5F, -5.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -2.0F, -3.5F, 0.2094F, 1.1345F, 0.0F));

		head.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(34, 37).m_171488_(0.0F, -1.5F, 0.5F, 0.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -2.0F, 4.5F, -0.2094F, -1.1345F, 0.0F));

		head.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(34, 13).m_171488_(0.0F, -1.5F, 0.5F, 0.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, -3.5F, 4.5F, 0.0F, -1.1345F, 0.0F));

		// cube_r8 and cube_r9 sit at z -1.5 and 2.5, again 2 either side of 0.5, and every pose
		// value in one is the negative of the other.
		head.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(16, 43).m_171488_(0.0F, -6.5F, -2.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.5F, -1.5F, 0.0873F, 0.0349F, 0.0F));

		head.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(10, 43).m_171488_(0.0F, -6.5F, -0.5F, 0.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, -4.5F, 2.5F, -0.0873F, -0.0349F, 0.0F));

		// Four nearly coincident cubes each carry a different negative CubeDeformation (-0.2,
		// -0.23, -0.3, -0.2), so each shrinks inward by a different amount and their faces sit at
		// slightly different depths. eye_right at z 2.9002 and eye_right2 at -1.9002 are each
		// 2.4002 from 0.5, with pose values of -0.7854 and 0.7854.
		head.m_171599_("eye_right", CubeListBuilder.m_171558_().m_171514_(44, 17).m_171488_(-0.6168F, -0.85F, -1.4502F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.2F))
		.m_171514_(34, 44).m_171488_(-0.5818F, -0.85F, -1.4502F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.23F))
		.m_171514_(0, 49).m_171488_(-0.5068F, -0.85F, -1.4002F, 1.0F, 3.0F, 2.0F, new CubeDeformation(-0.3F))
		.m_171514_(34, 21).m_171488_(-0.5968F, -0.8F, -0.3002F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(4.6168F, -3.35F, 2.9002F, 0.0F, -0.7854F, 0.0F));

		head.m_171599_("eye_right2", CubeListBuilder.m_171558_().m_171514_(44, 37).m_171488_(-0.6168F, -0.85F, -1.5498F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.2F))
		.m_171514_(42, 44).m_171488_(-0.5818F, -0.85F, -1.5498F, 1.0F, 3.0F, 3.0F, new CubeDeformation(-0.23F))
		.m_171514_(22, 49).m_171488_(-0.5068F, -0.85F, -0.5998F, 1.0F, 3.0F, 2.0F, new CubeDeformation(-0.3F))
		.m_171514_(38, 21).m_171488_(-0.5968F, -0.8F, -0.6998F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(4.6168F, -3.35F, -1.9002F, 0.0F, 0.7854F, 0.0F));

		// jaws has a zero offset, so it shares head's origin. Its first box spans y -1 to 0,
		// directly below head's first box, which ends at y -1 (-5 + 4). As a separate part with
		// its own field, it can be posed apart from head, though nothing in this class does so.
		PartDefinition jaws = head.m_171599_("jaws", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-5.0F, -1.0F, -4.0F, 8.0F, 1.0F, 9.0F, new CubeDeformation(0.01F))
		.m_171514_(44, 13).m_171488_(5.2426F, -1.0F, -0.9926F, 2.0F, 1.0F, 3.0F, new CubeDeformation(0.02F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r10 reuses the x and z offsets of cube_r2 and cube_r3 (3 and 0.5074) and the
		// -0.7854 value of cube_r3, but is placed on jaws rather than head.
		jaws.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(24, 23).m_171488_(-3.0F, -0.5F, -3.0F, 6.0F, 1.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, -0.5F, 0.5074F, 0.0F, -0.7854F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Only bipedHead is handed the buffer, because every other part and cube lies beneath it. A
	 * new top-level part added in createBodyLayer would also need its own call here.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {

		bipedHead.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue,	alpha);
	}
}
