/*
 * Builds and draws a three-part mesh for an entity model: a torso part and two arm parts, each
 * with its own cube list and rotated sub-parts. createBodyLayer describes the parts under the
 * names "chestplate", "armleft" and "armright". The constructor reads parts back from a root
 * ModelPart by those same strings, so the names in both places must stay in step. The render
 * override draws the three parts in turn with identical arguments. The pose override leaves them
 * as built.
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

public class EretArmorConcityChestplate<T extends Entity> extends EntityModel<T> {

  /**
   * Public key made of a ResourceLocation, namespace plus path, and the layer name "main"; its
   * path string does not follow the class name.
   */
  public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "astridconcitychestplate"), "main");

	public final ModelPart chestplate;
	public final ModelPart armleft;
	public final ModelPart armright;

	/**
	 * Expects a root part shaped by createBodyLayer, since each name looked up here is one of the
	 * three top-level names given there. The rotated cube_r children are not kept as fields and
	 * stay reachable only through their parents.
	 */
	public EretArmorConcityChestplate(ModelPart root) {
		this.chestplate = root.m_171324_("chestplate");
		this.armleft = root.m_171324_("armleft");
		this.armright = root.m_171324_("armright");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Coordinates here are relative to the part's own pose, which is all zeros for chestplate.
		// The first box spans x -4.5 to 4.5, y -0.25 to 12.75 and z -3 to 3. The second box, y
		// 7.75 to 10.75 (7.75 + 3), lies inside that range, and its CubeDeformation of 0.3 instead
		// of 0.01 grows it out past the first box's faces.
		PartDefinition chestplate = partdefinition.m_171599_("chestplate", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-4.5F, -0.25F, -3.0F, 9.0F, 13.0F, 6.0F, new CubeDeformation(0.01F))
		.m_171514_(30, 18).m_171488_(-4.5F, 7.75F, -3.0F, 9.0F, 3.0F, 6.0F, new CubeDeformation(0.3F))
		.m_171514_(78, 53).m_171488_(-1.5F, 8.35F, -3.75F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 40).m_171488_(-10.5F, 2.75F, 0.0F, 7.0F, 16.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(24, 59).m_171488_(3.5F, 2.75F, 0.0F, 7.0F, 16.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// As a child of chestplate, its offset of y 11.05 and z -3.25 is measured from the
		// chestplate origin. With a size of 0 in one axis, it is a flat panel just in front of the
		// body's z -3 face.
		chestplate.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(0, 54).m_171488_(-4.5F, 0.0F, 0.0F, 9.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 11.05F, -3.25F, -0.0873F, 0.0F, 0.0F));

		// cube_r2 and cube_r3 are mirror images. They have the same cube list, x offsets of 1.5381
		// and -1.5381, and last pose values of 1.1781 and -1.1781. Editing one without the other
		// breaks the left-right symmetry.
		chestplate.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(38, 59).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.5381F, 8.1587F, -3.65F, 0.0F, 0.0F, 1.1781F));

		chestplate.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(38, 62).m_171488_(-0.5F, -1.0F, 0.0F, 1.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.5381F, 8.1587F, -3.65F, 0.0F, 0.0F, -1.1781F));

		// armleft sits at x 5 and armright at x -5, both at y 2, and their cube lists mirror each
		// other. For example, the 6 by 4 by 6 box spans x -1.5 to 4.5 here, so 3.5 to 9.5 from the
		// mesh origin, while in armright it spans -4.5 to 1.5, so -9.5 to -3.5.
		PartDefinition armleft = partdefinition.m_171599_("armleft", CubeListBuilder.m_171558_().m_171514_(0, 59).m_171488_(-1.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 69).m_171488_(4.5F, -5.25F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(48, 15).m_171488_(-0.5F, -5.25F, 0.0F, 5.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(40, 55).m_171488_(-1.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 56).m_171488_(2.0F, 7.15F, -3.5F, 3.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 77).m_171488_(4.5F, 0.75F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 37).m_171488_(-1.5F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 2.0F, 0.0F));

		// cube_r4 hangs from armleft at x 4.5, the outer edge of its boxes. Its pose value of
		// 0.3927 is matched by -0.3927 on cube_r5 at x -4.5 in armright.
		armleft.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(34, 80).m_171488_(-2.0F, -3.0F, -3.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 3).m_171488_(-2.0F, -3.0F, 3.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(18, 54).m_171488_(0.0F, -3.0F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 21).m_171488_(0.0F, -3.0F, -3.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(4.5F, 5.65F, 0.0F, 0.0F, 0.0F, 0.3927F));

		PartDefinition armright = partdefinition.m_171599_("armright", CubeListBuilder.m_171558_().m_171514_(36, 15).m_171488_(-4.5F, -5.25F, 0.0F, 6.0F, 2.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(70, 21).m_171488_(-6.5F, -5.25F, 0.0F, 2.0F, 6.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(60, 11).m_171488_(-4.5F, -3.25F, -3.0F, 6.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 42).m_171488_(-3.5F, -2.25F, -2.5F, 5.0F, 12.0F, 5.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 0).m_171488_(-4.5F, 5.65F, -3.0F, 6.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(64, 65).m_171488_(-5.0F, 7.15F, -3.5F, 3.0F, 2.0F, 7.0F, new CubeDeformation(0.0F))
		.m_171514_(78, 39).m_171488_(-4.5F, 0.75F, -3.0F, 0.0F, 2.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

		armright.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(12, 83).m_171488_(0.0F, -3.0F, 3.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(76, 30).m_171488_(0.0F, -3.0F, -3.0F, 0.0F, 3.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(58, 11).m_171488_(-1.0F, -3.0F, 0.0F, 1.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
		.m_171514_(82, 7).m_171488_(0.0F, -3.0F, -3.0F, 2.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.5F, 5.65F, 0.0F, 0.0F, 0.0F, -0.3927F));

		// A new mesh and LayerDefinition are built on every call; nothing is cached here.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	/**
	 * Empty override: nothing in this class changes any part based on the entity, the limb swing
	 * or the head angles, so the parts keep the poses set in createBodyLayer.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * Draws the three top-level parts one after another into the same buffer, with the same light,
	 * overlay and colour values. A part left out of this list is not drawn by this method.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		chestplate.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		armleft.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
		armright.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
