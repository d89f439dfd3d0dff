package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import fentario.client.model.Grapple;
import fentario.entity.GrappleHookEntity;
import fentario.entity.grapple.SegmentHandler;

/**
 * Draws the hook model facing the owner's view, then a brown tube rope from the hook to the
 * owner's hand. The rope end stops short of any block between the hook and the hand.
 */
public class GrappleHookRenderer extends EntityRenderer<GrappleHookEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/hook.png");
    private static final ResourceLocation ROPE_TEXTURE = new ResourceLocation("minecraft", "textures/misc/white.png");
    private final Grapple<GrappleHookEntity> model;
    
    // Tweaks for rope tessellation/appearance
  private static final int ROPE_SEGMENTS = 24;   // along-length slices (more = smoother)
  private static final int ROPE_SIDES     = 6;    // cross-section sides
  // Rope thickness
  private static final float ROPE_RADIUS        = 1f / 32f;
  private static final double HOOK_RENDER_OFFSET_Y = 0.0D;

    public GrappleHookRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new Grapple<>(context.m_174023_(Grapple.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(GrappleHookEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Determine owner (may be null on some clients for short time)
        Player owner = (Player) entity.m_37282_();
        // Falls back to the Player held by the Minecraft client, so the rope and the view-based
        // orientation still show while the hook has no owner.
        if (owner == null) {
            owner = Minecraft.m_91087_().f_91074_;
        }
        // Render rope before anything else
        if (owner != null) {
            renderRope(entity, owner, partialTicks, poseStack, buffer, packedLight);
        }

        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, (double)0.0F, 0.0D);

        float yaw;
        float pitch;
        if (owner != null) {
            Vec3 look = owner.m_20252_(partialTicks);
            // Yaw in degrees from atan2(x, z). A look of (1, 0, 0) gives 90, which the yaw - 90
            // rotation below turns into 0.
            yaw = (float)(Math.atan2(look.f_82479_, look.f_82481_) * 180.0 / Math.PI);
            double horiz = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
            pitch = (float)(-(Math.atan2(look.f_82480_, horiz) * 180.0 / Math.PI));
        } else {
            // Fallback to entity orientation/velocity when owner not present
            Vec3 vel = entity.m_20184_();
            // A squared length of 1e-4 is a speed of 0.01 blocks per tick. Below that, the
            // velocity direction is not used and the entity yaw is kept with zero pitch.
            if (vel.m_82556_() > 1e-4) {
                yaw = (float)(Math.atan2(vel.f_82479_, vel.f_82481_) * 180.0 / Math.PI);
                double horiz = Math.sqrt(vel.f_82479_ * vel.f_82479_ + vel.f_82481_ * vel.f_82481_);
                pitch = (float)(-(Math.atan2(vel.f_82480_, horiz) * 180.0 / Math.PI));
            } else {
                yaw = entityYaw;
                pitch = 0.0F;
            }
        }

        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(yaw - 90.0F));
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(-pitch));

        // Mirrors X and Y, which is the same as a 180 degree turn about Z. It is applied after the
        // yaw and pitch rotations.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }


    // Renders a smooth, player-anchored rope to the hook's current position.
// The rope is clipped to solid blocks to avoid passing through them.
private void renderRope(GrappleHookEntity entity, Player owner, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

    // Player eye position
    Vec3 playerPos = owner.m_20182_().m_82520_(0, owner.m_20192_(), 0);

    // Offset to the right and slightly down (hand approx), then rotate by view to anchor at fist
    Vec3 off = new Vec3(0.35, -0.25, 0.15);
    // Pitch is applied before yaw because the offset is in view space. Swapping the order moves
    // the anchor away from the hand when looking up or down.
    off = off.m_82496_((float)Math.toRadians(-owner.m_146909_()))
             .m_82524_((float)Math.toRadians(-owner.m_146908_()));
    Vec3 handW = playerPos.m_82549_(off);

    // Hook view/facing
    Vec3 look = owner.m_20252_(partialTicks);
    float hookYawDeg   = (float)(Math.atan2(look.f_82479_, look.f_82481_) * 180.0 / Math.PI);
    double horiz       = Math.sqrt(look.f_82479_ * look.f_82479_ + look.f_82481_ * look.f_82481_);
    float hookPitchDeg = (float)(-(Math.atan2(look.f_82480_, horiz) * 180.0 / Math.PI));

    // Hook model front face offset (world space)
    Vec3 hookFwd = new Vec3(0, 0, 0.08).m_82496_((float)Math.toRadians(-hookPitchDeg))
                                       .m_82524_((float)Math.toRadians(-hookYawDeg));
    // The rope starts 0.02 above the entity position and 0.08 ahead along the owner's look.
    Vec3 hookW   = entity.m_20182_().m_82520_(0.0, 0.02, 0.0).m_82549_(hookFwd);

    // ---- Compute clipped rope endpoint so it doesn't pass through blocks
Vec3 ropeEndW = handW;
// Casts from the hook toward the hand against block colliders only, ignoring fluids. Only the
// first hit matters.
HitResult hr = entity.f_19853_.m_45547_(
    new ClipContext(
        hookW, handW,
        ClipContext.Block.COLLIDER,
        ClipContext.Fluid.NONE,
        entity
    )
);
if (hr.m_6662_() == HitResult.Type.BLOCK) {
    Vec3 hp = ((BlockHitResult) hr).m_82450_();
    // Stop 0.01 blocks away from the block to avoid z-fighting
    Vec3 nudge = hookW.m_82505_(hp).m_82541_().m_82490_(-0.01);
    ropeEndW = hp.m_82549_(nudge);
}

// Transform GL space to hook-local so rendering happens at hookW
poseStack.m_85836_();
// The pose origin sits at the entity position. This shift makes hookW the local origin, so every
// rope point below is hookW-relative.
poseStack.m_85837_(hookW.f_82479_ - entity.m_20185_(), hookW.f_82480_ - entity.m_20186_(), hookW.f_82481_ - entity.m_20189_());


    // Material/camera for tube rendering
    Matrix4f mat = poseStack.m_85850_().m_85861_();
    Matrix3f nrm = poseStack.m_85850_().m_85864_();
    VertexConsumer vc = buffer.m_6299_(RenderType.m_110446_(ROPE_TEXTURE));

    // Camera position in hook-local space
    Vec3 camWorld = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
    Vec3 camLocal = camWorld.m_82546_(hookW);

    // Use segment path if available; otherwise draw a straight segment
    SegmentHandler handler = entity.getSegmentHandler();
    // At least two points are needed to form one segment. Otherwise the straight rope is used.
    if (handler != null && handler.size() >= 2) {
        for (int i = 0; i < handler.size() - 1; i++) {
            Vec3 from = handler.get(i);
            Vec3 to   = handler.get(i + 1);
            // The first point is pinned to the hook and the last to the clipped hand end. Middle
            // points are taken as world positions and made hookW-relative.
            if (i == 0) {
                // Start rope at the hook's local origin (hookW)
                from = new Vec3(0, 0, 0);
            } else {
                from = from.m_82546_(hookW);
            }
            // End rope at the hand position (handW) instead of hook origin
            if (i + 1 == handler.size() - 1) {
                // Use clipped endpoint relative to hookW
                to = ropeEndW.m_82546_(hookW);
            } else {
                to = to.m_82546_(hookW);
            }
            // Full-bright lightmap value
            drawSegment(from, to, camLocal, vc, mat, nrm, 15728880);
        }
    } else {
        // Simple straight rope from hook origin to attachment point
    drawSegment(new Vec3(0, 0, 0), ropeEndW.m_82546_(hookW), camLocal, vc, mat, nrm, 15728880);
    }

    poseStack.m_85849_();
}

/**
 * Builds an open tube of ROPE_SEGMENTS × ROPE_SIDES quads, which is 24 × 6 = 144 quads or 576
 * vertices per segment. There are no end caps.
 */
private void drawSegment(Vec3 start, Vec3 finish, Vec3 camLocal, VertexConsumer vc, Matrix4f mat, Matrix3f nrm, int packedLight) {
  Vec3 axis = finish.m_82546_(start);
  double len = axis.m_82553_();
  // Segments shorter than 0.02 are skipped, so a near-zero axis is never normalised.
  if (len < 0.02) return;

  Vec3 forward = axis.m_82541_();
  Vec3 up = new Vec3(0, 1, 0);
  // When the axis is within about 18 degrees of vertical, the cross product with up degenerates. X
  // is then used as the reference instead.
  if (Math.abs(forward.m_82526_(up)) > 0.95) up = new Vec3(1, 0, 0);

  Vec3 n1 = forward.m_82537_(up).m_82541_().m_82490_(ROPE_RADIUS);
  // n1 and n2 are perpendicular to the axis and to each other, each of length ROPE_RADIUS.
  // Together they span the cross-section circle.
  Vec3 n2 = forward.m_82537_(n1).m_82541_().m_82490_(ROPE_RADIUS);

  final int SLICES = ROPE_SEGMENTS; // from constant
  final int SIDES  = ROPE_SIDES;    // from constant

  // Light direction for simple shading
  Vec3 lightDir = new Vec3(-0.3, 0.9, -0.2).m_82541_();
  int baseR = 0x8B, baseG = 0x45, baseB = 0x13; // brown
  int a = 255;

  // side wall (one quad per side and slice)
  for (int i = 0; i < SLICES; i++) {
    // v runs from 0 to 1 along the segment. Each slice is len / 24 long.
    float v0 = (float) i / SLICES;
    float v1 = (float)(i + 1) / SLICES;
    Vec3 p0 = start.m_82549_(forward.m_82490_(len * v0));
    Vec3 p1 = start.m_82549_(forward.m_82490_(len * v1));

    for (int s = 0; s < SIDES; s++) {
      double ang0 = 2 * Math.PI * s / SIDES;
      double ang1 = 2 * Math.PI * (s + 1) / SIDES;

      Vec3 off0 = n1.m_82490_(Math.cos(ang0)).m_82549_(n2.m_82490_(Math.sin(ang0)));
      Vec3 off1 = n1.m_82490_(Math.cos(ang1)).m_82549_(n2.m_82490_(Math.sin(ang1)));

      Vec3 a0 = p0.m_82549_(off0);
      Vec3 a1 = p0.m_82549_(off1);
      Vec3 b1 = p1.m_82549_(off1);
      Vec3 b0 = p1.m_82549_(off0);

      // outward normal approx (camera-invariant)
      Vec3 nrmV = off0.m_82549_(off1).m_82541_();
      // Simple Lambert shading so rope shows depth regardless of camera
      float lambert = (float)Math.max(0.25, nrmV.m_82526_(lightDir));
      int r = (int)Math.min(255, baseR * lambert);
      int g = (int)Math.min(255, baseG * lambert);
      int b = (int)Math.min(255, baseB * lambert);

      float u0 = (float) s / SIDES;
      float u1 = (float)(s + 1) / SIDES;

      // quad (a0,a1,b1,b0)
  putVertex(vc, mat, nrm, (float)a0.f_82479_,(float)a0.f_82480_,(float)a0.f_82481_, u0, v0, packedLight, r,g,b,a, (float)nrmV.f_82479_,(float)nrmV.f_82480_,(float)nrmV.f_82481_);
  putVertex(vc, mat, nrm, (float)a1.f_82479_,(float)a1.f_82480_,(float)a1.f_82481_, u1, v0, packedLight, r,g,b,a, (float)nrmV.f_82479_,(float)nrmV.f_82480_,(float)nrmV.f_82481_);
  putVertex(vc, mat, nrm, (float)b1.f_82479_,(float)b1.f_82480_,(float)b1.f_82481_, u1, v1, packedLight, r,g,b,a, (float)nrmV.f_82479_,(float)nrmV.f_82480_,(float)nrmV.f_82481_);
  putVertex(vc, mat, nrm, (float)b0.f_82479_,(float)b0.f_82480_,(float)b0.f_82481_, u0, v1, packedLight, r,g,b,a, (float)nrmV.f_82479_,(float)nrmV.f_82480_,(float)nrmV.f_82481_);
    }
  }
}


private void putVertex(VertexConsumer vc, Matrix4f mat, Matrix3f nrm,
                       float x, float y, float z,
                       float u, float v,
                       int light,
                       int r, int g, int b, int a,
                       float nx, float ny, float nz) {
    // Colour is passed as 0–255 integers. The lightmap is whatever the caller gives, which here is
    // always 15728880.
    vc.m_85982_(mat, x, y, z)                 // position
      .m_6122_(r, g, b, a)                    // flat color
      .m_7421_(u, v)                          // texture coords
      .m_86008_(OverlayTexture.f_118083_)     // no overlay
      .m_85969_(light)                        // lightmap
      .m_85977_(nrm, nx, ny, nz)              // normal
      .m_5752_();
}


    @Override
    public ResourceLocation m_5478_(GrappleHookEntity entity) {
        return TEXTURE;
    }
}
