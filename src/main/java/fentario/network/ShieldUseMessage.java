/*
 * Carries a numeric shield ability from client to server and carries it out there. The id travels
 * as one int, written by encode and read by decode. On the server, handle checks that the
 * main-hand item is a HiccupShieldItem in "shield" mode. It then launches a grapple hook or a bola
 * from the player's eyes along the look direction. Any id that matches neither case is ignored.
 */
package fentario.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import fentario.entity.BolaProjectileEntity;
import fentario.entity.GrappleHookEntity;
import fentario.init.FentaRioModEntities;
import fentario.item.HiccupShieldItem;

public class ShieldUseMessage {

    /**
     * Ability ids carried in the message. Only GRAPPLE (0) and BOLA (1) have a case in handle, so
     * CATAPULT (2) or any unknown id does nothing on the server.
     */
    public static final int ABILITY_GRAPPLE = 0;
    public static final int ABILITY_BOLA = 1;
    public static final int ABILITY_CATAPULT = 2;

    private final int abilityId;

    public ShieldUseMessage(int abilityId) {
        this.abilityId = abilityId;
    }

    public static void encode(ShieldUseMessage msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.abilityId);
    }

    public static ShieldUseMessage decode(FriendlyByteBuf buf) {
        return new ShieldUseMessage(buf.readInt());
    }

    /**
     * The work is queued onto the server main thread, so the entity spawns happen outside the
     * network thread.
     */
    public static void handle(ShieldUseMessage msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // getSender is null when the packet did not come from a connected player, and then
            // nothing is done.
            if (player == null) return;

            ServerLevel level = player.m_183503_();
            // Only the main hand is inspected, so a shield held in the offhand never triggers an
            // ability.
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            Item heldItem = stack.m_41720_();

            // Check if holding a shield and in shield mode
            if (heldItem instanceof HiccupShieldItem shield) {
                // The constant is compared against the mode, so a null mode makes the equals call
                // false and the handler returns instead of throwing.
                if (!"shield".equals(shield.getMode(stack))) return;

                // Perform the ability based on ID
                switch (msg.abilityId) {
                    case ABILITY_GRAPPLE -> doGrapple(level, player, 28.0);
                    case ABILITY_BOLA -> doBola(level, player, 24.0);
                    // ABILITY_CATAPULT has no server-side action here
                }
            }
        });
        // This is set outside the queued task, so the packet counts as handled even when the task
        // later returns early.
        ctx.setPacketHandled(true);
    }

    /**
     * The hook is built with the player as its owner, placed at the eye position for partial tick
     * 1.0, given a velocity and then added to the level.
     */
    private static void doGrapple(ServerLevel level, ServerPlayer player, double range) {
        GrappleHookEntity hook = new GrappleHookEntity(
                FentaRioModEntities.GRAPPLE_HOOK.get(), level, player);

        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20154_();

        // Spawn at the player's eye position
        hook.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);

        // The look vector has unit length, so the hook starts at 1.3 blocks per tick; looking
        // straight along +X gives a velocity of (1.3, 0, 0).
        hook.m_20256_(look.m_82490_(1.3));
        level.m_7967_(hook);
    }

    /**
     * Follows the same steps as doGrapple, but the bola starts at 1.0 block per tick along the
     * unit look vector.
     */
    private static void doBola(ServerLevel level, ServerPlayer player, double range) {
        BolaProjectileEntity bola = new BolaProjectileEntity(
                FentaRioModEntities.BOLA_PROJECTILE.get(), level, player);

        Vec3 eye = player.m_20299_(1.0F);
        Vec3 look = player.m_20154_();

        bola.m_6034_(eye.f_82479_, eye.f_82480_, eye.f_82481_);
        bola.m_20256_(look.m_82490_(1.0));
        level.m_7967_(bola);
    }

    // Nearest living entity inside the box along the look direction, or null
    private static LivingEntity raycastLiving(Player player, double range) {
        Vec3 eye = player.m_20299_(1.0F);
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(range));
        // The axis-aligned box spans eye to end and grows by 1 block on every side. A diagonal
        // look therefore covers a far wider region than the ray itself.
        AABB aabb = new AABB(eye, end).m_82400_(1.0D);

        LivingEntity best = null;
        // Starting at Double.MAX_VALUE lets the first candidate always win. On equal distances the
        // earlier entity is kept.
        double bestDist2 = Double.MAX_VALUE;
        for (Entity e : player.f_19853_.m_6249_(
                player,
                aabb,
                ent -> ent instanceof LivingEntity && ent.m_6084_() && ent != player)) {
            // Squared distance from the player avoids a square root and still orders candidates
            // the same way as real distance.
            double d2 = e.m_20280_(player);
            if (d2 < bestDist2) {
                best = (LivingEntity) e;
                bestDist2 = d2;
            }
        }
        if (best != null) return best;

        BlockHitResult bhr = player.f_19853_.m_45547_(
                new ClipContext(
                        eye, end,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.ANY,
                        player));
        if (bhr != null && bhr.m_6662_() == HitResult.Type.BLOCK) {
            return null;
        }
        return null;
    }
}
