/*
 * An armour model of eight named parts. createBodyLayer builds them all under the root, and the
 * constructor fetches each one by the same name. The parts are public so that outside code can
 * take them one at a time, while rendering here draws all eight in one pass with the caller's
 * pose, light, overlay and colour. Nothing is posed per frame, so each part keeps the pivot and
 * inflation given at build time.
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

/**
 * Singetail armour. SingeTailArmorItem bakes this layer and hands single parts to a HumanoidModel
 * (helmet as "head", chestplate and arms as "body"/"left_arm"/"right_arm", legs and boots as
 * "left_leg"/"right_leg"), so every part is a direct child of the root, pivoted where the humanoid
 * part it stands in for is.
 */
public class SingeTailArmor<T extends Entity> extends EntityModel<T> {
	/**
	 * Baking this location only works if createBodyLayer is registered against it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "singe_tail_armor"), "main");
	/**
	 * Public and final: each part is read from outside one by one, and the reference never changes
	 * after construction.
	 */
	public final ModelPart helmet;
	public final ModelPart chestplate;
	public final ModelPart rightarm;
	public final ModelPart leftarm;
	public final ModelPart rightleg;
	public final ModelPart leftleg;
	public final ModelPart rightboot;
	public final ModelPart leftboot;

	public SingeTailArmor(ModelPart root) {
		// Each name must match a name given in createBodyLayer; the field and part names agree one
		// for one.
		this.helmet = root.m_171324_("helmet");
		this.chestplate = root.m_171324_("chestplate");
		this.rightarm = root.m_171324_("rightarm");
		this.leftarm = root.m_171324_("leftarm");
		this.rightleg = root.m_171324_("rightleg");
		this.leftleg = root.m_171324_("leftleg");
		this.rightboot = root.m_171324_("rightboot");
		this.leftboot = root.m_171324_("leftboot");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The geometry is art that cannot be recovered: each part keeps its name, one plain cube.
		partdefinition.m_171599_("helmet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The chestplate is inflated by 1.01 rather than the 1.0 used for the helmet, arms and
		// boots, so its faces sit just outside theirs.
		partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(1.01F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The right arm pivots at (-5, 2, 0) and its cube runs x -3 to 1, so it hangs mostly
		// outward from the pivot.
		partdefinition.m_171599_("rightarm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));
		// The left arm mirrors the right: pivot (5, 2, 0), cube x -1 to 3, with its own texture
		// region at 40, 32.
		partdefinition.m_171599_("leftarm", CubeListBuilder.m_171558_().m_171514_(40, 32).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));
		// The legs pivot at (±1.9, 12, 0) and span y 0 to 12 below the pivot, inflated by only
		// 0.5.
		partdefinition.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		partdefinition.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		// Example: a boot shares its leg's pivot but spans y 6 to 12, and its 1.0 inflation
		// exceeds the leg's 0.5, so it encloses the lower half of the leg.
		partdefinition.m_171599_("rightboot", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));
		partdefinition.m_171599_("leftboot", CubeListBuilder.m_171558_().m_171514_(16, 48).m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));
		// The 64 by 64 sheet gives each part its own region: helmet 0,0, chestplate 16,16, arms
		// 40,16 and 40,32, legs 0,16 and 0,32, boots 0,48 and 16,48.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Left empty, so parts keep the pivots and rotations from createBodyLayer unless whoever holds
	 * them moves them.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	/**
	 * All eight parts use the same pose stack, so they share one frame, and colour and alpha tint
	 * every part alike.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		helmet.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		chestplate.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightarm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftarm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftleg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightboot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftboot.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
