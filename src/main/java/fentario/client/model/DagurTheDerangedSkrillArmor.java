/*
 * Builds and draws a fixed armor mesh of a chest piece, two arms, two legs and two boots.
 * createBodyLayer lays out every box, pivot and turn as a part tree. The constructor receives the
 * tree made from that layout and fetches parts by the same names, so a name changed on one side
 * must also change on the other. m_6973_ leaves every pose as it is. m_7695_ draws the seven
 * top-level parts with the caller's pose stack, light, overlay and colour, and the symbol and logo
 * are drawn under the chest piece.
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

public class DagurTheDerangedSkrillArmor <T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "dagur_the_deranged_skrill_armor"), "main");
	/**
	 * Torso part. symbol and skrill_logo are its children, so their placement is measured from
	 * this part's pivot at the origin, and they are drawn whenever it is.
	 */
	public final ModelPart chestplate;
	/**
	 * Held for direct access only; m_7695_ never draws symbol or skrill_logo by themselves.
	 */
	public final ModelPart symbol;
	public final ModelPart skrill_logo;
	public final ModelPart rightarm;
	public final ModelPart leftarm;
	public final ModelPart rightleg;
	/**
	 * Each boot is its own top-level part on the same pivot as its leg, (-1.9, 12, 0) for this
	 * one, so the two line up as long as both keep matching poses.
	 */
	public final ModelPart rightboot;
	public final ModelPart leftleg;
	public final ModelPart leftboot;
	public DagurTheDerangedSkrillArmor(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		// These two come from chestplate rather than root because createBodyLayer adds them under
		// chestplate, not as direct children of the root.
		this.symbol = this.chestplate.m_171324_("symbol");
		this.skrill_logo = this.chestplate.m_171324_("skrill_logo");
		this.rightarm = root.m_171324_("rightarm");
		this.leftarm = root.m_171324_("leftarm");
		this.rightleg = root.m_171324_("rightleg");
		this.rightboot = root.m_171324_("rightboot");
		this.leftleg = root.m_171324_("leftleg");
		this.leftboot = root.m_171324_("leftboot");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Two shells of the same 8 by 12 by 4 box are grown by 0.261 and 0.35, so 8 wide becomes
		// 8.522 and 8.7 and the outer shell stands 0.089 proud on each face. The two 3 by 1 by 5
		// strips at y 10.2193 span x -2.8342 to 0.1658 and -0.1658 to 2.8342, mirroring each other
		// and overlapping by 0.3316 at the centre.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.261F))
		.m_171514_(0, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(40, 8).m_171488_(-2.8342F, 10.2193F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F))
		.m_171514_(0, 41).m_171488_(-0.1658F, 10.2193F, -2.5F, 3.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// cube_r1 and cube_r2 are one pair: the same 2 by 1 by 5 box at x 3.5 and -3.5, with last
		// pose values of -0.2618 and 0.2618, so each is the other's reflection.
		chestplate.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(44, 14).m_171480_().m_171488_(-1.0F, -0.5F, -2.5F, 2.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F)).m_171555_(false), PartPose.m_171423_(3.5F, 10.5F, 0.0F, 0.0F, 0.0F, -0.2618F));

		chestplate.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(44, 14).m_171488_(-1.0F, -0.5F, -2.5F, 2.0F, 1.0F, 5.0F, new CubeDeformation(-0.1F)), PartPose.m_171423_(-3.5F, 10.5F, 0.0F, 0.0F, 0.0F, 0.2618F));

		// cube_r3 and cube_r4 start at y 11.47 and run about five units down, past the torso box's
		// lower edge at y 12; their x offsets of 3.05 and -3.05 and last values of -0.0873 and
		// 0.0873 again form a mirrored pair.
		chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(44, 27).m_171480_().m_171488_(-1.05F, 0.0F, -1.95F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.2608F)).m_171555_(false), PartPose.m_171423_(3.05F, 11.47F, -0.05F, 0.0F, 0.0F, -0.0873F));

		chestplate.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(44, 27).m_171488_(-0.95F, 0.0F, -1.95F, 2.0F, 5.0F, 4.0F, new CubeDeformation(0.2608F)), PartPose.m_171423_(-3.05F, 11.47F, -0.05F, 0.0F, 0.0F, 0.0873F));

		// cube_r5 and cube_r6 are flat 8 by 5 sheets with zero depth at z 2.2 and -2.2, just
		// outside the torso faces at z 2 and -2, and their first rotation values of 0.1222 and
		// -0.1222 tilt them as reflections front to back.
		chestplate.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(42, 22).m_171488_(-4.0F, -0.002F, 0.0F, 8.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.472F, 2.2F, 0.1222F, 0.0F, 0.0F));

		chestplate.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(42, 22).m_171488_(-4.0F, -0.002F, 0.0F, 8.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.472F, -2.2F, -0.1222F, 0.0F, 0.0F));

		// The symbol pivot sits at z -2.1, 0.1 in front of the torso's front face at z -2, and its
		// box reaches a further 0.45 forward from there.
		chestplate.m_171599_("symbol", CubeListBuilder.m_171558_().m_171514_(8, 47).m_171488_(-1.5F, -2.25F, -0.45F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 11.45F, -2.1F));

		// Offsets of the logo's children are measured from this pivot at (0, 2, -2) in chestplate
		// space, with only a position given here. So cube_r7's offset of (-1.4433, 1.2375, -0.48)
		// lands at (-1.4433, 3.2375, -2.48) on the chest.
		PartDefinition skrill_logo = chestplate.m_171599_("skrill_logo", CubeListBuilder.m_171558_().m_171514_(26, 45).m_171488_(-1.0F, -1.0F, -0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 38).m_171488_(-1.5F, -2.0F, -0.45F, 3.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(46, 49).m_171488_(0.6F, -0.5F, -0.64F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(16, 50).m_171488_(2.6581F, -1.0392F, -0.64F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F))
		.m_171514_(46, 49).m_171480_().m_171488_(-1.6F, -0.5F, -0.64F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)).m_171555_(false)
		.m_171514_(16, 50).m_171480_().m_171488_(-3.6581F, -1.0392F, -0.64F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)).m_171555_(false), PartPose.m_171419_(0.0F, 2.0F, -2.0F));

		// The logo's children pair up with negated x and last value: cube_r7 with cube_r10,
		// cube_r8 with cube_r12, and cube_r9 with cube_r11. cube_r13 sits alone on x 0 with last
		// value -0.7854.
		skrill_logo.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(48, 40).m_171480_().m_171488_(-1.0F, -1.5F, 0.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-1.4433F, 1.2375F, -0.48F, 0.0F, 0.0F, 0.1745F));

		skrill_logo.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(48, 36).m_171480_().m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)).m_171555_(false), PartPose.m_171423_(-2.129F, -0.2696F, -0.14F, 0.0F, 0.0F, 0.3491F));

		skrill_logo.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(42, 49).m_171480_().m_171488_(-1.0F, -1.5F, -0.005F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(-3.5801F, 0.7561F, -0.45F, 0.0F, 0.0F, 0.2618F));

		skrill_logo.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(48, 40).m_171488_(-1.0F, -1.5F, 0.0F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.4433F, 1.2375F, -0.48F, 0.0F, 0.0F, -0.1745F));

		skrill_logo.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(42, 49).m_171488_(-1.0F, -1.5F, -0.005F, 2.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.5801F, 0.7561F, -0.45F, 0.0F, 0.0F, -0.2618F));

		skrill_logo.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(48, 36).m_171488_(-1.0F, -0.5F, -0.5F, 2.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171423_(2.129F, -0.2696F, -0.14F, 0.0F, 0.0F, -0.3491F));

		skrill_logo.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(40, 14).m_171488_(-0.5F, -0.5F, -0.49F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.9F, 0.0F, 0.0F, 0.0F, -0.7854F));

		// Each arm has eight boxes, and the right arm reflects the left across x = 0. The 4 by 4
		// by 4 box from x -3 here spans -3 to 1, while the left one from x -1 spans -1 to 3. The
		// pivots sit at x -5 and 5.
		partdefinition.m_171599_("rightarm", CubeListBuilder.m_171558_().m_171514_(32, 36).m_171480_().m_171488_(-3.0F, 3.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.26F)).m_171555_(false)
		.m_171514_(24, 22).m_171480_().m_171488_(-4.0F, -2.0F, -2.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.36F)).m_171555_(false)
		.m_171514_(40, 0).m_171480_().m_171488_(-3.0F, 3.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.355F)).m_171555_(false)
		.m_171514_(32, 44).m_171480_().m_171488_(-2.2F, 3.5F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(42, 44).m_171480_().m_171488_(-3.0F, 3.3F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(16, 45).m_171480_().m_171488_(-2.4F, 3.3F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.352F)).m_171555_(false)
		.m_171514_(42, 44).m_171480_().m_171488_(-3.0F, 6.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(16, 45).m_171480_().m_171488_(-2.4F, 6.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.352F)).m_171555_(false), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("leftarm", CubeListBuilder.m_171558_().m_171514_(32, 36).m_171488_(-1.0F, 3.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.26F))
		.m_171514_(24, 22).m_171488_(-1.0F, -2.0F, -2.0F, 5.0F, 4.0F, 4.0F, new CubeDeformation(0.36F))
		.m_171514_(40, 0).m_171488_(-1.0F, 3.5F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.355F))
		.m_171514_(32, 44).m_171488_(1.2F, 3.5F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(42, 44).m_171488_(2.0F, 3.3F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(16, 45).m_171488_(1.4F, 3.3F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.352F))
		.m_171514_(42, 44).m_171488_(2.0F, 6.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(16, 45).m_171488_(1.4F, 6.7F, -2.0F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.352F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F)).m_171555_(false)
		.m_171514_(24, 16).m_171480_().m_171488_(-2.5F, 4.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.16F)).m_171555_(false)
		.m_171514_(16, 32).m_171480_().m_171488_(-1.5F, 3.0F, -2.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.15F)).m_171555_(false), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// Boot boxes run from y 7 to 12, overlapping the lower five units of the 12-tall leg. The
		// shells grown by 0.35 and 0.45 sit outside the leg's 0.26 shell, so the layers do not
		// share a surface.
		partdefinition.m_171599_("rightboot", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171480_().m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.35F)).m_171555_(false)
		.m_171514_(0, 47).m_171480_().m_171488_(-1.5F, 6.6F, -2.5F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(44, 20).m_171480_().m_171488_(-1.5F, 6.45F, -2.48F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(44, 20).m_171480_().m_171488_(-1.5F, 9.75F, -2.48F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(26, 48).m_171480_().m_171488_(-1.75F, 6.6F, -2.48F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(26, 48).m_171480_().m_171488_(0.75F, 6.6F, -2.48F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(24, 30).m_171480_().m_171488_(-2.5F, 8.1F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.01F)).m_171555_(false)
		.m_171514_(16, 36).m_171480_().m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.45F)).m_171555_(false), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.26F))
		.m_171514_(24, 16).m_171488_(-2.5F, 4.0F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.16F))
		.m_171514_(16, 32).m_171488_(-1.5F, 3.0F, -2.5F, 3.0F, 3.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		partdefinition.m_171599_("leftboot", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.35F))
		.m_171514_(0, 47).m_171488_(-1.5F, 6.6F, -2.5F, 3.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 20).m_171488_(-1.5F, 6.45F, -2.48F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(44, 20).m_171488_(-1.5F, 9.75F, -2.48F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 48).m_171488_(0.75F, 6.6F, -2.48F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(26, 48).m_171488_(-1.75F, 6.6F, -2.48F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 30).m_171488_(-2.5F, 8.1F, -2.5F, 5.0F, 1.0F, 5.0F, new CubeDeformation(-0.01F))
		.m_171514_(16, 36).m_171488_(-2.0F, 7.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.45F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		// The two 64 values give the texture width and height against which the integer pairs
		// before each box are read.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so the limb and head values passed in are ignored and each part keeps whatever
	 * pose it already holds, starting with the one set in createBodyLayer.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The armor pieces are static; no animation is applied.
	}

	/**
	 * Draws the seven top-level parts in turn with the same stack, buffer, light, overlay and
	 * colour. Any part left out of this list would not appear.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightarm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftarm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightboot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftboot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
