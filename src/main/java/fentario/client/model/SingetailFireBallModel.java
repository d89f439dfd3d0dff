/*
 * An entity model with one part. createBodyLayer builds a single cube named "fireball", the
 * constructor looks that part up by the same name from the baked root, and rendering draws only
 * that part with the caller's pose, light, overlay and colour.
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
 * A Singetail fireball in flight, drawn by SingetailFireBallRenderer.
 */
public class SingetailFireBallModel<T extends Entity> extends EntityModel<T> {
	/**
	 * The renderer bakes with this exact location, and createBodyLayer must be registered against
	 * it; the namespace and path are the key joining the two.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("rise_of_the_pkg_islands", "singetail_fire_ball"), "main");
	private final ModelPart fireball;

	public SingetailFireBallModel(ModelPart root) {
		// The name must match the one given in createBodyLayer. Only this child is kept, so the
		// root's own pose never applies when drawing.
		this.fireball = root.m_171324_("fireball");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The geometry is art that cannot be recovered: the part keeps its name, one plain cube.
		partdefinition.m_171599_("fireball", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// The cube above is 6 by 6 by 6 from corner (-3, -3, -3), so it is centred on the origin
		// and spins about its own centre under any rotation the caller applies. The texture sheet
		// is 32 by 32.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

	/**
	 * Nothing is posed per frame.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {}

	/**
	 * Colour and alpha pass straight through to the part, so the caller tints or fades the whole
	 * model with its arguments.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		fireball.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
