package fentario.events;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Pull state lives only in the victim's persistent data under pkg_pull_ticks and pkg_puller, and
 * this class reads it back each tick for every player.
 */
@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PullHandler {
    // Start a pull of `victim` towards `puller`.
    public static void startPull(ServerPlayer puller, ServerPlayer victim) {
        if (puller == null || victim == null) return;
        // Set a short pull timer and remember the puller so we can server-side teleport after ticks
        final int pullTicks = 12;
        victim.getPersistentData().m_128405_("pkg_pull_ticks", pullTicks);
        // The puller is stored as a UUID string rather than a reference and is looked up again
        // every tick, so a puller who is no longer found ends the pull.
        victim.getPersistentData().m_128359_("pkg_puller", puller.m_142081_().toString());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.f_19853_.f_46443_) return;

        int ticks = player.getPersistentData().m_128451_("pkg_pull_ticks");
        if (ticks > 0) {
            // find puller by UUID string
            String who = player.getPersistentData().m_128461_("pkg_puller");
            if (who == null || who.isEmpty()) {
                // nothing to do
                player.getPersistentData().m_128473_("pkg_pull_ticks");
                return;
            }
            UUID pullerUuid;
            try { pullerUuid = UUID.fromString(who); } catch (IllegalArgumentException e) { player.getPersistentData().m_128473_("pkg_pull_ticks"); return; }

            // Unlike the other early exits, this return leaves pkg_pull_ticks in place, so the
            // pull stays pending instead of being cleared.
            if (!(player.f_19853_ instanceof ServerLevel)) return;
            ServerLevel lvl = (ServerLevel) player.f_19853_;
            ServerPlayer pullerPlayer = lvl.m_142572_().m_6846_().m_11259_(pullerUuid);
            if (pullerPlayer == null || pullerPlayer.f_19853_ != lvl) { player.getPersistentData().m_128473_("pkg_pull_ticks"); return; }

            // Compute a motion toward the puller
            Vec3 diff = pullerPlayer.m_20182_().m_82546_(player.m_20182_());
            double distSqr = diff.m_82556_();
            // Within 0.01 blocks (0.0001 squared) the direction is not normalised, but the
            // countdown below still runs.
            if (distSqr > 0.0001) {
                double PULL_STRENGTH = 0.9; // adjust for faster/slower pull
                // A unit direction times 0.9 is added to the existing motion every tick, so speed
                // builds up over the pull.
                Vec3 vel = diff.m_82541_().m_82490_(PULL_STRENGTH);
                // apply a small velocity toward puller and mark dirty
                player.m_20256_(player.m_20184_().m_82549_(vel));
                player.f_19864_ = true; // force deltaMovement to be sent to clients
            }

            // decrement ticks and, when finished, ensure we place the player next to puller
            ticks--;
            player.getPersistentData().m_128405_("pkg_pull_ticks", ticks);
            // With 12 ticks the victim gets 12 pushes, then is placed 0.5 off the puller on X and
            // Z, keeping its own yaw and pitch. Both keys are removed so the pull does not run
            // again.
            if (ticks <= 0) {
                Vec3 newPos = pullerPlayer.m_20182_().m_82520_(0.5, 0.0, 0.5);
                if (player instanceof ServerPlayer sp) {
                    sp.m_8999_(lvl, newPos.f_82479_, newPos.f_82480_, newPos.f_82481_, player.m_146908_(), player.m_146909_());
                } else {
                    player.m_6021_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_);
                    player.m_146922_(player.m_146908_());
                    player.m_146926_(player.m_146909_());
                }
                player.getPersistentData().m_128473_("pkg_pull_ticks");
                player.getPersistentData().m_128473_("pkg_puller");
            }
        }
    }
}
